/*
 * Requests table areas, saves them under "tb_TableArea" through saveListResult and reports
 * success, or reports failure when the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.rsp.TableAreaRsp;

public class TableAreaDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		// Start of the span logged at the end of run, covering the request call.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.tableAreaReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<TableAreaRsp>() {

			@Override
			public void onSuccess(final TableAreaRsp result) {
				
				saveListResult("tb_TableArea", TableAreaEntity.class, result.data);
				onSyncSuccess(TableAreaDataSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(TableAreaDataSync.class);
				
			}
		});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Truncating division: 999 logs 0, 1000 to 1999 log 1.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
