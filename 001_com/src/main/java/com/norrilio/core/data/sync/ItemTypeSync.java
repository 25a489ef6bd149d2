/*
 * Downloads item types in the SYNC_CALL request mode and hands the list to the inherited
 * saveListResult under the "ItemType" key, then reports success. A failed request reports failure
 * and stores nothing.
 */
package com.norrilio.core.data.sync;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.ItemTypeEntity;
import com.norrilio.core.api.rsp.ItemTypeRsp;

public class ItemTypeSync extends AbsDataSync {

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.itemType(BaseEnum.CallType.SYNC_CALL, new OnApiListener<ItemTypeRsp>() {

            @Override
            public void onStart() {
                Logger.e("ItemTypeSync onStart");
                onSyncStart();
            }

            @Override
            public void onSuccess(ItemTypeRsp result) {
                Logger.e("ItemTypeSync result" + result.data);
                // Storage is left to the base class; the key and the entity class passed here
                // choose where the list is saved and how it is read.
                saveListResult("ItemType", ItemTypeEntity.class,result.data);
                onSyncSuccess(ItemTypeSync.class);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.e("ItemTypeSync onFailure" + errorMsg);
                onSyncFailure(ItemTypeSync.class);
            }


        });
    }
}
