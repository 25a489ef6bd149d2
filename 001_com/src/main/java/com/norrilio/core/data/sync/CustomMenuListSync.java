/*
 * Fetches the custom menu list in a blocking server call and stores it locally. How it stores the
 * list depends on BaseConst.mUseWindows. The outcome goes out through the inherited sync
 * callbacks, which the controller counts toward its batch.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.CustomMenuEntity;
import com.norrilio.core.api.rsp.CustomMenuListRsp;
import com.norrilio.core.db.dao.CustomMenuDao;

public class CustomMenuListSync extends AbsDataSync
{
    CustomMenuDao customMenuDao;

    @Override
    public void run()
    {
        TimeUtils.getCurrentTimeInLong();
        
        customMenuDao = new CustomMenuDao();
            
        // Each path of the listener ends in onSyncSuccess or onSyncFailure, tagged with this class
        // so the finish can be attributed.
        mRequestHandle = ApiCore.customMenuListReq("", BaseEnum.CallType.SYNC_CALL,
                new OnApiListener<CustomMenuListRsp>()
        {

            @Override
            public void onStart()
            {
                onSyncStart();
            }

            @Override
            public void onSuccess(CustomMenuListRsp result)
            {
                if(!BaseConst.mUseWindows)
                {
                    // Off the Windows setup, the list is handed to saveListResult under the name
                    // "mn_CustomMenuSet".
                    saveListResult("mn_CustomMenuSet", CustomMenuEntity.class, result.data);
                }
                else
                {
                    CustomMenuDao customMenuDao = new CustomMenuDao();
                    // On the Windows setup, an empty or missing list leaves the existing rows
                    // untouched; only a non-empty list replaces them.
                    if(!EmptyUtils.isEmpty(result.data))
                    {
                        customMenuDao.deleteAll();
                        for(CustomMenuEntity entity : result.data)
                        {
                            customMenuDao.insert(entity);
                        }
                        
                    }
                }
                // Success is reported on both branches, even when nothing was written.
                onSyncSuccess(CustomMenuListSync.class);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg)
            {
                onSyncFailure(CustomMenuListSync.class);
            }
        });
    }
}
