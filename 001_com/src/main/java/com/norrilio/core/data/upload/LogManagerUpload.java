/*
 * Uploads activity log rows. Each run first deletes rows whose status is "1", then reads up to six
 * rows with status "0". It sends each row in a synchronous request and marks it "1" on success, so
 * the next run deletes it.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.LogManagerEntity;
import com.norrilio.core.db.dao.LogManagerDao;

import java.util.List;

public class LogManagerUpload extends AbsDataUpload {

    LogManagerDao managerOP;

    public LogManagerUpload() {
        managerOP = new LogManagerDao();
    }

    /**
     * Holds the index of the row being sent. The success callback reads it to find which row to
     * mark.
     */
    int pos = 0;
    @Override
    public void run() {
        managerOP.delete("1");
        final List<LogManagerEntity> logList = managerOP.findBy("0",6);
        if(EmptyUtils.isEmpty(logList)){
            onSyncSuccess(LogManagerUpload.class);
            return;
        }
        for (int i = 0; i < logList.size(); i++) {
            pos = i;
            mRequestHandle = ApiCore.logManagerReq(logList.get(i).getUserId(), logList.get(i).getActivityTime(), logList.get(i).getActivityName(), logList.get(i).getTimeConsume(), logList.get(i).getStatus(), logList.get(i).getMessage(), BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
                @Override
                public void onSuccess(BaseRsp result) {
                    boolean b = managerOP.update(logList.get(pos).getLogId(), "1", logList.get(pos).getActivityTime());
                    Logger.e("update logId return:" + b);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }

                @Override
                public void onStart() {
                    Logger.d("开始上传活动日志");
                }
            });
        }

        // Success is reported even when requests fail. Failed rows keep status "0" and are read
        // again on the next run.
        onSyncSuccess(LogManagerUpload.class);
    }


    @Override
    protected String[] getTableNames() {
        // No table names are given, so this uploader does not work from cm_TableKey rows.
        return null;
    }

    @Override
    protected void loadFirstData(String tableName) {

    }
}
