// Stand-in for the ad and offer-wall service's SDK, which is not rebuilt here. It answers unpaid:
// a balance of 0 points, unless a test's own call to setPoints has set another.
package com.waps;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {

	public static final String POINT_UNIT = "积分";

	private static AppConnect instance;

	private int points = 0;

	public static AppConnect getInstance(String id, String pid, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: the balance that getPoints answers. */
	public void setPoints(int points) {
		this.points = points;
	}

	public void setAdViewClassName(String className) {
	}

	public void setAdBackColor(int color) {
	}

	public void setAdForeColor(int color) {
	}

	public void setPushIcon(int resId) {
	}

	public void setPushAudio(boolean audio) {
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "Offer wall (stand-in)", Toast.LENGTH_LONG).show();
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(POINT_UNIT, points);
	}
}
