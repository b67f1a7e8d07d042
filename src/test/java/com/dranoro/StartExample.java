package com.dranoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the engine's part for one MainActivity (the class named by -Dactivity, the
 * launcher by default). It starts the activity, names the callback object, makes the game's calls
 * and prints each answer and each message that reaches the engine. Left out of the plain test run;
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	private Activity game;
	private int messagesSeen;

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "com.dranoro.jtyl11.ewan.jingqi.MainActivity");
		game = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		System.out.println("started " + name);
		call("initCallBackGameObject", "GameRoot", "OnJavaCallback");
		call("login");
		call("GetOpenId");
		call("GetSDKToken");
		call("GetSdkSign");
		call("GetAreaId");
		call("GetTpUid");
		call("switchLogin");
		call("login");
		call("bingRole", "Hero", "10", "s1", "vip");
		call("CheckBingRole", "Hero", "10", "s1", "vip");
		call("Pay", "{\"price\":6,\"itemName\":\"60 gems\",\"serverId\":\"s1\","
				+ "\"roleId\":\"1001\",\"itemId\":\"7\",\"cpOrderId\":\"A123\"}");
		call("SubmitExtraData", "{\"serverID\":\"s1\",\"roleID\":\"1001\",\"roleName\":\"Hero\","
				+ "\"roleLevel\":10}", 3);
		call("GetChannelId");
		call("GetLoginPos");
		call("GetBtnView");
		call("GetDevicesInfo");
		call("GetNetworkState");
		call("hasSystemFeature", "android.hardware.wifi");
		call("GetWifiStrength");
		call("GetElectricityStrength");
		call("setSceneBrightness", 128);
		call("GetTextureByStr", "loginbg");
		call("GetStringTest", "{\"str\":\"hello\"}");
		call("GetViVO", "{\"className\":\"java.lang.StringBuilder\",\"methodName\":\"append\",\"data\":42}");
		call("callStringMethod", "java.lang.StringBuilder", "append", "hi");
		call("logout");
		call("exit");
	}

	private void call(String method, Object... args) throws Exception {
		Method called = null;
		for (Method m : game.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				called = m;
				break;
			}
		}
		Object answer = called.invoke(game, args);
		shadowOf(Looper.getMainLooper()).idle();
		String line = method + Arrays.toString(args);
		if (called.getReturnType() == byte[].class) {
			line += " -> " + ((byte[]) answer).length + " bytes";
		} else if (called.getReturnType() != void.class) {
			line += " -> " + answer;
		}
		System.out.println(line);
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		for (ShadowLog.LogItem message : messages.subList(messagesSeen, messages.size())) {
			System.out.println("    engine got " + message.msg);
		}
		messagesSeen = messages.size();
	}
}
