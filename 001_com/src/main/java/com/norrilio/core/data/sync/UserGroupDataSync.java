/*
 * Requests user groups, saves them under "pv_UserGroup" through saveListResult and reports
 * success, or reports failure if the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.UserGroupEntity;
import com.norrilio.core.api.rsp.UserGroupListRsp;

public class UserGroupDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		// Captured before the request call so the log below shows how long that call took.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.userGroupListReq(
				"",
				"",
				BaseEnum.CallType.SYNC_CALL, new OnApiListener<UserGroupListRsp>() {

					@Override
					public void onSuccess(final UserGroupListRsp result) {
						
						saveListResult("pv_UserGroup", UserGroupEntity.class, result.data);
						onSyncSuccess(UserGroupDataSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(UserGroupDataSync.class);

					}
				});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// The division keeps only whole units, e.g. 2999 becomes 2.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
