/*
 * Checks the helpers that SDK screens share, each test starting a fresh PayCenterActivity through
 * setup. Dialogs, toasts, the keyboard and the SIM are read back through Robolectric shadows.
 * Helpers that may post to the main thread are followed by idle before their effect is checked.
 * Each dialog is fetched as the latest one shown. The recorder keeps the which value of each
 * button click, so click tests can compare the list to a single constant.
 */
package cn.mibetia.supersdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.chg.activity.PayCenterActivity;
import cn.mibetia.supersdk.chg.activity.UnionWebPayActivity;
import cn.mibetia.supersdk.dialog.CustomDialog;
import cn.mibetia.supersdk.dialog.CustomProgressDialog;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.dranoro.jtyl11.ewan.jingqi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * BaseActivity's helpers, run on a started pay-center screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private ActivityController<PayCenterActivity> controller;
	private PayCenterActivity screen;
	/**
	 * Which-button values in click order; JUnit makes a new instance per test, so each test starts
	 * with an empty list.
	 */
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final DialogInterface.OnClickListener recorder = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			clicks.add(which);
		}
	};

	@Before
	public void start() {
		// setup drives create, start, post-create, resume and visible, so the screen is fully
		// shown before any helper is called.
		controller = Robolectric.buildActivity(PayCenterActivity.class).setup();
		screen = controller.get();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so any work a helper posted has happened
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static int visibility(Dialog dialog, int id) {
		return dialog.findViewById(id).getVisibility();
	}

	@Test
	public void toastsReuseOneToast() {
		screen.showToast("first");
		// The first toast is kept so the second call can be shown to reuse that same object rather
		// than make a new one.
		Toast toast = ShadowToast.getLatestToast();
		screen.showToastById(R.string.ewan_supersdk_sure);
		assertSame(toast, ShadowToast.getLatestToast());
		assertEquals("确定", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadingDialogShowsHidesAndHidesOnStop() {
		screen.showLoading("");
		idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof CustomProgressDialog);
		assertTrue(loading.isShowing());
		screen.hideLoading();
		idle();
		assertFalse(loading.isShowing());

		screen.showLoading("");
		idle();
		loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Stopping the screen, with no hide call, must dismiss the dialog too.
		controller.pause().stop();
		idle();
		assertFalse(loading.isShowing());
	}

	@Test
	public void tipDialogUsesTheCancelLayout() {
		screen.showTipDialog("short tip");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The tip dialog reports itself as not cancelable.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("short tip", text(dialog, R.id.ewan_supersdk_dialog_cancel_message));
		assertEquals("取消", text(dialog, R.id.ewan_supersdk_dialog_cancel_positiveButton));
		assertEquals("确定", text(dialog, R.id.ewan_supersdk_dialog_cancel_negativeButton));
	}

	@Test
	public void cancelableDialogCentresShortTextAndHidesButtonsWithoutListener() {
		// Arguments: cancelable, icon, title, message, then a first text and listener that go to
		// the positive button, and a second pair that goes to the negative one; here the first
		// listener is null.
		screen.showCancelableDialog(true, 0, "t", "short", "no", null, "yes", recorder);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(R.id.ewan_supersdk_dialog_cancel_message);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, message.getGravity());
		// The positive button has a text but no listener, so it is hidden.
		assertEquals(View.GONE, visibility(dialog, R.id.ewan_supersdk_dialog_cancel_positiveButton));
		assertEquals(View.VISIBLE, visibility(dialog, R.id.ewan_supersdk_dialog_cancel_negativeButton));
		assertTrue(shadowOf(dialog).isCancelable());

		// A 25-character message is laid out from the left, where the 5-character one was centred.
		// Here the second text is null, so the negative button hides despite having a listener.
		screen.showCancelableDialog(false, 0, "t", "a message of twenty chars", "no", recorder, null,
				recorder);
		dialog = ShadowDialog.getLatestDialog();
		message = (TextView) dialog.findViewById(R.id.ewan_supersdk_dialog_cancel_message);
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, message.getGravity());
		assertEquals(View.VISIBLE, visibility(dialog, R.id.ewan_supersdk_dialog_cancel_positiveButton));
		assertEquals(View.GONE, visibility(dialog, R.id.ewan_supersdk_dialog_cancel_negativeButton));
	}

	@Test
	public void alertDialogFallsBackToTheInfoIconAndShowsOnlyCompleteButtons() {
		// Icon 0 asks for the default icon, which must be the SDK's info drawable. Unlike the
		// cancelable dialog, the first pair goes to the negative button and the second to the
		// positive one.
		screen.showAlertDialog(true, 0, "Title", "Text", "No", null, "Yes", recorder);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.ewan_supersdk_info, shadowOf(dialog).getIconId());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Text", shadowOf(dialog).getMessage().toString());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// A non-zero icon is kept as given.
		screen.showAlertDialog(false, android.R.drawable.ic_dialog_alert, "T", "X", "No", recorder,
				null, recorder);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(android.R.drawable.ic_dialog_alert, shadowOf(dialog).getIconId());
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
	}

	@Test
	public void confirmAndPromptDialogsTakeTheSdkTitleAndCallTheirListener() {
		screen.showConfirmDialog("Sure?");
		idle();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof CustomDialog);
		// Both dialogs take their title from the SDK's prompt string, not from a caller's title.
		assertEquals("提示", shadowOf(confirm).getTitle().toString());
		assertEquals("Sure?", text(confirm, R.id.ewan_supersdk_dialog_cancel_message));
		assertEquals("确定", text(confirm, R.id.ewan_supersdk_dialog_cancel_positiveButton));
		// The confirm dialog has only a positive button.
		assertEquals(View.GONE, visibility(confirm, R.id.ewan_supersdk_dialog_cancel_negativeButton));

		screen.showPromptDialog("Go on", "OK", recorder);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("提示", shadowOf(prompt).getTitle().toString());
		// The click runs synchronously, so the recorder and the dismiss are checked without idle.
		prompt.findViewById(R.id.ewan_supersdk_dialog_cancel_positiveButton).performClick();
		assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
		assertFalse(prompt.isShowing());
	}

	@Test
	public void exitDialogHasTwoButtonsEachCallingItsListener() {
		screen.showExitDialog("Leave", "Quit the game?", "Quit", recorder, "Stay", recorder);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Leave", shadowOf(dialog).getTitle().toString());
		assertEquals("Quit the game?", text(dialog, R.id.ewan_supersdk_dialog_cancel_message));
		assertEquals("Quit", text(dialog, R.id.ewan_supersdk_dialog_cancel_positiveButton));
		assertEquals("Stay", text(dialog, R.id.ewan_supersdk_dialog_cancel_negativeButton));
		// Only the negative button is clicked, so the list must hold BUTTON_NEGATIVE alone.
		dialog.findViewById(R.id.ewan_supersdk_dialog_cancel_negativeButton).performClick();
		assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void finishSafelyFinishesTheScreen() {
		screen.finishSafely();
		// The looper runs in case the finish is posted.
		idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void hideSoftInputHidesTheKeyboardOfTheFocusedView() {
		EditText input = new EditText(screen);
		screen.setContentView(input);
		input.requestFocus();
		// The shadow is given the focused view so that getCurrentFocus returns the input.
		shadowOf(screen).setCurrentFocus(input);
		InputMethodManager keyboard = (InputMethodManager) screen
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(input, 0);
		// The keyboard is shown first, so the later false proves the helper hid it.
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		screen.hideSoftInput();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void simIsReadyOnlyInTheReadyState() {
		TelephonyManager telephony = (TelephonyManager) screen
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		// Only SIM_STATE_READY counts as ready; the absent state stands for all the others.
		assertTrue(screen.isSimReady());
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(screen.isSimReady());
	}

	/** A tab host: an ActivityGroup whose window holds the tab content frame. */
	public static class TabHost extends ActivityGroup {
		/**
		 * launchSubActivity is expected to place the new screen's window inside the view of this
		 * id.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout content = new FrameLayout(this);
			content.setId(android.R.id.tabcontent);
			setContentView(content);
		}
	}

	@Test
	public void launchSubActivityReplacesTheTabContent() {
		// Robolectric's package manager cannot answer the check for SDK-sandbox activities that
		// LocalActivityManager makes on Android 15, so that check's flag is off for this test.
		Object flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		// Every flag reads false while this lambda is installed.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS",
				new CustomFeatureFlags((flag, defaults) -> false));
		try {
			launchIntoTabHost();
		} finally {
			// Restored in finally, so later tests see the real flags even when an assertion fails.
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		}
	}

	private void launchIntoTabHost() {
		TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
		// The child starts under the id "pay" inside the host's LocalActivityManager.
		host.getLocalActivityManager().startActivity("pay", new Intent(host, PayCenterActivity.class));
		PayCenterActivity child = (PayCenterActivity) host.getLocalActivityManager().getActivity("pay");
		// The shadow's parent is set so that the child reports the host as its parent.
		shadowOf(child).setParent(host);
		child.launchSubActivity(child, UnionWebPayActivity.class);
		FrameLayout content = (FrameLayout) host.findViewById(android.R.id.tabcontent);
		// Exactly one child means the old content was replaced, not added to. The new screen is
		// registered under its simple class name, and its decor view is that child.
		assertEquals(1, content.getChildCount());
		assertTrue(host.getLocalActivityManager()
				.getActivity("UnionWebPayActivity") instanceof UnionWebPayActivity);
		assertSame(host.getLocalActivityManager().getActivity("UnionWebPayActivity").getWindow()
				.getDecorView(), content.getChildAt(0));
	}
}
