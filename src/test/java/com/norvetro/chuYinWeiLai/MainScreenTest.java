/*
 * Robolectric tests for the launcher activity: its layout, the wallpaper button, the ad switch and
 * the offer-wall button. The helpers here (resetCache, launch, mainLayout, child, image) are also
 * used by the signature, wallpaper and screenshot tests. Each test starts from resetCache, because
 * the Cache fields are static and the activity reads them during launch. Views are found by their
 * label text, not by id, so the helpers depend on the texts the layout shows.
 */
package com.norvetro.chuYinWeiLai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetro.data.Cache;
import com.norvetro.tool.AdControl;
import com.waps.AppConnect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4: the main screen, setting the wallpaper, ads on or off, the offer wall. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

	/** Ads on from August 2012, the code's own date, and the stand-in's balance at 0. */
	static void resetCache() {
		Cache.year = 2012;
		Cache.mon = 8;
		Cache.imgTimer = 3;
		// AppConnect.getInstance keeps a single instance, so without this a balance set by an
		// earlier test would carry over.
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).setPoints(0);
	}

	/** Which wallpaper image a pixel shows, by its strongest channel: red img_1, green img_2, blue img_3. */
	static int image(int pixel) {
		int red = Color.red(pixel), green = Color.green(pixel), blue = Color.blue(pixel);
		// Worked example: (200,30,40) has red strongest and gives 1. In (10,90,90) green is not
		// greater than blue, so it gives 3; ties always fall to the later image.
		return red > green && red > blue ? 1 : green > blue ? 2 : 3;
	}

	static LinearLayout mainLayout(TestActivity activity) {
		return (LinearLayout) activity.findViewById(R.id.linearLayoutMain);
	}

	static View child(TestActivity activity, String text) {
		// indexOf gives the first child with that text, or -1 when there is none. A null result
		// therefore means the view is absent, which the ads-off test relies on.
		int index = texts(mainLayout(activity)).indexOf(text);
		return index < 0 ? null : mainLayout(activity).getChildAt(index);
	}

	private static List<String> texts(LinearLayout layout) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			// Buttons are TextViews, so they are listed by their labels. Other views are listed by
			// simple class name, which is how the nested LinearLayouts and the WebView appear in
			// the assertions.
			texts.add(view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getSimpleName());
		}
		return texts;
	}

	@Before
	public void setUp() {
		resetCache();
	}

	/** TestActivity as the launcher starts it, through the app's launcher intent. */
	static TestActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent checks that the manifest makes TestActivity the launch
		// activity. setup() then runs the lifecycle up to resume and lays the views out.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TestActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(TestActivity.class, launcher).setup().get();
	}

	@Test
	public void mainScreenShowsFirstImageAndItsViews() {
		TestActivity activity = launch();

		LinearLayout main = mainLayout(activity);
		BitmapDrawable background = (BitmapDrawable) main.getBackground();
		// Samples one interior pixel of the background bitmap; a dominant red there means the
		// first wallpaper image is shown.
		assertEquals(1, image(background.getBitmap().getPixel(240, 427)));
		// The child order matters: index 6 must be the WebView that is read below.
		assertEquals(List.of("LinearLayout", "LinearLayout", "设置此壁纸", "应用排行榜", "设置修改签名", "样例团队",
				"WebView", "积分数"), texts(main));
		// adFlag is set during launch and is true here because resetCache's threshold lies in the
		// past.
		assertTrue(Cache.adFlag);
		// With ads on, each ad layout gets exactly one child from its DisplayAd call.
		assertEquals(List.of("AdView (stand-in)"), texts((LinearLayout) activity.findViewById(R.id.AdLinearLayout)));
		assertEquals(List.of("MiniAdView (stand-in)"),
				texts((LinearLayout) activity.findViewById(R.id.miniAdLinearLayout)));
		WebView link = (WebView) main.getChildAt(6);
		assertEquals("http://apps.example/app.jsp", shadowOf(link).getLastLoadedUrl());
		// A delta of 0 requires Cache.heightPixels to equal the display height exactly.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, Cache.heightPixels, 0);
	}

	@Test
	public void setWallpaperToastsAndOpensTheChooser() {
		TestActivity activity = launch();

		child(activity, "设置此壁纸").performClick();

		assertEquals("选择' 图片壁纸 '", ShadowToast.getTextOfLatestToast());
		// The click must both show the toast and start the live wallpaper chooser for a result
		// with request code 10.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started.intent.getAction());
		assertEquals(10, started.requestCode);
	}

	/**
	 * Sets the ad threshold to the given calendar's year and 1-based month, then asks AdControl
	 * for the result.
	 */
	private static boolean adsFrom(Calendar month) {
		Cache.year = month.get(Calendar.YEAR);
		Cache.mon = month.get(Calendar.MONTH) + 1;
		return AdControl.getAd(RuntimeEnvironment.getApplication());
	}

	@Test
	public void adsTurnOnFromTheConfiguredMonth() {
		Calendar month = Calendar.getInstance();
		// The current month as threshold gives true because the month counts inclusively. One
		// month ahead gives false and one month back gives true. Calendar.add rolls the year, so
		// this also holds in December and January.
		assertTrue(adsFrom(month));
		month.add(Calendar.MONTH, 1);
		assertFalse(adsFrom(month));
		month.add(Calendar.MONTH, -2);
		assertTrue(adsFrom(month));
	}

	@Test
	public void adsOffShowNoAdsAndNoRankingButton() {
		// A threshold in next year makes getAd false whatever today's month is, so launch leaves
		// both ad layouts empty and adds no ranking button.
		Cache.year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		TestActivity activity = launch();

		assertFalse(Cache.adFlag);
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.AdLinearLayout)).getChildCount());
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.miniAdLinearLayout)).getChildCount());
		assertEquals(null, child(activity, "应用排行榜"));
	}

	@Test
	public void rankingButtonOpensTheOfferWall() {
		TestActivity activity = launch();

		child(activity, "应用排行榜").performClick();

		// The toast text identifies AppConnect.showOffers as what the click reached.
		assertEquals("Offer wall (stand-in)", ShadowToast.getTextOfLatestToast());
	}
}
