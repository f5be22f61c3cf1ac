/*
 * Shows a dialog saying the user lacks the Cache.pointSpend points, named with Cache.pointStr; the
 * positive button calls AppConnect's showOffers.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norvetro.data.Cache;
import com.waps.AppConnect;

public class PointDialog {
	
	private Activity mContext;
	
	public PointDialog(Activity mContext) {
		this.mContext=mContext;
	}
	
	/**
	 * 积分不足时的提示框
	 */
	public void pointSpendDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Not cancelable, so back does not close it; either button does, since AlertDialog buttons
		// dismiss the dialog after their listener runs.
		builder.setMessage("消耗 "+Cache.pointSpend+Cache.pointStr+" 不足")
				.setCancelable(false)
				.setPositiveButton("获取"+Cache.pointStr, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						//进入全屏积分墙，
						AppConnect.getInstance(mContext).showOffers(mContext);
						
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
