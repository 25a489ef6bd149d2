/*
 * Requests the table-menu list, saves it under "tb_TableMenu" through saveListResult and reports
 * success, or reports failure if the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.TableMenuEntity;
import com.norrilio.core.api.rsp.TableMenuRsp;

public class TableMenuListDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		// Read before the request call so the closing log measures that call.
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.tableMenuReq(
				"",
				BaseEnum.CallType.SYNC_CALL, new OnApiListener<TableMenuRsp>() {

					@Override
					public void onSuccess(final TableMenuRsp result) {
						saveListResult("tb_TableMenu", TableMenuEntity.class, result.data);
						onSyncSuccess(TableMenuListDataSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(TableMenuListDataSync.class);

					}
				});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Whole-unit result from long division: a difference of 3999 logs 3.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
