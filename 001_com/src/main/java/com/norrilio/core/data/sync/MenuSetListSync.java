/*
 * Replaces the locally stored menu sets with the server's list. On success the MenuSetDao table is
 * cleared, each returned set is inserted and success is reported; on failure the table is left as
 * it was.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.api.rsp.MenuSetListRsp;
import com.norrilio.core.db.dao.MenuSetDao;

public class MenuSetListSync extends AbsDataSync {

	@Override
	public void run() {
		TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.menuSetListReq("", BaseEnum.CallType.SYNC_CALL, new OnApiListener<MenuSetListRsp>() {

			@Override
			public void onSuccess(MenuSetListRsp result) {
				MenuSetDao dao = new MenuSetDao();
				// The table is cleared before the emptiness check, so an empty or null list leaves
				// no menu sets stored.
				dao.deleteAll();
				if(!EmptyUtils.isEmpty(result.menuSet)){
					for(MenuSetEntity e : result.menuSet){
						dao.insert(e);
					}
				}
				onSyncSuccess(MenuSetListSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				onSyncFailure(MenuSetListSync.class);
			}
		});
	}
}
