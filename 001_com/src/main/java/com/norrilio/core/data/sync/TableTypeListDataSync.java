/*
 * Requests table types, saves them under "tb_TableType" through saveListResult and reports
 * success, or reports failure when the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.rsp.TableTypeRsp;

public class TableTypeListDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		// Start mark for the elapsed time logged after the request call.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.tableTypeReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<TableTypeRsp>() {

			@Override
			public void onSuccess(final TableTypeRsp result) {
				
				saveListResult("tb_TableType", TableTypeEntity.class, result.data);
				onSyncSuccess(TableTypeListDataSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(TableTypeListDataSync.class);
				
			}
		});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Long division drops the remainder, so a difference of 1500 logs 1.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
