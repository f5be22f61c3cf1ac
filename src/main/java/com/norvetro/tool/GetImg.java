/*
 * Loads a Bitmap from the app's assets by path and gives null when the asset can't be opened. If
 * the data can't be decoded, decodeStream's own null is passed through.
 */
package com.norvetro.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class GetImg {

	/**
	 * 从assets取图片，没有此图片时返回null
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static Bitmap getImgFromAssets(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}
}
