/*
 * Shows a red popup below a given button for editing the desktop signature, prefilled with the
 * stored text, full estimated width and 300 pixels high. Confirm stores the typed text, sets the
 * signature flag and saves through data.InitData. Cancel clears the flag and saves, leaving the
 * stored text unchanged. Both buttons then dismiss the popup.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.norvetro.chuYinWeiLai.R;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;

public class AutographPopwin {
	
	private Activity mContext;
	
	//定义edittext
	private EditText editText;
	
	public AutographPopwin(Activity mContext) {
		this.mContext=mContext;
	}

	public void initPopWindow(Button button) {

		//autograph为在xml中定义的view
		LayoutInflater layoutInflater = LayoutInflater.from(mContext.getApplicationContext());
		
		View popupWindow_view = layoutInflater.inflate(R.layout.autograph, null);
		
		popupWindow_view.setBackgroundColor(Color.RED);

		// If tool.InitData.getBitmapArray has not run yet, this is 0 and the popup has no width.
		int W= (int) Cache.widthPixels;
		int H= 300;

		// 创建PopupWindow实例,屏幕宽不变，高取300
		final PopupWindow popupWindow = new PopupWindow(mContext.findViewById(R.id.linearLayoutMain),W, H);
		
		// 设置PopupWindow的View
		popupWindow.setContentView(popupWindow_view);

		//签名的输入框
		editText = popupWindow_view.findViewById(R.id.editText1);
		
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		
		editText.setText(Cache.autographStr);

		// 设置PopupWindow可获取焦点
		popupWindow.setFocusable(true);
		
		// Shown after setFocusable(true) so the EditText can take keyboard input.
		popupWindow.showAsDropDown(button);

		Button button1_sure = popupWindow_view.findViewById(R.id.button1_sure);
		button1_sure.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						
						Toast.makeText(mContext, "桌面显示签名成功", Toast.LENGTH_LONG).show();
						Cache.autographBool=true;
						// Read at click time, so an empty field stores an empty signature.
						Cache.autographStr=editText.getText().toString();
						// update rewrites all four persisted fields, including the point values.
						InitData.update(mContext);
						popupWindow.dismiss();
					}
				});
		Button button2_cancel = popupWindow_view.findViewById(R.id.button2_cancel);
		button2_cancel.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Cache.autographBool=false;
						Toast.makeText(mContext, "关闭成功", Toast.LENGTH_LONG).show();
						InitData.update(mContext);
						popupWindow.dismiss();
					}
				});

	}

}
