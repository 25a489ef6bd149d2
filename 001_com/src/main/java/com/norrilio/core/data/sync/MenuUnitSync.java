/*
 * Downloads menu units in the SYNC_CALL request mode and stores the response's list field through
 * saveListResult under "mn_MenuUnit", reporting each outcome to the base sync class.
 */
package com.norrilio.core.data.sync;

import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.MenuUnitEntity;
import com.norrilio.core.api.rsp.MenuUnitRsp;

/**
 * 获取菜单单位
 */
public class MenuUnitSync extends AbsDataSync {

	@Override
	public void run() {
		TimeUtils.getCurrentTimeInLong();
		mRequestHandle = ApiCore.menuUnitReq("", BaseEnum.CallType.SYNC_CALL, new OnApiListener<MenuUnitRsp>() {

			@Override
			public void onSuccess(MenuUnitRsp result) {
                saveListResult("mn_MenuUnit", MenuUnitEntity.class, result.list);
                onSyncSuccess(MenuUnitSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
                // A failure stores nothing, so the units saved earlier remain.
                onSyncFailure(MenuUnitSync.class);
			}
		});
	}
}
