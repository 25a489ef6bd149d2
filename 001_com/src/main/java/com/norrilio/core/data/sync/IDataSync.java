package com.norrilio.core.data.sync;

import com.norrilio.core.observer.DataObserver;

/**
 * Contract for one data syncer that can run once, start on demand, or repeat in a loop.
 */
public interface IDataSync {

    void setOnDataObserver(DataObserver dataObserver);

    Runnable getRunnable();

    void stop();

    /**
     * 设置 同步器 循环同步间隔时间
     *
     * @param mDelay
     */
    void setLoopDelay(long mDelay);

    /**
     * 循环同步数据
     */
    void startLoopDataSync();

    /**
     * 设置 同步器 是否继续进行同步
     */
    void stopLoopDataSync();

    void startForce();
}
