/*
 * Base activity for the SDK's screens. It registers each instance in ActivityRegistry on create
 * and removes it on destroy, and it loads SDK resource ids when needed, finishing if the
 * pay-center layout id is still not positive. Subclasses get helpers for toasts, a loading dialog
 * and several dialog styles, and most of them post their work to the UI thread. The helpers share
 * mContext, mDialog and loadingDlg. Call hideLoading before a new loading dialog is built, and
 * expect onStop and onDestroy to tear the dialogs down.
 */
package cn.mibetia.supersdk.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.mibetia.supersdk.dialog.CustomDialog;
import cn.mibetia.supersdk.dialog.CustomExitDialog;
import cn.mibetia.supersdk.dialog.CustomProgressDialog;
import cn.mibetia.supersdk.channel.internal.Logger;
import cn.mibetia.supersdk.resource.SdkResourceIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.DrawableIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.LayoutIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.StringIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.StyleIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.ViewIds;

import com.bangcle.andJni.JniLib1514513231;

public abstract class BaseActivity extends Activity {
	/**
	 * Starts as this. showLoading replaces it for good with the parent activity when this is a
	 * child in an ActivityGroup, so later dialogs built on mContext attach to the parent.
	 */
	private Activity mContext;
	private Toast mToast;
	/**
	 * Only read and cleared in hideLoading, and only when loadingDlg is null.
	 */
	private Dialog mWaitingDialog;
	/**
	 * Holds the dialog most recently made by showAlertDialog or showCancelableDialog.
	 */
	private Dialog mDialog;
	/**
	 * Every dialog made by the show helpers, so that onDestroy dismisses those still showing.
	 */
	private final List<Dialog> mDialogs = new ArrayList<Dialog>();
	private WindowManager.LayoutParams layoutParams;
	private ProgressDialog mPd;
	private CustomProgressDialog loadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with ActivityRegistry.remove in onDestroy, so exitSdk's finishAll can reach every
		// live instance.
		ActivityRegistry.add(this);
		mContext = this;

		// A zero id means the ids have not been looked up yet. Once a lookup succeeds, later
		// activities skip init.
		if (LayoutIds.ewan_supersdk_activity_pay_center == 0) {
			SdkResourceIds.init(mContext);
		}

		// 未检测到布局文件时直接退出
		if (LayoutIds.ewan_supersdk_activity_pay_center <= 0) {
			// finish() only schedules the close, so a subclass's onCreate code after
			// super.onCreate still runs.
			mContext.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each dialog is dismissed only if it is still showing.
		for (Dialog dialog : mDialogs) {
			if (dialog.isShowing()) {
				Logger.e("DIALOG", "onStop dialog dismiss");
				dialog.dismiss();
			}
		}
		mDialogs.clear();
		this.mDialog = null;
		ActivityRegistry.remove(this);
	}

	/**
	 * 创建不重复的ToastMessage.
	 * 
	 * @param text
	 *            消息文本
	 */
	protected synchronized void showToast(final String text) {
		// One Toast is reused, so a new message replaces the visible text instead of queuing
		// another toast. Off the main thread the same steps are posted with runOnUiThread, and the
		// lock covers only the posting, not the Runnable.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			if (mToast == null) {
				mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
			}
			mToast.setText(text);
			mToast.show();
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mToast == null) {
						mToast = Toast.makeText(BaseActivity.this, "",
								Toast.LENGTH_LONG);
					}
					mToast.setText(text);
					mToast.show();
				}
			});
		}
	}

	protected void showToastById(int resId) {
		// resId must name a string resource; otherwise getString throws
		// Resources.NotFoundException.
		showToast(getResources().getString(resId));
	}

	protected void showLoading(final String loadingMessage) {
		// hideLoading is posted first, so its Runnable runs before this one and clears any earlier
		// loadingDlg before a new one is assigned.
		hideLoading();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mContext.isChild())
					mContext = mContext.getParent();
				if (mContext != null && !mContext.isFinishing()
						&& !mContext.isChild()) {
					// Centres this activity's window and sets it to no dimming and full opacity
					// before the dialog opens.
					layoutParams = getWindow().getAttributes();
					layoutParams.gravity = Gravity.CENTER;
					layoutParams.dimAmount = 0; // 不变暗
					layoutParams.alpha = 1.0f;// 设置透明度
					getWindow().setAttributes(layoutParams);

					loadingDlg = new CustomProgressDialog(
							mContext,
							260,
							180,
							LayoutIds.ewan_supersdk_layout_loading_progressdialog,
							StyleIds.ewan_supersdk_loading_dialog);
					// Not cancelable, so the back key does not close it; it stays up until
					// hideLoading runs, for example from onStop.
					loadingDlg.setCancelable(false);
					// After the swap above, mContext is the parent, so these checks test the
					// parent activity.
					if (mContext != null && !mContext.isFinishing()
							&& !mContext.isChild())
						loadingDlg.show();
				}
			}
		});
	}

	protected void hideLoading() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Any exception thrown while dismissing is printed and swallowed, so callers never
				// see it.
				try {
					if (mContext != null || !mContext.isFinishing()
							|| !mContext.isChild()) {
						// Only one dialog is cleared per call: while loadingDlg is set,
						// mWaitingDialog is left as it is.
						if (loadingDlg != null) {
							if (loadingDlg.isShowing())
								loadingDlg.dismiss();
							loadingDlg = null;
						} else if (mWaitingDialog != null) {
							if (mWaitingDialog.isShowing())
								mWaitingDialog.dismiss();
							mWaitingDialog = null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading dialog whenever the activity leaves the foreground, not only on
		// destroy.
		hideLoading();
	}

	/**
	 * Goes through showSimpleDialog, showIconDialog and showCancelableDialog, so the result is the
	 * non-cancelable custom layout.
	 */
	protected void showTipDialog(final String tip) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showSimpleDialog(
						tip,
						"确定",
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The click is handled by JniLib1514513231.cV with the listener,
								// dialog, which and 380.
								JniLib1514513231.cV(new Object[]{this, dialog, which, 380});
							}
						});
			}
		});
	}

	protected void showConfirmDialog(final String tip) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Both strings come from SDK resource ids, which onCreate makes sure are loaded.
				String positiveButtonText = getString(StringIds.ewan_supersdk_sure);
				String title = getString(StringIds.ewan_supersdk_promt);
				// Built on this through showCustomDialog, so it is not stored in mDialog.
				showCustomDialog(title,tip, positiveButtonText,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								JniLib1514513231.cV(new Object[]{this, dialog, which, 381});
							}
						});
			}
		});
	}

	protected void showSimpleDialog(String text, String positiveButtonText,
			OnClickListener listener) {
		// Fixes the title to "提示" and the negative text to "取消". The icon 0 is passed on but
		// ignored further down.
		showIconDialog(0, "提示", text, "取消", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				JniLib1514513231.cV(new Object[]{this, dialog, which, 382});
			}
		}, positiveButtonText, listener);
	}

	protected void showIconDialog(int icon, String title, String text,
			String negativeButtonText, OnClickListener negativeBtnListener,
			String positiveButtonText, OnClickListener positiveBtnListener) {
		// Always passes false, so these dialogs can't be cancelled with the back key.
		showCancelableDialog(false, icon, title, text, negativeButtonText,
				negativeBtnListener, positiveButtonText, positiveBtnListener);
	}

	protected void showAlertDialog(boolean cancelable, int icon, String title,
			String text, String negativeButtonText,
			OnClickListener negativeBtnListener, String positiveButtonText,
			OnClickListener positiveBtnListener) {
		// Shows nothing and leaves mDialog unchanged when mContext is finishing.
		if (mContext.isFinishing())
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Icon ids of zero or below fall back to the SDK info drawable.
		if (icon > 0) {
			builder.setIcon(icon);
		} else {
			builder.setIcon(DrawableIds.ewan_supersdk_info);
		}
		builder.setTitle(title);
		builder.setMessage(text);

		// A button is added only when both its text and its listener are non-null. With neither
		// button and cancelable false, the dialog offers no way to close it.
		if (negativeBtnListener != null && negativeButtonText != null) {
			builder.setNegativeButton(negativeButtonText, negativeBtnListener);
		}
		if (positiveBtnListener != null && positiveButtonText != null) {
			builder.setPositiveButton(positiveButtonText, positiveBtnListener);
		}
		builder.setCancelable(cancelable);
		mDialog = builder.create();
		mDialogs.add(mDialog);
		mDialog.show();
	}

	/**
	 * 自定义Dialog
	 */
	public void showCancelableDialog(boolean cancelable, int icon, // icon参数没用。
			String title, String text, String negativeButtonText,
			OnClickListener negativeBtnListener, String positiveButtonText,
			OnClickListener positiveBtnListener) {
		if (mContext.isFinishing())
			return;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View container = inflater.inflate(
				LayoutIds.ewan_supersdk_dialog_for_cancel, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// Messages of 15 or more characters get left gravity, and shorter ones are centred; a
		// 10-character tip, for example, is centred. text must be non-null, or length() throws.
		// Long text scrolls inside the view through ScrollingMovementMethod.
		if (text.length() >= 15) {
			((TextView) container.findViewById(ViewIds.ewan_supersdk_dialog_cancel_message))
					.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			((TextView) container.findViewById(ViewIds.ewan_supersdk_dialog_cancel_message))
					.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
		}
		((TextView) container.findViewById(ViewIds.ewan_supersdk_dialog_cancel_message))
				.setText(text);
		((TextView) container.findViewById(ViewIds.ewan_supersdk_dialog_cancel_message))
				.setMovementMethod(new ScrollingMovementMethod());

		// The negative text goes to the view with id ewan_supersdk_dialog_cancel_positiveButton.
		// That view is hidden when the text or the listener is null.
		if (negativeBtnListener != null && negativeButtonText != null) {
			((Button) container
					.findViewById(ViewIds.ewan_supersdk_dialog_cancel_positiveButton))
					.setText(negativeButtonText);
			((Button) container
					.findViewById(ViewIds.ewan_supersdk_dialog_cancel_positiveButton))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The click is passed to JniLib1514513231.cV with this listener, the
							// view and 383.
							JniLib1514513231.cV(new Object[]{this, v, 383});
						}
					});
		} else {
			container.findViewById(
					ViewIds.ewan_supersdk_dialog_cancel_positiveButton)
					.setVisibility(View.GONE);
		}
		// The positive text goes to the view with id ewan_supersdk_dialog_cancel_negativeButton.
		// That view is hidden when the text or the listener is null.
		if (positiveBtnListener != null && positiveButtonText != null) {
			((Button) container
					.findViewById(ViewIds.ewan_supersdk_dialog_cancel_negativeButton))
					.setText(positiveButtonText);
			((Button) container
					.findViewById(ViewIds.ewan_supersdk_dialog_cancel_negativeButton))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The click is passed to JniLib1514513231.cV with this listener, the
							// view and 384.
							JniLib1514513231.cV(new Object[]{this, v, 384});
						}
					});
		} else {
			container.findViewById(
					ViewIds.ewan_supersdk_dialog_cancel_negativeButton)
					.setVisibility(View.GONE);
		}

		builder.setCancelable(cancelable);
		mDialog = builder.create();
		mDialogs.add(mDialog);
		mDialog.show();
		// The content is set after show(), so it replaces the layout AlertDialog installed while
		// showing; set earlier, it would be overwritten.
		mDialog.getWindow().setContentView(container);
	}

	/**
	 * 以下是activityGroup嵌套Activity的用法
	 * 
	 */

	protected void launchSubActivity(Activity context, Class c) {
		// Same as launchSubActivityWithExtras with no extras.
		this.launchSubActivityWithExtras(context, c, null);
	}

	protected void launchSubActivityWithExtras(Activity context, Class c,
			Bundle extras) {
		// context.getParent() must be an ActivityGroup whose window has an android.R.id.tabcontent
		// FrameLayout; otherwise the cast or the lookup fails.
		FrameLayout fmheader = (FrameLayout) ((ActivityGroup) context.getParent()).getWindow()
				.findViewById(android.R.id.tabcontent);
		// Old views and hosted activities are removed before the new one starts, so the frame only
		// ever holds one sub-activity.
		fmheader.removeAllViews(); // Remove all the views from the frame
		// Start activitys
		Intent intent = new Intent(context, c);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((ActivityGroup) context.getParent()).getLocalActivityManager()
				.removeAllActivities();
		// The class's simple name is the local activity id.
		Window w = ((ActivityGroup) context.getParent())
				.getLocalActivityManager().startActivity(
						c.getSimpleName(),
						intent);
		fmheader.addView(w.getDecorView());

	}

	/**
	 * 隐藏输入法软键盘.
	 */
	protected void hideSoftInput() {
		// Runs only when some view has focus, and uses that view's window token.
		if (mContext.getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mContext.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示提示对话框
	 */
	public void showPromptDialog(String msg, String btnYesName,
			OnClickListener listener) {
		String title = getString(StringIds.ewan_supersdk_promt);
		// Built on this, not mContext, so a swap done in showLoading does not affect it.
		showCustomDialog(title, msg, btnYesName, listener);
	}

	public void showCustomDialog(String title, String msg, String btnYesName,
			OnClickListener listener) {
		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
				this);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton(btnYesName, listener);
		// Not kept in mDialog, but onDestroy dismisses it with the others.
		Dialog dialog = builder.create();
		mDialogs.add(dialog);
		dialog.show();
	}

	public void showExitDialog(String title, String msg, String btnYesName,
			OnClickListener listener, String btnNoName, OnClickListener nolistener) {
		CustomExitDialog.CustomExitDialogBuilder builder = new CustomExitDialog.CustomExitDialogBuilder(
				this);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton(btnYesName, listener);
		builder.setNegativeButton(btnNoName, nolistener);
		// Not kept in mDialog either.
		Dialog dialog = builder.create();
		mDialogs.add(dialog);
		dialog.show();
	}

	/**
	 * 判断SIM卡是否就绪
	 * 
	 * @return boolean 是否可用
	 */
	public boolean isSimReady() {
		boolean flag = false;
		try {
			TelephonyManager telephonyMgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns true only for SIM_STATE_READY. Any other state, or an exception from the
			// service, gives false.
			if (TelephonyManager.SIM_STATE_READY == telephonyMgr.getSimState()) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 安全退出Activity。
	 */
	protected void finishSafely() {
		// The check runs on the calling thread and finish() runs later on the UI thread, so two
		// quick calls can both post a finish.
		if (!this.isFinishing()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}
	}

	protected void exitSdk() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Finishes every activity registered in onCreate, including this one.
				ActivityRegistry.finishAll();
			}
		});
	}
}
