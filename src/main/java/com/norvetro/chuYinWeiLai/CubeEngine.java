/*
 * A live wallpaper engine that cycles a list of bitmaps back and forth, drawing the current one at
 * the surface's top-left corner with optional text on top. Two loops cooperate: a Handler reposts
 * drawFrame every 10 ms while the wallpaper is visible, and a java.util.Timer task sets chageBool
 * once per timerSpace milliseconds. drawBackGround advances the image index only when that flag is
 * set, so the frame rate and the image-change rate are independent. The timer thread and the
 * drawing thread share chageBool and timerAdd, and the timer is cancelled in onDestroy.
 */
package com.norvetro.chuYinWeiLai;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.norvetro.data.Cache;
import com.norvetro.tool.InitData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CubeEngine extends WallpaperService.Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private final Handler mHandler = new Handler();
	private final Runnable mDrawCube;
	private WallpaperService mContext;
	private final Paint mPaint = new Paint();

	/**
	 * Direction of travel through bitmapArray: 1 moves the index up, 0 moves it down.
	 */
	private int zhengzhuan = 1;
	private int index = 0;

	// 图片转动定时
	private int timerAdd = 0;
	/**
	 * Milliseconds between image changes; the constructor scales it by Cache.imgTimer, so imgTimer
	 * 3 gives 3000 ms.
	 */
	private int timerSpace = 1000;
	/**
	 * Set by the timer task and cleared by drawBackGround, so the index moves at most once per
	 * tick however many frames are drawn.
	 */
	private boolean chageBool = true;
	private Timer timer = new Timer();

	private ArrayList<Bitmap> bitmapArray;

	private int bitArraySize;

	private boolean mVisible;
	private long mStartTime;
	private float mOffset;
	private float mCenterX;
	private float mCenterY;
	private float mBackgroundX;
	private float mBackgroundY;
	private SharedPreferences mPrefs;

	public CubeEngine(WallpaperService context) {
		context.super();
		// Must run before timerResStart, which schedules the first tick with this value.
		timerSpace = timerSpace * Cache.imgTimer;

		timerResStart();
		timerAdd = 0;
		mDrawCube = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		mContext = context;
		// The list needs at least one bitmap, because drawBackGround reads index 0 on the first
		// frame.
		bitmapArray = InitData.getBitmapArray(mContext);
		bitArraySize = bitmapArray.size();
		final Paint paint = mPaint;
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		mStartTime = SystemClock.elapsedRealtime();

		mPrefs = mContext.getSharedPreferences(Cache.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Calling the listener once with a null key applies the current preferences at startup; it
		// reads cube2_shape, defaulting to "cube".
		onSharedPreferenceChanged(mPrefs, null);
	}

	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		/**
		 * 在此处填写更改墙纸参数
		 * */
		String shape = prefs.getString("cube2_shape", "cube");
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mDrawCube);
		timer.cancel();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		mVisible = visible;
		if (visible) {
			// Drawing immediately also restarts the repost loop, which stopped when the wallpaper
			// was hidden.
			drawFrame();
		} else {
			mHandler.removeCallbacks(mDrawCube);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		mCenterX = width / 2.0f;
		mCenterY = height / 2.0f;
		mBackgroundX = -width / 2;
		drawFrame();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		mVisible = false;
		mHandler.removeCallbacks(mDrawCube);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		mOffset = xOffset;
		drawFrame();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

	}

	/*
	 * Draw one frame of the animation. This method gets called repeatedly by
	 * posting a delayed Runnable.
	 */
	void drawFrame() {
		final SurfaceHolder holder = getSurfaceHolder();
		final Rect frame = holder.getSurfaceFrame();
		final int width = frame.width();
		final int height = frame.height();
		Canvas c = null;
		try {
			// lockCanvas can return null while the surface is not ready; the finally block posts
			// only a canvas that was actually locked.
			c = holder.lockCanvas();
			if (c != null) {
				drawCube(c);
			}
		} finally {
			if (c != null)
				holder.unlockCanvasAndPost(c);
		}

		// Clearing pending callbacks first keeps a single scheduled frame even when drawFrame is
		// also called from offset or surface changes.
		mHandler.removeCallbacks(mDrawCube);
		if (mVisible) {
			// A 10 ms delay allows up to about 100 frames per second.
			mHandler.postDelayed(mDrawCube, 10);
		}
	}

	void drawCube(Canvas c) {
		// The save and restore pair undoes the translate, so each frame starts from an
		// untransformed canvas.
		c.save();

		drawBackGround(c);

		c.translate(mCenterX, mCenterY);

		final long now = SystemClock.elapsedRealtime();
		final float seconds = (now - mStartTime) / 1000.0f;
		final float so = (0.5f - mOffset) * 2;

		c.restore();
	}

	void drawBackGround(Canvas c) {
		final Bitmap bitmap = bitmapArray.get(index);

		if (Cache.heightPixels > 800) {
		}
		// The bitmap is drawn unscaled at the origin.
		c.drawBitmap(bitmap, 0, 0, null);
		// 绘制水印
		if (Cache.autographBool) {
			autograph(c);
		}
		// 图片转动
		if (chageBool) {
			chageBool = false;
			// Ping-pong trace with three bitmaps: 0, 1, 2, then the direction flips while staying
			// on 2, then 1, 0, then it flips on 0. Both end images therefore stay for two ticks.
			if (zhengzhuan == 1) {
				if (index < (bitArraySize - 1)) {
					index = index + 1;
				} else {
					zhengzhuan = 0;
					index = bitArraySize - 1;
				}
			} else if (zhengzhuan == 0) {
				if (index > 0) {
					index = index - 1;
				} else {
					zhengzhuan = 1;
					index = 0;
				}
			}
		}
	}

	/**
	 * 启动定时
	 * */
	private void timerResStart() {
		// A new TimerTask is built on each run because one instance cannot be scheduled twice.
		// Rescheduling from inside run chains the one-shot delays into a repeating tick.
		TimerTask task = new TimerTask() {
			public void run() {
				timerAdd = timerAdd + 1;
				// 重新安排下次执行任务
				timerResStart();
				chageBool = true;

				// timerAdd counts from 0 to 10 and wraps back to 0 on the tick after it reaches
				// 10.
				if (timerAdd > 10) {
					timerAdd = 0;
				}
			}
		};
		timer.schedule(task, timerSpace);
	}

	/**
	 * 图片上绘制水印
	 * */
	private void autograph(Canvas c) {
		Paint paint = new Paint();
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(50);
		// The text is drawn with its baseline at y = 102 and its left edge at x = 2, in dark gray
		// at size 50, using a fresh Paint on each frame.
		c.drawText(Cache.autographStr, 2, 2 + 100, paint);
		
	}
}
