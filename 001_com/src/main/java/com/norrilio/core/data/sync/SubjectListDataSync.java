/*
 * Requests subjects. When any arrive, it stores the first entry's storeSub list under
 * "dd_Subject", saves that entry through ConstCore.saveSubjectPoint, and adds four fixed subject
 * rows. Success is reported even when the data is empty, and in that case nothing is written.
 */
package com.norrilio.core.data.sync;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.SubjectEntity;
import com.norrilio.core.api.rsp.QuerySubjectRsp;
import com.norrilio.core.db.dao.SubjectDao;

public class SubjectListDataSync extends AbsDataSync {
	
	@Override
	public void run() {
		
		long startTime = TimeUtils.getCurrentTimeInLong();
		
		mRequestHandle = ApiCore.querySubjectReq(BaseEnum.CallType.SYNC_CALL, new OnApiListener<QuerySubjectRsp>() {

			@Override
			public void onSuccess(final QuerySubjectRsp result) {
				
				if(!EmptyUtils.isEmpty(result.data)){
					// Only element 0 is read; any further entries in result.data are ignored.
					saveListResult("dd_Subject", SubjectEntity.class, result.data.get(0).storeSub);
					ConstCore.saveSubjectPoint(result.data.get(0));
					SubjectDao subjectDao = new SubjectDao();
					// The fixed codes 012, 013, 030 and 031 are inserted after saveListResult on
					// every non-empty sync, and the insert results are not checked.
					subjectDao.insert(new SubjectEntity("012", "会员现金充值"));
					subjectDao.insert(new SubjectEntity("013", "会员信用卡充值"));
					subjectDao.insert(new SubjectEntity("030", "会员微信支付充值"));
					subjectDao.insert(new SubjectEntity("031", "会员支付宝充值"));
				}
				onSyncSuccess(SubjectListDataSync.class);
			}

			@Override
			public void onStart() {
				onSyncStart();
			}

			@Override
			public void onFailure(final int errorCode, final String errorMsg) {
				onSyncFailure(SubjectListDataSync.class);
				
			}
		});
		
		long endTime = TimeUtils.getCurrentTimeInLong();
		// Integer division truncates, so the logged value drops any fraction.
		Logger.e("sync time:"+(endTime - startTime)/1000);
	}
}
