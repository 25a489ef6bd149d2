/*
 * Uploads every book status row with status "0", read straight from its DAO instead of through
 * cm_TableKey keys, and deletes those rows by BookID once the server accepts them. It never calls
 * super.run(), so no first-load seeding happens.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.google.gson.GsonBuilder;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.db.dao.BookStatusDao;

import java.util.List;

public class BookStatusUpload extends AbsDataUpload {

    BookStatusDao bs_Dao = new BookStatusDao();

    @Override
    public void run() {

        final List<BookStatusEntity> bs_List = bs_Dao.findByStatus("0");
        String bsArray = "[]";

        if (!EmptyUtils.isEmpty(bs_List)) {
            GsonBuilder mGsonBuilder = new GsonBuilder();
            bsArray = mGsonBuilder.create().toJson(bs_List);
        }

        // With no matching rows, success is reported and no request is made.
        if (EmptyUtils.isEmpty(bsArray) || bsArray.equals("[]")) {
            onSyncSuccess(BookStatusUpload.class);
        } else {
            mRequestHandle = ApiCore.bookStatusReq(bsArray, BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
                @Override
                public void onSuccess(BaseRsp result) {
                    // Only the rows captured before the request are deleted, so rows with status
                    // "0" added in the meantime stay for the next run.
                    for (int i = 0; i < bs_List.size(); i++)
                        bs_Dao.delete(bs_List.get(i).getBookID());
                    onSyncSuccess(BookStatusUpload.class);
                }

                @Override
                public void onStart() {
                    Logger.d("开始上传预定状态...");
                    onSyncStart();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    onSyncFailure(BookStatusUpload.class);
                }
            });

        }
    }


    @Override
    protected String[] getTableNames() {
        // A null result makes the base run() return before seeding if it is ever invoked.
        return null;
    }

    @Override
    protected void loadFirstData(String tableName) {

    }
}
