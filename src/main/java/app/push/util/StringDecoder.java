package app.push.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.auth.AuthIdHasher;
import app.awake.AwakeConfig;
import app.core.AppContext;
import app.device.DeviceInfo;
import app.net.upload.HttpUploader;
import app.push.PushContext;
import app.sdk.SdkContext;
import app.system.probe.Hooks;
import app.system.probe.PayloadCodec;
import app.util.log.ExceptionReporter;
import app.util2.Utils;

import com.core.glcore.util.CameraHelper;
import com.core.glcore.util.PreferenceUtil;
import com.galravan.mdlog.MDLog;
import com.google.android.material.shape.MaterialShapeUtils;
import com.talvetra.hdata.android.Coded;
import com.mm.mediasdk.bean.RecorderInitConfig;
import com.obvavio.mmuid.android.Native;
import com.quickjs.JSValue;
import com.xiaomi.mipush.sdk.MessageHandleService;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import f.b0.c.a.e0;
import f.b0.c.a.f0;
import f.b0.c.a.g0;
import f.b0.c.a.h0;
import f.b0.c.a.n0;
import f.b0.c.a.r0;
import f.b0.c.a.s0;
import f.b0.c.a.t0;
import f.b0.c.a.u;
import f.b0.c.a.u0;
import f.b0.c.a.y;
import f.b0.d.a6;
import f.b0.d.b6;
import f.b0.d.d7.r_2;
import f.b0.d.d7.t;
import f.b0.d.e7;
import f.b0.d.g5;
import f.b0.d.h5;
import f.b0.d.i4;
import f.b0.d.i5;
import f.b0.d.n4;
import f.b0.d.n5;
import f.b0.d.o5;
import f.b0.d.r4;
import f.b0.d.r5;
import f.b0.d.t5;
import f.b0.d.u5;
import f.b0.d.v4;
import f.b0.d.v5;
import f.b0.d.w4;
import f.b0.d.x;
import f.b0.d.x1;
import f.b0.d.x5;
import f.b0.d.z;
import f.b0.d.z1;
import f.b0.d.z5;
import f.d.a.camera.PictureSizeComparator;
import f.d.a.camera.PreviewSizeComparator;
import f.d.a.camera.VideoSizeComparator;
import f.d.a.params.Resolution;
import app.util5.c_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class StringDecoder {
	public static Context appContext;
	public static String locationProvider;
	public static volatile RecorderInitConfig recorderInitConfig;
	public static List<Resolution> supportedSizes;
	public static Context globalContext;
	public static ResolveInfo resolveInfo;

	public static void closeQuietly(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void closeStream(Closeable closeable) {
		closeQuietly(closeable);
	}


	public static String  runNativeCommandStr(byte[] xor) {
		byte[] doCommand = Native.doCommand(xor, 0x69);
		if(doCommand == null){
			return "error";
		}
		return new String(doCommand);
	}
	public static int dpToPx(Context ctx, float dp) {
		return Math.round(TypedValue.applyDimension(1, dp, ctx.getResources().getDisplayMetrics()));
	}

	public static List<Map> getSensorInfo(Context context)
	{
		ArrayList<Map> sensors = new ArrayList<>();
		if (context == null)
			return sensors;
		SensorManager sensorManager = (SensorManager) context.getSystemService(runNativeCommand(new byte[]{}));
		if (sensorManager == null)
			return sensors;
		for (Sensor sensor : sensorManager.getSensorList(-1))
		{
			Map<String, Object> sensorInfo = new LinkedHashMap<>();
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getName());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getVendor());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getVersion());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getType());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getMaximumRange());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getResolution());
			sensorInfo.put(runNativeCommand(new byte[]{}), sensor.getMinDelay());
			sensors.add(sensorInfo);
		}
		return sensors;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String getDnsServers() {
		String servers = "";
		ArrayList<String> dnsList = new ArrayList<>();
		try
		{
			// SystemProperties is hidden, so it is reached through reflection
			Method getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
			String[] keys = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
			for (int i = 0; i < 4; i++)
			{
				String dns = (String) getMethod.invoke(null, keys[i]);
				if (dns != null && !"".equals(dns) && !dnsList.contains(dns))
					dnsList.add(dns);
			}
		}
		catch (Throwable e)
		{
		}
		for (String dns : dnsList)
		{
			servers = Utils.concatThreeStrings(servers, dns, ", ");
		}
		return servers;
	}

	public static DisplayMetrics getDisplayMetrics2() {
		return SdkContext.context.getResources().getDisplayMetrics();
	}

	public static String getLocalIpAddress(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.
				getSystemService(MaterialShapeUtils.H(new byte[]{}));
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		String strIp = null;
		try {
			if (netInfo != null && netInfo.isConnected()) {
				if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {// mobile
					Enumeration en = NetworkInterface
							.getNetworkInterfaces();
					while (en.hasMoreElements()) {
						NetworkInterface nif = (NetworkInterface) en.nextElement();
						Enumeration interfaces = nif.getInetAddresses();
						while (interfaces.hasMoreElements()) {
							InetAddress inetAddr = (InetAddress) interfaces.nextElement();
							if (!inetAddr.isLoopbackAddress()) {
								if ((inetAddr instanceof Inet4Address)) {
									strIp = inetAddr.getHostAddress();
									return strIp;
								}
							}
						}
					}
				} else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {// WIFI
					WifiManager wm = (WifiManager) context.getSystemService
							(MaterialShapeUtils.H(new byte[]{}));
					WifiInfo info = wm.getConnectionInfo();
					int ipAddress = info.getIpAddress();
					strIp = (ipAddress & 0xFF) + MaterialShapeUtils.H(new byte[]{}) + (ipAddress >> 8 & 0xFF) + MaterialShapeUtils.H(new byte[]{}) + (ipAddress >> 16 & 0xFF) + MaterialShapeUtils.H(new byte[]{}) + (ipAddress >> 24 & 0xFF);
					return strIp;
				}
			}
		} catch (SocketException e) {
			Hooks.onError();
		}
		return strIp;
	}

	@SuppressLint("MissingPermission")
	public static Location getLastKnownLocation() {
		if ((ContextCompat.checkSelfPermission(appContext,
				MaterialShapeUtils.H(new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(appContext,
				MaterialShapeUtils.H(new byte[]{}))
				!= PackageManager.PERMISSION_GRANTED)) {
			return null;
		}

		try {
			LocationManager lm = (LocationManager) appContext.getSystemService(MaterialShapeUtils.H(new byte[]{}));
			List<String> providers = lm.getProviders(true);
			if (providers.contains(MaterialShapeUtils.H(new byte[]{}))) {
				locationProvider = MaterialShapeUtils.H(new byte[]{});
			} else if (providers.contains(MaterialShapeUtils.H(new byte[]{}))) {
				locationProvider = MaterialShapeUtils.H(new byte[]{});
			} else {
				return null;
			}
			return lm.getLastKnownLocation(locationProvider);
		} catch (Exception e) {
		}
		return null;
	}

	public static Map getMemoryInfo() {
		Map<String, Float> memoryInfo = new LinkedHashMap<>();
		ActivityManager activityManager = (ActivityManager) globalContext.getSystemService(runNativeCommand(new byte[]{}));
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		float availableGb = info.availMem / 1.0737418E09F;
		float totalGb = info.totalMem / 1.0737418E09F;
		String memInfoPath = runNativeCommand(new byte[]{});
		int primaryValue = findIntValue(runNativeCommand(new byte[]{}), memInfoPath);
		float combinedGb = -1.0F;
		// the values read from the file are in kB
		float primaryGb = primaryValue != -1 ? primaryValue / 1.048576E06F : -1.0F;
		int combinedValue = findIntValue(runNativeCommand(new byte[]{}), memInfoPath);
		if (combinedValue == -1) {
			int firstPart = findIntValue(runNativeCommand(new byte[]{}), memInfoPath);
			int secondPart = findIntValue(runNativeCommand(new byte[]{}), memInfoPath);
			if (firstPart != -1 && secondPart != -1) {
				combinedValue = firstPart + secondPart;
				combinedGb = combinedValue / 1.048576E06F;
			}
		} else {
			combinedGb = combinedValue / 1.048576E06F;
		}
		Object[] values = {availableGb, totalGb, combinedGb, primaryGb};
		String separator = runNativeCommand(new byte[]{});
		StringBuilder builder = new StringBuilder(separator);
		for (int i = 0; i < 4; i++) {
			builder.append(values[i] == null ? "" : String.valueOf(values[i]));
			builder.append(separator);
		}
		String[] parts = builder.toString().split(runNativeCommand(new byte[]{}));
		memoryInfo.put(runNativeCommand(new byte[]{}), Float.parseFloat(parts[0]));
		memoryInfo.put(runNativeCommand(new byte[]{}), Float.parseFloat(parts[1]));
		memoryInfo.put(runNativeCommand(new byte[]{}), Float.parseFloat(parts[2]));
		memoryInfo.put(runNativeCommand(new byte[]{}), Float.parseFloat(parts[3]));
		return memoryInfo;
	}

	// 0 = none, 1 = wifi, 2/3/4 = 2G/3G/4G, 6 = 5G, 5 = other mobile, -1 = error
	@SuppressLint({"MissingPermission"})
	public static int getNetworkType(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(runNativeCommandStr(new byte[]{}));
		if (null == conn) {
			return 0;
		}
		try {
			NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (wifiInfo != null) {
					NetworkInfo.State state = wifiInfo.getState();
					if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
						return 1;
					}
				}
				NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileInfo != null) {
					NetworkInfo.State state = mobileInfo.getState();
					String subName = mobileInfo.getSubtypeName();
					if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
						switch (activeNetInfo.getSubtype()) {
							case 1:
							case 2:
							case 4:
							case 7:
							case 11:
								return 2;
							case 3:
							case 5:
							case 6:
							case 8:
							case 9:
							case 10:
							case 12:
							case 14:
							case 15:
								return 3;
							case 13:
								return 4;
							case 20:
								return 6;
							default:
								if (subName.equalsIgnoreCase(runNativeCommandStr(new byte[]{}))
										|| subName.equalsIgnoreCase(runNativeCommandStr(new byte[]{}))
										|| subName.equalsIgnoreCase(runNativeCommandStr(new byte[]{}))) {
									return 3;
								}
								return 5;
						}
					}
				}
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	public static int dipToPixels(float dipValue) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getDisplayMetrics2()));
	}
	public static String randomString(int length) {
		Random randGen = new Random();
		StringBuffer numbersAndLetters = new StringBuffer();
		for (int i = 0; i < length; i++) {
			switch (randGen.nextInt(3)) {
				case 0:
					numbersAndLetters.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));
					break;
				case 1:
					numbersAndLetters.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));
					break;
				case 2:
					numbersAndLetters.append(String.valueOf((new Random()).nextInt(10)));
					break;
			}
		}
		return numbersAndLetters.toString().toUpperCase();
	}
	public static int getScreenWidth() {
		return getDisplayMetrics2().widthPixels;
	}
	public static String getPreferenceString(String fileName, String key) {
		try {
			SharedPreferences sp = AppContext.appContext.getSharedPreferences(fileName, 0);
			return sp.getString(key, null);
		} catch (Exception e0) {
			ExceptionReporter.report(e0);
			return null;
		}
	}

	public static String bytesToString(byte[] data) {
		if (data != null) {
			return new String(data);
		}
		return runNativeCommandStr(new byte[]{});
	}

	public static boolean isAllUndefined(Object... objects) {
		for (Object o : objects) {
			if (!(o instanceof JSValue) || !((JSValue) o).isUndefined()) {
				return false;
			}
		}
		return objects.length > 0;
	}


	public static int getVersionCode() {
		PackageManager manager = PushContext.context.getPackageManager();
		int code = 0;
		try {

			PackageInfo info = manager.getPackageInfo(PushContext.context.getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;

	}
	public static f.b0.b.a.c_2 parsePerKey(String key) {
		f.b0.b.a.c_2 stat = null;
		try {
			String[] arr = null;
			if (!TextUtils.isEmpty(key)) {
				arr = key.split("#");
			}
			if (arr == null || arr.length < 4 || TextUtils.isEmpty(arr[0]) || TextUtils.isEmpty(arr[1]) || TextUtils.isEmpty(arr[2]) || TextUtils.isEmpty(arr[3])) {
				return stat;
			}
			stat = new f.b0.b.a.c_2();
			stat.a = Integer.parseInt(arr[0]);
			stat.b = arr[1];
			stat.c = Integer.parseInt(arr[2]);
			stat.h = Integer.parseInt(arr[3]);
		} catch (Exception e0) {
			f.b0.a.a.a.b_2.j("parse per key error");
		}
		return stat;
	}
	public static String getFilesDirPath(Context context) {
		try {
			return context.getFilesDir().getPath();
		} catch (Exception e0) {
			return MaterialShapeUtils.H(new byte[]{});
		}
	}
	public static f.b0.c.a.a getAssemblePushService(Context context, g0 pushChannel) {
		n0.a serviceInfo = n0.a.get(pushChannel);
		if (serviceInfo == null || TextUtils.isEmpty(serviceInfo.a) || TextUtils.isEmpty(serviceInfo.b)) {
			return null;
		}
		return (f.b0.c.a.a) x.e(serviceInfo.a, serviceInfo.b, context);
	}
	public static void initPushProcess(Context context, f.b0.b.a.a storageHandler, com.xiaomi.clientreport.processor.a perfHandler, com.xiaomi.clientreport.processor.b_2 eventHandler) {
		StringBuilder outputBuilder = Utils.newBuilderString("init in process ");
		int pid = android.os.Process.myPid();
		String processName = null;
		if (context != null) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
			List<ActivityManager.RunningAppProcessInfo> processes = null;
			try {
				processes = activityManager.getRunningAppProcesses();
			} catch (Exception e) {
			}
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo rInfo : processes) {
					if (rInfo.pid == pid) {
						processName = rInfo.processName;
						break;
					}
				}
			}
		}
		f.b0.a.a.a.b_2.j(outputBuilder.append(processName).append(" pid :").append(android.os.Process.myPid()).append(" threadId: ").append(Thread.currentThread().getId()).toString());
		f.b0.b.b.a clientPushProcessConnectionManager = f.b0.b.b.a.c(context);
		clientPushProcessConnectionManager.e = storageHandler;
		clientPushProcessConnectionManager.g = perfHandler;
		clientPushProcessConnectionManager.h = eventHandler;
		perfHandler.b = clientPushProcessConnectionManager.c;
		eventHandler.b = clientPushProcessConnectionManager.b;
		boolean isInMainProcess = false;
		List<ActivityManager.RunningAppProcessInfo> processes2 = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
		if (!(processes2 == null || processes2.size() < 1)) {
			for (ActivityManager.RunningAppProcessInfo rInfo : processes2) {
				if (rInfo.pid == android.os.Process.myPid() && rInfo.processName.equals(context.getPackageName())) {
					isInMainProcess = true;
					break;
				}
			}
		}
		if (isInMainProcess) {
			f.b0.a.a.a.b_2.j("init in process\u3000start scheduleJob");
			f.b0.b.b.a process = f.b0.b.b.a.c(context);
			f.b0.b.b.a.c(process.d).i();
			f.b0.b.b.a.c(process.d).j();
		}
	}

	public static <T extends b6<T, ?>> o5 packMessage(Context context, T message, r4 action) {
		return packMessageEncrypted(context, message, action, !action.equals(r4.Registration), context.getPackageName(), com.xiaomi.mipush.sdk.b_2.b(context).b.a);
	}

	public static boolean isStringEmpty(String string) {

		return string == null || string.length() <= 0;
	}

	public static boolean isEmptyOrNull(String str) {
		return str == null || str.length() <= 0;
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	public static <T extends b6<T, ?>> o5 packMessageWithOptions(Context context, T message, r4 action, boolean isEncryptEnabled, String packageName, String token, boolean extraFlag) {
		byte[] arrayOfByte = i4.d(message);
		if (arrayOfByte != null)
		{
			o5 localo5 = new o5();
			if (isEncryptEnabled) {
				String str = com.xiaomi.mipush.sdk.b_2.b(context).b.d;
				if (TextUtils.isEmpty(str)) {
					f.b0.a.a.a.b_2.d("regSecret is empty, return null");
					return null;
				}
				byte[] sec = z.b(str);
				try
				{
					arrayOfByte = n4.c(sec, arrayOfByte);
				}
				catch (Exception localException)
				{
					f.b0.a.a.a.b_2.k("encryption error. ");
					return null;
				}
			}
			g5 metaInfo = new g5();
			metaInfo.a_6 = 5L;
			metaInfo.a_4 = "fakeid";
			localo5.a(metaInfo);
			localo5.a(ByteBuffer.wrap(arrayOfByte));
			localo5.a(action);
			localo5.b(extraFlag);
			localo5.b(packageName);
			localo5.a(isEncryptEnabled);
			localo5.a(token);
			return localo5;
		}
		f.b0.a.a.a.b_2.d("invoke convertThriftObjectToBytes method, return null.");
		return null;
	}


	public static b6 unpackMessage(Context context, o5 container)
	{
		try {
			byte[] arrayOfByte;
			if (container.b_6())
			{
				byte[] key = z.b(com.xiaomi.mipush.sdk.b_2.b(context).b.d);
				try
				{
					arrayOfByte = n4.b(key, container.a_11());
				}
				catch (Exception localException)
				{
					throw new s0("the aes decrypt failed.", localException);
				}
			}
			else
			{
				arrayOfByte = container.a_11();
			}
			r4 tag = container.a_5();
			boolean isRequest = container.b_5;
			b6 message;
			switch (u.$SwitchMap$f$b0$d$r4[tag.ordinal()])
			{
				case 1:
					message = new t5();
					break;
				case 2:
					message = new z5();
					break;
				case 3:
					message = new x5();
					break;
				case 4:
					message = new a6();
					break;
				case 5:
					message = new v5();
					break;
				case 6:
					message = new h5();
					break;
				case 7:
					message = new n5();
					break;
				case 8:
					message = new u5();
					break;
				case 9:
					if (isRequest) {
						message = new r5();
					}
					else
					{
						i5 request = new i5();
						message = request;
						request.a(true);
					}
					break;
				case 10:
					message = new n5();
					break;
				default:
					message = null;
					break;
			}
			if (message != null) {
				i4.c(message, arrayOfByte);
			}
			return message;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static boolean isLightColor(int color) {
		int red = Color.red(color);
		double redPart = Color.red(color) * red * 0.241;
		double greenPart = Color.green(color) * Color.green(color) * 0.691;
		double bluePart = Color.blue(color) * Color.blue(color) * 0.068;
		double brightness = Math.sqrt(bluePart+(redPart+greenPart));
		double threshold = 130.0D;
		return brightness > threshold;
	}

	@SuppressLint({"MissingPermission"})
	public static boolean isNetworkConnected()
	{
		Context context = AppContext.appContext;
		if (context == null)
			return false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(runNativeCommandStr(new byte[]{}));
		if (connectivityManager == null)
			return false;

		try
		{
			Network[] allNetworks = connectivityManager.getAllNetworks();
			NetworkInfo networkInfo = null;
			if (allNetworks != null)
			{
				for (Network network : allNetworks)
				{
					try
					{
						networkInfo = connectivityManager.getNetworkInfo(network);
					}
					catch (Exception e)
					{
					}
					if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState()))
					{
						return true;
					}
				}
			}
			return false;
		}
		catch (NoSuchMethodError e)
		{
			return isNetworkConnectedLegacy(connectivityManager);
		}
	}

	public static String getMacAddress2(Context context) {
		try {
			String macAdress = null;
			if (context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE")
					== 0) {
				macAdress = ((WifiManager) context.getSystemService(
						"wifi")).getConnectionInfo().getMacAddress();
				if (!macAdress.isEmpty()) {
					if (macAdress.equals("") || macAdress.equals("") || macAdress.equals("")) {
						macAdress = "invalid";
					}
				}
			}
			else {
				macAdress = "invalid";
			}
			return macAdress;
		}
		catch (Exception e){
			String macAdress = "invalid";
			return macAdress;
		}
	}

	@SuppressLint({"MissingPermission"})
	public static boolean isNetworkConnectedLegacy(ConnectivityManager connectivityManager)
	{
		NetworkInfo[] allNetworkInfo;
		try
		{
			allNetworkInfo = connectivityManager.getAllNetworkInfo();
			if (allNetworkInfo == null)
				return false;
		}
		catch (Exception e)
		{
			return false;
		}
		for (NetworkInfo networkInfo : allNetworkInfo)
		{
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
				return true;
		}
		return false;
	}

	public static String jsonToQueryString(String json, String separator)
	{
		StringBuffer buffer = new StringBuffer();
		try
		{
			String normalized = new JSONObject(json).toString();
			TreeMap<String, String> sorted;
			try
			{
				JSONObject object = new JSONObject(normalized);
				sorted = new TreeMap<>();
				Iterator<String> keys = object.keys();
				while (keys.hasNext())
				{
					String key = keys.next();
					sorted.put(key, object.getString(key));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				sorted = null;
			}
			boolean first = true;
			for (Map.Entry<String, String> kvPair : sorted.entrySet())
			{
				Object value = "";
				buffer.append(first ? "" : separator);
				buffer.append(kvPair.getKey());
				buffer.append("=");
				if (kvPair.getValue() != null)
					value = kvPair.getValue();
				buffer.append(value);
				first = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return buffer.toString();
	}

	public static String getShortHash(List list) {
		String value = "";
		String joinStrs = f.b0.d.b_2.l0(joinSortedStrings(list));
		if (TextUtils.isEmpty(joinStrs) || joinStrs.length() <= 4) {
			return value;
		}
		return joinStrs.substring(0, 4).toLowerCase();
	}
	public static boolean putPreference(String fileName, String key, String value) {
		try {
			SharedPreferences sp = AppContext.appContext.getSharedPreferences(fileName, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			return editor.commit();
		} catch (Exception e0) {
			ExceptionReporter.report(e0);
			return false;
		}
	}
	public static HashMap<String, String> readKeyValueFile(String filePath) {
		HashMap<String, String> ret = new HashMap<>();
		if (!TextUtils.isEmpty(filePath) && Utils.fileExists(filePath)) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(filePath));
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					String[] data = line.split("%%%");
					if (data.length >= 2 && !TextUtils.isEmpty(data[0]) && !TextUtils.isEmpty(data[1])) {
						ret.put(data[0], data[1]);
					}
				}
			} catch (Exception e) {
				f.b0.a.a.a.b_2.g(e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e2) {
					}
				}
			}
		}
		return ret;
	}
	public static void scheduleInfoSync(Context context) {
		SharedPreferences sp = context.getSharedPreferences("mipush_extra", 0);
		long lastSyncTime = sp.getLong("last_sync_info", -1L);
		long currentTime = System.currentTimeMillis() / 1000L;
		long syncFrequency = r_2.b(context).a(w4.SyncInfoFrequency.a(), 1209600);
		if (lastSyncTime != -1L) {
			if (Math.abs(currentTime - lastSyncTime) <= syncFrequency) {
				return;
			}
			f.b0.d.e_2 scheduler = f.b0.d.e_2.a(context);
			e0 syncTask = new e0(context, true);
			scheduler.a_4.schedule(syncTask, 0, TimeUnit.SECONDS);
		}
		sp.edit().putLong("last_sync_info", currentTime).commit();
	}

	public static Resolution getBestPreviewSize(Context context, Resolution displayResolution, int previewResolution, float dx) {
		List<Resolution> rs = supportedSizes;
		if (!(rs == null || rs.isEmpty())) {
			rs = supportedSizes;
		} else {
			List<Resolution> sizes = new ArrayList<>();
			String key = Integer.toString(3);
			SharedPreferences sp = PreferenceUtil.getDefault(context);
			CharSequence debugInfo = null;
			boolean hitCache;
			String cached = sp.getString(key, null);
			if (cached != null) {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(cached.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
					try {
						while (true) {
							String line = reader.readLine();
							if (line == null) {
								break;
							}
							String[] wh = line.split(","); //$NON-NLS-1$
							if (wh.length == 2) {
								sizes.add(new Resolution(Integer.parseInt(wh[0]), Integer.parseInt(wh[1])));
							}
						}
					} catch (Exception e) {
						MDLog.e("Camera", "Read camera support resolution failed !!!" + e.toString());
					} catch (Throwable th) {
					}
					reader.close();
					hitCache = true;
				} catch (Exception e) {
					Utils.logErrorMd(e, Utils.newBuilderString("Read camera support resolution failed !!!"), "Camera");
					hitCache = false;
				}
			} else {
				hitCache = false;
			}
			saveSizes:
			if (!hitCache) {
				try {
					Camera camera = Camera.open(0);   //首先遍历rear camera 支持的sizes
					List<Camera.Size> rearSupportedSizes = camera.getParameters().getSupportedPreviewSizes();
					camera.release();
					Collections.sort(rearSupportedSizes, new PictureSizeComparator());

					Camera frontCamera = Camera.open(1);          //遍历front 的sizes
					List<Camera.Size> frontSupportedSizes = frontCamera.getParameters().getSupportedPreviewSizes();  //得到支持的sizes
					frontCamera.release();
					Collections.sort(frontSupportedSizes, new PreviewSizeComparator());

					List<Camera.Size> commonSupportedSizes = new ArrayList<>();

					for (Camera.Size rearSize : rearSupportedSizes) {      //两个循环筛选出一个前后摄共同支持的size
						for (Camera.Size frontSize : frontSupportedSizes) {
							if (rearSize.width == frontSize.width && rearSize.height == frontSize.height) {
								commonSupportedSizes.add(rearSize);
							}
						}
					}
					for (Camera.Size s : commonSupportedSizes) {
						sizes.add(new Resolution(s.width, s.height));  		// 保存共同支持的sizes
					}
					Collections.sort(commonSupportedSizes, new VideoSizeComparator());
				} catch (Throwable th3) {
					sizes = null;
					break saveSizes;
				}
				String str1 = Integer.toString(3);
				StringBuilder sb = new StringBuilder();
				for (Resolution r : sizes) {
					sb.append(r.width + "," + r.height + "\r\n");
				}
				PreferenceUtil.getEditor(context).putString(str1, sb.toString()).commit();
			}
			supportedSizes = sizes;
			if (!(sizes == null || sizes.isEmpty())) {
				StringBuilder res = new StringBuilder();
				for (Resolution r : sizes) {
					if (r != null) {
						res.append(r.width);
						res.append("");
						res.append(r.height);
						res.append("\n");
					}
				}
				debugInfo = res.toString();
			}
			if (debugInfo != null) {
				debugInfo.length();
			}
			rs = supportedSizes;
		}
		return CameraHelper.seletecMatchSize(rs, displayResolution, previewResolution, dx);
	}

	// 唤醒  核心部分
	public static void awakeApp(Context context, Intent intent, Uri uri) {
		if (context == null) {
			return;
		}
		y.c(context).d();
		if (x1.a(context.getApplicationContext()).f_4 == null) {
			x1 xmsfAwakeAppInfo = x1.a(context.getApplicationContext());
			String remoteAppId = com.xiaomi.mipush.sdk.b_2.b(context.getApplicationContext()).b.a;
			String packageName = context.getPackageName();
			int xmsfAwakedAppPkgs = r_2.b(context.getApplicationContext()).a(w4.AwakeInfoUploadWaySwitch.a(), 0);
			f0 uploader = new f0();
			xmsfAwakeAppInfo.c = remoteAppId;
			xmsfAwakeAppInfo.d = packageName;
			xmsfAwakeAppInfo.e = xmsfAwakedAppPkgs;
			xmsfAwakeAppInfo.f_4 = uploader;
			r_2.b(context).f(new r0(102, "awake online config", context));
		}
		if ((context instanceof Activity) && intent != null) {
			x1.a(context.getApplicationContext()).d(z1.ACTIVITY, context, intent, null);
		} else if ((context instanceof Service) && intent != null) {
			if ("com.xiaomi.mipush.sdk.WAKEUP".equals(intent.getAction())) {
				x1.a(context.getApplicationContext()).d(z1.SERVICE_COMPONENT, context, intent, null);
			} else {
				x1.a(context.getApplicationContext()).d(z1.SERVICE_ACTION, context, intent, null);
			}
		} else if (uri != null && !TextUtils.isEmpty(uri.toString())) {
			x1.a(context.getApplicationContext()).d(z1.PROVIDER, context, null, uri.toString());
		}
	}

	public static X509TrustManager createTrustManager(InputStream in) throws GeneralSecurityException {
		Collection<? extends Certificate> certificates = CertificateFactory.getInstance("").generateCertificates(in);
		if (certificates.isEmpty()) {
			throw new IllegalArgumentException("expected non-empty set of trusted certificates");
		}
		char[] passwordChars = "password".toCharArray();
		KeyStore keyStore;
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, passwordChars);
		}
		catch (IOException e) {
			throw new AssertionError(e);
		}
		int index = 0;
		for (Certificate certificate : certificates) {
			keyStore.setCertificateEntry(Integer.toString(index), certificate);
			index++;
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, passwordChars);
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(keyStore);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
			return (X509TrustManager) trustManagers[0];
		}
		throw new IllegalStateException(Utils.newBuilderString("Unexpected default trust managers:").append(Arrays.toString(trustManagers))
				.toString());
	}

	public static void checkServiceConfig(Context context, PackageInfo pkgInfo) {
		Map<String, String> serviceProcessNameWithService = new HashMap<>();
		Map<String, u0> requiredServices = new HashMap<>();
		requiredServices.put(PushMessageHandler.class.getCanonicalName(), new u0(PushMessageHandler.class.getCanonicalName(), true, true, ""));
		requiredServices.put(MessageHandleService.class.getCanonicalName(), new u0(MessageHandleService.class.getCanonicalName(), true, false, ""));
		boolean isJobSerRequired = true;
		if (f.b0.c.a.h_2.J(context)) {
			String[] internalExportedServices = new String[]{"com.xiaomi.push.service.XMJobService", "com.xiaomi.push.service.XMPushService"};
			boolean isExported = false;
			for (ServiceInfo si : pkgInfo.services) {
				if (si.name != null) {
					for (String serviceName : internalExportedServices) {
						if (TextUtils.equals(serviceName, si.name)) {
							isExported = true;
							break;
						}
					}
				}
				if (isExported) {
					break;
				}
			}
			isJobSerRequired = isExported;
		}
		if (isJobSerRequired) {
			requiredServices.put("com.xiaomi.push.service.XMJobService",
					new u0("com.xiaomi.push.service.XMJobService", true, false, "android.permission.BIND_JOB_SERVICE"));
			requiredServices.put("com.xiaomi.push.service.XMPushService",
					new u0("com.xiaomi.push.service.XMPushService", true, false, ""));
		}

		f.b0.c.a.h_2.g(context, "context");
		if (h0.b(context).e(g0.ASSEMBLE_PUSH_FCM)) {
			requiredServices.put("com.xiaomi.assemble.control.MiFireBaseInstanceIdService",
					new u0("com.xiaomi.assemble.control.MiFireBaseInstanceIdService", true, false, ""));
			requiredServices.put("com.xiaomi.assemble.control.MiFirebaseMessagingService",
					new u0("com.xiaomi.assemble.control.MiFirebaseMessagingService", true, false, ""));
		}

		f.b0.c.a.h_2.g(context, "context");
		if (h0.b(context).e(g0.ASSEMBLE_PUSH_COS)) {
			requiredServices.put("com.xiaomi.assemble.control.COSPushMessageService",
					new u0("com.xiaomi.assemble.control.COSPushMessageService", true, true, "com.coloros.mcs.permission.SEND_MCS_MESSAGE"));
		}
		ServiceInfo[] serviceInfoArr = pkgInfo.services;
		if (serviceInfoArr != null) {
			for (ServiceInfo si : serviceInfoArr) {
				if (!(TextUtils.isEmpty(si.name) || !requiredServices.containsKey(si.name))) {
					u0 config = requiredServices.remove(si.name);
					if (config.a != si.enabled) {
						throw new t0(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong enabled attribute, which should be android:enabled=%2$b.", si.name, Boolean.valueOf(config.a)));
					} else if (config.b != si.exported) {
						throw new t0(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong exported attribute, which should be android:exported=%2$b.", si.name, Boolean.valueOf(config.b)));
					} else if (TextUtils.isEmpty(config.c) || TextUtils.equals(config.c, si.permission)) {
						serviceProcessNameWithService.put(si.name, si.processName);
						if (requiredServices.isEmpty()) {
							break;
						}
					} else {
						throw new t0(String.format("<service android:name=\"%1$s\" .../> in AndroidManifest had the wrong permission attribute, which should be android:permission=\"%2$s\".", si.name, config.c));
					}
				}
			}
		}
		if (!requiredServices.isEmpty()) {
			throw new t0(String.format("<service android:name=\"%1$s\" .../> is missing or disabled in AndroidManifest.", requiredServices.keySet().iterator().next()));
		}
		if (!TextUtils.equals(
				(CharSequence) serviceProcessNameWithService.get(PushMessageHandler.class.getCanonicalName()),
				(CharSequence) serviceProcessNameWithService.get(MessageHandleService.class.getCanonicalName()))) {
			throw new t0(String.format("\"%1$s\" and \"%2$s\" must be running in the same process.", PushMessageHandler.class.getCanonicalName(), MessageHandleService.class.getCanonicalName()));
		}
		if (serviceProcessNameWithService.containsKey("com.xiaomi.push.service.XMJobService")
				&& serviceProcessNameWithService.containsKey("com.xiaomi.push.service.XMPushService")
				&& !TextUtils.equals(
				serviceProcessNameWithService.get("com.xiaomi.push.service.XMJobService"),
				serviceProcessNameWithService.get("com.xiaomi.push.service.XMPushService"))) {
			throw new t0(String.format("\"%1$s\" and \"%2$s\" must be running in the same process.", "com.xiaomi.push.service.XMJobService", "com.xiaomi.push.service.XMPushService"));
		}
	}


	public static String fetchAwakeInfo(String packageName) {
		Context mContext = StringDecoder.appContext;
		JSONObject cuidInfo = null;
		try {
			JSONObject json = new JSONObject();
			String imei = AwakeConfig.imei != null ? AwakeConfig.imei : MaterialShapeUtils.H(new byte[]{});
			String androidId = AwakeConfig.androidId != null ? AwakeConfig.androidId : MaterialShapeUtils.H(new byte[]{});
			String mac = AwakeConfig.mac != null ? AwakeConfig.mac : MaterialShapeUtils.H(new byte[]{});
			String secretValue = AwakeConfig.secret != null ? AwakeConfig.secret : MaterialShapeUtils.H(new byte[]{});
			String versionCode = packageName != null ? packageName : MaterialShapeUtils.H(new byte[]{});
			String clientId = AwakeConfig.clientId != null ? AwakeConfig.clientId : MaterialShapeUtils.H(new byte[]{});
			JSONObject params = new JSONObject();
			json.put(MaterialShapeUtils.H(new byte[]{}), imei);
			json.put(MaterialShapeUtils.H(new byte[]{}), secretValue);
			json.put(MaterialShapeUtils.H(new byte[]{}), androidId);
			json.put(MaterialShapeUtils.H(new byte[]{}), mac);
			json.put(MaterialShapeUtils.H(new byte[]{}), versionCode);
			params.put(MaterialShapeUtils.H(new byte[]{}), json.toString());
			params.put(MaterialShapeUtils.H(new byte[]{}), clientId);
			byte[] encoded = Coded.doCommand(params.toString().getBytes(), 106);
			String result = encoded != null ? new String(encoded) : "";
			JSONObject key_info = new JSONObject();
			try {
				key_info.put(MaterialShapeUtils.H(new byte[]{}), 26);
			} catch (Exception e) {

				Hooks.onError();
			}
			String key_info_string = new String(Coded.doCommand(key_info.toString().getBytes(), 104));
			result = PayloadCodec.encode(result.getBytes());
			String secret = AwakeConfig.secret;
			clientId = AwakeConfig.clientId;
			String token = AwakeConfig.token;
			StringBuffer data = new StringBuffer();
			okhttp3.Response serviceResult = null;
			try {
				serviceResult = HttpUploader.uploadWithRetry(key_info_string, result, clientId, token, secret);
				data.append(serviceResult.body().string());
				serviceResult.body().close();
			} catch (Exception e) {
				if (serviceResult != null) {
					serviceResult.body().close();
				}
			}
			result = data.toString();
			MaterialShapeUtils.H(new byte[]{});
			Hooks.onInit();
			result = new String(PayloadCodec.decode(result.getBytes()));
			JSONObject regData = new JSONObject(result);

			File file = new File(mContext.getFilesDir().getPath(), MaterialShapeUtils.H(new byte[]{}));
			boolean isFirstWrite = false;
			if (!file.exists()) {
				file.createNewFile();
				isFirstWrite = true;
			}
			if (!isFirstWrite && packageName != null && packageName.equals(regData.optString(MaterialShapeUtils.H(new byte[]{})))) {
				cuidInfo = null;
			} else {
				FileWriter fileWriter = new FileWriter(file.getPath());
				fileWriter.write(regData.optString(MaterialShapeUtils.H(new byte[]{})));
				fileWriter.flush();
				fileWriter.close();

				cuidInfo = new JSONObject();
				cuidInfo.put(MaterialShapeUtils.H(new byte[]{}), regData.optString(MaterialShapeUtils.H(new byte[]{})));
				cuidInfo.put(MaterialShapeUtils.H(new byte[]{}), file.getPath());
			}
		} catch (Exception e2) {
			Hooks.onError();
		}
		long currentTimeMillis = System.currentTimeMillis();
		String timePrefsName = MaterialShapeUtils.H(new byte[]{});
		String timeKey = MaterialShapeUtils.H(new byte[]{});
		try {
			SharedPreferences.Editor editor = StringDecoder.appContext.getSharedPreferences(timePrefsName, 0).edit();
			editor.putLong(timeKey, currentTimeMillis);
			editor.commit();
		} catch (Exception e) {
			Hooks.onError();
		}
		// No new info when the stored package already matches or the upload failed.
		if (cuidInfo == null) {
			return null;
		}
		String infoPrefsName = MaterialShapeUtils.H(new byte[]{});
		String infoKey = MaterialShapeUtils.H(new byte[]{});
		String awakeInfoContent = cuidInfo.optString(MaterialShapeUtils.H(new byte[]{}));
		try {
			SharedPreferences.Editor editor = StringDecoder.appContext.getSharedPreferences(infoPrefsName, 0).edit();
			editor.putString(infoKey, awakeInfoContent);
			editor.commit();
		} catch (Exception e) {
			Hooks.onError();
		}
		return cuidInfo.optString(MaterialShapeUtils.H(new byte[]{}));
	}

	public static boolean uploadTinyData(Context context, v4 tinyData) {
		f.b0.a.a.a.b_2.j(Utils.newBuilderString("MiTinyDataClient.upload ").append(tinyData.d()).toString());
		boolean isClientInit = f.b0.c.a.l_2.a().a_4 != null;
		if (!isClientInit) {
			f.b0.c.a.l_2 client = f.b0.c.a.l_2.a();
			if (context == null) {
				f.b0.a.a.a.b_2.d("context is null, MiTinyDataClientImp.init() failed.");
			} else {
				client.a_4 = context;
				client.b = client.b(context);
				client.d("");
			}
		}
		return f.b0.c.a.l_2.a().c(tinyData);
	}

	public static void sendAwakeCommand(Context context, String pkg, int type, String msg1) {
		r5 sendCommandMessage = new r5();
		sendCommandMessage.b(pkg);
		sendCommandMessage.a(new HashMap<>());
		sendCommandMessage.a_6().put("extra_aw_app_online_cmd", String.valueOf(type));
		sendCommandMessage.a_6().put("extra_help_aw_info", msg1);
		sendCommandMessage.a(t.a());
		byte[] msgBytes = i4.d(sendCommandMessage);
		if (msgBytes == null) {
			f.b0.a.a.a.b_2.d("send message fail, because msgBytes is null.");
			return;
		}
		Intent intent = new Intent();
		intent.setAction("action_aw_app_logic");
		intent.putExtra("mipush_payload", msgBytes);
		y pushServiceClient = y.c(context);
		intent.fillIn(pushServiceClient.a(), 24);
		pushServiceClient.t(intent);
	}

	public static void checkMainThread() {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("Must be called from the main thread.");
		}
	}

	public static void writeKeyValueFile(String str, HashMap<String, String> map) {
		if (!TextUtils.isEmpty(str) && map.size() != 0) {
			File file = new File(str);
			if (file.exists()) {
				file.delete();
			}
			BufferedWriter bufferedWriter = null;
			try {
				bufferedWriter = new BufferedWriter(new FileWriter(file));
				for (String key : map.keySet()) {
					bufferedWriter.write(key + "%%%" + map.get(key));
					bufferedWriter.newLine();
				}
			} catch (Exception e) {
				f.b0.a.a.a.b_2.g(e);
			} finally {
				if (bufferedWriter != null) {
					try {
						bufferedWriter.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	public static String getDeviceAuthId(Context context)
	{
		String str1 = "";
		try
		{
			str1 = context.getSharedPreferences("cu_auth", 0).getString("auth02", "");
		}
		catch (Exception localException1)
		{
			localException1.printStackTrace();
		}
		if (!TextUtils.isEmpty(str1))
			return str1;
		String str2 = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis();
		str1 = AuthIdHasher.hash(str2);
		try
		{
			SharedPreferences.Editor localEditor = context.getSharedPreferences("cu_auth", 0).edit();
			localEditor.putString("auth02", str1);
			localEditor.commit();
		}
		catch (Exception localException2)
		{
			localException2.printStackTrace();
		}
		return str1;
	}

	public static void checkReceivers(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		Intent pingIntent = new Intent("");
		pingIntent.setPackage(packageName);
		try {
			Class<?> cls = e7.b(context, "com.xiaomi.push.service.receivers.PingReceiver");
			List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(pingIntent, 16384);
			ActivityInfo receiverInfo = null;
			for (ResolveInfo info : receivers) {
				if (info.activityInfo != null && cls.getCanonicalName().equals(info.activityInfo.name)) {
					receiverInfo = info.activityInfo;
					break;
				}
			}
			if (f.b0.c.a.h_2.J(context)) {
				if (receiverInfo != null) {
					checkReceiverFlags(receiverInfo, new Boolean[]{Boolean.TRUE, Boolean.FALSE});
				}
			} else if (receiverInfo == null) {
				throw new t0(String.format("<receiver android:name=\"%1$s\" .../> is missing or disabled in AndroidManifest.", "com.xiaomi.push.service.receivers.PingReceiver"));
			} else {
				checkReceiverFlags(receiverInfo, new Boolean[]{Boolean.TRUE, Boolean.FALSE});
			}
		} catch (ClassNotFoundException e) {
			f.b0.a.a.a.b_2.g(e);
		}
		Intent registerIntent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
		registerIntent.setPackage(packageName);
		List<ResolveInfo> registerReceivers = packageManager.queryBroadcastReceivers(registerIntent, 16384);
		boolean hasReceiver = false;
		for (ResolveInfo info : registerReceivers) {
			ActivityInfo activityInfo = info.activityInfo;
			if (activityInfo != null) {
				try {
					hasReceiver = !TextUtils.isEmpty(activityInfo.name)
							&& PushMessageReceiver.class.isAssignableFrom(e7.b(context, activityInfo.name))
							&& activityInfo.enabled;
				} catch (ClassNotFoundException e2) {
					f.b0.a.a.a.b_2.g(e2);
					continue;
				}
			} else {
				hasReceiver = false;
			}
			if (hasReceiver) {
				break;
			}
		}
		if (!hasReceiver) {
			throw new t0("Receiver: none of the subclasses of PushMessageReceiver is enabled or defined.");
		}
		f.b0.c.a.h_2.g(context, "context");
		if (h0.b(context).e(g0.ASSEMBLE_PUSH_HUAWEI)) {
			checkReceiverExists(context, "com.huawei.android.push.intent.RECEIVE", "com.xiaomi.assemble.control.HmsPushReceiver");
			checkReceiverExists(context, "com.huawei.intent.action.PUSH", "com.huawei.hms.support.api.push.PushEventReceiver");
		}
		if (h0.b(context).e(g0.ASSEMBLE_PUSH_FTOS)) {
			checkReceiverExists(context, "com.vivo.pushclient.action.RECEIVE", "com.xiaomi.assemble.control.FTOSPushMessageReceiver");
		}
	}

	public static void checkPermissions(Context context, PackageInfo pkgInfo) {
		Set<String> permissions = new HashSet<>();
		String GET_MESSAGE_PERMISSION = context.getPackageName() + ".permission.MIPUSH_RECEIVE";
		permissions.addAll(Arrays.asList(new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", GET_MESSAGE_PERMISSION, "android.permission.ACCESS_WIFI_STATE", "android.permission.VIBRATE"}));
		boolean hasCustomPermission = false;
		PermissionInfo[] arr$ = pkgInfo.permissions;
		if (arr$ != null) {
			for (PermissionInfo pmInfo : arr$) {
				if (GET_MESSAGE_PERMISSION.equals(pmInfo.name)) {
					hasCustomPermission = true;
					break;
				}
			}
		}

		if (!hasCustomPermission) {
			throw new t0(String.format("<permission android:name=\"%1$s\" .../> is undefined in AndroidManifest.", GET_MESSAGE_PERMISSION));
		}
		String[] requestedPermissions = pkgInfo.requestedPermissions;
		if (requestedPermissions != null) {
			for (String requested : requestedPermissions) {
				if (!TextUtils.isEmpty(requested) && permissions.contains(requested)) {
					permissions.remove(requested);
					if (permissions.isEmpty()) {
						break;
					}
				}
			}
		}
		if (!permissions.isEmpty()) {
			throw new t0(String.format("<uses-permission android:name=\"%1$s\"/> is missing in AndroidManifest.", permissions.iterator().next()));
		}

	}
	public static void closeFile(RandomAccessFile file) {
		if (file != null){
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String joinSortedStrings(List<String> strs) {
		String joinStrs = "";
		if (f.b0.d.b_2.e0(strs)) {
			return "";
		}
		List<String> newstrs = new ArrayList<>(strs);
		Collections.sort(newstrs, Collator.getInstance(Locale.CHINA));
		for (String s : newstrs) {
			if (!TextUtils.isEmpty(joinStrs)) {
				joinStrs = Utils.concatTwo(joinStrs, ",");
			}
			joinStrs = Utils.concatTwo(joinStrs, s);
		}
		return joinStrs;
	}

	public static String runNativeCommand(byte[] xor) {
		byte[] doCommand = com.obvavio.coded.Native.doCommand(xor, 0x68);
		if(doCommand == null){
			return "error";
		}
		return new String(doCommand);
	}

	// parses the number that starts at or after index, stopping at the end of the line
	public static int parseIntAt(byte[] data, int index) {
		for (int i = index; i < data.length && data[i] != 10; i++) {
			if (Character.isDigit(data[i])) {
				int end = i + 1;
				while (end < data.length && Character.isDigit(data[end])) {
					end++;
				}
				return Integer.parseInt(new String(data, 0, i, end - i));
			}
		}
		return -1;
	}

	public static Context getGlobalContext() {
		return globalContext;
	}


	public static String getEmmcName(Context context) {
		try {
			return DeviceInfo.read(context);
		} catch (Exception e) {
			return "Error";
		}
	}

	public static <T extends b6<T, ?>> o5 packMessageEncrypted(Context context, T message, r4 action, boolean isEncryptEnabled, String packageName, String token) {
		return packMessageWithOptions(context, message, action, isEncryptEnabled, packageName, token, true);
	}

	// reads the storage type of the block devices from sysfs
	public static String getEmmcName() {
		String str = "";
		try {
			if (new File("/sys/block/mmcblk1/device/type").exists()) {
				FileReader typeReader = new FileReader("/sys/block/mmcblk1/device/type");
				if (Boolean.valueOf(new BufferedReader(typeReader).readLine().toLowerCase().contentEquals("")) != null) {
					FileReader nameReader = new FileReader("");
					return new BufferedReader(nameReader).readLine();
				}
			}
			if (new File("/sys/block/mmcblk0/device/type").exists()) {
				FileReader typeReader = new FileReader("/sys/block/mmcblk0/device/type");
				if (Boolean.valueOf(new BufferedReader(typeReader).readLine().toLowerCase().contentEquals("")) != null) {
					FileReader nameReader = new FileReader("");
					str = new BufferedReader(nameReader).readLine();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public static String serializeKey(f.b0.b.a.c_2 stat) {
		return stat.a + "#" + stat.b + "#" + stat.c + "#" + stat.h;
	}




	public static String readFileContent(String path) {
		File file = new File(path);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		if (file.exists() && file.canRead()) {
			try {
				FileInputStream inStream = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				while (true) {
					int len = inStream.read(buffer);
					if (len == -1) {
						break;
					}
					outputStream.write(buffer, 0, len);
				}
				byte[] data = outputStream.toByteArray();
				inStream.close();
				outputStream.close();
				if (data == null || data.length == 0) {
					return "";
				} else {
					return new String(data, runNativeCommand(new byte[]{})).replaceAll("\n", "").replaceAll(" ", "");
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public static int findIntValue(String startStrPre, String filePath) {
		byte[] arrayOfByte = new byte[1024];
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(filePath);   //创建一个数据流
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
		int ret = -1;
		try {
			int n = inputStream.read(arrayOfByte);
			for (int i = 0; i < n; i++) {
				if (arrayOfByte[i] == 10 || i == 0) {
					if (arrayOfByte[i] == 10) {
						i++;
					}
					for (int j = i; j < n; j++) {
						if (arrayOfByte[j] != startStrPre.charAt(j - i)) {
							break;
						} else if (j - i == startStrPre.length() - 1) {
							ret = parseIntAt(arrayOfByte, j);   // 解析数字
							return ret;
						}
					}
				}
			}

		} catch (IOException e2) {
			e2.printStackTrace();
			return ret;
		} finally {
			try {
				inputStream.close();   //close stream
			} catch (IOException e4) {
				e4.printStackTrace();
			}
		}
		return ret;
	}
	public static List<String> readLines(String path) {
		BufferedReader reader = null;
		List<String> lines = new ArrayList<>();
		FileReader fr = null;
		try {
			fr = new FileReader(path);
			reader = new BufferedReader(fr);
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else if (line.trim().length() > 0) {
					lines.add(line);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return lines;
	}

	public static void handleUpdateInfo(Context context, r5 miPushCommand) {
		f.b0.a.a.a.b_2.d(Utils.newBuilderString("need to update local info with: ").append(miPushCommand.a_6()).toString());
		String acceptedTimeStr = (String) miPushCommand.a_6().get("accept_time");
		if (acceptedTimeStr != null) {
			f.b0.c.a.h_2.x(context);
			String[] timeSlotArr = acceptedTimeStr.split("-");
			if (timeSlotArr.length == 2) {
				f.b0.c.a.h_2.b(context, timeSlotArr[0], timeSlotArr[1]);
				if ("00:00".equals(timeSlotArr[0]) && "00:00".equals(timeSlotArr[1])) {
					com.xiaomi.mipush.sdk.b_2.b(context).g(true);
				} else {
					com.xiaomi.mipush.sdk.b_2.b(context).g(false);
				}
			}
		}
		String aliasesStr = (String) miPushCommand.a_6().get("aliases");
		if (aliasesStr != null) {
			f.b0.c.a.h_2.B(context);
			if (!"".equals(aliasesStr)) {
				for (String alias : aliasesStr.split(",")) {
					f.b0.c.a.h_2.d(context, alias);
				}
			}
		}
		String topicsStr = (String) miPushCommand.a_6().get("topics");
		if (topicsStr != null) {
			f.b0.c.a.h_2.C(context);
			if (!"".equals(topicsStr)) {
				for (String topic : topicsStr.split(",")) {
					f.b0.c.a.h_2.e(context, topic);
				}
			}
		}
		String userAccountsStr = (String) miPushCommand.a_6().get("user_accounts");
		if (userAccountsStr != null) {
			f.b0.c.a.h_2.A(context);
			if (!"".equals(userAccountsStr)) {
				for (String userAccount : userAccountsStr.split(",")) {
					f.b0.c.a.h_2.c(context, userAccount);
				}
			}
		}
	}

	public static void checkReceiverFlags(ActivityInfo receiverInfo, Boolean[] requiredFlags) {
		if (requiredFlags[0].booleanValue() != receiverInfo.enabled) {
			throw new t0(String.format("<receiver android:name=\"%1$s\" .../> in AndroidManifest had the wrong enabled attribute, which should be android:enabled=%2$b.", receiverInfo.name, requiredFlags[0]));
		} else if (requiredFlags[1].booleanValue() != receiverInfo.exported) {
			throw new t0(String.format("<receiver android:name=\"%1$s\" .../> in AndroidManifest had the wrong exported attribute, which should be android:exported=%2$b.", receiverInfo.name, requiredFlags[1]));
		}
	}

	public static void addTrafficStats(HashMap<String, String> global_data, String pkg, long rx, long tx) {
		long rx1;
		long tx1;
		String strNums = global_data.get(pkg);
		if (TextUtils.isEmpty(strNums)) {
			rx1 = rx;
			tx1 = tx;
		} else {
			long[] rtNums = parseLongPair(strNums);
			if (rtNums == null || rtNums[0] <= 0 || rtNums[1] < 0) {
				rx1 = rx;
				tx1 = tx;
			} else {
				rx1 = rx + rtNums[0];
				tx1 = tx + rtNums[1];
			}
		}
		global_data.put(pkg, new StringBuilder().append(rx1).append("#").append(tx1).toString());
	}
	public static long[] parseLongPair(String strPair) {
		long[] longPair = new long[]{0, 0};
		try {
			String[] strArr = strPair.split("#");
			if (strArr.length >= 2) {
				longPair[0] = Long.parseLong(strArr[0].trim());
				longPair[1] = Long.parseLong(strArr[1].trim());
				return longPair;
			}
		} catch (Exception e) {
			f.b0.a.a.a.b_2.g(e);
			return null;
		}
		return longPair;
	}
	public static void checkReceiverExists(Context context, String action, String receiver) {
		boolean exists = false;
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		Intent intent = new Intent(action);
		intent.setPackage(packageName);
		for (ResolveInfo info : packageManager.queryBroadcastReceivers(intent, 16384)) {
			if (info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.name) && info.activityInfo.name.equals(receiver)) {
				exists = true;
				break;
			}
		}
		if (!exists) {
			throw new t0(String.format("<receiver android:name=\"%1$s\" .../> is missing or disabled in AndroidManifest.", receiver));
		}
	}

	// lets checked exceptions pass through methods that do not declare them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
 }
