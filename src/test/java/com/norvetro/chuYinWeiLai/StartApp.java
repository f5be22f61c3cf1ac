/*
 * Launches the app as the launcher would and draws the decor view into an ARGB bitmap. It then
 * finds the live wallpaper service through the manifest, creates its engine and renders one frame.
 * Both images are saved as PNG files under target for inspection by eye; nothing is asserted
 * beyond what launch and wallpaperInfo check.
 */
package com.norvetro.chuYinWeiLai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would and writes target/main-screen.png and
 * target/wallpaper-frame.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		View screen = MainScreenTest.launch().getWindow().getDecorView();
		// Uses the laid-out size of the decor view. Without layout from setup() the size would be
		// 0, and createBitmap throws on a zero width or height.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		write(shot, "target/main-screen.png");

		// The class comes from the resolved wallpaper info, so this follows whatever service the
		// manifest declares.
		Class<? extends WallpaperService> service = Class.forName(WallpaperTest.wallpaperInfo().getServiceName())
				.asSubclass(WallpaperService.class);
		CubeEngine engine = (CubeEngine) Robolectric.setupService(service).onCreateEngine();
		write(WallpaperTest.frame(engine), "target/wallpaper-frame.png");
	}

	private static void write(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 is ignored. try-with-resources closes
			// the file even if compress fails.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
