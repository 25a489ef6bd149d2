/*
 * Requests the special-menu list, stores it under "mn_SpecailMenu" through saveListResult and
 * reports success, or reports failure when the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.SpecailMenuEntity;
import com.norrilio.core.api.rsp.SpecailMenuRsp;

public class SpecailMenuSync extends AbsDataSync {
	@Override
	public void run() {
		
		// Taken before the request call so the log at the end shows how long that call took inside
		// run.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.specailMenuReq(
				"",
				BaseEnum.CallType.SYNC_CALL, new OnApiListener<SpecailMenuRsp>() {

					@Override
					public void onSuccess(SpecailMenuRsp result) {
						saveListResult("mn_SpecailMenu", SpecailMenuEntity.class, result.data);
						onSyncSuccess(SpecailMenuSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(SpecailMenuSync.class);

					}
				});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Integer division truncates, so a difference of 1999 logs 1 and any difference below 1000
		// logs 0.
		Logger.e("sync time:"+(endTime - startTime)/1000);
		
	}
	
}
