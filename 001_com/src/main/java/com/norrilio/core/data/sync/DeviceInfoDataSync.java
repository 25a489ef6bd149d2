/*
 * Fetches the device record in the SYNC_CALL request mode, saves it with ConstCore.saveDeviceInfo
 * and reports start, success or failure to the base sync class. In the same run it then fetches
 * the take-away settings and saves them when they are present.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.DeviceInfoEntity;
import com.norrilio.core.api.rsp.DeviceInfoRsp;
import com.norrilio.core.api.rsp.GetTakeAwaySetsRsp;

public class DeviceInfoDataSync extends AbsDataSync {

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.deviceInfoReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<DeviceInfoRsp>() {

            @Override
            public void onSuccess(DeviceInfoRsp result) {
                Logger.d("deviceLogin-deviceInfo:" + result.data);
                DeviceInfoEntity entity = result.data;
                // The entity is saved as received, and success is reported only after the save
                // returns.
                ConstCore.saveDeviceInfo(entity);
                onSyncSuccess(DeviceInfoDataSync.class);
            }

            @Override
            public void onStart() {
                onSyncStart();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("errorCode:" + errorCode + " errorMsg:" + errorMsg);
                onSyncFailure(DeviceInfoDataSync.class);
            }
        });

        // This runs after the device request whatever its outcome, so a failed device fetch still
        // refreshes the take-away settings.
        GetTakeAwaySetsRsp awaySetsRsp = ApiCore.getTakeAwaySets();
        Logger.e("外卖配置信息，awaySetsRsp:" + awaySetsRsp);
        // When takeAwaySets is null, the settings stored earlier are kept.
        if (awaySetsRsp.takeAwaySets != null) {
            ConstCore.saveTakeAwaySets(awaySetsRsp.takeAwaySets);
        }

    }
}
