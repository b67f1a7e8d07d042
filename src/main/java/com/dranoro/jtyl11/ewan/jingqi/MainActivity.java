/*
 * Hosts the Unity player and connects it to the SuperPlatform account and payment SDK, crash
 * reporting, the voice engine and device status. Unity calls the public methods; their results
 * come back later through UnityPlayer.UnitySendMessage to the GameObject and method stored by
 * initCallBackGameObject, so that call must come first or every message targets empty names.
 * Login, account switching and the two broadcast receivers write credentials, Wi-Fi level and
 * battery level into fields that Unity reads back through the Get* methods. SDK calls for login,
 * switching, role binding, payment and exit are posted to the UI thread, and callStringMethod
 * blocks its caller until a reflective call has run there.
 */
package com.dranoro.jtyl11.ewan.jingqi;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperCheckBindValidListener;
import cn.mibetia.supersdk.open.SuperCollectRoleData;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.mibetia.supersdk.open.SuperRoleBindInfo;
import cn.mibetia.supersdk.open.SuperRoleBindListener;

import com.dranoro.plugins.AndroidDevicesInfo;
import com.dranoro.plugins.IntenetUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity
{
    /**
     * Type codes that Unity passes to SubmitExtraData; SubmitExtraData ignores TYPE_SELECT_SERVER,
     * so only the other four produce SDK data reports.
     */
    public static final int TYPE_SELECT_SERVER = 0x01;// 玩家选完服务器信息后

    public static final int TYPE_CREATE_ROLE = 0x02;// 玩家点击创建(新)角色

    public static final int TYPE_ENTER_GAME = 0x03;// 每次玩家进入游戏时（登录角色）

    public static final int TYPE_LEVEL_UP = 0x04;// 角色升级时

    public static final int TYPE_EXIT_GAME = 0x05;// 角色退出游戏

    private Context _Context;
    /**
     * Both callback names start empty and are filled by initCallBackGameObject; every
     * UnitySendMessage in this class uses this pair.
     */
    private String _callBackName = "";// Unity回调C#函数名称
    private String _gameObjectName = "";// Unity回调C#的GameObject名字

    /**
     * Login state filled by onLoginSuccess and onSwitchAccountSuccess and read back by
     * GetSDKToken, GetOpenId, GetSdkSign, GetAreaId and GetTpUid; it stays empty or zero until the
     * first success.
     */
    private String token = "";
    private int userId = 0;
    private String userName = "";
    private String orderUrl = "http://serverapi.qa.example/pay";
    private int _amount = 0;
    private String _orderId = "";
    private String openId = "";
    private String sign = "";
    private int tpUid = 0;
    private String areaId = "";
    /**
     * Holds 100 until the first RSSI broadcast; after that it holds a level from 0 to 4 computed
     * by obtainWifiInfo.
     */
    private int wifiStrength = 100;
    /**
     * Holds 4 until the first battery broadcast; after that it holds the raw "level" extra, not a
     * value scaled by "scale".
     */
    private int electricityStrength = 4;

    /**
     * needShowLoginView records a login request made before SDK init finished, so the init success
     * callback can replay it. sdkSwitch marks that a switch has already produced fresh
     * credentials, so the next login() can skip the SDK dialog.
     */
    private boolean needShowLoginView = false;
    private boolean sdkInit = false;
    private boolean sdkSwitch = false;
    private boolean needSwitch = false;

    /**
     * Handshake for callStringMethod: the UI thread writes ret and then sets canRun, and the
     * waiting thread spins on canRun; both are volatile so the write is seen across threads.
     */
    private volatile boolean canRun = false;
    private volatile String ret = "";

    private BatteryReceiver batteryReceiver;

    View main;
    Window window;
    /**
     * System brightness on a 0 to 255 scale, read once in onCreate; it stays 255 if the setting
     * cannot be read.
     */
    private int screenBrightness = 255;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters here: the crash reporter starts before the rest, and
        // SuperPlatform.onCreate must precede InitSdk so the SDK is attached to this activity
        // before init.
        super.onCreate(savedInstanceState);
        _Context = this;
        CrashReport.initCrashReport(_Context, "YOUR_BUGLY_APP_ID", false);
        main = getWindow().getDecorView();
        AndroidDevicesInfo.instance().Init(_Context);
        window = getWindow();
        setHideVirtualKey(window);
        // The system clears the hide-navigation flag whenever the user brings the bars back, so
        // the flags are applied again on every visibility change.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener()
                {
                    public void onSystemUiVisibilityChange(int visibility)
                    {
                        setHideVirtualKey(window);
                    }
                });

        SuperPlatform.getInstance().onCreate(this);
        InitSdk();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        // The battery broadcast is sticky, so registering delivers the current state at once and
        // electricityStrength is filled soon after start. Both receivers are unregistered in
        // onDestroy.
        registerReceiver(batteryReceiver, intentFilter);

        registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));

        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);

        try
        { // 获取当前屏幕亮度
            screenBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e)
        {
        }
    }

    /**
     * Builds the immersive full-screen flag set and applies it to the decor view. It is called
     * from onCreate, from the visibility listener, on regaining focus and on configuration change,
     * because each of these can bring the bars back.
     */
    @SuppressLint("NewApi")
    public void setHideVirtualKey(Window window)
    {

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= 19)
        {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY, added in API 19, keeps the bars hidden again after
            // a swipe briefly shows them.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else
        {
            // Before API 19 there is no sticky immersive mode, so the bars are only dimmed and
            // reappear for good after the first touch.
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Dialogs or other windows can restore the system bars, so the flags are reapplied only
        // when focus returns; the SDK is told about both gain and loss.
        if (hasFocus)
        {
            setHideVirtualKey(window);
        }
        SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * Full-screen setup that depends on the API level: for API 12 to 18 it sets only
     * hide-navigation and full-screen, from API 19 it adds sticky immersive, and at API 11 or
     * lower it does nothing.
     */
    protected void hideBottomUIMenu()
    {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
        { // lower
            // api
            main = getWindow().getDecorView();
            main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19)
        {
            // for new api versions.
            main = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            main.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Builds InitInfo from manifest meta-data and starts SDK init; completion arrives later
     * through the listener. If the package lookup fails, an InitInfo with no fields set is passed
     * on anyway.
     */
    public void InitSdk()
    {

        InitInfo info = new InitInfo();
        try
        {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, so an absent JTYLAppId or JTYLPacketid
            // becomes "0"; getString returns null for an absent JTYLSignKey.
            String AppId = String.valueOf(appInfo.metaData.getInt("JTYLAppId"));
            String SignKey = appInfo.metaData.getString("JTYLSignKey");
            String Packetid = String.valueOf(appInfo.metaData.getInt("JTYLPacketid"));
            info.setAppId(AppId);
            info.setSignKey(SignKey);
            info.setPacketid(Packetid);

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        SuperPlatform.getInstance().init(this, info, new SuperInitListener()
        {
            // Replays a login that Unity asked for before init finished; the flag is cleared after
            // login() posts its work, so the replay happens only once.
            public void onSuccess()
            {
                sdkInit = true;
                if (needShowLoginView)
                {
                    login();
                    needShowLoginView = false;
                }
            }

            // Nothing is sent to Unity on init failure, so sdkInit stays false and later login()
            // calls keep setting needShowLoginView.
            public void onFail(String msg)
            {
                // 初始化失败
            }
        });
    }

    /**
     * Returns "" if the device info helper throws; the exception is only logged.
     */
    public String GetDevicesInfo()
    {
        String str = "";
        try
        {
            str = AndroidDevicesInfo.instance().GetDevicesInfo();
        } catch (Exception e)
        {
            Log.d("Unity", e.toString());
        }
        return str;
    }

    public String GetNetworkState()
    {
        return IntenetUtil.GetNetworkState(_Context);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        SuperPlatform.getInstance().onStart(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SuperPlatform.getInstance().onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SuperPlatform.getInstance().onResume(this);
    }

    @Override
    public void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        SuperPlatform.getInstance().onNewIntent(this, newIntent);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        SuperPlatform.getInstance().onStop(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the two registerReceiver calls in onCreate.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(rssiReceiver);
        SuperPlatform.getInstance().onDestroy(this);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        SuperPlatform.getInstance().onRestart(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        setHideVirtualKey(window);
    }

    /**
     * Runs on the UI thread because window attributes must change there. A value from 0 to 255
     * maps onto the 0.0 to 1.0 window scale: 255 gives 1.0 and 128 gives about 0.502. Any negative
     * value gives -1, which lets the window follow the system brightness again.
     */
    public void setSceneBrightness(final int brightness)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                WindowManager.LayoutParams lp = MainActivity.this.getWindow().getAttributes();
                if (brightness < 0)
                {
                    lp.screenBrightness = -1.0F;
                } else
                {
                    lp.screenBrightness = brightness * (1f / 255f);
                }
                MainActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    private int getScreenBrightness()
    {
        return screenBrightness;
    }

    protected void onActivityResult(int reqCode, int resCode, Intent data)
    {
        SuperPlatform.getInstance().onActivityResult(reqCode, resCode, data);
    }

    /**
     * Entry point for Unity login, run on the UI thread. It has three outcomes: it defers until
     * init succeeds, it reports success at once after an account switch, or it opens the SDK
     * login. Results reach Unity as "loginSuccess", "loginFail" or "onSwitchAccount".
     */
    public void login()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (!sdkInit)
                {
                    needShowLoginView = true;
                } else
                {
                    // After onSwitchAccountSuccess the credential fields already hold the new
                    // account, so the flag is consumed and success is reported without another SDK
                    // login.
                    if (sdkSwitch)
                    {
                        sdkSwitch = false;
                        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginSuccess");
                    } else
                    {
                        SuperPlatform.getInstance().login(MainActivity.this, new SuperLoginListener()
                        {
                            public void onLoginSuccess(SuperLogin login)
                            {
                                // Credentials are stored before Unity is told "loginSuccess", so
                                // Unity can read them through the getters as soon as it gets the
                                // message.
                                sign = login.getSign();
                                token = login.getToken();
                                openId = login.getOpenid();
                                areaId = login.getAreaId();
                                tpUid = SuperPlatform.getInstance().getTpUid();
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginSuccess");
                            }

                            public void onLoginFail(String msg)
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginFail");
                            }

                            // Cancelling login sends nothing to Unity.
                            public void onLoginCancel()
                            {
                            }

                            public void onNoticeGameToSwitchAccount()
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
                            }

                            public void onSwitchAccountSuccess(SuperLogin login)
                            {
                                sign = login.getSign();
                                token = login.getToken();
                                openId = login.getOpenid();
                                areaId = login.getAreaId();
                                tpUid = SuperPlatform.getInstance().getTpUid();
                        		// Set so that the next login() from Unity skips the SDK dialog and
                        		// reuses the credentials stored here.
                        		sdkSwitch = true;
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * Only asks the SDK to switch accounts. This method reports nothing itself; the switch
     * callbacks in the listener given by login() update the credentials and notify Unity.
     */
    public void switchLogin()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SuperPlatform.getInstance().switchAccount(MainActivity.this);
            }
        });
    }

    /**
     * Asks the SDK to bind a role, on the UI thread. Unity gets "bindSuccess" or "roleHasBinded";
     * a cancel sends nothing.
     */
    public void bingRole(final String rolename, final String roleLevel, final String serverid,
            final String custominfo)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                SuperRoleBindInfo roleInfo = new SuperRoleBindInfo(rolename, roleLevel, serverid,
                        custominfo);
                SuperPlatform.getInstance().bindRole(MainActivity.this, roleInfo,
                        new SuperRoleBindListener()
                        {
                            public void bindCancel()
                            {
                            }

                            public void bindSuccess()
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "bindSuccess");
                            }

                            public void roleHasBinded()
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName,
                                        "roleHasBinded");
                            }
                        });
            }
        });
    }

    /**
     * Asks the SDK whether the role binding is valid. Unity gets "bindValid" or "bindInvalid"; a
     * cancel sends nothing.
     */
    public void CheckBingRole(final String rolename, final String roleLevel, final String serverid,
            final String custominfo)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                SuperRoleBindInfo roleInfo = new SuperRoleBindInfo(rolename, roleLevel, serverid,
                        custominfo);
                SuperPlatform.getInstance().checkBindValid(MainActivity.this, roleInfo,
                        new SuperCheckBindValidListener()
                        {
                            public void cancle()
                            {
                            }

                            public void invalid()
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName,
                                        "bindInvalid");
                            }

                            public void valid()
                            {
                                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName,
                                        "bindValid");
                            }
                        });
            }
        });
    }

    /**
     * Parses the order JSON on the caller's thread, so a missing price, itemName, serverId,
     * roleId, itemId or cpOrderId throws JSONException before anything is stored or shown. Only
     * the SDK pay call is posted to the UI thread.
     */
    public void Pay(String data) throws JSONException
    {
        JSONObject ob = new JSONObject(data);
        final PayInfo params = new PayInfo();
        // 自定义商品价格参数
        params.setPrice(ob.getInt("price"));
        // 自定义商品名称
        params.setProductName(ob.getString("itemName"));
        // The quantity below is always 1, whatever the JSON holds.
        params.setServerId(ob.getString("serverId"));
        // 购买数量 默认为1
        params.setProductNumber(1);
        // 自定义参数
        String info = ob.getString("roleId").concat("|");
        info = info.concat(ob.getString("itemId")).concat("|");
        info = info.concat(ob.getString("cpOrderId"));
        params.setCutsomInfo(info);

        _orderId = ob.getString("cpOrderId");
        // The price is multiplied by 100, so a price of 6 stores 600.
        _amount = ob.getInt("price") * 100;

        // 必须运行在主线程
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                SuperPlatform.getInstance().pay(MainActivity.this, params, new SuperPayListener()
                {
                    public void onComplete()
                    {
                        // 支付完成
                        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "paySuccess");
                    }

                    // Cancelling payment sends nothing to Unity.
                    public void onCancel()
                    {
                        // 取消支付
                    }

                    public void onFail(String msg)
                    {
                        // 支付失败
                        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "payFail");
                    }
                });
            }
        });
    }

    public void PayUI(String data) throws JSONException
    {

    }

    /**
     * Runs on the caller's thread. Type 1 (TYPE_SELECT_SERVER) and unknown codes are dropped here,
     * because getCollectInfo returns null for them.
     */
    public void SubmitExtraData(String strData, int type) throws JSONException
    {
        if ((type == TYPE_CREATE_ROLE) || (type == TYPE_ENTER_GAME) || (type == TYPE_LEVEL_UP)
                || (type == TYPE_EXIT_GAME))
        {
            CollectInfo info = getCollectInfo(strData, type);
            SuperPlatform.getInstance().collectData(this, info);
        }
    }

    private CollectInfo getCollectInfo(String strData, int type) throws JSONException
    {
        // Missing keys do not throw here: optString gives "" and optInt gives 0. Only a malformed
        // JSON string throws.
        JSONObject ob = new JSONObject(strData);
        CollectInfo info = null;
        Map<String, String> extraMap = new HashMap<String, String>();
        switch (type)
        {
        case TYPE_SELECT_SERVER:
            break;
        case TYPE_CREATE_ROLE:
            // A created role is always reported with level 0, whatever roleLevel the JSON holds.
            info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.createRole), ob.optString("serverID"), ob.optString("serverName"), ob.optString("roleID"), ob.optString("roleName"), 0,
                    "create role", extraMap);
            break;
        case TYPE_ENTER_GAME:
            info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.loginRole), ob.optString("serverID"), ob.optString("serverName"), ob.optString("roleID"), ob.optString("roleName"), ob.optInt("roleLevel"),
                    "login role", extraMap);
            break;
        case TYPE_LEVEL_UP:
            // Level-up reports alone carry an extra entry, the current time in milliseconds under
            // "lvuptime".
            extraMap.put("lvuptime", String.valueOf(System.currentTimeMillis()));
            info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.lvUpRole), ob.optString("serverID"), ob.optString("serverName"), ob.optString("roleID"), ob.optString("roleName"), ob.optInt("roleLevel"),
                    "role level up", extraMap);

            break;
        case TYPE_EXIT_GAME:
            info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.exitRole), ob.optString("serverID"), ob.optString("serverName"), ob.optString("roleID"), ob.optString("roleName"), ob.optInt("roleLevel"),
                    "role exit", extraMap);
            break;
        default:
            break;
        }
        return info;
    }

    /**
     * Makes no SDK call. It sets needSwitch and sends Unity the same "onSwitchAccount" message
     * that an SDK switch sends.
     */
    public void logout()
    {
    	needSwitch = true;
        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
    }

    /**
     * Starts SDK logout on the UI thread. The SDK then either asks the game to show its own exit
     * dialog or tells it to exit directly, and both paths end in SuperPlatform.exit followed by
     * exitNow.
     */
    public void exit()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
        {

            public void run()
            {
                SuperPlatform.getInstance().logout(MainActivity.this, new SuperLogoutListener()
                {
                    @Override
                    public void onGamePopExitDialog()
                    {
                        Log.i("mytest", "exit onGamePopExitDialog:");
                        // The dialog cannot be dismissed by back or outside touch, so the user
                        // must pick close or cancel; cancel only dismisses it and the game keeps
                        // running.
                        Dialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("关闭游戏").setCancelable(false).setMessage(
                                "").setPositiveButton("关闭", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                                SuperPlatform.getInstance().exit(MainActivity.this);
                                exitNow();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();
                    }

                    @Override
                    public void onGameExit()
                    {
                        SuperPlatform.getInstance().exit(MainActivity.this);
                        exitNow();
                    }
                });

            }
        });
    }

    /**
     * Finishes the activity, sends the user to the home screen and then ends the process. Below
     * API 8 it uses ActivityManager.restartPackage instead.
     */
    public void exitNow()
    {
        finish();
        if (Build.VERSION.SDK_INT > 7)
        {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            System.exit(0);
        } else
        {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        }
    }

    /**
     * Returns 0 both when the package lookup fails and when the JTYLChannelId key is absent.
     */
    public int GetChannelId()
    {
        int channelId = 0;
        try
        {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channelId = appInfo.metaData.getInt("JTYLChannelId");

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * "1" is returned only when the package lookup fails. If the lookup succeeds but JTYLLoginPos
     * is absent, getInt gives 0 and the result is "0".
     */
    public String GetLoginPos()
    {
        String flag = "1";
        try
        {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            flag = String.valueOf(appInfo.metaData.getInt("JTYLLoginPos"));

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Same defaults as GetLoginPos, read from JTYLBtnView.
     */
    public String GetBtnView()
    {
        String flag = "1";
        try
        {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            flag = String.valueOf(appInfo.metaData.getInt("JTYLBtnView"));

        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Must be called before any action whose result is reported through UnitySendMessage, since
     * every callback in this class targets these two names.
     */
    public void initCallBackGameObject(String gameObjectName, String callBackName)
    {
        // Unity初始化时定义的Java层回调参数
        _gameObjectName = gameObjectName;
        _callBackName = callBackName;
    }

    public String GetSDKVersionCode()
    {
        return "";
    }

    public String GetSDKToken()
    {
        return token;
    }

    public String GetOpenId()
    {
        return openId;
    }

    public String GetSdkSign()
    {
        return sign;
    }

    public String GetAreaId()
    {
        return areaId;
    }

    public int GetTpUid()
    {
        return tpUid;
    }

    /**
     * Reports the last value written by rssiReceiver, a level from 0 to 4, or 100 before the first
     * broadcast.
     */
    public int GetWifiStrength()
    {
        return wifiStrength;
    }

    /**
     * Reports the raw battery "level" extra from the last broadcast, or 4 before the first one.
     */
    public int GetElectricityStrength()
    {
        return electricityStrength;
    }

    public int GetUserId()
    {
        return userId;
    }

    public String GetUserName()
    {
        return "name";
    }

    public int IsSupportSwitchLogin()
    {
        return 1;
    }

    /**
     * Forwards a feature name to PackageManager.hasSystemFeature, which returns a plain true or
     * false.
     */
    public boolean hasSystemFeature(String name)
    {
        return _Context.getPackageManager().hasSystemFeature(name);
    }

    /**
     * Returns null when the asset cannot be opened. BitmapFactory.decodeStream also returns null
     * for data it cannot decode.
     */
    private Bitmap getImageFromAssetFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * "loginbg" selects the login background asset; any other string selects the loading
     * background. The bitmap is re-encoded as JPEG at quality 100, so Unity receives encoded file
     * bytes, not raw pixels.
     */
    public byte[] GetTextureByStr(String str)
    {
        Bitmap bmp;
        Log.i("mytest", "GetTextureByStr:" + str);
        if (str.equals("loginbg"))
        {
            Log.i("mytest", "GetTextureByStr1:" + str);
            bmp = getImageFromAssetFile("jtyl/loginbg.jpg");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // Concatenating the array logs its type and identity hash, not its contents.
            Log.i("mytest", "byteArray:" + byteArray);

            return byteArray;
        } else
        {
            Log.i("mytest", "GetTextureByStr2:" + str);
            bmp = getImageFromAssetFile("jtyl/loadingbg.jpg");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            Log.i("mytest", "byteArray:" + byteArray);

            return byteArray;
        }

    }

    /**
     * Returns the "str" value of the JSON, or "" if the JSON is malformed or the key is missing.
     */
    public String GetStringTest(String json)
    {
        Log.i("mytest", "GetStringTest:" + json);
        JSONObject params;
        String str = "";
        try
        {
            params = new JSONObject(json);
            try
            {
                Log.i("mytest", "GetStringTest:" + params.getString("str"));
                str = params.getString("str");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }

        return str;
    }

    /**
     * Calls a public method with one int parameter, taking the class, method and argument from the
     * "className", "methodName" and "data" keys. It returns the result's toString(), or "false" if
     * parsing, lookup or the call fails, or the method gives no result.
     */
    public String GetViVO(String json)
    {

        Log.i("mytest", "GetViVO:" + json);
        JSONObject params;
        String str = "false";
        Object result = null;
        try
        {
            params = new JSONObject(json);

            try
            {
                // The class needs a public no-argument constructor because an instance is always
                // created, even when the target method is static.
                Class c = Class.forName(params.getString("className"));
                try
                {
                    Method m = c.getMethod(params.getString("methodName"), int.class);
                    try
                    {
                        // Method.invoke boxes a primitive return value, so an int result comes
                        // back as an Integer and its toString gives digits such as "3".
                        result = m.invoke(c.newInstance(), params.getInt("data"));
                        Log.i("mytest", "GetViVO:" + json);
                        if (result != null)
                        {
                            str = result.toString();
                        }

                    } catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    } catch (InvocationTargetException e)
                    {
                        e.printStackTrace();
                    } catch (InstantiationException e)
                    {
                        e.printStackTrace();
                    }
                } catch (NoSuchMethodException e)
                {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }

        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }

        return str;
    }

    /**
     * Runs doCallStringMethod on the UI thread and returns its JSON result to the calling thread.
     * canRun is reset before posting so a true left from an earlier call cannot end this wait
     * early. If the caller is already on the UI thread, runOnUiThread runs the Runnable at once
     * and the loop exits straight away.
     */
    public String callStringMethod(final String className, final String methodName,
            final String json)
    {
        Log.i("mytest", "callStringMethod:" + className);
        Log.i("mytest", "callStringMethod:" + methodName);
        Log.i("mytest", "callStringMethod:" + json);
        canRun = false;
        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                ret = doCallStringMethod(className, methodName, json);
                canRun = true;
                Log.i("mytest", "callStringMethod canRun:" + canRun);
            }
        };
        runOnUiThread(r);
        // 等待主线程执行完毕
        while (!canRun)
        {
            Log.i("mytest", "callStringMethod canRun2:" + canRun);
        }
        Log.i("mytest", "callStringMethod:" + ret);
        return ret;
    }

    /**
     * Returns {"exist":"false"} when the class, method or call fails. A void method gives
     * {"exist":"true"}, and any other method also adds its return value under "result". An empty
     * json string selects a no-argument method; otherwise a single String parameter receives the
     * json text.
     */
    public String doCallStringMethod(String className, String methodName, String json)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("exist", "false");
        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        try
        {
            Class c = Class.forName(className);
            try
            {
                Method m;
                Object result = null;
                if (json.equals(""))
                {
                    m = c.getMethod(methodName);
                    result = m.invoke(c.newInstance());
                } else
                {
                    m = c.getMethod(methodName, String.class);
                    result = m.invoke(c.newInstance(), json);
                }

                Class<?> type = m.getReturnType();
                String typeName = type.getCanonicalName();

                Log.i("mytest", "doCallStringMethod1:" + result);
                // getCanonicalName returns "void" for a void return type; invoke then returns
                // null, so no "result" key is added.
                if (typeName.equals("void"))
                {
                    try
                    {
                        obj.put("exist", "true");
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    try
                    {
                        obj.put("exist", "true");
                        // org.json removes the key when the value is null, so a null result from a
                        // non-void method leaves only "exist".
                        obj.put("result", result);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            } catch (InvocationTargetException e)
            {
                e.printStackTrace();
            } catch (InstantiationException e)
            {
                e.printStackTrace();
            } catch (NoSuchMethodException e)
            {
                e.printStackTrace();
                Log.i("mytest", "doCallStringMethod2:");
            }
        } catch (ClassNotFoundException e1)
        {
            e1.printStackTrace();
        }
        Log.i("mytest", "doCallStringMethod3:" + obj);
        return obj.toString();
    }

    /**
     * On each RSSI change it stores the new 0 to 4 level and then tells Unity
     * "wifiChangeStrength", so Unity can read GetWifiStrength after the message.
     */
    public BroadcastReceiver rssiReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int wifi = obtainWifiInfo();
            Log.i("mytest", "wifi:" + wifi);
            MainActivity.this.wifiStrength = wifi;
            UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "wifiChangeStrength");
        }
    };

    /**
     * A null BSSID means no network is joined, which gives level 0. Otherwise calculateSignalLevel
     * with 5 levels maps the RSSI to 0 (weakest) through 4 (strongest).
     */
    private int obtainWifiInfo()
    {
        int strength = 0;
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        if (wifiinfo.getBSSID() != null)
        {
            strength = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);
        } else
        {
            strength = 0;
        }

        return strength;
    }

    /**
     * Stores the battery level on each battery broadcast and tells Unity
     * "electricityChangeStrength". The action check guards against other broadcasts reaching this
     * receiver.
     */
    class BatteryReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
            {
                // The defaults 0 and 100 apply only if the extras are missing. With level 57 and
                // scale 100, electricityStrength becomes 57; scale is only logged and never used
                // to normalise the level.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                MainActivity.this.electricityStrength = level;
                Log.i("mytest", "level:" + level);
                Log.i("mytest", "scale:" + scale);
                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName,
                        "electricityChangeStrength");
            }
        }
    }

}
