/*
 * Runs a listener's onRun on a worker thread. When built with a Context, it delivers onStart and
 * onFinish to the main looper through a Handler: message 0 carries onStart, and message 1 carries
 * onFinish with arg1 as the success flag.
 */
package com.norrilio.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.CommonThread;

public class EasyThread extends CommonThread {
    private Handler mHandler = null;
    private OnThreadListener mListener;
    
    public interface OnThreadListener {
        public void onStart();
        public boolean onRun();
        public void onFinish(boolean isSuc);
    }

    public EasyThread(Context c) {
        super();
        initHandler(c);
    }
    
    private void initHandler(Context c) {
        // With no Context, mHandler stays null, and run calls onStart and onFinish directly on the
        // worker thread.
        if (c == null)
            return;

        mHandler = new Handler(c.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                case 0:
                    if (mListener != null)
                        mListener.onStart();
                    break;
                case 1:
                    if (mListener != null)
                        mListener.onFinish(msg.arg1 == 1);
                    break;
                }
            }
            
        };
    }
    
    @Override
    public void run() {
        if (mListener != null) {
            // Posting onStart is asynchronous, so onRun may already be running before onStart
            // executes on the main thread.
            if (mHandler != null)
                mHandler.sendEmptyMessage(0);
            else
                mListener.onStart();
            
            boolean isSuc = mListener.onRun();
            if (mHandler != null)
                mHandler.sendMessage(mHandler.obtainMessage(1, isSuc ? 1 : 0, 0));
            else
                mListener.onFinish(isSuc);
        }
    }
    
    public void startThread(OnThreadListener listener) {
        // The listener is set before starting, and run does nothing when it is null.
        mListener = listener;
        super.start();
    }
}
