/*
 * Requests the shift list, logs it, stores it under "bi_Shift" through saveListResult and reports
 * success; a failure is logged with its message and reported as a sync failure.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.rsp.ShiftListRsp;

public class ShiftListSync extends AbsDataSync {

	@Override
	public void run() {

		// The handle returned by this call is not kept in mRequestHandle.
		ApiCore.getShiftList(BaseEnum.CallType.SYNC_CALL, new OnApiListener<ShiftListRsp>() {

			@Override
			public void onSuccess(final ShiftListRsp result) {
				
				Logger.e("deviceLogin-ShiftList:"+result.data);
				// result.data is passed on exactly as received, with no empty check before saving.
				saveListResult("bi_Shift", ShiftEntity.class, result.data);
				onSyncSuccess(ShiftListSync.class);

			}

			@Override
			public void onStart() {
				Logger.e("ShiftListSync onStart");
				onSyncStart();
			}

			@Override
			public void onFailure(int errorCode, final String errorMsg) {
				Logger.e("ShiftListSync onFailure result"+errorMsg);
				onSyncFailure(ShiftListSync.class);
			}
		});
		
	}

}
