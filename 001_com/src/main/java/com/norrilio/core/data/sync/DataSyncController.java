/*
 * Runs a batch of data syncs that copy server data into local storage, and reports start, progress
 * and a final success or failure to one listener. startSyncToLocal stores the listener, stops any
 * previous batch and calls a synchronized startLocal, either inline or on a new thread. startLocal
 * clears old data, runs the device info sync, builds the batch with DataSyncBuilder and gives each
 * sync a shared observer. It then runs the syncs inline or on a nine-thread pool. The observer
 * counts finished and successful syncs and decides the outcome once all have finished.
 */
package com.norrilio.core.data.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.manager.OldDataManager;
import com.norrilio.core.observer.DataInformer;
import com.norrilio.core.observer.DataObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataSyncController extends DataInformer
{

    /**
     * Created lazily by getInstance and shared by every caller, so all starts and stops act on the
     * same batch.
     */
    private static DataSyncController mInstance;

    /**
     * The current batch, replaced on each start. The observer compares the finished count against
     * its size.
     */
    private List<IDataSync> mDataSyncList;
    /**
     * Classes of syncs that reported finishing, whether or not they succeeded; mSuccessList holds
     * only the successful ones. Both are new empty lists at each start.
     */
    private List<Class<?>> mFinishList;
    private List<Class<?>> mSuccessList;
    private Executor mExecutor;
    private Handler mMainHandler;
    private Context mContext;
    private OnDataSyncToLocalListener mDataSyncToLocalListener;
    /**
     * Only read and written through the accessors below; the sync run itself never changes it.
     */
    private boolean mHasSyncData = false;

    private DataSyncController()
    {
        // Up to nine syncs of an async batch run at once; the rest wait in the pool's queue.
        mExecutor = Executors.newFixedThreadPool(9);
    }

    public static DataSyncController getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new DataSyncController();
        }
        return mInstance;
    }

    public void startSyncToLocal(Context c)
    {
        startSyncToLocal(c, null);
    }

    public void startSyncToLocal(OnDataSyncToLocalListener listener)
    {
        startSyncToLocal(null, listener);
    }

    public void startSyncToLocal(boolean isAsync, OnDataSyncToLocalListener listener)
    {
        startSyncToLocal(null, isAsync, listener);
    }

    public boolean hasSyncData()
    {
        return mHasSyncData;
    }

    public void setHasSyncData(boolean mHasSyncData)
    {
        this.mHasSyncData = mHasSyncData;
    }

    /**
     * 开始同步远程数据到本地
     */
    public void startSyncToLocal(Context c, OnDataSyncToLocalListener listener)
    {
        startSyncToLocal(c, true, listener);
    }

    /**
     * 开始同步远程数据到本地(含是否异步处理)
     */
    public void startSyncToLocal(Context c, boolean isAsync, OnDataSyncToLocalListener listener)
    {
        // The application context is kept rather than the caller's. A null context switches the
        // callbacks to direct calls on the current thread.
        mContext = c == null ? null : c.getApplicationContext();
        mDataSyncToLocalListener = listener;
        initMainHandler(c);
        // Stopping before the new run begins detaches the old batch's syncs from the shared
        // observer.
        stopSyncToLocal();// 先停掉其它
        // With isAsync false, the whole batch, including every sync, runs on the calling thread
        // before this method returns.
        if (!isAsync)
        {
            startLocal(false);
            return;
        }
        new Thread()
        {
            @Override
            public void run()
            {
                startLocal(true);
            }
        }.start();
    }

    /**
     * Works like the full start but builds only the group that numFlag selects in
     * DataSyncBuilder.buildAll(int).
     */
    public void startSyncToLocal(Context c, final int numFlag, boolean isAsync,
            OnDataSyncToLocalListener listener)
    {
        mContext = c == null ? null : c.getApplicationContext();
        mDataSyncToLocalListener = listener;
        initMainHandler(c);
        stopSyncToLocal();// 先停掉其它
        if (!isAsync)
        {
            startLocal(false, numFlag);
            return;
        }
        new Thread()
        {
            @Override
            public void run()
            {
                startLocal(true, numFlag);
            }
        }.start();
    }

    /**
     * 按分组同步远程数据到本地
     */
    private synchronized void startLocal(boolean isAsync, int numFlag)
    {
        stopSyncToLocal();
        try
        {
            // Old data is cleared and device info is synced before the batch list exists, so a
            // failure here ends the run before any sync starts.
            OldDataManager.getInstance().clearOldData();

            // Runs inline and outside the counted batch, so it adds nothing to progress.
            new DeviceInfoDataSync().run();

            mDataSyncList = new DataSyncBuilder().buildAll(numFlag);
            mFinishList = new ArrayList<>();
            mSuccessList = new ArrayList<>();
            onLocalStart();
        }
        catch (Exception e)
        {
            // A failed preparation ends the run as failed.
            Logger.e("startLocal:" + e);
            onLocalFailed();
            return;
        }
        // An empty batch is reported as progress 1 of 1 followed by success, so the listener still
        // sees a completed run.
        if (EmptyUtils.isEmpty(mDataSyncList))
        {
            onLocalProgress(1, 1);
            onLocalSuccess();
            return;
        }
        for (IDataSync dataSync : mDataSyncList)
        {
            // The observer is set before the sync runs, so the sync's finish report reaches the
            // counters.
            dataSync.setOnDataObserver(mDataSyncObserver);
            if (isAsync)
            {
                // The runnable is queued, not run, so this loop returns once all syncs are
                // submitted; results arrive later through the observer.
                mExecutor.execute(dataSync.getRunnable());
            }
            else
            {
                dataSync.getRunnable().run();
            }
        }
        Logger.d("start end...");
    }

    /**
     * 同步远程到本地程序
     * 
     * @param isAsync
     */
    private synchronized void startLocal(boolean isAsync)
    {
        stopSyncToLocal();
        try
        {
            OldDataManager.getInstance().clearOldData();
            new DeviceInfoDataSync().run();

            // Uses the full build instead of a numbered group; every other step matches the
            // grouped variant.
            mDataSyncList = new DataSyncBuilder().buildAll();
            mFinishList = new ArrayList<>();
            mSuccessList = new ArrayList<>();
            onLocalStart();
        }
        catch (Exception e)
        {
            Logger.e("startLocal:" + e);
            onLocalFailed();
            return;
        }
        if (EmptyUtils.isEmpty(mDataSyncList))
        {
            onLocalProgress(1, 1);
            onLocalSuccess();
            return;
        }
        for (IDataSync dataSync : mDataSyncList)
        {
            dataSync.setOnDataObserver(mDataSyncObserver);
            if (isAsync)
            {
                mExecutor.execute(dataSync.getRunnable());
            }
            else
            {
                dataSync.getRunnable().run();
            }
        }
        Logger.d("start end...");
    }

    /**
     * 停止同步远程数据到本地
     */
    public void stopSyncToLocal()
    {
        // Nothing to stop before the first run.
        if (EmptyUtils.isEmpty(mDataSyncList))
        {
            return;
        }
        for (IDataSync dataSync : mDataSyncList)
        {
            // The observer is cleared before stop, so a stopped sync is no longer tied to the
            // counters the next run resets.
            dataSync.setOnDataObserver(null);
            dataSync.stop();
        }
    }

    /**
     * Each notifier posts to the main-thread Handler when a Context was stored, since
     * initMainHandler built that Handler from it. Otherwise it calls the listener on the current
     * thread. With neither a Context nor a listener, the event is dropped.
     */
    private void onLocalStart()
    {
        if (mContext != null)
        {
            mMainHandler.sendEmptyMessage(MethodType.START);
        }
        else if (mDataSyncToLocalListener != null)
        {
            mDataSyncToLocalListener.onDataSyncToLocalStart();
        }
    }

    private void onLocalProgress(int max, int currPos)
    {
        if (mContext != null)
        {
            // max travels in arg1 and currPos in arg2, matching how handleMessage unpacks them.
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MethodType.PROGRESS, max, currPos));
        }
        else if (mDataSyncToLocalListener != null)
        {
            mDataSyncToLocalListener.onDataSyncToLocalProgress(max, currPos);
        }
    }

    private void onLocalSuccess()
    {
        if (mContext != null)
        {
            mMainHandler.sendEmptyMessage(MethodType.SUCCESS);
        }
        else if (mDataSyncToLocalListener != null)
        {
            mDataSyncToLocalListener.onDataSyncToLocalSuccess();
        }
    }

    private void onLocalFailed()
    {
        if (mContext != null)
        {
            mMainHandler.sendEmptyMessage(MethodType.FAILED);
        }
        else
        {
            if (mDataSyncToLocalListener != null)
            {
                mDataSyncToLocalListener.onDataSyncTolocalFailed();
            }
        }
    }

    /**
     * One instance is shared by every sync of a batch. onDataFinish is synchronized so that
     * concurrent finishes from pool threads update the lists one at a time.
     */
    private DataObserver mDataSyncObserver = new DataObserver()
    {

        @Override
        public void onStart()
        {
        }

        @Override
        public synchronized void onDataFinish(Class<?> clazz, boolean isSuccess)
        {
            Logger.d("clazz:" + clazz.getName() + "  isSuccess:" + isSuccess);
            mFinishList.add(clazz);
            if (isSuccess)
            {
                mSuccessList.add(clazz);
            }
            onLocalProgress(mDataSyncList.size(), mFinishList.size());
            Logger.d("mDataSyncList.size():" + mDataSyncList.size() + "  mFinishList.size():"
                    + mFinishList.size() + "  mSuccessList.size():" + mSuccessList.size());

            // The outcome is decided once the finished count reaches the batch size, and it is
            // success only if the success count reaches it too. For example, with 18 syncs where
            // one fails, the 18th finish sees 18 finished and 17 successful, so it reports
            // failure.
            if (mDataSyncList.size() <= mFinishList.size())
            {
                // 全部加载处理完成
                if (mSuccessList.size() >= mDataSyncList.size())
                {
                    onLocalSuccess();
                }
                else
                {
                    onLocalFailed();
                }
            }
            // Every finish, including the last one, is also passed on to observers registered
            // through DataInformer.
            notifyObserverSuccess(clazz, isSuccess);
        }
    };

    private void initMainHandler(Context c)
    {
        // The Handler is made once, on the first call with a non-null Context, and reused
        // afterwards. It reads the listener field at delivery time, so it reports to whichever
        // listener is current.
        if (mMainHandler == null && c != null)
        {
            mMainHandler = new Handler(Looper.getMainLooper())
            {
                @Override
                public void handleMessage(Message msg)
                {
                    Logger.d("what:" + msg.what);
                    switch (msg.what)
                    {
                        case MethodType.START:
                            if (mDataSyncToLocalListener != null)
                            {
                                mDataSyncToLocalListener.onDataSyncToLocalStart();
                            }
                            break;
                        case MethodType.PROGRESS:
                            if (mDataSyncToLocalListener != null)
                            {
                                mDataSyncToLocalListener.onDataSyncToLocalProgress(msg.arg1,
                                        msg.arg2);
                            }
                            break;
                        case MethodType.SUCCESS:
                            if (mDataSyncToLocalListener != null)
                            {
                                mDataSyncToLocalListener.onDataSyncToLocalSuccess();
                            }
                            break;
                        case MethodType.FAILED:
                            if (mDataSyncToLocalListener != null)
                            {
                                mDataSyncToLocalListener.onDataSyncTolocalFailed();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Message codes for the main-thread Handler, one per listener callback.
     */
    public class MethodType
    {
        public static final int START = 1;
        public static final int PROGRESS = 2;
        public static final int SUCCESS = 3;
        public static final int FAILED = 4;
    }

    /**
     * Receives batch events. Progress gives the batch size and how many syncs have finished.
     */
    public interface OnDataSyncToLocalListener
    {
        public void onDataSyncToLocalStart();

        public void onDataSyncToLocalProgress(int totalSize, int progressSize);

        public void onDataSyncToLocalSuccess();

        public void onDataSyncTolocalFailed();
    }

}
