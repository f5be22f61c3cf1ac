/*
 * True from Cache.year and Cache.mon (1-based) onward: with Cache.mon 8, month 7 of that year
 * gives false, while month 8 or any later year gives true.
 */
package com.norvetro.tool;

import android.content.Context;

import com.norvetro.data.Cache;

import java.util.Calendar;

public class AdControl {

	/**
	 * 是否开启广告：到了Cache.year年Cache.mon月（含当月）开启
	 * @param context
	 * @return
	 */
	public static boolean getAd(Context context) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 is what makes the comparison with Cache.mon
		// line up.
		int mon = calendar.get(Calendar.MONTH) + 1;
		return year > Cache.year || (year == Cache.year && mon >= Cache.mon);
	}
}
