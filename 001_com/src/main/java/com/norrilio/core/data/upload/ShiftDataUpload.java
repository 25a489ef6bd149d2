/*
 * Uploads shifts in one JSON request. It sends the shifts queued in cm_TableKey under bi_Shift
 * together with every shift whose upload state is "0", even those without a key row. On success
 * each sent shift's upload state becomes "1" and the sent keys are deleted from cm_TableKey.
 * Archived, uploaded shifts more than two days old are then removed. On failure each key's Flag is
 * lowered by one so it stays pending.
 */
package com.norrilio.core.data.upload;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.ShiftDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ShiftDataUpload extends AbsDataUpload {

    /**
     * Shared by run, deleteList and loadFirstData.
     */
    ShiftDao dao = new ShiftDao();

    @Override
    public void run() {
        super.run();
        List<ShiftEntity> list = findUploadList(ShiftEntity.class, "ShiftID", "bi_Shift");
        final List<TableKeyEntity> keyList = getUploadKeyList();

        // Picks up shifts that were never queued by the observer, so they are still sent as long
        // as their upload state is "0".
        List<ShiftEntity> noTableKey = dao.findByIsUploaded("0");//未上传的
        Logger.d("list:" + list);
        Logger.d("noTableKey:::::" + noTableKey);
        Logger.d("keyList:" + keyList);
        boolean isContained = (noTableKey != null) && (noTableKey.size() > 0);
        if (isContained) {

            list.addAll(noTableKey);
        }
        String shiftArray = "";
        if (EmptyUtils.isEmpty(list)) {
            onSyncSuccess(ShiftDataUpload.class);
            return;
        }
        Gson gson = new GsonBuilder().create();
        shiftArray = gson.toJson(list);
        shiftArray=shiftArray.replaceAll("\r|\n","");
        mRequestHandle = ApiCore.shiftUploadReq(shiftArray, BaseEnum.CallType.SYNC_CALL, new OnApiListener<BaseRsp>() {
            @Override
            public void onSuccess(BaseRsp result) {

                // Marks every shift in the request, including those added from the upload-state
                // query.
                for (int i = 0; i < list.size(); i++) {
                    dao.updateCheckOutUploadState(list.get(i).getShiftID(), "1");
                }

                deleteUploadFinishList("cm_TableKey", keyList);
                // deleteList judges IsArchived and IsUploaded from the entities as read before the
                // request, not from the upload state just written above.
                deleteList(list);

                onSyncSuccess(ShiftDataUpload.class);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure is reported before the key Flags are lowered, the reverse of the order
                // in the payment uploader.
                onSyncFailure(ShiftDataUpload.class);
                for (TableKeyEntity entity : keyList) {
                    String sql = "update cm_TableKey set Flag=Flag-1 where KeyId=?";
                    DBUtils.execSql(sql, new String[]{entity.getKeyId()});
                }
            }

            @Override
            public void onStart() {
                onSyncStart();
            }
        });

    }

    @Override
    protected String[] getTableNames() {
        return new String[]{"bi_Shift"};
    }

    /**
     * 删除已归档、已上传且超过两天的班次
     */
    private void deleteList(List<ShiftEntity> list) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar beginC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();
        try {
            for (int i = 0; i < list.size(); i++) {
                ShiftEntity temp = list.get(i);
                String date = temp.getCheckTime();
                if (EmptyUtils.isEmpty(date)) {
                    continue;
                }
                Date checkTime = mDateFormat.parse(date);
                beginC.setTime(checkTime);
                String middle = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));// 当前时间
                // The current time is formatted and parsed back so it uses the same seconds-only
                // format as the check time.
                Date nowDate = mDateFormat.parse(middle);
                endC.setTime(nowDate);
                // Day difference uses DAY_OF_YEAR plus the length of each year in between. Checked
                // on day 100: today 103 gives d=3 and the shift is deleted, today 102 gives d=2 and
                // it is kept. A December shift seen in January counts the days across the year end.
                int sDay = beginC.get(Calendar.DAY_OF_YEAR);
                int eDay = endC.get(Calendar.DAY_OF_YEAR);
                int d = eDay - sDay;
                for (int y = beginC.get(Calendar.YEAR); y < endC.get(Calendar.YEAR); y++) {
                    d += new GregorianCalendar().isLeapYear(y) ? 366 : 365;
                }
                // All three conditions must hold. For example, an archived shift that was not yet
                // uploaded is kept however old it is.
                if (temp.getIsArchived() == 1 && temp.getIsUploaded() == 1 && d > 2) {
                    dao.delete(temp.getShiftID());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Flag 0 key for every shift in the table, stamped with the current time, so a first
     * load re-sends all shifts.
     */
    @Override
    protected void loadFirstData(String tableName) {
        List<ShiftEntity> list = dao.findAll();
        if (!EmptyUtils.isEmpty(list)) {
            for (ShiftEntity entity : list) {

                TableKeyEntity keyEntity = new TableKeyEntity(tableName, entity.getShiftID(), TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), 0);
                insertOrUpdateKeyEntity(keyEntity);
            }

        }

    }


    @Override
    public void startForceUpload() {
        super.startForceUpload();
        new Thread(this).start();
    }
}
