package com.norvetro.data;

import android.content.Context;
import android.content.SharedPreferences;

public class InitData {
	
	/**
	 * 取存储的数据
	 * @param context
	 */
	public static void init(Context context){
		// init and update must use the same file name and keys, or saved values will not be read back.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("init_info", Context.MODE_PRIVATE);
		//电子标签/////////////////////////////////////////////////////////////////////
		Cache.autographStr=mSharedPreferences.getString("autographStr", "");
		Cache.autographBool=mSharedPreferences.getBoolean("autographBool", false);
		//电子标签/////////////////////////////////////////////////////////////////////
		Cache.pointNum=mSharedPreferences.getInt("pointNum", 0);
		Cache.pointStr=mSharedPreferences.getString("pointStr", "");
	}
	
	/**
	 * 保存数据
	 * @param context
	 */
	public static void update(Context context){
		// Each key is committed in its own edit, so there are four separate synchronous writes. A
		// failure partway leaves some keys new and some old.
		SharedPreferences mSharedPreferences = context.getSharedPreferences("init_info", Context.MODE_PRIVATE);
		//电子标签//////////////////////////////////////////////////////////////
		mSharedPreferences.edit().putString("autographStr", Cache.autographStr).commit();
		mSharedPreferences.edit().putBoolean("autographBool", Cache.autographBool).commit();
		//电子标签/////////////////////////////////////////////////////////////////////
		mSharedPreferences.edit().putInt("pointNum", Cache.pointNum).commit();
		mSharedPreferences.edit().putString("pointStr", Cache.pointStr).commit();
	}
}
