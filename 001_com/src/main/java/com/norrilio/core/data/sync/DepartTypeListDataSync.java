/*
 * Fetches department types in a blocking request and stores them either through saveListResult or
 * through DepartTypeDao, depending on BaseConst.mUseWindows. It then reports success or failure to
 * the sync observer.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.DepartTypeEntity;
import com.norrilio.core.api.rsp.DepartTypeRsp;
import com.norrilio.core.db.dao.DepartTypeDao;

public class DepartTypeListDataSync extends AbsDataSync
{
    @Override
    public void run()
    {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.departTypeReq("", BaseEnum.CallType.SYNC_CALL,
                new OnApiListener<DepartTypeRsp>()
                {

                    @Override
                    public void onStart()
                    {
                        onSyncStart();
                    }

                    @Override
                    public void onSuccess(DepartTypeRsp result)
                    {
                        if(!BaseConst.mUseWindows)
                        {
                            // Off the Windows setup, the list goes to saveListResult under the
                            // name "mn_DepartType".
                            saveListResult("mn_DepartType", DepartTypeEntity.class, result.data);
                        }
                        else
                        {
                            DepartTypeDao departTypeDao = new DepartTypeDao();
                            // The table is cleared before the emptiness check, so an empty or
                            // missing list leaves no department types stored. CustomMenuListSync
                            // instead keeps its rows in that case.
                            departTypeDao.deleteAll();
                            if(!EmptyUtils.isEmpty(result.data))
                            {
                                for(DepartTypeEntity entity : result.data)
                                {
                                    departTypeDao.insert(entity);
                                }
                                
                            }
                        }
                        // Reached on both branches, so a response with no data still counts as a
                        // successful sync.
                        onSyncSuccess(DepartTypeListDataSync.class);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        // Any request failure marks this sync failed, which makes the whole batch
                        // report failure once all syncs finish.
                        onSyncFailure(DepartTypeListDataSync.class);
                    }
                });
    }
}
