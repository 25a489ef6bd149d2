/*
 * Requests the special-type list, saves it under "mn_SpecailType" through saveListResult, then
 * signals success, or signals failure if the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.SpecailTypeEntity;
import com.norrilio.core.api.rsp.SpecailTypeRsp;

public class SpecailTypeSync extends AbsDataSync {

	@Override
	public void run() {
		
		// Marks the start of the request call for the elapsed-time log below.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.specailTypeReq(
				"",
				BaseEnum.CallType.SYNC_CALL, new OnApiListener<SpecailTypeRsp>() {

					@Override
					public void onSuccess(SpecailTypeRsp result) {
						saveListResult("mn_SpecailType", SpecailTypeEntity.class, result.data);
						onSyncSuccess(SpecailTypeSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(SpecailTypeSync.class);

					}
				});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Dividing by 1000 as long discards the remainder: a 2500 difference is logged as 2.
		Logger.e("sync time:"+(endTime - startTime)/1000);
		
	}
	
}
