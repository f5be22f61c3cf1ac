/*
 * The launcher screen first records the screen size and the ad decision into Cache. It then builds
 * a vertical list of controls. These are a button that opens the live wallpaper chooser, ad views
 * and an offers button when ads are enabled, and a signature button gated on points. An intro
 * text, a web view and a points label follow. onResume requests points through AppConnect, and the
 * UpdatePointsNotifier callbacks store the results in Cache, where the signature button's check
 * reads them.
 */
package com.norvetro.chuYinWeiLai;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.popwin.AutographPopwin;
import com.norvetro.popwin.PointDialog;
import com.norvetro.tool.AdControl;
import com.waps.AdView;
import com.waps.AppConnect;
import com.waps.MiniAdView;
import com.waps.UpdatePointsNotifier;

import java.util.ArrayList;

/**
 * 测试
 * */
public class TestActivity extends Activity implements UpdatePointsNotifier{
	private Button setWord;
	private DisplayMetrics dm;
	private TextView textViewPoint;
	private Boolean adFlag;// 是否全面版
	final Handler mHandler = new Handler();
	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			if(textViewPoint!=null){
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置屏幕宽度，高度
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These values are shared through Cache; CubeEngine reads Cache.heightPixels while
		// drawing.
		Cache.widthPixels = dm.widthPixels;
		Cache.heightPixels = dm.heightPixels;

		InitData.init(this);// 初始化设置

		// Must be set before the ad branches below and before onResume, which also reads it.
		Cache.adFlag = AdControl.getAd(this);// 是否广告，存入缓存中
		if (Cache.adFlag) {
			// The instance is created here with the id and pid; the later getInstance(this) calls
			// reuse it.
			AppConnect.getInstance((String) getText(R.string.waps_id),//
					(String) getText(R.string.waps_pid), this);// 初始化全面版 参数：id，pid
			AppConnect.getInstance(this).setAdViewClassName("com.norvetro.ads.wanpu.WanpuView");// 设置万普
		}

		setContentView(R.xml.main1);// 设置此内容区

		// 添加布局
		LinearLayout linearLayoutMain = findViewById(R.id.linearLayoutMain);
		// The first bitmap of the list the engine cycles through becomes this screen's background.
		ArrayList<Bitmap> bitmapArray = com.norvetro.tool.InitData.getBitmapArray(this);
		linearLayoutMain.setBackgroundDrawable(new BitmapDrawable(bitmapArray
				.get(0)));
		Button setWallpaper = new Button(this);
		setWallpaper.setText("设置此壁纸");
		linearLayoutMain.addView(setWallpaper);

		setWallpaper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast toast = Toast.makeText(TestActivity.this,
						"选择' " + getText(R.string.wallpaper_cube2) + " '",
						Toast.LENGTH_LONG);
				toast.show();

				Intent intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

				// The chooser lets the user pick this app's engine; the toast names which entry to
				// choose. The request code is 10.
				startActivityForResult(intent, 10);
			}
		});

		// 排行榜
		if (Cache.adFlag) {
			Button setPaihang = new Button(this);
			setPaihang.setText("应用排行榜");
			linearLayoutMain.addView(setPaihang);
			setPaihang.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppConnect.getInstance(TestActivity.this).showOffers(TestActivity.this);
				}
			});
			// 广告条
			LinearLayout AdLinearLayout1 = findViewById(R.id.AdLinearLayout);
			new AdView(this, AdLinearLayout1).DisplayAd();

			AppConnect.getInstance(this).setAdBackColor(
					Color.argb(50, 120, 240, 120));
			AppConnect.getInstance(this).setAdForeColor(Color.YELLOW);

			// 迷你广告
			LinearLayout miniAdLinearLayout = findViewById(R.id.miniAdLinearLayout);
			new MiniAdView(this, miniAdLinearLayout).DisplayAd(10);

			AppConnect.getInstance(this).setPushIcon(R.drawable.ic_launcher);
			AppConnect.getInstance(this).setPushAudio(true);
		}

		// 为壁纸添加水印
		setWord = new Button(this);
		setWord.setText("设置修改签名");
		linearLayoutMain.addView(setWord);

		setWord.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With ads on and too few points, for example 5 points against a cost of 10, the
				// points dialog opens instead of the editor. With ads off, the editor always
				// opens.
				if (Cache.pointNum < Cache.pointSpend && Cache.adFlag) {
					PointDialog pointDialog = new PointDialog(
							TestActivity.this);
					pointDialog.pointSpendDialog();
				} else {
					AutographPopwin autographPopwin = new AutographPopwin(
							TestActivity.this);
					// The signature popup is anchored to the button that opened it.
					autographPopwin.initPopWindow(setWord);
				}
			}
		});

		// 添加简介
		TextView textJiejie = new TextView(this);
		linearLayoutMain.addView(textJiejie);
		textJiejie.setText("样例团队");

		// 添加链接
		WebView textLink = new WebView(this);
		linearLayoutMain.addView(textLink);
		textLink.loadUrl("http://apps.example/app.jsp");

		// 积分显示
		textViewPoint = new TextView(this);
		linearLayoutMain.addView(textViewPoint);
		textViewPoint.setText("积分数");
	}

	/**
	 * 接收信息  得到积分
	 * */
	public void getUpdatePoints(String pointStr, int pointNum) {
		// Only Cache is updated here, so the points label text is not changed by a successful
		// update.
		Cache.pointNum = pointNum;
		Cache.pointStr = pointStr;
		System.out.println("得到积分"+String.valueOf(pointNum));
		
	}

	public void getUpdatePointsFailed(String message) {
    	// A failed points query shows its message in the points label.
    	textViewPoint.setText(message);
    	
	}

	@Override
	protected void onResume() {
		 // Points are requested again on every resume, which refreshes Cache after the user
		 // returns from the offers screen.
		 if(Cache.adFlag){
			 AppConnect.getInstance(this).getPoints(this);
		 }
		super.onResume();
	}

	

}
