/*
 * Process-wide singleton around one PosService. Every call to init prepares the dot-font cache,
 * but the service is created and its listener started only once. If creation throws, the service
 * stays null and both print and openCashBox silently do nothing. print is synchronized so jobs
 * cannot overlap, and it permanently raises the calling thread's priority.
 */
package cn.renreria.service;

import android.content.Context;

public class PosServiceManager {

    private static PosServiceManager mInstance;
    private PosService mPosService;

    private PosServiceManager() {
    }

    public static synchronized PosServiceManager getInstance() {
        if (mInstance == null) {
            mInstance = new PosServiceManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        DotFontReader.init(context);
        if (mPosService != null) return;

        try {
            mPosService = new PosService(context);
            mPosService.startListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void print(byte[] data) {
        if (mPosService == null) return;

        //提高线程优先级
        android.os.Process.setThreadPriority(-20);

        mPosService.printerPrint(data, data.length);
    }

    public void openCashBox() {
        if (mPosService == null) return;

        mPosService.openCashBox();
    }

}
