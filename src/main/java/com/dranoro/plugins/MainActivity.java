/*
 * Bridges a Unity game to the SuperPlatform SDK and to device state: Unity scripts call the public
 * methods, and results come back through UnityPlayer.UnitySendMessage to the game object and
 * method stored by initCallBackGameObject. Login is gated by SDK initialization. A request made
 * before init succeeds is remembered in needShowLoginView and replayed from the init callback, and
 * a completed account switch sets sdkSwitch so the next login call only echoes success.
 * Credentials cached by login callbacks are read back through simple getters, while battery and
 * Wi-Fi receivers registered in onCreate push fresh values and notify Unity. Manifest metadata,
 * asset images and reflective calls on arbitrary classes are also exposed as plain strings or
 * bytes for scripts.
 */
package com.dranoro.plugins;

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

/**
 * Fields here are written from UI-thread SDK callbacks and broadcast receivers and read from the
 * Unity caller's thread; only canRun and ret are volatile.
 */
public class MainActivity extends UnityPlayerActivity {
	private Context _Context;
	/**
	 * Together with _gameObjectName this names the UnitySendMessage target for every callback;
	 * both stay empty until initCallBackGameObject runs.
	 */
	private String _callBackName = "";
	private String _gameObjectName = "";
	/**
	 * token, openId, sign, areaId and tpUid are overwritten by each successful login or account
	 * switch and returned unchanged by the Get* accessors.
	 */
	private String token = "";
	private int userId=0;
	private String userName = "";
	private String orderUrl="http://api.example/pay";//统一下单网址
	/**
	 * Set by Pay to price times 100, so a price of 6 stores 600.
	 */
	private int _amount = 0;
	private String _orderId ="";//CP订单号
	private String openId ="";
	private String sign ="";
	private int tpUid = 0;
	private String areaId ="";
	/**
	 * Starts at 100 and is replaced by a 0 to 4 level on the first RSSI broadcast.
	 */
	private int wifiStrength = 100;
	/**
	 * Starts at 4 and is replaced by the raw battery "level" extra, not by a bucket.
	 */
	private int electricityStrength = 4;

	/*******************创建角色*********************/
	public static final int TYPE_CREATE_ROLE = 2;  //创建角色 上报
	public static final int TYPE_ENTER_GAME = 3;  //进入游戏 上报
	public static final int TYPE_LEVEL_UP = 4;    //角色升级 上报
	public static final int TYPE_EXIT_GAME = 5;    //角色退出 上报
	/*********************选择区服*********************/
	public final static int TYPE_SELECT_SERVER = 1;
	/**
	 * Set when login() is called before init succeeds; the init onSuccess callback consumes it and
	 * clears it.
	 */
	private boolean needShowLoginView = false;
	private boolean sdkInit = false;
	/**
	 * True after an SDK-driven account switch so the following login() reports success without
	 * opening the SDK login again.
	 */
	private boolean sdkSwitch = false;
	private boolean needSwitch = false;
	/**
	 * canRun and ret hand a result from the UI thread to the thread spinning in callStringMethod;
	 * volatile makes the UI thread's writes visible to the loop.
	 */
	private volatile boolean canRun = false;
	private volatile String ret = "";//脚本调用返回值
	/**
	 * System brightness on the 0 to 255 scale, read once in onCreate; it stays 255 if that read
	 * throws.
	 */
	private int screenBrightness = 255;
	private BatteryReceiver batteryReceiver;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_Context = this;
		CrashReport.initCrashReport(_Context, "YOUR_BUGLY_APP_ID", false);
		// main is also reassigned by hideBottomUIMenu; window must be set before setHideVirtualKey
		// or the listener below use it.
		main = this.getWindow().getDecorView();
		AndroidDevicesInfo.instance().Init(_Context);
		window = getWindow();
		setHideVirtualKey(window);
		// Re-applies the immersive flags whenever the system bars change visibility, so bars
		// revealed by the user or a dialog are hidden again.
		window.getDecorView().setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {

						setHideVirtualKey(window);

					}
				});
		// The SDK receives onCreate before InitSdk so its own lifecycle state exists when init
		// starts.
		SuperPlatform.getInstance().onCreate(this);
		InitSdk();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right after registering; both receivers are removed in onDestroy.
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		batteryReceiver  = new BatteryReceiver();
		this.registerReceiver( batteryReceiver  ,intentFilter);
		this.registerReceiver( rssiReceiver  ,
		new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
		GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);
		try {
			screenBrightness = Settings.System.getInt(
					getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}

	}

	/**
	 * On API 19 and above IMMERSIVE_STICKY makes bars swiped into view hide again by themselves;
	 * older versions fall back to LOW_PROFILE dimming.
	 */
	@SuppressLint("NewApi")
	public void setHideVirtualKey(Window window) {
		int uiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				

		if (Build.VERSION.SDK_INT >= 19) {
			uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		} else {
			uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		window.getDecorView().setSystemUiVisibility(uiFlags);

	}
	/**
	 * Flags are re-applied on regaining focus because a dialog or other window taking focus can
	 * bring the bars back.
	 */
	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			setHideVirtualKey(window);
		}
		SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
	}
	/**
	 * Covers API 12 to 18 and 19 and above with separate flag sets; on API 11 or lower it changes
	 * nothing.
	 */
	protected void hideBottomUIMenu() {
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
			main = this.getWindow().getDecorView();
			main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= 19) {

			main = this.getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			main.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Reads the app id, sign key and packet id from manifest meta-data into InitInfo; if the
	 * package lookup fails, the empty InitInfo is still passed to init.
	 */
	public void InitSdk()
	{
		InitInfo build = new InitInfo();
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for a missing or non-int key, so an absent JTYLAppId becomes
			// the string "0".
			String AppId = String.valueOf(appInfo.metaData.getInt("JTYLAppId"));
			String SignKey = appInfo.metaData.getString("JTYLSignKey");
			String Packetid = String.valueOf(appInfo.metaData.getInt("JTYLPacketid"));
			build.setAppId(AppId);
			build.setSignKey(SignKey);
			build.setPacketid(Packetid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SuperPlatform.getInstance().init(this,build, new SuperInitListener() {
			@Override
			public void onSuccess() {
				// Only this callback enables login; onFail leaves sdkInit false, so each later
				// login() just sets needShowLoginView again.
				sdkInit = true;
				
				if (needShowLoginView)
				{
					login();
					needShowLoginView = false;
				}
			}
			
			@Override
			public void onFail(String msg) {

			}
		});
	}
	
	/**
	 * Returns an empty string when gathering the device info throws; the exception text is logged
	 * under the "Unity" tag.
	 */
	public String GetDevicesInfo() {
		String info = "";
		try {
			info = AndroidDevicesInfo.instance().GetDevicesInfo();
		} catch (Exception e) {
			Log.d("Unity", e.toString());
		}
		return info;
	}
	
	public String GetNetworkState(){
		return IntenetUtil.GetNetworkState(_Context);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		SuperPlatform.getInstance().onStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		SuperPlatform.getInstance().onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		SuperPlatform.getInstance().onResume(this);
	}

	@Override
	public void onNewIntent(Intent newIntent){
		super.onNewIntent(newIntent);

		SuperPlatform.getInstance().onNewIntent(this, newIntent);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		SuperPlatform.getInstance().onStop(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters exactly the two receivers registered in onCreate.
		unregisterReceiver(batteryReceiver);
		unregisterReceiver(rssiReceiver);
		SuperPlatform.getInstance().onDestroy(this);
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		
		SuperPlatform.getInstance().onRestart(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		setHideVirtualKey(window);
	}
	/**
	 * Maps 0 to 255 onto the window's 0 to 1 brightness, so 128 gives about 0.502; any negative
	 * value sets -1, which lets the window follow the system setting again.
	 */
	public  void setSceneBrightness(final int brightness) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				if (brightness < 0) {
					lp.screenBrightness = -1;
				} else {
					lp.screenBrightness = brightness * (1f / 255f);
				}
				getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * Returns the value captured in onCreate, not a live reading.
	 */
	private int getScreenBrightness() {
		return screenBrightness;
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		SuperPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Runs on the UI thread and takes one of three paths: before init it defers and returns, after
	 * a switch it echoes "loginSuccess" once and clears sdkSwitch, otherwise it starts the SDK
	 * login.
	 */
	public void login() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!sdkInit)
				{
					needShowLoginView = true;
					return;
				}
				if (sdkSwitch)
				{
					sdkSwitch = false;
					UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginSuccess");
					return;
				}
				SuperPlatform.getInstance().login(MainActivity.this, new SuperLoginListener(){

					@Override
					public void onLoginSuccess(SuperLogin login) {
						// Credentials are cached before notifying Unity so scripts reading the
						// getters inside the callback already see the new values.
						sign = login.getSign();
						token = login.getToken();
						openId= login.getOpenid();
						areaId = login.getAreaId();
						tpUid = SuperPlatform.getInstance().getTpUid();
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginSuccess");
					}
					// A cancelled login sends nothing to Unity, so scripts get no reply for it.
					@Override
					public void onLoginCancel() {
					}
					@Override
					public void onLoginFail(String msg) {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "loginFail");
					}
					@Override
					public void onNoticeGameToSwitchAccount() {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
					}
					@Override
					public void onSwitchAccountSuccess(SuperLogin login) {
						sign = login.getSign();
						token = login.getToken();
						openId= login.getOpenid();
						areaId = login.getAreaId();
						tpUid = SuperPlatform.getInstance().getTpUid();
						sdkSwitch = true;
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
					}
				});
			}
		});
	}

	/**
	 * Passes no listener; account changes reach Unity only through the login listener's switch
	 * callbacks.
	 */
	public void switchLogin()
	{
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				SuperPlatform.getInstance().switchAccount(MainActivity.this);
			}
			
		});
	}
	
	/**
	 * Reports "bindSuccess" or "roleHasBinded" to Unity; a cancelled bind sends nothing.
	 */
	public void bingRole(final String rolename,final String roleLevel,final String serverid,final String custominfo)
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SuperRoleBindInfo role = new SuperRoleBindInfo(rolename, roleLevel, serverid, custominfo);
				SuperPlatform.getInstance().bindRole(MainActivity.this, role, new SuperRoleBindListener() {
					@Override
					public void bindCancel() {
					}

					@Override
					public void bindSuccess() {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "bindSuccess");
					}

					@Override
					public void roleHasBinded() {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "roleHasBinded");
					}
				});
			}
		});
	}
	/**
	 * Reports "bindValid" or "bindInvalid"; a cancel sends nothing.
	 */
	public void CheckBingRole(final String rolename,final String roleLevel,final String serverid,final String custominfo){
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SuperRoleBindInfo roleBind =new SuperRoleBindInfo(rolename,roleLevel,serverid,custominfo);
				SuperPlatform.getInstance().checkBindValid(MainActivity.this,roleBind,new SuperCheckBindValidListener(){

					@Override
					public void cancle() {

					}

					@Override
					public void invalid() {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "bindInvalid");
					}

					@Override
					public void valid() {
						UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "bindValid");
					}
				});
			}
		});
	}
	/**
	 * The JSON is parsed on the caller's thread, so a missing price, itemName, serverId, roleId,
	 * itemId or cpOrderId throws JSONException back to the caller before any SDK call.
	 */
	public void Pay(String data) throws JSONException {

			JSONObject ob = new JSONObject(data);
			final PayInfo params = new PayInfo();
			params.setPrice(ob.getInt("price"));
			params.setProductName(ob.getString("itemName"));
			params.setServerId(ob.getString("serverId"));
			// The quantity is always 1 regardless of the input.
			params.setProductNumber(1);
			// Custom info joins roleId, itemId and cpOrderId with '|', e.g. roleId "101", itemId
			// "7", cpOrderId "A9" gives "101|7|A9".
			String info = ob.getString("roleId") + '|';
			info += ob.getString("itemId") + '|';
			info += ob.getString("cpOrderId");
			params.setCutsomInfo(info);
			_orderId =ob.getString("cpOrderId");
			_amount = ob.getInt("price") * 100;

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Only completion and failure reach Unity as "paySuccess" and "payFail"; a
					// cancel is silent.
					SuperPlatform.getInstance().pay(MainActivity.this, params, new SuperPayListener() {
						
						@Override
						public void onComplete() {
							UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "paySuccess");
						}
						
						@Override
						public void onCancel() {
							
						}
						
						@Override
						public void onFail(String msg) {
							UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "payFail");
						}
					});
				}
			});

		
	}

	public void PayUI(String data) throws JSONException {
	}
	/**
	 * A JSON parse error propagates to the caller; types other than 2 to 5 return without parsing.
	 */
	public void SubmitExtraData(String strData, int type) throws JSONException {
		if ((type == TYPE_CREATE_ROLE) || (type == TYPE_ENTER_GAME)
				|| (type == TYPE_LEVEL_UP) || (type == TYPE_EXIT_GAME)) {
			CollectInfo data  = getCollectInfo(strData, type);
			SuperPlatform.getInstance().collectData(this, data);
		} 
	}

	/**
	 * optString and optInt supply "" and 0 for missing keys, so incomplete JSON still builds a
	 * CollectInfo; for an unmatched type it returns null, which SubmitExtraData never passes in.
	 */
	private CollectInfo getCollectInfo(String strData, int type) throws JSONException {

		JSONObject ob = new JSONObject(strData);

		CollectInfo info = null;
		Map<String, String> extraMap = new HashMap<String, String>();
		switch (type) {
			case TYPE_CREATE_ROLE:
				// Role creation always reports level 0 and ignores any roleLevel in the JSON.
				info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.createRole),
						ob.optString("serverID"), // 服务器ID
						ob.optString("serverName"), // 服务器名称
						ob.optString("roleID"), // 角色ID
						ob.optString("roleName"), // 角色名称
						0, // 等级
						"create role",
						extraMap);
				break;
			case TYPE_ENTER_GAME:
				info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.loginRole),
						ob.optString("serverID"), // 服务器ID
						ob.optString("serverName"), // 服务器名称
						ob.optString("roleID"), // 角色ID
						ob.optString("roleName"), // 角色名称
						ob.optInt("roleLevel"), // 等级
						"login role",
						extraMap);
				break;
			case TYPE_LEVEL_UP:
				// Only the level-up report carries an extra entry, the current time in
				// milliseconds as a string.
				extraMap.put("lvuptime", String.valueOf(System.currentTimeMillis()));// 角色升级时间
				info = new CollectInfo(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.lvUpRole),
						ob.optString("serverID"), // 服务器ID
						ob.optString("serverName"), // 服务器名称
						ob.optString("roleID"), // 角色ID
						ob.optString("roleName"), // 角色名称
						ob.optInt("roleLevel"), // 等级
						"role level up",
						extraMap);
				break;
			case TYPE_EXIT_GAME:
				info = new CollectInfo(
						SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.exitRole),
						ob.optString("serverID"), // 服务器ID
						ob.optString("serverName"), // 服务器名称
						ob.optString("roleID"), // 角色ID
						ob.optString("roleName"), // 角色名称
						ob.optInt("roleLevel"), // 等级
						"role exit",
						extraMap);
				break;

		}
		return info;
	}
	View main ;
	Window window ;
	/**
	 * Makes no SDK call; it sets needSwitch and asks Unity to run its account-switch flow.
	 */
	public void logout()
	{
		needSwitch = true;
        UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "onSwitchAccount");
	}
	/**
	 * The SDK logout decides who shows the exit prompt: onGamePopExitDialog asks the game to show
	 * its own dialog, onGameExit exits directly.
	 */
	public void exit() {		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				SuperPlatform.getInstance().logout(MainActivity.this, new SuperLogoutListener(){
					 

			        @Override
			        public void onGamePopExitDialog() {//游戏需要自己弹对话框
			            Log.i("mytest","exit onGamePopExitDialog:");
			        	// The dialog is not cancelable, so only the two buttons close it; "取消"
			        	// just dismisses, while "关闭" tells the SDK to exit and then ends the
			        	// process.
			        	Dialog dialog = new  AlertDialog.Builder(MainActivity.this)
			    			.setTitle("关闭游戏").setCancelable(false)
			    			.setMessage("")
			    			.setPositiveButton("关闭", new DialogInterface.OnClickListener()
			    			{
			    				@Override
			    				public void onClick(DialogInterface dialogInterface, int which) {
			    					dialogInterface.dismiss();
			    					SuperPlatform.getInstance().exit(MainActivity.this);
					            	exitNow();
			    				}
			    			}).setNeutralButton("取消",
				    		new DialogInterface.OnClickListener()
				    		{

								@Override
								public void onClick(DialogInterface dialogInterface, int which) {
									dialogInterface.dismiss();
								}
				    		}).create();
			    		dialog.show();
			        }

			        @Override
			        public void onGameExit() {//直接关闭游戏即可
			        	 SuperPlatform.getInstance().exit(MainActivity.this);
			            exitNow();	        
			        }
				});
			}
			
		});
	}
	/**
	 * Finishes the activity, sends the user to the home screen, then System.exit(0) ends the
	 * process; the restartPackage branch only runs on API 7 or lower.
	 */
	public void exitNow() {
		this.finish();
		if (Build.VERSION.SDK_INT>7)
		{
			Intent ia = new Intent(Intent.ACTION_MAIN);
			ia.addCategory(Intent.CATEGORY_HOME);
			ia.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(ia);
			System.exit(0);
		}
		else
		{
			ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(this.getPackageName());	
		}
		
	}
	
	/**
	 * Returns 0 both when the package lookup fails and when JTYLChannelId is absent.
	 */
	public int GetChannelId()
	{
		int channelId = 0;
		try
		{
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channelId = appInfo.metaData.getInt("JTYLChannelId");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return channelId;
	}
	
	/**
	 * The default "1" survives only a failed package lookup; a missing JTYLLoginPos key yields "0"
	 * because getInt returns 0.
	 */
	public String GetLoginPos()
	{
		String loginPos = "1";
		try
		{
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			loginPos = String.valueOf(appInfo.metaData.getInt("JTYLLoginPos"));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return loginPos;
	}
	
	/**
	 * Same defaults as GetLoginPos: "1" on lookup failure, "0" when JTYLBtnView is missing.
	 */
	public String GetBtnView()
	{
		String btnView = "1";
		try
		{
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			btnView = String.valueOf(appInfo.metaData.getInt("JTYLBtnView"));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return btnView;
	}
	
	/**
	 * Must run before any callback fires; messages sent earlier go to an empty object and method
	 * name.
	 */
	public void initCallBackGameObject(String gameObjectName, String callBackName){
		_gameObjectName = gameObjectName;
		_callBackName = callBackName;			
	}

	public String GetSDKVersionCode(){
		return "";
	}
	
	public String GetSDKToken(){
		return token;
	}
	public String GetOpenId(){
		return openId;
	}
	public String GetSdkSign(){
		return sign;
	}
	public String GetAreaId(){
		return areaId;
	}
	public int GetTpUid(){
		return tpUid;
	}

	public int GetWifiStrength() {
		return wifiStrength;
	}
	public int GetElectricityStrength() {
		return electricityStrength;
	}

	public int GetUserId(){
		return userId;
	}
	
	public String GetUserName(){
		return "name";
	}
	
	public int IsSupportSwitchLogin(){
		return 1;
	}

	/**
	 * Passes the feature name string straight to PackageManager.hasSystemFeature.
	 */
	public boolean hasSystemFeature(String str){
		return _Context.getPackageManager().hasSystemFeature(str);
	}

	/**
	 * Returns null when the asset cannot be opened or decoded; IOException is only printed.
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
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return image;

	}
	

    /**
     * Only the exact string "loginbg" selects loginbg.jpg; every other value, including "",
     * selects loadingbg.jpg, re-encoded as JPEG at quality 100.
     */
    public byte[] GetTextureByStr(String str){
    	Log.i("mytest",  "GetTextureByStr:" + str);
    	byte[] byteArray;
    	if(str.equals("loginbg")){
    		Log.i("mytest",  "GetTextureByStr1:" + str);
    		Bitmap bmp = getImageFromAssetFile("jtyl/loginbg.jpg");
    		ByteArrayOutputStream stream = new ByteArrayOutputStream();             
    		bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);               
    		byteArray = stream.toByteArray();  
    		Log.i("mytest",  "byteArray:" + byteArray);
    	}else{
    		Log.i("mytest",  "GetTextureByStr2:" + str);
    		Bitmap bmp = getImageFromAssetFile("jtyl/loadingbg.jpg");
    		ByteArrayOutputStream stream = new ByteArrayOutputStream();             
    		bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);               
    		byteArray = stream.toByteArray();  
    		Log.i("mytest",  "byteArray:" + byteArray);
    	}
    	return byteArray;
    }
   
    /**
     * Returns the "str" field, or "" when the JSON is invalid or lacks that key.
     */
    public String GetStringTest(String json){
    	Log.i("mytest",  "GetStringTest:" + json);
    	String value ="";
    	try {
			JSONObject params = new JSONObject(json);
			try {
				Log.i("mytest",  "GetStringTest:" + params.getString("str"));
				value = params.getString("str");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	return value;
    }
    
	/**
	 * Invokes className.methodName(int) on a new instance, passing the "data" field. It returns
	 * the result's toString, or the string "false" when parsing, lookup or the call fails, or the
	 * method gives no result.
	 */
	public String GetViVO(String json){
    	Log.i("mytest",  "GetViVO:" + json);
    	String value ="false";
    	try {
			JSONObject params = new JSONObject(json);
			try {
				Class<?> clazz = Class.forName(params.getString("className"));
				try {
					// The method must declare a primitive int parameter; a method taking Integer
					// is not found and the result stays "false".
					Method method = clazz.getMethod(params.getString("methodName"), int.class);
					try {
						// A new instance is created on each call through the class's no-arg
						// constructor, even when the target method is static.
						Object obj = method.invoke(clazz.newInstance(),params.getInt("data"));
						Log.i("mytest",  "GetViVO:" + json);
						if (obj != null) {
							value = obj.toString();
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					}
					
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	return value;
    }
	
    public String callStringMethod(final String className,final String methodName,final String json){
    	Log.i("mytest",  "callStringMethod:" + className);
    	Log.i("mytest",  "callStringMethod:" + methodName);
    	Log.i("mytest",  "callStringMethod:" + json);
    	// Resetting the flag first keeps a true left over from an earlier call from ending the
    	// wait before this call's result is ready.
    	this.canRun = false;
    	final Runnable r = new Runnable(){    
            public void run() {    
            	// ret is written before canRun so that once the loop sees canRun true, ret already
            	// holds this call's result.
            	ret = doCallStringMethod(className,methodName,json);
            	canRun = true;
            	Log.i("mytest",  "callStringMethod canRun:" +canRun);
            }
        };
        runOnUiThread(r);
        // busy-wait until the UI thread has produced the result
        while(!this.canRun){
        	Log.i("mytest",  "callStringMethod canRun2:" +canRun);
        }
        Log.i("mytest",  "callStringMethod:" +ret);
    	return this.ret;
    }
    
	/**
	 * An empty json string selects a no-arg method and any other value a single String parameter;
	 * the reply is {"exist":"false"} on lookup or call failure, {"exist":"true"} for void methods,
	 * and {"exist":"true","result":5} for a method returning 5.
	 */
	public String doCallStringMethod(String className,String methodName,String json){
    	JSONObject obj = new JSONObject();
    	try {
			obj.put("exist", "false");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
    	try {
			Class<?> clazz = Class.forName(className);
			try {
				Method method = null;
				Object result = null;
				if(json.equals("")){
					method = clazz.getMethod(methodName);
					result  = method.invoke(clazz.newInstance());
				}else{
					method = clazz.getMethod(methodName, String.class);
					result  = method.invoke(clazz.newInstance(),json);
				}
				Class<?> typeClass = method.getReturnType();
				String typeName = typeClass.getCanonicalName();
				Log.i("mytest","doCallStringMethod1:" + result);
				if(typeName.equals("void")){
					try {
						obj.put("exist", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					try {
						obj.put("exist", "true");
						// JSONObject.put with a null value removes the key, so a non-void method
						// returning null yields only "exist":"true".
						obj.put("result", result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.i("mytest","doCallStringMethod2:");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	Log.i("mytest","doCallStringMethod3:" + obj);
    	return obj.toString();
    }
    
	/**
	 * Stores the raw "level" extra without dividing by "scale", so level 57 with scale 100 stores
	 * 57; scale is only logged.
	 */
	class BatteryReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {                int level = intent.getIntExtra("level", 0);                int scale = intent.getIntExtra("scale", 100);  
                electricityStrength = level;
                Log.i("mytest","level:" + level);
                Log.i("mytest","scale:" + scale);
                UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "electricityChangeStrength");
            }  
        }  
    } 
    
    /**
     * Ignores the broadcast's extras and reads the current connection info again, then notifies
     * Unity with "wifiChangeStrength".
     */
    public BroadcastReceiver rssiReceiver = new  BroadcastReceiver() {
    	   @Override
    	   public void onReceive(Context context, Intent intent) {
    	           int s = obtainWifiInfo();
    	           Log.i("mytest","wifi:" + s);
    	           wifiStrength = s;
    	           UnityPlayer.UnitySendMessage(_gameObjectName, _callBackName, "wifiChangeStrength");
    	   }
   	};
   	
   	/**
   	 * Gives 0 when the connection info has no BSSID, meaning no associated access point; otherwise
   	 * the RSSI is bucketed into 5 levels, 0 to 4, with 4 strongest.
   	 */
   	private int obtainWifiInfo() {
   	  int strength = 0;
      WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      
      if (wifiInfo.getBSSID() != null) {
          strength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
      }
      
      return strength;
   	}

}
