/*
 * Robolectric tests for the points balance, the points gate in front of the signature popup, the
 * popup's save and cancel buttons, and the init_info preferences they write. Each test starts from
 * resetCache, so the AppConnect balance is 0 unless a test sets it before launching. During launch
 * the activity receives the balance through its UpdatePointsNotifier callback and copies it into
 * Cache.pointNum and Cache.pointStr. A test that needs the popup must pass the gate first, either
 * by turning ads off or by setting a balance of at least Cache.pointSpend.
 */
package com.norvetro.chuYinWeiLai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.waps.AppConnect;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5-8: points, the signature gate, the signature popup, the saved settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

	@Before
	public void setUp() {
		MainScreenTest.resetCache();
	}

	/**
	 * Returns the latest PopupWindow. If the points gate opens its dialog instead, isShowing fails
	 * here.
	 */
	private static PopupWindow openPopup() {
		TestActivity activity = MainScreenTest.launch();
		MainScreenTest.child(activity, "设置修改签名").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private static SharedPreferences saved() {
		// Mode 0 is MODE_PRIVATE. The name must match the file that InitData.update and the popup
		// write to.
		return RuntimeEnvironment.getApplication().getSharedPreferences("init_info", 0);
	}

	@Test
	public void resumeKeepsThePointsAndShowsAFailure() {
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).setPoints(30);
		TestActivity activity = MainScreenTest.launch();

		// The 30 set before launch arrives because getPoints calls back at once with the set
		// balance and its unit.
		assertEquals(30, Cache.pointNum);
		assertEquals(AppConnect.POINT_UNIT, Cache.pointStr);

		// Calls the failure callback directly; its message is expected in the main layout's last
		// child, the points text.
		activity.getUpdatePointsFailed("网络错误");
		LinearLayout main = MainScreenTest.mainLayout(activity);
		assertEquals("网络错误", ((TextView) main.getChildAt(main.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void tooFewPointsOpenThePointDialog() {
		TestActivity activity = MainScreenTest.launch();

		MainScreenTest.child(activity, "设置修改签名").performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With the balance at 0 from resetCache and ads on, the click opens this dialog instead of
		// the popup.
		assertEquals("消耗 100积分 不足", shadowOf(dialog).getMessage().toString());
		assertEquals("获取积分", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog button posts before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Offer wall (stand-in)", ShadowToast.getTextOfLatestToast());

		MainScreenTest.child(activity, "设置修改签名").performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void popupOpensWithAdsOffWhateverThePoints() {
		// A threshold in next year turns ads off, and the popup then opens with a balance of 0, so
		// the gate is skipped.
		Cache.year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		openPopup();
	}

	@Test
	public void popupSavesTheSignatureAndItsDisplay() {
		Cache.autographStr = "旧签名";
		// Saving first makes the popup's field start from the stored signature. Setting the
		// balance to exactly Cache.pointSpend passes the gate.
		InitData.update(RuntimeEnvironment.getApplication());
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).setPoints(Cache.pointSpend);

		PopupWindow popup = openPopup();
		EditText field = (EditText) popup.getContentView().findViewById(R.id.editText1);
		assertEquals("旧签名", field.getText().toString());
		field.setText("新签名");
		popup.getContentView().findViewById(R.id.button1_sure).performClick();

		assertEquals("桌面显示签名成功", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());
		assertEquals("新签名", saved().getString("autographStr", null));
		assertTrue(saved().getBoolean("autographBool", false));

		popup = openPopup();
		// Cancel keeps the saved text but writes autographBool as false.
		popup.getContentView().findViewById(R.id.button2_cancel).performClick();

		assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());
		assertEquals("新签名", saved().getString("autographStr", null));
		// A default of true makes this check fail unless false was actually written.
		assertFalse(saved().getBoolean("autographBool", true));
	}

	@Test
	public void savedSettingsAreReadByTheNextActivity() {
		Cache.autographStr = "签名";
		Cache.autographBool = true;
		Cache.pointNum = 7;
		Cache.pointStr = "分";
		InitData.update(RuntimeEnvironment.getApplication());
		// Blanking Cache after the save means only a read from init_info can bring the values
		// back.
		Cache.autographStr = "";
		Cache.autographBool = false;
		Cache.pointNum = 0;
		Cache.pointStr = "";

		// Stopping at create means the values checked come from the saved file rather than from a
		// later points query.
		Robolectric.buildActivity(TestActivity.class).create();

		assertEquals("签名", Cache.autographStr);
		assertTrue(Cache.autographBool);
		assertEquals(7, Cache.pointNum);
		assertEquals("分", Cache.pointStr);
	}
}
