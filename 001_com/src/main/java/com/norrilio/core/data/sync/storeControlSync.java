/*
 * Fetches store control settings from the server and stores them in one of two ways, reporting
 * start, success or failure through the inherited sync callbacks. In Windows mode the whole
 * response's string form is written to storeControl.txt in the process working directory.
 * Otherwise the first data record's two flags are saved as setting rows. The request is made with
 * SYNC_CALL, and the elapsed time is logged once the request call returns.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.rsp.StoreControlRsp;
import com.norrilio.core.db.dao.SettingDao;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import jvc.util.LogUtils;

public class storeControlSync extends AbsDataSync {

    @Override
    public void run() {
        long mStartTime = TimeUtils.getCurrentTimeInLong();

        mRequestHandle = ApiCore.storeControlReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<StoreControlRsp>() {
            @Override
            public void onStart() {
                Logger.e("storeControlSync onStart");
                onSyncStart();
            }

            @Override
            public void onSuccess(StoreControlRsp result) {
                // The Windows branch never reads result.data, so a response with an empty data
                // list is still written to the file.
                if (BaseConst.mUseWindows) {
                    try {
                        LogUtils.log("result.toString()::::" + result.toString());
                        // 获取当前项目存放路径，然后创建storeControl文件
                        File directory = new File("");// 参数为空
                        // The canonical path of new File("") is the process's current working
                        // directory, so the file lands wherever the program was started.
                        File createStoreControlMsg = new File(directory.getCanonicalPath(), "storeControl.txt");
                        // Any earlier file is replaced by an empty one, and writeByFileWrite then
                        // overwrites it with the new content.
                        if (createStoreControlMsg.exists()) {
                            createStoreControlMsg.delete();
                            createStoreControlMsg.createNewFile();
                        } else {
                            createStoreControlMsg.createNewFile();
                        }
                        writeByFileWrite(createStoreControlMsg.getCanonicalPath(), result.toString() + "");
                    } catch (IOException e) {
                        e.printStackTrace();
                        onSyncFailure(storeControlSync.class);
                        // Returning here keeps onSyncSuccess from also firing after a failed
                        // write.
                        return;
                    }
                } else if (result.data.size() > 0) {
                    SettingDao settingDao = new SettingDao();
                    // Both values are stored as strings built by concatenation, so a numeric flag
                    // of 1 is saved as "1".
                    SettingEntity disableCheckNetEnable = new SettingEntity("DisableRealCheck", result.data.get(0).getDisableRealCheck() + "");
                    SettingEntity sendMenuSetEnable = new SettingEntity("sendMenuSet", result.data.get(0).getIsFlag() + "");
                    settingDao.insertOrUpdate(disableCheckNetEnable);
                    settingDao.insertOrUpdate(sendMenuSetEnable);
                }
                onSyncSuccess(storeControlSync.class);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("storeControlSync onFailure:" + errorMsg);
                onSyncFailure(storeControlSync.class);
            }
        });

        // Integer division by 1000 drops fractions, so 1800 ms logs as 1 and anything under a
        // second logs 0.
        Logger.e("sync time:" + (TimeUtils.getCurrentTimeInLong() - mStartTime) / 1000);
    }

    /**
     * Overwrites the file with the content. Errors from opening, writing or closing are
     * printed and thrown to the caller.
     */
    private void writeByFileWrite(String _sDestFile, String _sContent) throws IOException
	{
		FileWriter fw = null;

		try {
			 fw = new FileWriter(_sDestFile);
			 fw.write(_sContent);
		} catch (Exception ex) {
			 ex.printStackTrace();
			 throw new IOException(ex);
		} finally {
			// Closing in finally releases the writer even when the write throws; an IOException
			// from close also reaches the caller.
			if(fw != null)
			{
				fw.close();
				fw = null;
			}
		}
	}
}
