/*
 * Builds a one- or two-button dialog in the SDK's cancel-dialog layout. A builder collects the
 * title, the message, and each button's text and listener; create then inflates the layout and
 * wires each button through bind. The layout and view ids come from SdkResourceIds, so its init
 * must have run before create, or the ids are still 0 and the layout cannot be found.
 */
package cn.mibetia.supersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.mibetia.supersdk.resource.SdkResourceIds.LayoutIds;
import cn.mibetia.supersdk.resource.SdkResourceIds.ViewIds;

/**
 * A dialog with a title, a message and one button, built on the SDK's cancel-dialog layout.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class CustomDialogBuilder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;
		/**
		 * Package-private, with no setter on this builder, so only CustomExitDialogBuilder fills
		 * them; a plain builder leaves the text null, and its dialogs hide the negative button.
		 */
		String negativeText;
		DialogInterface.OnClickListener negativeListener;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public CustomDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		/**
		 * A button shows only where it has a text; a click calls its listener, if any, and closes
		 * the dialog.
		 */
		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// The content view must be set before the findViewById calls below, which search
			// inside it.
			dialog.setContentView(LayoutIds.ewan_supersdk_dialog_for_cancel);
			dialog.setTitle(title);
			((TextView) dialog.findViewById(ViewIds.ewan_supersdk_dialog_cancel_message))
					.setText(message);
			bind(dialog, ViewIds.ewan_supersdk_dialog_cancel_positiveButton, positiveText,
					positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, ViewIds.ewan_supersdk_dialog_cancel_negativeButton, negativeText,
					negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private static void bind(final Dialog dialog, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) dialog.findViewById(id);
			// Only a null text hides the button; an empty text still shows it, and a listener
			// given without a text is never called.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a listener, a click only dismisses the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
	}
}
