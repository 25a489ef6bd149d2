/*
 * Static logging front end over android.util.Log, with one tag, one minimum level and one on/off
 * flag shared by every caller. Each public method checks the flag first, then the level. Only then
 * does it build a header from the time, the thread name and the calling class, method, file and
 * line taken from the current stack trace, and prefix it to the message. The setters change this
 * shared state for all later calls.
 */
package com.common.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    /**
     * Fills to "[time thread class.method(file:line)]: ", e.g. "[... main
     * com.x.Foo.bar(Foo.java:42)]: ".
     */
    private static final String HEADER_FORMAT = "[%s %s %s.%s(%s:%s)]: ";

    private static String tag = "EGLogger";
    /**
     * A message is written only when this value is at or below the method's level; the Log
     * constants rise from VERBOSE (2) to ERROR (6), so setLogLevel(Log.WARN) lets w and e through
     * and drops v, d and i.
     */
    private static int logLevel = Log.VERBOSE;
    /**
     * When false, every method returns before any formatting or stack walk.
     */
    private static boolean logFlag = true;
    
    /**
     * Single instance, held only so the static methods can call getFunctionName.
     */
    private static Logger mLog = new Logger();

    private Logger() {
    }

    public static void setLogTag(String logTag) {
        tag = logTag;
    }

    public static void setLogFlag(boolean hasLog) {
        logFlag = hasLog;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static Logger getLogger() {
        return mLog;
    }

    private String getFunctionName() {
        // A new formatter is made on each call, so no formatter instance is shared between
        // threads.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
        String thread = Thread.currentThread().getName();
        String className = "";
        String classFile = "";
        String classLine = "";
        String classMethod = "";

        // Frame 0 is this method, frame 1 the Logger method that called it, and frame 2 that
        // method's caller; this works only because the public methods call getFunctionName
        // directly, and an extra wrapper layer would report the wrapper instead.
        Throwable t = new Throwable();
        StackTraceElement[] elements = t.getStackTrace();
        // With a shorter trace, the class, file, line and method stay empty strings and the header
        // is still produced.
        if (elements != null && elements.length >= 3) {
            className = elements[2].getClassName();
            classFile = elements[2].getFileName();
            classLine = elements[2].getLineNumber() + "";
            classMethod = elements[2].getMethodName();
        }

        String funcName = String.format(HEADER_FORMAT,
        // 时间
                time,
                // 线程
                thread,
                // 类
                className,
                // 方法
                classMethod,
                // 文件
                classFile,
                // 行
                classLine);
        return funcName;
    }

    public static void i(String msg) {
        if (!logFlag)
            return;
        if (logLevel <= Log.INFO) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.i(tag, name + msg);
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void i(String msg, Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.INFO) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.i(tag, name + msg, throwable);
            } else {
                Log.i(tag, msg, throwable);
            }
        }
    }

    public static void v(String msg) {
        if (!logFlag)
            return;
        if (logLevel <= Log.VERBOSE) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.v(tag, name + msg);
            } else {
                Log.v(tag, msg);
            }
        }
    }

    public static void v(String msg, Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.VERBOSE) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.v(tag, name + msg, throwable);
            } else {
                Log.v(tag, msg, throwable);
            }
        }
    }

    public static void w(String msg) {
        if (!logFlag)
            return;
        if (logLevel <= Log.WARN) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.w(tag, name + msg);
            } else {
                Log.w(tag, msg);
            }
        }
    }

    public static void w(String msg, Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.WARN) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.w(tag, name + msg, throwable);
            } else {
                Log.w(tag, msg, throwable);
            }
        }
    }

    public static void e(String msg) {
        if (!logFlag)
            return;
        if (logLevel <= Log.ERROR) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.e(tag, name + msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.ERROR) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.e(tag, name + msg, throwable);
            } else {
                Log.e(tag, msg, throwable);
            }
        }
    }

    /**
     * Logs a fixed "error" message with no caller header; the throwable's stack trace is appended
     * by Log.e.
     */
    public static void e(Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.ERROR) {
            Log.e(tag, "error", throwable);
        }
    }

    public static void d(String msg) {
        if (!logFlag)
            return;
        if (logLevel <= Log.DEBUG) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.d(tag, name + msg);
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void d(String msg, Throwable throwable) {
        if (!logFlag)
            return;
        if (logLevel <= Log.DEBUG) {
            String name = mLog.getFunctionName();
            if (name != null) {
                Log.d(tag, name + msg, throwable);
            } else {
                Log.d(tag, msg, throwable);
            }
        }
    }
}
