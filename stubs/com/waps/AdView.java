// Stand-in for the ad and offer-wall service's SDK, which is not rebuilt here: a labelled placeholder.
package com.waps;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView {

	private final Context context;
	private final LinearLayout layout;

	public AdView(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	public void DisplayAd() {
		place("AdView (stand-in)", Color.LTGRAY);
	}

	void place(String label, int color) {
		TextView placeholder = new TextView(context);
		placeholder.setText(label);
		placeholder.setBackgroundColor(color);
		layout.addView(placeholder);
	}
}
