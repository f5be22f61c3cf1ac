// Stand-in for the ad and offer-wall service's SDK, which is not rebuilt here: a labelled placeholder.
package com.waps;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class MiniAdView extends AdView {

	public MiniAdView(Context context, LinearLayout layout) {
		super(context, layout);
	}

	public void DisplayAd(int seconds) {
		place("MiniAdView (stand-in)", Color.WHITE);
	}
}
