/*
 * Sends the rows of bi_backcount that have pending keys, at most 10 keys per run, to the server as
 * one JSON array, and marks those keys once the server replies. First-load seeding creates one key
 * with Flag 0 for every existing back-count row, using its backID as the KeyId.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.google.gson.GsonBuilder;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.BackCountEntity;
import com.norrilio.core.db.dao.BackCountDao;

import java.util.List;

public class BackCountUpload extends AbsDataUpload {

	@Override
	public void run() {
		super.run();
		List<BackCountEntity> list = findUploadList(BackCountEntity.class,"backID", "bi_backcount");
		final List<TableKeyEntity> keyList = getUploadKeyList();
		// With nothing pending, success is reported and no request is made.
		if (EmptyUtils.isEmpty(list)) {
			onSyncSuccess(BackCountUpload.class);
			return;
		}

		String backcount = new GsonBuilder().create().toJson(list);
		mRequestHandle = ApiCore.uploadBackCount(backcount, BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
			
			@Override
            public void onSuccess(BaseRsp result) {
				updateSuccessKeyList(keyList);
				onSyncSuccess(BackCountUpload.class);
			}
			
			@Override
            public void onStart() {
				onSyncStart();
			}
			
			@Override
            public void onFailure(int errorCode, String errorMsg) {
                // Error code -2 marks the keys the same way as a success, but the run is still
                // reported as a failure.
                if(errorCode == -2){
                	updateSuccessKeyList(keyList);
                }
				onSyncFailure(BackCountUpload.class);
			}
		});
	}
	
	@Override
	protected String[] getTableNames() {
		return new String[] { "bi_backcount" };
	}
	
	@Override
	protected void loadFirstData(String tableName) {
		BackCountDao msDao = new BackCountDao();
		List<BackCountEntity> backcountList = msDao.findAll();
		if(! EmptyUtils.isEmpty(backcountList)){
			for(BackCountEntity mDBObject : backcountList){
				TableKeyEntity key = new TableKeyEntity(tableName,mDBObject.getBackID(), 0);
				insertOrUpdateKeyEntity(key);
			}
		}
	}

}
