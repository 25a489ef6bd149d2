/*
 * Replaces the stored privileges with the server's list. The PrivilegeDao table is cleared, every
 * returned entity is inserted and success is reported; a failed request leaves the table
 * untouched.
 */
package com.norrilio.core.data.sync;

import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.PrivilegeEntity;
import com.norrilio.core.api.rsp.PrivilegeListRsp;
import com.norrilio.core.db.dao.PrivilegeDao;

public class PrivilegeListSync extends AbsDataSync {

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.privilegeListReq("", BaseEnum.CallType.SYNC_CALL, new OnApiListener<PrivilegeListRsp>() {

            @Override
            public void onSuccess(PrivilegeListRsp result) {
            	PrivilegeDao dao = new
                		PrivilegeDao(); 
                // The table is cleared first, so an empty list leaves no privileges stored; insert
                // results are not checked.
                dao.deleteAll();
                for(PrivilegeEntity e : result.data){
                	dao.insert(e);
            	}
                onSyncSuccess(PrivilegeListSync.class);
            }

            @Override
            public void onStart() {
                onSyncStart();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onSyncFailure(PrivilegeListSync.class);
            }

        });
    }
}
