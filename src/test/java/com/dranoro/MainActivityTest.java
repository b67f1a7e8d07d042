/*
 * Drives the game-facing calls of two MainActivity bridges through the same tests, one parameter
 * run per class name. Each test builds the bridge with setup, names Game.OnCallback as the message
 * target, then calls bridge methods by reflection and runs the main looper so posted work has
 * happened. Messages toward the engine are read back from the Unity log tag as "object.method:
 * message". SDK-side effects are read from the SuperPlatform singleton, which outlives each test,
 * so its paid flag is reset after every test.
 */
package com.dranoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperCollectRoleData;
import cn.mibetia.supersdk.open.SuperPlatform;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The game's calls on each of the two MainActivity bridges, started as the README starts them.
 * What reached the engine is read from the "Unity" log tag, what reached the SDK from its stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * price 6, serverId s1, roleId 1001, itemId 7 and cpOrderId A123 are traced into the SDK's pay
	 * info in payHandsTheOrderToTheSdk.
	 */
	private static final String PAY_JSON = "{\"price\":6,\"itemName\":\"60 gems\",\"serverId\":\"s1\","
			+ "\"roleId\":\"1001\",\"itemId\":\"7\",\"cpOrderId\":\"A123\"}";
	/**
	 * roleLevel 12 is the value that the create-role event does not pass on.
	 */
	private static final String ROLE_JSON = "{\"serverID\":\"s1\",\"serverName\":\"One\","
			+ "\"roleID\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":12}";

	@Parameters(name = "{0}")
	public static Collection<Object[]> bridges() {
		return Arrays.asList(new Object[][] {
				{ "com.dranoro.jtyl11.ewan.jingqi.MainActivity" },
				{ "com.dranoro.plugins.MainActivity" } });
	}

	private final String bridge;
	/**
	 * The same instance serves every test, so its state carries over unless reset.
	 */
	private final SuperPlatform sdk = SuperPlatform.getInstance();
	private ActivityController<? extends Activity> controller;
	private Activity game;

	public MainActivityTest(String bridge) {
		this.bridge = bridge;
	}

	@Before
	public void start() throws Exception {
		// The bridge class is loaded by name, since the two bridges share the simple name
		// MainActivity.
		controller = Robolectric.buildActivity(Class.forName(bridge).asSubclass(Activity.class));
		game = controller.setup().get();
		call("initCallBackGameObject", "Game", "OnCallback");
	}

	@After
	public void unpay() {
		// Left true, the paid flag would make a later test's pay report success.
		sdk.setPaid(false);
	}

	/** Makes one of the game's calls and lets the main thread run what it posted. */
	private Object call(String method, Object... args) throws Exception {
		Object answer = invoke(method, args);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	private Object invoke(String method, Object... args) throws Exception {
		// The first public method with a matching name and argument count wins. Method.invoke
		// unboxes arguments such as Integer for int parameters, and an exception thrown inside the
		// method comes back wrapped in InvocationTargetException.
		for (Method m : game.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				return m.invoke(game, args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	private List<String> messages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private String lastMessage() {
		List<String> messages = messages();
		// With no message logged, index -1 throws IndexOutOfBoundsException.
		return messages.get(messages.size() - 1);
	}

	private static String role() {
		// A fresh role name on each call, so a role bound by an earlier test or parameter run
		// cannot make the first bind report roleHasBinded.
		return "Hero" + System.nanoTime();
	}

	@Test
	public void startsFullScreenWithTheSdkInitialisedFromMetaData() {
		// The bridge registers itself as UnityPlayer's current activity, and the SDK's init values
		// come from the meta-data.
		assertSame(game, UnityPlayer.currentActivity);
		assertEquals("10086", sdk.getInitInfo().getAppId());
		assertEquals("2001", sdk.getInitInfo().getPacketid());
		assertEquals("a1b2c3d4e5f6", sdk.getInitInfo().getSignKey());
		int flags = game.getWindow().getDecorView().getSystemUiVisibility();
		int wanted = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Only the three immersive flags are masked in, so other flags on the decor view do not
		// matter.
		assertEquals(wanted, flags & wanted);
		controller.pause().stop().destroy();
		assertTrue(game.isDestroyed());
	}

	@Test
	public void messagesGoToTheNamedGameObject() throws Exception {
		// Naming a new object and method redirects later messages; logout serves here as a call
		// that sends one.
		call("initCallBackGameObject", "Lobby", "OnSdk");
		call("logout");
		assertEquals("Lobby.OnSdk: onSwitchAccount", lastMessage());
	}

	@Test
	public void loginFillsTheSession() throws Exception {
		call("login");
		assertEquals("Game.OnCallback: loginSuccess", lastMessage());
		assertEquals(sdk.getTpUid(), call("GetTpUid"));
		// The open id is "player" followed by the tp uid, e.g. player42 for uid 42.
		assertEquals("player" + sdk.getTpUid(), call("GetOpenId"));
		assertEquals("1", call("GetAreaId"));
		assertFalse(((String) call("GetSDKToken")).isEmpty());
		// The test fixes only the sign's length, 32 characters.
		assertEquals(32, ((String) call("GetSdkSign")).length());
	}

	@Test
	public void loginBeforeInitIsParkedAndReplayed() throws Exception {
		// init answers on the main thread's next turn; login arrives before that.
		shadowOf(Looper.getMainLooper()).pause();
		// This runs create only, without setup, and with the looper paused, so the SDK's init
		// answer is still queued.
		game = Robolectric.buildActivity(Class.forName(bridge).asSubclass(Activity.class)).create()
				.get();
		ShadowLog.clear();
		// invoke is used rather than call, so nothing queued runs before the empty-message check.
		invoke("initCallBackGameObject", "Game", "OnCallback");
		invoke("login");
		// Login was parked, so nothing has reached the engine yet.
		assertTrue(messages().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers init and then the parked login, and exactly one loginSuccess appears.
		assertEquals(Arrays.asList("Game.OnCallback: loginSuccess"), messages());
	}

	@Test
	public void switchGivesNewCredentialsAndLogoutOnlyTellsTheGame() throws Exception {
		call("login");
		Object token = call("GetSDKToken");
		call("switchLogin");
		assertEquals("Game.OnCallback: onSwitchAccount", lastMessage());
		Object switched = call("GetSDKToken");
		// Switching gives a new token, while the open id still follows the current tp uid.
		assertNotEquals(token, switched);
		assertEquals("player" + sdk.getTpUid(), call("GetOpenId"));
		assertEquals(sdk.getTpUid(), call("GetTpUid"));

		// The log is cleared so that only logout's own messages are compared.
		ShadowLog.clear();
		call("logout");
		assertEquals(Arrays.asList("Game.OnCallback: onSwitchAccount"), messages());
		// Logout keeps the session, so the token is still the switched one.
		assertEquals(switched, call("GetSDKToken"));
	}

	@Test
	public void loginRightAfterASwitchSucceedsWithTheSwitchedSession() throws Exception {
		call("login");
		call("switchLogin");
		Object switched = call("GetSDKToken");
		int players = sdk.getTpUid();
		// The first login after a switch reuses the switched session and player; only a second
		// login makes a new token.
		call("login");
		assertEquals("Game.OnCallback: loginSuccess", lastMessage());
		assertEquals(switched, call("GetSDKToken"));
		assertEquals(players, sdk.getTpUid());
		call("login");
		assertNotEquals(switched, call("GetSDKToken"));
	}

	@Test
	public void bindsARoleOnceAndChecksTheBinding() throws Exception {
		String role = role();
		// An unbound role checks as bindInvalid. The first bind gives bindSuccess, the second
		// gives roleHasBinded, and the check then gives bindValid.
		call("CheckBingRole", role, "1", "s1", "");
		assertEquals("Game.OnCallback: bindInvalid", lastMessage());
		call("bingRole", role, "1", "s1", "");
		assertEquals("Game.OnCallback: bindSuccess", lastMessage());
		call("bingRole", role, "1", "s1", "");
		assertEquals("Game.OnCallback: roleHasBinded", lastMessage());
		call("CheckBingRole", role, "1", "s1", "");
		assertEquals("Game.OnCallback: bindValid", lastMessage());
	}

	@Test
	public void payHandsTheOrderToTheSdk() throws Exception {
		call("Pay", PAY_JSON);
		PayInfo order = sdk.getPayInfo();
		assertEquals(6, order.getPrice());
		assertEquals("60 gems", order.getProductName());
		assertEquals("s1", order.getServerId());
		assertEquals(1, order.getProductNumber());
		// The custom info joins roleId, itemId and cpOrderId with bars, giving 1001|7|A123; the
		// product number comes out as 1.
		assertEquals("1001|7|A123", order.getCutsomInfo());
		// Until the paid flag is set, the SDK answers payFail.
		assertEquals("Game.OnCallback: payFail", lastMessage());

		sdk.setPaid(true);
		call("Pay", PAY_JSON);
		assertEquals("Game.OnCallback: paySuccess", lastMessage());
	}

	@Test
	public void payWithAMissingFieldThrowsBeforeTheSdk() throws Exception {
		call("Pay", PAY_JSON);
		PayInfo before = sdk.getPayInfo();
		ShadowLog.clear();
		InvocationTargetException thrown = assertThrows(InvocationTargetException.class,
				() -> call("Pay", PAY_JSON.replace("\"itemId\"", "\"item\"")));
		assertTrue(thrown.getCause() instanceof JSONException);
		// The SDK still holds the earlier order object and no message was sent, so the throw came
		// before the SDK call.
		assertSame(before, sdk.getPayInfo());
		assertTrue(messages().isEmpty());
	}

	@Test
	public void roleEventsReachTheSdkByType() throws Exception {
		// Type 2 maps to createRole, 3 to loginRole, 4 to lvUpRole and 5 to exitRole; types 1 and
		// 6 leave the collect info untouched.
		call("SubmitExtraData", ROLE_JSON, 2);
		CollectInfo info = sdk.getCollectInfo();
		assertEquals(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.createRole),
				info.getType());
		assertEquals("s1", info.getServerId());
		assertEquals("One", info.getServerName());
		assertEquals("1001", info.getRoleId());
		assertEquals("Hero", info.getRoleName());
		// A create-role event reports level 0 although the JSON carries 12; the login event below
		// passes 12.
		assertEquals(0, info.getRoleLevel());
		assertEquals("create role", info.getDescription());

		call("SubmitExtraData", ROLE_JSON, 3);
		assertEquals(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.loginRole),
				sdk.getCollectInfo().getType());
		assertEquals(12, sdk.getCollectInfo().getRoleLevel());

		call("SubmitExtraData", ROLE_JSON, 4);
		info = sdk.getCollectInfo();
		assertEquals(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.lvUpRole),
				info.getType());
		// The level-up info carries a lvuptime extra.
		assertTrue(info.getExtra().containsKey("lvuptime"));

		call("SubmitExtraData", ROLE_JSON, 5);
		info = sdk.getCollectInfo();
		assertEquals(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.exitRole),
				info.getType());
		assertEquals("role exit", info.getDescription());

		call("SubmitExtraData", ROLE_JSON, 1);
		call("SubmitExtraData", ROLE_JSON, 6);
		// The same object means neither type 1 nor type 6 reached the SDK.
		assertSame(info, sdk.getCollectInfo());
	}

	@Test
	public void exitShowsTheGamesDialogAndCancelClosesIt() throws Exception {
		call("exit");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("关闭游戏", shadowOf(dialog).getTitle().toString());
		// The neutral button is the cancel one: it closes the dialog, and the game keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void readsChannelLoginPositionAndButtonViewFromMetaData() throws Exception {
		// The channel id comes back as an int, and the other two values as strings.
		assertEquals(7, call("GetChannelId"));
		assertEquals("2", call("GetLoginPos"));
		assertEquals("3", call("GetBtnView"));
	}

	@Test
	public void describesTheDeviceNetworkAndFeatures() throws Exception {
		JSONObject device = new JSONObject((String) call("GetDevicesInfo"));
		assertEquals(Build.MODEL, device.getString("model"));
		assertEquals(Build.VERSION.SDK_INT, device.getInt("sdkInt"));
		assertEquals(game.getResources().getDisplayMetrics().widthPixels,
				device.getInt("screenWidth"));

		ConnectivityManager connectivity = (ConnectivityManager) game
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Expected answers, index by index: WiFi; EDGE is 2G; HSPAP is 3G; LTE and NR fall through
		// to 4G; no active network is NONE.
		String[] expected = { "WIFI", "2G", "3G", "4G", "4G", "NONE" };
		NetworkInfo[] networks = {
				network(ConnectivityManager.TYPE_WIFI, 0),
				network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE),
				network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP),
				network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE),
				network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR),
				null };
		for (int i = 0; i < networks.length; i++) {
			shadowOf(connectivity).setActiveNetworkInfo(networks[i]);
			assertEquals(expected[i], call("GetNetworkState"));
		}

		shadowOf(game.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
		shadowOf(game.getPackageManager()).setSystemFeature("android.hardware.telephony", false);
		// The answers follow the package manager's feature list as set just above.
		assertEquals(true, call("hasSystemFeature", "android.hardware.nfc"));
		assertEquals(false, call("hasSystemFeature", "android.hardware.telephony"));
	}

	private static NetworkInfo network(int type, int subtype) {
		// A connected network of the given type and subtype, so GetNetworkState gets past its
		// connected check to the type checks.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
				true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void wifiAndBatteryBroadcastsUpdateTheLevels() throws Exception {
		// Before any broadcast, the bridge reports 100.
		assertEquals(100, call("GetWifiStrength"));
		WifiManager wifi = (WifiManager) game.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo connection = ShadowWifiInfo.newInstance();
		// With a BSSID, the connection counts as present; setting it to null below must drop the
		// strength to 0.
		shadowOf(connection).setBSSID("00:11:22:33:44:55");
		shadowOf(connection).setRssi(-50);
		shadowOf(wifi).setConnectionInfo(connection);
		game.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// An RSSI of -50 must give level 4 and tell the game.
		assertEquals(4, call("GetWifiStrength"));
		assertEquals("Game.OnCallback: wifiChangeStrength", lastMessage());

		shadowOf(connection).setBSSID(null);
		game.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, call("GetWifiStrength"));

		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37)
				.putExtra("scale", 100));
		shadowOf(Looper.getMainLooper()).idle();
		// Level 37 of scale 100 gives 37.
		assertEquals(37, call("GetElectricityStrength"));
		assertEquals("Game.OnCallback: electricityChangeStrength", lastMessage());
	}

	@Test
	public void setsTheWindowBrightness() throws Exception {
		call("setSceneBrightness", 255);
		// 255 gives full brightness 1.0, and 128 gives 128/255, about 0.502. A negative value
		// gives -1.0, the window's value for following the user's setting.
		assertEquals(1.0f, game.getWindow().getAttributes().screenBrightness, 0.001f);
		call("setSceneBrightness", 128);
		assertEquals(0.502f, game.getWindow().getAttributes().screenBrightness, 0.001f);
		call("setSceneBrightness", -5);
		assertEquals(-1.0f, game.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void givesTheLoginOrTheLoadingBackgroundAsJpeg() throws Exception {
		byte[] login = (byte[]) call("GetTextureByStr", "loginbg");
		byte[] other = (byte[]) call("GetTextureByStr", "anything");
		// The first two bytes, 0xFF 0xD8, are the JPEG start marker.
		assertEquals((byte) 0xFF, login[0]);
		assertEquals((byte) 0xD8, login[1]);
		Bitmap loginImage = BitmapFactory.decodeByteArray(login, 0, login.length);
		Bitmap otherImage = BitmapFactory.decodeByteArray(other, 0, other.length);
		assertEquals(64, loginImage.getWidth());
		// The login image is greener than red at (8,8) and the other image is redder, which tells
		// the two backgrounds apart; any name but loginbg gets the other one.
		assertTrue(Color.green(loginImage.getPixel(8, 8)) > Color.red(loginImage.getPixel(8, 8)));
		assertTrue(Color.red(otherImage.getPixel(8, 8)) > Color.green(otherImage.getPixel(8, 8)));
	}

	@Test
	public void readsTheStringFromTheGamesJson() throws Exception {
		assertEquals("hello", call("GetStringTest", "{\"str\":\"hello\"}"));
		// A JSON without str gives an empty string.
		assertEquals("", call("GetStringTest", "{\"other\":1}"));
	}

	@Test
	public void getViVOCallsAnIntMethodByNameOrAnswersFalse() throws Exception {
		// The test expects "42" from StringBuilder.append with 42, and "false" both for an unknown
		// class and for ArrayList.ensureCapacity, which returns nothing.
		assertEquals("42", call("GetViVO",
				"{\"className\":\"java.lang.StringBuilder\",\"methodName\":\"append\",\"data\":42}"));
		assertEquals("false", call("GetViVO",
				"{\"className\":\"no.such.Class\",\"methodName\":\"append\",\"data\":42}"));
		assertEquals("false", call("GetViVO",
				"{\"className\":\"java.util.ArrayList\",\"methodName\":\"ensureCapacity\",\"data\":1}"));
	}

	@Test
	public void callsAStringMethodByName() throws Exception {
		// exist tells whether the class and method were found; ArrayList.clear, which returns
		// nothing, gives exist true and no result.
		JSONObject answer = new JSONObject((String) call("callStringMethod",
				"java.lang.StringBuilder", "append", "hi"));
		assertEquals("true", answer.getString("exist"));
		assertEquals("hi", answer.getString("result"));

		answer = new JSONObject((String) call("doCallStringMethod", "java.util.ArrayList", "clear", ""));
		assertEquals("true", answer.getString("exist"));
		assertFalse(answer.has("result"));

		answer = new JSONObject((String) call("doCallStringMethod", "no.such.Class", "run", ""));
		// An unknown class reports exist as false.
		assertEquals("false", answer.getString("exist"));
	}
}
