/*
 * Requests the table list, stores it under "tb_Table" through saveListResult, and reports success
 * or failure. It also overrides accessData: when ConstCore.mIsMain is true, the stored tableState
 * is copied onto each incoming row before the base method runs.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.rsp.TableListRsp;

public class TableListDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.tableListReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<TableListRsp>() {

			@Override
			public void onSuccess(final TableListRsp result) {
				
				saveListResult("tb_Table", TableEntity.class, result.data);
				onSyncSuccess(TableListDataSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(TableListDataSync.class);
				
			}
		});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
	/**
	 * When ConstCore.mIsMain is true, both arguments must be non-null TableEntity instances.
	 * remoteData's tableState is replaced by dbData's, so super.accessData receives the stored
	 * state rather than the server's.
	 */
	@Override
	protected  <T extends IDbObject> T accessData(T dbData, T remoteData){
		if(ConstCore.mIsMain){
			((TableEntity)remoteData).tableState = ((TableEntity)dbData).tableState;
		}
		return super.accessData(dbData, remoteData);
	}
}
