/*
 * Syncs menu types in one of two ways. Outside the Windows mode the list goes to the inherited
 * saveListResult under "mn_MenuType"; in Windows mode the MenuTypeDao table is cleared and
 * refilled from the response.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.rsp.MenuTypeRsp;
import com.norrilio.core.db.dao.MenuTypeDao;

public class MenuTypeListDataSync extends AbsDataSync {

	@Override
	public void run() {
		TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.menuTypeReq("", BaseEnum.CallType.SYNC_CALL,
				new OnApiListener<MenuTypeRsp>() {

					@Override
					public void onSuccess(MenuTypeRsp result) {
						if(!BaseConst.mUseWindows){
							saveListResult("mn_MenuType", MenuTypeEntity.class,
									result.data);
						}else if(!EmptyUtils.isEmpty(result.data)){
							MenuTypeDao dao = new MenuTypeDao(); 
							dao.deleteAll();
							// Each type is inserted in response order, and insert results are not
							// checked.
							for(MenuTypeEntity e : result.data){
								dao.insert(e);
							}
						}
						onSyncSuccess(MenuTypeListDataSync.class);
					}

					@Override
					public void onStart() {
						onSyncStart();
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						onSyncFailure(MenuTypeListDataSync.class);
					}

				});
	}
}
