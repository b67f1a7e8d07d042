package cn.mibetia.supersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * A loading dialog of the given layout and style, its window sized width by height in dp.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int width, int height, int layout, int style) {
		super(context, style);
		setContentView(layout);
		float density = context.getResources().getDisplayMetrics().density;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (width * density);
		params.height = (int) (height * density);
		getWindow().setAttributes(params);
	}
}
