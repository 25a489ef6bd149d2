/*
 * Lifecycle contract used by DataUploadController, which sets the first-load flag, runs
 * getRunnable each cycle and calls stop.
 */
package com.norrilio.core.data.upload;

import com.norrilio.core.observer.DataObserver;

public interface IDataUpload {

    public void startForceUpload();

    public void setOnDataObserver(DataObserver dataObserver);

    public Runnable getRunnable();

    public void setFirstLoad(boolean isFirstLoad);

    public void stop();
}
