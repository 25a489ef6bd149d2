/*
 * Normalises request text into one comma-separated line. It logs the raw input to requestTxt.txt,
 * turns spaces into line breaks, reads the text line by line, drops empty lines, and trims and
 * joins the rest with commas. It then logs the joined result followed by a timestamped divider.
 * Example: "a b\n\nc" gives "a,b,c".
 */
package com.norrilio.core.utils;

import android.text.TextUtils;

import com.common.util.TimeUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ParseDataUtils {
	/**
	 * 将数据按行拆分，去掉空行后用逗号拼接，并写入日志
	 * dataString 需要解析的数据
	 */
	public static String parseData(String dataString) {
		String result = "";
		System.out.println("====================");
		System.out.println("" + dataString);
		FileWriteUtils.writeTxtToLog("", FileWriteUtils.filePath, "requestTxt.txt");
		FileWriteUtils.writeTxtToLog(dataString.toString(), FileWriteUtils.filePath, "requestTxt.txt");
		
		String s = dataString.trim().replace(" ", "\n");
		String ss = s.replaceAll("", "");
		String str = "";
		str = ss.replace("", "");
		str = str.replace("", "");
		str = str.replace("", "");
		str = str.replace("", "");

		// The string is encoded to UTF-8 and read back, so that BufferedReader.readLine can split
		// it on \n, \r or \r\n.
		BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(str.getBytes(Charset.forName("utf8"))),
		        Charset.forName("utf8")));

		StringBuffer buffer = new StringBuffer();
		System.out.println("====================");
		try {
			String line;
			while ((line = br.readLine()) != null) {
				if (TextUtils.isEmpty(line)) {
					System.out.println("");
				} else {
					buffer.append(line.trim());
					buffer.append(",");
					System.out.println(line.trim());
				}
			}
			// Returning here when no line was kept avoids a substring with an end of -1 below; the
			// result is then the empty string.
			if (buffer.length() == 0) {
				return result;
			}

			System.out.println("====================");
			System.out.println("" + buffer.substring(0, buffer.length()-1));
			
			FileWriteUtils.writeTxtToLog("", FileWriteUtils.filePath, "requestTxt.txt");
			FileWriteUtils.writeTxtToLog(buffer.substring(0, buffer.length()-1).toString(), FileWriteUtils.filePath, "requestTxt.txt");
			FileWriteUtils.writeTxtToLog("-------------------------line-----------------------------" + TimeUtils.getCurrentTimeInString(), FileWriteUtils.filePath, "requestTxt.txt");
			System.out.println("====================");
			
			// Dropping the last character removes the trailing comma.
			result = buffer.substring(0, buffer.length()-1).toString();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("====================" + e.getMessage());
		}
		
		return result;
	}
}
