/*
 * A live wallpaper service that runs InitData.init each time the system asks for an engine, then
 * hands all drawing to a new CubeEngine.
 */
package com.norvetro.chuYinWeiLai;

import android.service.wallpaper.WallpaperService;

import com.norvetro.data.InitData;

public class CubeWallpaper2 extends WallpaperService {

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("+++++++++++++");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		System.out.println("------------");

		InitData.init(this);

		return new CubeEngine(this);
	}
}
