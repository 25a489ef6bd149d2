/*
 * Requests table policies, logs the response, stores its list under "tb_TablePolicy" through
 * saveListResult and reports success, or reports failure when the request fails.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.TablePolicyEntity;
import com.norrilio.core.api.rsp.TablePolicyListRsp;

public class TablePolicyListSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		mRequestHandle = ApiCore.tablePolicyReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<TablePolicyListRsp>() {

			@Override
			public void onSuccess(final TablePolicyListRsp result) {
				Logger.e("TablePolicyListRsp result+"+result);
				// result.data is saved exactly as received, with no check for an empty list first.
				saveListResult("tb_TablePolicy", TablePolicyEntity.class, result.data);
				onSyncSuccess(TablePolicyListSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(TablePolicyListSync.class);
				
			}
		});
	}
}
