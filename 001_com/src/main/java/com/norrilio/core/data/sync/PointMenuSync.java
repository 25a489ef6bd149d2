/*
 * Fetches the point-menu list through gainWareList. When the list is non-empty, it replaces the
 * PointMenuDao table with it and logs each row and each insert result. Success is reported either
 * way, and the time taken is logged after the call.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.PointMenuEntity;
import com.norrilio.core.api.rsp.PointMenuRsp;
import com.norrilio.core.db.dao.PointMenuDao;

import jvc.util.LogUtils;

public class PointMenuSync extends AbsDataSync {

	@Override
	public void run() {
		final long startTime = TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.gainWareList(BaseEnum.CallType.SYNC_CALL, new OnApiListener<PointMenuRsp>() {

			@Override
			public void onSuccess(PointMenuRsp result) {
				LogUtils.log("result:::::"+result);
				// A null response, null data or an empty list skips the clear, so the stored rows
				// survive.
				if(result!=null && result.data!=null && result.data.size()>0){
					PointMenuDao dao = new PointMenuDao();
					dao.deleteAll();
					LogUtils.log("result:::::"+result.data.size());
					for(PointMenuEntity entity : result.data){
						LogUtils.log("result:::::"+entity);
						// The insert result is only logged; a false result does not stop the loop
						// or change the reported outcome.
						boolean f = dao.insert(entity);
						LogUtils.log("result:::::"+f);
					}
				}
                onSyncSuccess(PointMenuSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
                onSyncFailure(PointMenuSync.class);
			}
		});
        // This divides by 1000 in integer arithmetic, so an elapsed value of 2500 logs as 2.
        Logger.e("sync time:" + (TimeUtils.getCurrentTimeInLong() - startTime)/1000);
	}
}
