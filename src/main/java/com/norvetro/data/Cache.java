/*
 * Shared mutable static state for the whole app; the signature fields and both point fields are
 * loaded and saved by data.InitData, and other classes read and write them directly.
 */
package com.norvetro.data;

public class Cache {
	
	public static final String SHARED_PREFS_NAME = "cube2settings";
	
	/**
	 * Set from the launcher icon width in tool.InitData.getBitmapArray; it is zero until that
	 * runs, and it is used as the signature popup width.
	 */
	public static float widthPixels;
	public static float heightPixels;
	
	//电子标签////////////////////////////////////////////////////////////////
	public static String autographStr="设置中修改签名";
	public static boolean autographBool=false;
	
	public static int pointNum=0;
	//电子标签////////////////////////////////////////////////////////////////
	public static String pointStr = "";
	//点数
	public static int pointSpend = 100;
	
	/**
	 * 是否开启广告
	 */
	public static boolean adFlag=false;
	
	/**
	 * 年
	 */
	public static int year=2012;
	/**
	 * 月
	 */
	public static int mon=8;
	
	/**
	 * 切换图片的时间
	 */
	public static int imgTimer = 3;
}
