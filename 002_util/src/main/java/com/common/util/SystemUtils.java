/*
 * Static Android helpers for thread-pool sizing, sleeping, showing or hiding the soft keyboard,
 * finding the local IP, turning an int into dotted IP form, and reading device and SIM identifiers
 * from Settings.Secure and TelephonyManager. showLauncher and showSystemUI run shell sequences
 * that hide or restore launcher and SystemUI APKs by renaming them under /system/app. Both work on
 * their own threads and pause 2000 ms between steps with sleep. showSystemUI calls startSystemUi
 * after restoring the APK. The only shared state is the pool-size constant, computed once when the
 * class loads.
 */
package com.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class SystemUtils {
	/**
	 * Computed once at class load with the default cap of 8, so it does not follow later changes
	 * in processor count.
	 */
	public static final int DEFAULT_THREAD_POOL_SIZE = getDefaultThreadPoolSize();

	public static int getDefaultThreadPoolSize() {
		return getDefaultThreadPoolSize(8);
	}

	public static int getDefaultThreadPoolSize(int max) {
		// Two threads per core plus one, capped at max: 4 cores gives 9, which is capped to 8,
		// while 2 cores gives 5.
		int mThreadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
		return mThreadCount > max ? max : mThreadCount;
	}

	public static void sleep(long time) {
		try {
			// An interrupt ends the wait early, and the exception is only printed, so the caller
			// carries on as if the full time had passed.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void showSoftInput(Context context, View view, boolean isShow) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isShow) {
			imm.showSoftInput(view, 0);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 获取本地IP函数 */
	public static String getLocalIp() {
		// Only interfaces named eth0 or wlan0 (any case) are read. The first non-loopback address
		// without "::" is returned at once. Otherwise the last non-loopback address seen is
		// returned, or null if there is none or an exception is thrown.
		String ipaddress = null;
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface nif = en.nextElement();
				if (nif.getName().toLowerCase().equals("eth0")
						|| nif.getName().toLowerCase().equals("wlan0")) {
					Enumeration<InetAddress> inet = nif.getInetAddresses();
					while (inet.hasMoreElements()) {
						InetAddress ip = inet.nextElement();
						if (!ip.isLoopbackAddress()) {
							ipaddress = ip.getHostAddress().toString();
							// 直接返回本地IPV4地址
							if (!ipaddress.contains("::")) {
								return ipaddress;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		return ipaddress;
	}

	public static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * 
	 * 调用Setting.Secure下的API获取android_id，获取不到时使用TelephonyManager的设备ID
	 * 
	 * 这个devid只要不刷机或者恢复出厂设置，是不会变的
	 */
	public static String getDevId(Context context) {
		String devid = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// The telephony device ID is read only when android_id counts as empty to EmptyUtils.
		if (EmptyUtils.isEmpty(devid)) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			devid = tm.getDeviceId();
		}
		return devid;
	}

	/**
	 * @Description: 获取设备标识，与 getDevId 相同
	 */
	public static String getIMEI(Context context) {

		return getDevId(context);
	}

	/**
	 * 
	 * @Description: 获取手机号码
	 * 
	 */
	public static String getPhoneNum(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNO;
		phoneNO = tm.getLine1Number();
		if (phoneNO == null) {// ""取而代之
			phoneNO = "";
		}
		return phoneNO;
	}

	/**
	 * @Description: sim卡标识
	 * 
	 */
	public static String getICCID(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String iccid;
		// Null from the telephony service becomes an empty string, as in getPhoneNum, so callers
		// can test the length and not check for null.
		iccid = tm.getSimSerialNumber();
		if (iccid == null) {
			iccid = "";
		}
		return iccid;
	}

	/**
	 * @Description: 获取国际移动用户识别码(IMSI)
	 * 
	 */
	public static String getIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi;
		imsi = tm.getSubscriberId();
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	} 

	/**
	 * 显示、隐藏桌面启动器，拥有root权限才能使用
	 * 
	 * @param isShow
	 *            true:显示 false:隐藏
	 */
	public static void showLauncher(final boolean isShow) {
		// The commands run on a new thread, so this method returns before any rename has happened.
		new Thread() {
			@Override
			public void run() {
				// Without root, "su" is run and given two seconds before the remount, which makes
				// /system writable for the renames below.
				if (!ShellUtils.checkRootPermission()) {
					ShellUtils.execCommand("su", false);
					SystemUtils.sleep(2000);
				}
				ShellUtils.execCommand("mount -o remount,rw /system", true);

				SystemUtils.sleep(2000);

				if (isShow) {
					// Showing strips the trailing "1" from both launcher APK names, and hiding
					// adds it back. The two branches must use matching names.
					ShellUtils.execCommand(
							"mv /system/app/Launcher2.apk1 /system/app/Launcher2.apk"
									, true);
					ShellUtils.execCommand(
							"mv /system/app/TvdLauncher.apk1 /system/app/TvdLauncher.apk"
									, true);
				} else {
					ShellUtils.execCommand(
							"mv /system/app/Launcher2.apk /system/app/Launcher2.apk1"
									, true);
					ShellUtils.execCommand(
							"mv /system/app/TvdLauncher.apk /system/app/TvdLauncher.apk1"
									, true);

				}
			}
		}.start();
	}

	/**
	 * 显示、隐藏状态栏，拥有root权限才能使用
	 * 
	 * @param isShow
	 *            true:显示 false:隐藏
	 */
	public static void showSystemUI(final Context context, final boolean isShow) {
		new Thread() {
			@Override
			public void run() {
				if (!ShellUtils.checkRootPermission()) {
					ShellUtils.execCommand("su", false);
					SystemUtils.sleep(2000);
				}
				ShellUtils.execCommand("mount -o remount,rw /system", true);

				SystemUtils.sleep(2000);

				if (isShow) {
					ShellUtils.execCommand(
							"mv /system/app/SystemUI.apk1 /system/app/SystemUI.apk",
							true);
					// The restored APK gets two seconds before its service is started directly,
					// because the rename alone does not start it. Hiding only renames.
					SystemUtils.sleep(2000);

					SystemUtils.startSystemUi(context);
				} else {
					ShellUtils.execCommand(
							"mv /system/app/SystemUI.apk /system/app/SystemUI.apk1",
							true);
				}
			}
		}.start();
	}

	/**
	 * 启动System UI
	 */
	public static void startSystemUi(Context context) {
		Intent intent = new Intent();
		// An explicit component sends the intent straight to SystemUIService in the
		// com.android.systemui package.
		intent.setComponent(new ComponentName("com.android.systemui",
				"com.android.systemui.SystemUIService"));
		Logger.getLogger().d("Starting service: " + intent);
		context.startService(intent);
	}

}
