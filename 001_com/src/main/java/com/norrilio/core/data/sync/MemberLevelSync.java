/*
 * Downloads member levels in the SYNC_CALL request mode and stores them through the inherited
 * saveListResult under "memberLevel". It reports start, success or failure to the base sync class.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.MemberLevel;
import com.norrilio.core.api.rsp.QueryMemberLevelRsp;

public class MemberLevelSync extends AbsDataSync {

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        ApiCore.queryMemberLevelReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<QueryMemberLevelRsp>() {

            @Override
            public void onSuccess(QueryMemberLevelRsp result) {
                Logger.e("MemberLevelSync result" + result.levels);
                // This response carries its list in levels, not in data. Success is reported only
                // after the save returns.
                saveListResult("memberLevel", MemberLevel.class, result.levels);
                onSyncSuccess(MemberLevelSync.class);
            }

            @Override
            public void onStart() {
                Logger.e("MemberLevelSync onStart");
                onSyncStart();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("MemberLevelSync onFailure" + errorMsg);
                // On failure nothing is saved, so the member levels stored earlier stay in place.
                onSyncFailure(MemberLevelSync.class);
            }

        });
    }
}
