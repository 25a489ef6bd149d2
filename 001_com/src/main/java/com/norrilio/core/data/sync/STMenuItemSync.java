/*
 * Fetches menu items and replaces the whole local table through STMenuItemDao. The write is
 * skipped when the last applied result is less than a minute old.
 */
package com.norrilio.core.data.sync;

import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.STMenuItemEntity;
import com.norrilio.core.api.rsp.STMenuItemRsp;
import com.norrilio.core.db.dao.STMenuItemDao;

public class STMenuItemSync extends AbsDataSync {

	/**
	 * Static, so every instance shares the one-minute window; it starts at 0, so the first result
	 * is applied.
	 */
	public static long lastTime = 0L;
	public static boolean isUPdate = false;
	@Override
	public void run() {

		TimeUtils.getCurrentTimeInLong();

		mRequestHandle = ApiCore.STMenuItem(BaseEnum.CallType.SYNC_CALL,
				new OnApiListener<STMenuItemRsp>() {

					@Override
					public void onSuccess(STMenuItemRsp result) {
						// ignore results arriving within a minute of the last applied one
						if(System.currentTimeMillis() - lastTime<1*60*1000){
							// A skipped result still counts as success: if the last result was
							// applied at t, one arriving at t + 30,000 ms is dropped and still
							// reported as success.
							onSyncSuccess(STMenuItemSync.class);
							return;
						}
						lastTime = System.currentTimeMillis();
						STMenuItemDao itemDao = new STMenuItemDao();
						// The table is cleared before inserting, so an empty list leaves no menu
						// items; insert results are not checked.
						itemDao.deleteAll();
						
						if (result.data.size() > 0) {
							for (STMenuItemEntity entity : result.data) {
								itemDao.insert(entity);
							}
						}
						onSyncSuccess(STMenuItemSync.class);

					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(final int errorCode,
							final String errorMsg) {
						onSyncFailure(STMenuItemSync.class);
					}
				});

	}
}
