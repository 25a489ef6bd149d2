/*
 * Replaces the local department table with the list returned by a blocking server request, then
 * reports success or failure to the sync observer.
 */
package com.norrilio.core.data.sync;

import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.DepartEntity;
import com.norrilio.core.api.rsp.DepartRsp;
import com.norrilio.core.db.dao.DepartDao;

public class DepartListDataSync extends AbsDataSync
{

    @Override
    public void run()
    {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.departReq("", BaseEnum.CallType.SYNC_CALL,
                new OnApiListener<DepartRsp>()
                {

                    @Override
                    public void onStart()
                    {
                        onSyncStart();
                    }

                    @Override
                    public void onSuccess(DepartRsp result)
                    {
                        // A missing response or list fails the sync without touching the stored
                        // rows.
                        if (result == null || result.data == null)
                        {
                            onSyncFailure(DepartListDataSync.class);
                            return;
                        }
                        DepartDao dao = new DepartDao();
                        // Existing rows are deleted before inserting, so an empty list leaves the
                        // table empty and still counts as success.
                        dao.deleteAll();
                        for (DepartEntity entity : result.data)
                        {
                            dao.insert(entity);
                        }
                        onSyncSuccess(DepartListDataSync.class);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        // A request failure marks this sync failed, and the batch then reports
                        // failure once every sync has finished.
                        onSyncFailure(DepartListDataSync.class);
                    }
                });
    }
}
