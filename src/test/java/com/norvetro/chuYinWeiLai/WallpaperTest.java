/*
 * Robolectric tests for the wallpaper images and CubeEngine. They check that the manifest offers
 * the service as a live wallpaper, that images load from assets scaled to the screen width, and
 * that frames from drawCube step through images, carry the saved signature and reschedule only
 * while visible. Frames are drawn straight onto a fixed bitmap and classified by the colour at one
 * point with MainScreenTest.image. The image step is driven either by the engine's real timer, at
 * Cache.imgTimer seconds, or by setting the private chageBool flag by reflection.
 */
package com.norvetro.chuYinWeiLai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.tool.GetImg;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 9-10: the wallpaper images and the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	@Before
	public void setUp() {
		MainScreenTest.resetCache();
	}

	private static CubeEngine engine() {
		// Each call gives a new service and a new engine whose image timer is already running.
		return (CubeEngine) Robolectric.setupService(CubeWallpaper2.class).onCreateEngine();
	}

	static Bitmap frame(CubeEngine engine) {
		// A fixed 480x854 size keeps the sampled pixel positions valid whatever the device
		// qualifiers.
		Bitmap bitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
		engine.drawCube(new Canvas(bitmap));
		return bitmap;
	}

	/** CubeEngine's private flag that each timer tick sets and the next frame clears. */
	private static Field tickFlag() throws NoSuchFieldException {
		Field tick = CubeEngine.class.getDeclaredField("chageBool");
		tick.setAccessible(true);
		return tick;
	}

	private static int image(Bitmap frame) {
		// Samples below the band that hasSignature scans.
		return MainScreenTest.image(frame.getPixel(240, 600));
	}

	private static boolean hasSignature(Bitmap frame) {
		// Scans the left half, rows 52 to 111; only an exact Color.DKGRAY pixel counts as
		// signature text.
		for (int x = 0; x < 240; x++) {
			for (int y = 52; y < 112; y++) {
				if (frame.getPixel(x, y) == Color.DKGRAY) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void serviceIsOfferedAsALiveWallpaper() throws Exception {
		WallpaperInfo wallpaper = wallpaperInfo();
		assertEquals(CubeWallpaper2.class.getName(), wallpaper.getServiceName());
		// The thumbnail must be created from the launcher icon resource named in the wallpaper
		// meta-data.
		assertEquals(R.drawable.ic_launcher, shadowOf(wallpaper.loadThumbnail(
				RuntimeEnvironment.getApplication().getPackageManager())).getCreatedFromResId());
	}

	/** The wallpaper as the host finds it: the service behind the WallpaperService action, with its meta-data. */
	static WallpaperInfo wallpaperInfo() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
		// GET_META_DATA is needed so that WallpaperInfo can read the wallpaper XML. get(0) takes
		// the first matching service and throws if none is declared.
		ResolveInfo service = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
		// The system binds a wallpaper service only if it is protected by BIND_WALLPAPER.
		assertEquals(android.Manifest.permission.BIND_WALLPAPER, service.serviceInfo.permission);
		return new WallpaperInfo(app, service);
	}

	@Test
	public void imagesLoadInOrderUpToTheFirstMissingOne() {
		List<Bitmap> images = com.norvetro.tool.InitData.getBitmapArray(RuntimeEnvironment.getApplication());

		// Loading stops at the first index for which GetImg gives null: img_1 to img_3 load and
		// img_4 gives null, as checked below, so the size is 3.
		assertEquals(3, images.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, MainScreenTest.image(images.get(i).getPixel(100, 100)));
			// Each image is scaled to Cache.widthPixels, 480 at the default density, and its
			// height keeps the proportion.
			assertEquals(480, images.get(i).getWidth());
			assertEquals(854, images.get(i).getHeight());
		}
		assertEquals(480, Cache.widthPixels, 0.001);
		assertNull(GetImg.getImgFromAssets(RuntimeEnvironment.getApplication(), "wall_img/img_4.jpg"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void imagesScaleByTheIconWidth() {
		Bitmap image = com.norvetro.tool.InitData.getBitmapArray(RuntimeEnvironment.getApplication()).get(0);

		// At hdpi the width becomes 720, 1.5 times 480, and the height follows it: 854 × 720 / 480
		// = 1281, rounded down from 1281.0.
		assertEquals(720, Cache.widthPixels, 0.001);
		assertEquals(720, image.getWidth());
		assertEquals(1281, image.getHeight());
	}

	@Test
	public void framesShowTheCurrentImageThenTheNextAfterTheTimer() throws InterruptedException {
		// A one-second timer, so that the 1.5 s sleep spans at least one tick.
		Cache.imgTimer = 1;
		CubeEngine engine = engine();

		assertEquals(1, image(frame(engine)));
		// The second frame already shows image 2 with no wait. After the sleep, one frame is drawn
		// and discarded, and the frame after it must show image 3.
		assertEquals(2, image(frame(engine)));
		Thread.sleep(1500);
		frame(engine);
		assertEquals(3, image(frame(engine)));
	}

	@Test
	public void theTimerStopsWhenTheEngineIsDestroyed() throws Exception {
		Cache.imgTimer = 1;
		CubeEngine engine = engine();
		Field tick = tickFlag();

		engine.onDestroy();
		// Clearing the flag after destroy means a later true could only come from a tick. Staying
		// false over 1.5 s with a 1 s timer shows the timer stopped.
		tick.setBoolean(engine, false);
		Thread.sleep(1500);
		assertFalse(tick.getBoolean(engine));
	}

	@Test
	public void framesCarryTheSavedSignatureOnlyWhenItsDisplayIsOn() {
		Cache.autographStr = "Sign";
		Cache.autographBool = true;
		InitData.update(RuntimeEnvironment.getApplication());
		assertTrue(hasSignature(frame(engine())));

		Cache.autographBool = false;
		InitData.update(RuntimeEnvironment.getApplication());
		// Cache says true, but the saved value is false and the frame has no signature, so the
		// engine reads the saved settings.
		Cache.autographBool = true;
		assertFalse(hasSignature(frame(engine())));
	}

	@Test
	public void imagesStepForwardThenBack() throws Exception {
		CubeEngine engine = engine();
		Field tick = tickFlag();

		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < 8; i++) {
			// Setting the flag before every frame forces one step per frame. The index bounces
			// between the ends and shows each end twice, giving 1,2,3,3,2,1,1,2.
			tick.setBoolean(engine, true);
			shown.add(image(frame(engine)));
		}
		assertEquals(List.of(1, 2, 3, 3, 2, 1, 1, 2), shown);
	}

	@Test
	public void framesRepeatWhileVisibleAndStopWhenHiddenOrTheSurfaceGoes() {
		CubeEngine engine = engine();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());

		engine.onVisibilityChanged(true);
		// Becoming visible schedules the next draw 10 ms ahead, and running that draw schedules
		// another one 10 ms on.
		assertEquals(10, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
		looper.runOneTask();
		assertEquals(10, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
		engine.onVisibilityChanged(false);
		// Duration.ZERO means nothing is queued, so hiding removed the pending draw.
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());

		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		// Losing the surface also cancels the draw that the visibility call above scheduled.
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}
}
