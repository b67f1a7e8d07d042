/*
 * Click listener tied to an AliPayActivity; each click passes the listener, the view and 400 to
 * JniLib1513068853.cV.
 */
package cn.mibetia.supersdk.channel;

import android.view.View;

import com.bangcle.andJni.JniLib1513068853;

class AliPayClickListener implements View.OnClickListener {

    final AliPayActivity activity;

    AliPayClickListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JniLib1513068853.cV(new Object[]{this, v, 400});
    }

}
