package jvc.util;

import com.common.util.Logger;
import com.norrilio.core.connect.service.LogService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志：写logcat，并追加到 teahouse_log 下按天的txt文件
 */
public class LogUtils {

	public static void log(String msg) {
		Logger.i(msg);
		write("I", msg, null);
	}

	public static void info(String msg) {
		Logger.i(msg);
		write("I", msg, null);
	}

	public static void debug(String msg) {
		Logger.d(msg);
		write("D", msg, null);
	}

	public static void error(String msg) {
		Logger.e(msg);
		write("E", msg, null);
	}

	public static void error(Throwable e) {
		Logger.e(e);
		write("E", "error", e);
	}

	public static void error(String msg, Throwable e) {
		Logger.e(msg, e);
		write("E", msg, e);
	}

	private static synchronized void write(String level, String msg, Throwable e) {
		Date now = new Date();
		File dir = new File(LogService.filepath);
		PrintStream out = null;
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			out = new PrintStream(new FileOutputStream(new File(dir,
					new SimpleDateFormat("yyyy-MM-dd").format(now) + ".txt"), true), false, "UTF-8");
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " " + level + " " + msg);
			if (e != null) {
				e.printStackTrace(out);
			}
		} catch (Exception ex) {
			Logger.e("write log failed:" + ex.getMessage());
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
