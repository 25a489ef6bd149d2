/*
 * Requests taste types, stores them locally, then reports success. Outside Windows mode the list
 * goes to saveListResult under "mn_TasteType". In Windows mode TasteDao clears and refills the
 * table, but only when the list is non-empty.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.TasteEntity;
import com.norrilio.core.api.rsp.TasteTypeListRsp;
import com.norrilio.core.db.dao.TasteDao;

public class TasteSync extends AbsDataSync {

	@Override
	public void run() {
		
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.tasteTypeListReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<TasteTypeListRsp>() {

			@Override
			public void onSuccess(final TasteTypeListRsp result) {
				if(!BaseConst.mUseWindows){
					saveListResult("mn_TasteType", TasteEntity.class, result.data);
				}else{
					TasteDao dao = new TasteDao();
					// An empty list keeps the existing rows instead of wiping them, and success is
					// still reported.
					if(!EmptyUtils.isEmpty(result.data)){
						dao.deleteAll();
						for(TasteEntity entity : result.data){
							// Insert results are not checked, so a row that fails to insert still
							// ends in onSyncSuccess.
							dao.insert(entity);
						}
					}
				}
				onSyncSuccess(TasteSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(TasteSync.class);
				
			}
		});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Truncating division, so any difference under 1000 logs 0.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
