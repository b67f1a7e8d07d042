/*
 * Adds the negative button that CustomDialog's builder cannot set, by filling that builder's
 * package-private fields; create is inherited, so a null text still hides this button.
 */
package cn.mibetia.supersdk.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A CustomDialog with a second button, for leaving or staying.
 */
public class CustomExitDialog {

	public static class CustomExitDialogBuilder extends CustomDialog.CustomDialogBuilder {

		public CustomExitDialogBuilder(Context context) {
			super(context);
		}

		public CustomExitDialogBuilder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}
	}
}
