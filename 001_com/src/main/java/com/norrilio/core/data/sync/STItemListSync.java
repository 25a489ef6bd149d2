/*
 * Fetches the item list from ApiCore, writes it to local storage, and reports the outcome through
 * the AbsDataSync callbacks. In Windows mode it saves a timestamp to a text file and replaces each
 * row through STItemDao, and the sync fails if any row cannot be inserted. Otherwise it hands the
 * list to saveListResult and always reports success.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.STItemEntity;
import com.norrilio.core.api.rsp.STItemListRsp;
import com.norrilio.core.db.dao.STItemDao;
import com.norrilio.core.utils.Utils;

import java.io.File;
import java.io.IOException;

public class STItemListSync extends AbsDataSync {
	
	/**
	 * Static, so every instance shares it; each successful fetch sets it to two hours before that
	 * moment.
	 */
	public static  long lastTime = 0L;

	@Override
	public void run() {
		
		TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.STItemList(BaseEnum.CallType.SYNC_CALL, new OnApiListener<STItemListRsp>() {

			@Override
			public void onSuccess(STItemListRsp result) {
				// 2 * 3600 * 1000 is 7,200,000 ms, so a success at 10,000,000 ms stores 2,800,000.
				lastTime = System.currentTimeMillis() - (2 * 3600 * 1000);
				if(BaseConst.mUseWindows){
					STItemDao dao = new STItemDao();
					try {
						File file = new File("");
						File newFile = new File(file.getCanonicalPath(), "lastItemUpdataTime.txt");
						// Deleting and then recreating the file leaves it empty before the
						// timestamp is written.
						if(newFile.exists()){
							newFile.delete();
							newFile.createNewFile();
						}else{
							newFile.createNewFile();
						}
						Utils.writeByFileWrite(newFile.getCanonicalPath(), lastTime + "");
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					boolean saved = true;
					if (result.data.size() > 0) {
						for (STItemEntity entity : result.data) {
							// A row with a stock ID is removed by item and stock ID together, and
							// any other row by item ID alone, so the insert below replaces the old
							// copy.
							if(!EmptyUtils.isEmpty(entity.getStockID())){
								dao.deleteItemIdAndStockId(entity.getItemID(), entity.getStockID());
							}else{
								dao.delete(entity.getItemID());
							}
							// Each entity gets one retry. A second failure marks the whole sync
							// failed, but the loop still goes on to the remaining entities.
							boolean flag = dao.insert(entity);
							if(!flag){
								flag = dao.insert(entity);
							}
							if(!flag){
								saved = false;
							}
						}
					}
					if(saved){
						onSyncSuccess(STItemListSync.class);
					}else{
						onSyncFailure(STItemListSync.class);
					}
				}else {
					saveListResult("st_Item", STItemEntity.class,
							result.data);
					onSyncSuccess(STItemListSync.class);
				}
				
				
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(STItemListSync.class);
			}
		});

		
	}
	

}
