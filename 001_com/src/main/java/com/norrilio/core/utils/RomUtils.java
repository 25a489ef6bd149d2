/*
 * Detects the device vendor or ROM by running getprop commands and comparing the first line of
 * their output with fixed strings. Every check calls getSystemProperty, which starts a new process
 * each time, so nothing is cached and each call pays that cost.
 */
package com.norrilio.core.utils;

import com.common.util.EmptyUtils;
import com.common.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
	public static final String ROM_MIUI_V5 = "";
	public static final String ROM_MIUI_V6 = "";
	public static final String ROM_SAMSUNG = "samsung";
	public static final String ROM_OPPO = "OPPO";
	public static final String ROM_COOLPAD = "Coolpad";
	public static final String ROM_VIVO = "vivo";
	public static final String ROM_ZTE = "";
	public static final String ROM_MIUI_HM2014011 = "";
	public static final String ROM_SOFT_WINNERS = "softwinners";
	public static final String DEVICE_SOFT_WINNERS = "";

	public static boolean isSettingRom() {
		// The four checks run left to right and stop at the first match, so this may start up to
		// four processes.
		if (isMiui() || isOPPO() || isCoolpad() || isHuawei()) {
			return true;
		}
		return false;
	}

	public static boolean isMiui() {
		return !EmptyUtils.isEmpty(getMiuiSystemProperty());
	}

	public static boolean isMiuiV5() {
		return ROM_MIUI_V5.equalsIgnoreCase(getMiuiSystemProperty());
	}

	public static boolean isMiuiV6() {
		return ROM_MIUI_V6.equalsIgnoreCase(getMiuiSystemProperty());
	}

	public static boolean isSamsung() {
		return ROM_SAMSUNG.equalsIgnoreCase(getSamsungProperty());
	}

	public static boolean isHuawei() {
		return !EmptyUtils.isEmpty(getSystemProperty("getprop ro.confg.hw_systemversion"));
	}
	
	public static boolean isOPPO() {
		// equalsIgnoreCase on the constant returns false when the property is null, so a missing
		// brand counts as no match.
		return RomUtils.ROM_OPPO.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.brand"));
	}

	public static boolean isCoolpad() {
		return RomUtils.ROM_COOLPAD.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.brand"));
	}

	public static boolean isViVo() {
		return RomUtils.ROM_VIVO.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.brand"));
	}

	public static boolean isZTE() {
		return RomUtils.ROM_ZTE.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.brand"));
	}

	public static boolean isMiuiHM2014011() {
		return ROM_MIUI_HM2014011.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.device"));
	}

	public static boolean isPadSoftWinners() {
		return RomUtils.ROM_SOFT_WINNERS.equalsIgnoreCase(RomUtils.getSystemProperty("getprop ro.product.brand"));
	}

	public static String getMiuiSystemProperty() {
		return getSystemProperty("getprop ro.miui.ui.version.name");
	}
	
	public static String getSamsungProperty() {
		return getSystemProperty("getprop ro.product.brand");
	}

	/**
	 * Runs pro as a command line and reads only the first line of its standard output, which it
	 * logs. A command with no output yields null, and an IOException yields an empty string
	 * instead.
	 */
	public static String getSystemProperty(String pro) {
		BufferedReader input = null;
		String miuiLine = null;
		try {
			java.lang.Process p = Runtime.getRuntime().exec(pro);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			miuiLine = input.readLine();
			Logger.d("getSystemProperty:" + miuiLine);
			return miuiLine;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The reader is closed in finally on every path, including the early return from
				// the try block; a close failure is only printed.
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
