/*
 * Estimates screen width from the launcher icon, then loads wall_img/img_1.jpg, img_2.jpg and on
 * until one returns null, scaling each uniformly and returning them in order.
 */
package com.norvetro.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.norvetro.chuYinWeiLai.R;
import com.norvetro.data.Cache;

import java.util.ArrayList;

public class InitData {
	
	/**
	 * 缩放图片
	 * @param context
	 * @return
	 */
	public static ArrayList<Bitmap> getBitmapArray(Context context){
		
		ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
		
		Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
		//由图标宽度估算屏幕宽度
		Cache.widthPixels=bitmap2.getWidth()/0.15f;
		
		//缩放的比例
		double sx=Cache.widthPixels/480f;
		double sy=Cache.widthPixels/854f;
		
		
		//循环取图片		
		int i=0;
		boolean isImg=true;
		do {
			i++;
			Bitmap bitmap1 = GetImg.getImgFromAssets(context, "wall_img/img_"+String.valueOf(i)+".jpg");
			// The first null ends the loop, so after a gap in numbering later images are skipped;
			// with no img_1 the list is empty.
			if (bitmap1==null) {
				isImg=false;
			}else {
				//缩放图片
				int width = bitmap1.getWidth();//获取位图的宽
				int height = bitmap1.getHeight();//获取位图的高
				Matrix mtr = new Matrix();         
				// Both axes use sx, keeping aspect ratio; an icon 72 wide gives widthPixels 480
				// and scale 1.0.
				mtr.postScale((float)(1.0f*sx),(float)(1.0f*sx));
				bitmapArray.add(Bitmap.createBitmap(bitmap1,0,0,width,height,mtr,true));
			}
		} while (isImg==true);
		
		return bitmapArray;
	}

}
