/*
 * Runs each SDK screen through its life cycle and the back key. It also checks that starting a
 * screen fills the SdkResourceIds fields with the generated R values, and that exitSdk finishes
 * only the screens still live. Each test builds its own screens with setup, so tests share only
 * static state such as the registry and the id fields.
 */
package cn.mibetia.supersdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import cn.mibetia.supersdk.channel.AliPayActivity;
import cn.mibetia.supersdk.channel.LoginActivity;
import cn.mibetia.supersdk.chg.activity.PayCenterActivity;
import cn.mibetia.supersdk.chg.activity.UnionWebPayActivity;
import cn.mibetia.supersdk.resource.SdkResourceIds.DrawableIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.LayoutIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.StringIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.StyleIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.ViewIds;

import com.dranoro.jtyl11.ewan.jingqi.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The SDK's screens, whose bodies live in the protection runtime, start, handle keys and finish
 * as the platform does; BaseActivity keeps the registry and the resource ids.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

	@Test
	public void everyScreenStartsHandlesBackAndFinishes() {
		// Two AliPayActivity classes from different packages are both listed; the chg one is
		// written out in full because the other is imported.
		List<Class<? extends Activity>> screens = Arrays.asList(PayCenterActivity.class,
				UnionWebPayActivity.class, cn.mibetia.supersdk.chg.activity.AliPayActivity.class,
				AliPayActivity.class, LoginActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		for (Class<? extends Activity> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity activity = controller.get();
			assertFalse(screen.getName(), activity.isFinishing());
			// Each screen must consume the back key, so onKeyDown answers true.
			assertTrue(screen.getName(), activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			// Each screen is finished by hand and then driven to destroy, so isDestroyed shows the
			// whole teardown ran without an exception.
			activity.finish();
			controller.pause().stop().destroy();
			assertTrue(screen.getName(), activity.isDestroyed());
		}
	}

	@Test
	public void backPressedOnTheWebPayScreenClosesIt() {
		UnionWebPayActivity activity = Robolectric.buildActivity(UnionWebPayActivity.class).setup().get();
		// On this screen, back alone, with no explicit finish, must close it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aScreenLoadsTheSdkResourceIdsAndStaysOpen() {
		PayCenterActivity activity = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
		// Equality with R for every field shows that init ran during setup and that each field
		// name matched a resource; a missing resource would have left its field at 0.
		assertEquals(R.layout.ewan_supersdk_activity_pay_center, LayoutIds.ewan_supersdk_activity_pay_center);
		assertEquals(R.layout.ewan_supersdk_layout_loading_progressdialog,
				LayoutIds.ewan_supersdk_layout_loading_progressdialog);
		assertEquals(R.layout.ewan_supersdk_dialog_for_cancel, LayoutIds.ewan_supersdk_dialog_for_cancel);
		assertEquals(R.drawable.ewan_supersdk_info, DrawableIds.ewan_supersdk_info);
		assertEquals(R.string.ewan_supersdk_sure, StringIds.ewan_supersdk_sure);
		assertEquals(R.string.ewan_supersdk_promt, StringIds.ewan_supersdk_promt);
		assertEquals(R.style.ewan_supersdk_loading_dialog, StyleIds.ewan_supersdk_loading_dialog);
		assertEquals(R.id.ewan_supersdk_dialog_cancel_message, ViewIds.ewan_supersdk_dialog_cancel_message);
		assertEquals(R.id.ewan_supersdk_dialog_cancel_positiveButton,
				ViewIds.ewan_supersdk_dialog_cancel_positiveButton);
		assertEquals(R.id.ewan_supersdk_dialog_cancel_negativeButton,
				ViewIds.ewan_supersdk_dialog_cancel_negativeButton);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitSdkFinishesEveryLiveScreenButNotDestroyedOnes() {
		ActivityController<PayCenterActivity> gone = Robolectric.buildActivity(PayCenterActivity.class).setup();
		PayCenterActivity pay = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
		UnionWebPayActivity web = Robolectric.buildActivity(UnionWebPayActivity.class).setup().get();
		// This screen is destroyed before exitSdk, so the test expects it to be left alone rather
		// than finished.
		gone.pause().stop().destroy();
		web.exitSdk();
		// Anything exitSdk posted runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// Screens of different classes are all reached, not only the one that called exitSdk.
		assertTrue(pay.isFinishing());
		assertTrue(web.isFinishing());
		assertFalse(gone.get().isFinishing());
	}
}
