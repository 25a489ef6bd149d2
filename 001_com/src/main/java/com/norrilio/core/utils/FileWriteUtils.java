package com.norrilio.core.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 无线点菜机文本文件：定长字段（按GBK字节计宽）与文件读写
 */
public class FileWriteUtils {
	private static final Charset GBK = Charset.forName("GBK");

	public static String filePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "DianCaoBao" + File.separator;
	public static String filePath2 = filePath + "token.txt";

	/**
	 * 左对齐，右补空格到width字节，超长截断
	 */
	public static String appentStr4Length(String text, int width) {
		String str = getString(text == null ? "" : text, width);
		return str + spaces(width - str.getBytes(GBK).length);
	}

	/**
	 * 右对齐，左补空格到width字节，超长截断
	 */
	public static String appentStr4LengthLeft(String text, int width) {
		String str = getString(text == null ? "" : text, width);
		return spaces(width - str.getBytes(GBK).length) + str;
	}

	/**
	 * 定长编号列
	 */
	public static String appentStr4A(String id, int width) {
		return appentStr4Length(id, width);
	}

	/**
	 * data开头不超过byteLen个GBK字节的部分
	 */
	public static String getString(String data, int byteLen) {
		int len = 0;
		for (int i = 0; i < data.length(); i++) {
			len += String.valueOf(data.charAt(i)).getBytes(GBK).length;
			if (len > byteLen) {
				return data.substring(0, i);
			}
		}
		return data;
	}

	private static String spaces(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	public static void writeTxtToFile(String content, String dir, String fileName) {
		write(content, new File(dir, fileName), false);
	}

	public static void writeTxtToLog(String content, String dir, String fileName) {
		write(content + "\r\n", new File(dir, fileName), true);
	}

	public static void saveFile(String content, String path) {
		write(content, new File(path), false);
	}

	public static void saveFile2(String content, String path) {
		write(content, new File(path), false);
	}

	private static void write(String content, File file, boolean append) {
		FileOutputStream out = null;
		try {
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			out = new FileOutputStream(file, append);
			out.write(content.getBytes(GBK));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 整个文件内容，文件不存在时为""
	 */
	public static String getFileData(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int len = 0;
			int n;
			while (len < data.length && (n = in.read(data, len, data.length - len)) > 0) {
				len += n;
			}
			return new String(data, 0, len, GBK);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件各行以\r\n连接，文件不存在时为""
	 */
	public static String getFileDataline(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), GBK));
			String line;
			while ((line = reader.readLine()) != null) {
				if (sb.length() > 0) {
					sb.append("\r\n");
				}
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static void delAllFile(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
