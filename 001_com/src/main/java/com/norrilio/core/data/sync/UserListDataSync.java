/*
 * Requests the user list, stores it under "pv_User" through saveListResult and reports success, or
 * reports failure when the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.api.rsp.UserListRsp;

public class UserListDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		// Start of the span logged at the end of run around the request call.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.userListReq(
				"",
				"",
				BaseEnum.CallType.SYNC_CALL, new OnApiListener<UserListRsp>() {

					@Override
					public void onSuccess(final UserListRsp result) {
						
						saveListResult("pv_User", UserEntity.class, result.data);
						onSyncSuccess(UserListDataSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(UserListDataSync.class);

					}
				});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Long division truncates, so 1000 to 1999 all log 1.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
