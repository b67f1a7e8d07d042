/*
 * An activity built on BaseActivity that keeps a List of PayChannel entries shown through a
 * ListView and a PayTypeAdapter, a selected channel and its list position, a pay type string, a
 * PayInfo and text views for order details. Lifecycle callbacks, clicks, key presses, activity
 * results and every private step forward this activity and a selector number to JniLib1514513231.
 * State shared across those steps lives in these fields. The static access methods let other
 * classes in the package read or set the position, the selected channel and the channel list. They
 * can also call the private steps that take a ResponseOrder, the selection update and the
 * inherited loading calls.
 */
package cn.mibetia.supersdk.chg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mibetia.supersdk.base.BaseActivity;
import cn.mibetia.supersdk.chg.adapter.PayTypeAdapter;
import cn.mibetia.supersdk.util.SdkLogUtil;
import cn.mibetia.supersdk.model.PayChannel;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.openinternal.ResponseOrder;

import com.bangcle.andJni.JniLib1514513231;

import java.util.List;

/**
 * 游戏通用充值中心
 * Method bodies run in native code; the trailing number selects the body.
 */
public class PayCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Android returns the request code given to startActivityForResult in onActivityResult, which
     * is how a result can be matched to this value.
     */
    private static final int REQUEST_PAY = 666;
    private TextView titleTv;
    private Button backButton;
    private Button rightButton;
    private LinearLayout payTypeLayout;
    private ScrollView contentScroll;
    private Button confirmButton;
    private ListView payTypeList;
    private PayTypeAdapter payTypeAdapter;
    private TextView amountTv;
    private TextView productTv;
    private TextView priceTv;
    
    private TextView orderTv;
    private TextView tipTv;
    private TextView serverTv;
    private TextView roleTv;
    private PayChannel selectedChannel;
    String productTitle;
    private String orderId;
    private List<PayChannel> payChannels;
    private PayInfo payInfo;
    /**
     * The pay type starts as the string "0" and the position as 0 before any update; the position
     * can later be changed from outside through access$3000.
     */
    private String payType = "0";
    private int position = 0;
    private float scale = 1;

    /**
     * Not final, so these key strings can be reassigned; being static, they are shared by all
     * instances.
     */
    private static String PAY_TYPE_KEY = "save_pay_type";

    private static String PAY_POSITION_KEY = "save_pay_position";
    public static final String CUSTOM_INFO = "custom_info";

    public static final String SERVER_ID = "server_id";

    public static final String CHARGE = "charge";

    public static final String PRODUCT_TITLE = "product_title";

    public static final String PAY_INFO_KEY = "payinfokey";
    private static final String TAG = SdkLogUtil.makeLogTag("PCenter");

    /**
     * Package-level reader for the private position field.
     */
    static int access$2900(PayCenterActivity activity) {
        return activity.position;
    }

    /**
     * Sets position and returns the same value, so a caller can use the assignment as an
     * expression; for example, passing 3 stores 3 and returns 3.
     */
    static int access$3000(PayCenterActivity activity, int value) {
        activity.position = value;
        return value;
    }

    /**
     * Stores the given channel as the selected one and returns it unchanged, so the caller can
     * chain the result.
     */
    static PayChannel access$3100(PayCenterActivity activity, PayChannel value) {
        activity.selectedChannel = value;
        return value;
    }

    /**
     * Replaces the channel list reference with the given raw List without copying it, so later
     * changes to that list also show through payChannels.
     */
    static List access$3200(PayCenterActivity activity, List value) {
        activity.payChannels = value;
        return value;
    }

    /**
     * Lets other classes in the package run the private order handler with a ResponseOrder.
     */
    static void access$3300(PayCenterActivity activity, ResponseOrder order) {
        activity.handleOrder(order);
    }

    static PayTypeAdapter access$3500(PayCenterActivity activity) {
        return activity.payTypeAdapter;
    }

    /**
     * Lets other classes in the package run the private launchCharge step for a ResponseOrder.
     */
    static void access$3600(PayCenterActivity activity, ResponseOrder order) {
        activity.launchCharge(order);
    }

    static ListView access$3700(PayCenterActivity activity) {
        return activity.payTypeList;
    }

    static void access$3800(PayCenterActivity activity) {
        activity.updateSelection();
    }

    /**
     * access$4000 and access$4300 both call the inherited hideLoading, so either one has the same
     * effect.
     */
    static void access$4000(PayCenterActivity activity) {
        activity.hideLoading();
    }

    static PayChannel access$4100(PayCenterActivity activity) {
        return activity.selectedChannel;
    }

    /**
     * Calls the inherited showLoading with an empty string argument.
     */
    static void access$4200(PayCenterActivity activity) {
        activity.showLoading("");
    }

    static void access$4300(PayCenterActivity activity) {
        activity.hideLoading();
    }

    private void initViews() {
        JniLib1514513231.cV(new Object[]{this, 436});
    }

    private void loadPayTypes() {
        JniLib1514513231.cV(new Object[]{this, 437});
    }

    private void setupPayList() {
        JniLib1514513231.cV(new Object[]{this, 438});
    }

    private void goThirdChargeView() {
        JniLib1514513231.cV(new Object[]{this, 441});
    }


    private void selectPayType() {
        JniLib1514513231.cV(new Object[]{this, 440});
    }

    private void updateSelection() {
        JniLib1514513231.cV(new Object[]{this, 439});
    }

    private void refreshPayList() {
        JniLib1514513231.cV(new Object[]{this, 442});
    }

    private void savePaySelection() {
        JniLib1514513231.cV(new Object[]{this, 443});
    }

    final void createOrder() {
        JniLib1514513231.cV(new Object[]{this, 444});
    }

    private void showOrderInfo() {
        JniLib1514513231.cV(new Object[]{this, 445});
    }

    private void setHighlightText(TextView view, String text, String highlight, int color) {
        JniLib1514513231.cV(new Object[]{this, view, text, highlight, color, 446});
    }

    private void handleOrder(ResponseOrder order) {
        JniLib1514513231.cV(new Object[]{this, order, 447});
    }

    private void launchCharge(ResponseOrder order) {
        JniLib1514513231.cV(new Object[]{this, order, 448});
    }

    /**
     * Casts the native result to PayChannel for the given index; a null result stays null.
     */
    private PayChannel getChannelAt(int index) {
        return (PayChannel) JniLib1514513231.cL(new Object[]{this, index, 450});
    }

    private void initData() {
        JniLib1514513231.cV(new Object[]{this, 451});
    }

    private void updatePayType(String type) {
        JniLib1514513231.cV(new Object[]{this, type, 452});
    }

    /**
     * Protected, so a subclass can override it; it takes an int resource id rather than text.
     */
    protected void showToast(Context context, int resId) {
        JniLib1514513231.cV(new Object[]{this, context, resId, 431});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JniLib1514513231.cV(new Object[]{this, requestCode, resultCode, data, 432});
    }


    /**
     * Static, so it can be called without a PayCenterActivity instance; it takes any Activity and
     * returns an int from native code.
     */
    public static int getRequestCode(Activity activity) {
        return JniLib1514513231.cI(new Object[]{activity, 449});
    }

    @Override
    public void onClick(View view) {
        JniLib1514513231.cV(new Object[]{this, view, 433});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JniLib1514513231.cV(new Object[]{this, savedInstanceState, 434});
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1514513231.cZ(new Object[]{this, keyCode, event, 435});
    }


}
