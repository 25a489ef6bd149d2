/*
 * Data access for cm_TableKey, which holds one row per changed record, identified by TableName and
 * KeyId. A Flag of 0 or below means the record still has to be uploaded: new keys start at 0, and
 * each repeated change or failed upload lowers the Flag by one. Flag 1 is what the update helpers
 * write once a record is done. The queries pick pending keys per table or test whether any remain.
 * The update helpers change the Flag, inserting a row when none exists. BaseDao uses the table
 * name and class set in setTableName and setClass.
 */
package com.norrilio.core.data.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.util.TimeUtils;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import jvc.util.LogUtils;

public class TableKeyDao extends BaseDao<TableKeyEntity> {

    public static final String TABLE_NAME = "cm_TableKey";
//按Flag查询
    public List<TableKeyEntity> findByFlag(int flag) {
        return findList("Flag", flag + "");
    }
//按表名和Flag查询, Limit 限制查询条数
    public List<TableKeyEntity> findByFlag(String filedTableName, int flag,int Limit) {
        String sql = "select * from cm_TableKey where TableName=? and Flag=? limit "+Limit;
        List<TableKeyEntity> notUploadList = DBUtils.queryList(sql, new String[]{filedTableName, flag + ""}, mClazz);
        return notUploadList;
    }

//查询未上传的数据  tableName  限制查询条数    Limit
    public List<TableKeyEntity> findNotUpload(String filedTableName, int Limit) {
        // Every pending key is returned, including keys inserted in the same second. Flag desc
        // puts keys with fewer failures first.
        String sql = "select * from cm_TableKey where TableName=? and Flag<=0 and KeyId is not Null order by Flag desc limit "+Limit;
        List<TableKeyEntity> notUploadList = DBUtils.queryList(sql, new String[]{filedTableName}, mClazz);
        return notUploadList;
    }

    //是否存在未上传的数据
    public boolean  findNotUploadSize() {
        String sql = "select * from cm_TableKey where  Flag<=0 and KeyId is not Null";
        boolean exist = DBUtils.isExist(sql, new String[0]);
        return exist;
    }

    public boolean isExist(String filedTableName, String KeyId) {
        String sql = "select * from cm_TableKey where TableName=? and KeyId=?";
        return DBUtils.isExist(sql, new String[]{filedTableName, KeyId});
    }
    
//是否存在Flag不为1的账单记录
    public boolean isFlag(){

        String sql = "select * from cm_TableKey where Flag<>1 and  TableName='bi_Bill'";

        return DBUtils.isExist(sql);
    }

    /**
     * For an existing row only the Flag is overwritten and the original InsertTime is kept. A new
     * row gets the current time.
     */
    public boolean insertOrUpdate(TableKeyEntity entity) {
        if (isExist(entity.TableName, entity.KeyId)) {
            return updateFlag(entity.TableName, entity.KeyId, entity.Flag);
        } else {
            entity.InsertTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            return insert(entity);
        }
    }

    /**
     * For an existing key the Flag is lowered by one, matched by KeyId alone across all tables,
     * and only when BaseConst.mUseWindows is false. An uploaded key at 1 becomes 0 and pending
     * again, and one at 0 becomes -1. That branch always returns true. A new key is inserted with
     * Flag forced to 0.
     */
    public boolean updateAgain(TableKeyEntity entity) {
        if (isExist(entity.TableName, entity.KeyId)) {
            if (!BaseConst.mUseWindows) {
                String sql = "update cm_TableKey set Flag=Flag-1 where KeyId=?";
                DBUtils.execSql(sql, new String[]{entity.KeyId});
            }


        } else {
            entity.Flag = 0;
            entity.InsertTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            return insert(entity);
        }
        return true;
    }
    /**
     * Sets Flag 1 only if the row still holds the Flag carried by the object. If an observer
     * lowered it in the meantime, for example from 0 to -1 during an upload, the row stays
     * pending.
     */
    public void updateAgainFlag(TableKeyEntity object) {
        ContentValues values = new ContentValues();
        values.put("Flag", 1);
        String whereClause = "TableName=? and KeyId=? and Flag=?";
        String[] whereArgs = new String[]{object.TableName, object.KeyId, object.Flag + ""};
        DBUtils.update(TABLE_NAME, values, whereClause, whereArgs);
    }
    /**
     * Same conditional update as the one-argument form, but writes the given value instead of 1.
     */
    public void updateAgainFlag(TableKeyEntity object, int Flags) {
        ContentValues values = new ContentValues();
        values.put("Flag", Flags);
        String whereClause = "TableName=? and KeyId=? and Flag=?";
        String[] whereArgs = new String[]{object.TableName, object.KeyId, object.Flag + ""};
        DBUtils.update(TABLE_NAME, values, whereClause, whereArgs);
    }
    /**
     * Reads the first row matching the caller's where clause. A Flag of 0 or more becomes 1, while
     * a negative Flag is written back unchanged. For example, 0 becomes 1 and -2 stays -2.
     */
    public void updateFlag(String tableName, String whereClause, String[] whereArgs) {
        TableKeyEntity entity = DBUtils.queryObject("select * from cm_TableKey where " + whereClause, whereArgs, TableKeyEntity.class);
        if (entity != null) {
            if (entity.Flag >= 0) {
                entity.Flag = 1;

            }
            insertOrUpdate(entity);
        }
    }

    public boolean deleteByKeyId(String keyId) {
        return delete("KeyId", keyId);
    }

    public boolean deleteByKeyId(String tableName, String keyId) {
        String whereClause = "TableName=? and KeyId=?";
        String[] whereAraa = new String[]{tableName, keyId};
        return DBUtils.delete(TABLE_NAME, whereClause, whereAraa);
    }

    public boolean deleteByTableName(String tableName) {
        String whereClause = "TableName=?";
        String[] whereAraa = new String[]{tableName};
        return DBUtils.delete(TABLE_NAME, whereClause, whereAraa);
    }

    public List<TableKeyEntity> findByFlag(String filedTableName, String KeyId) {
        String sql = "select * from cm_TableKey where TableName=? and KeyId=?";
        List<TableKeyEntity> notUploadList = DBUtils.queryList(sql, new String[]{filedTableName, KeyId}, TableKeyEntity.class);
        return notUploadList;
    }

    /**
     * A null entity returns false with no database call. Otherwise the Flag is written to the row
     * matching its TableName and KeyId.
     */
    public boolean updateFlag(TableKeyEntity entity) {
        if (entity == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put("Flag", entity.Flag);
        return DBUtils.update(TABLE_NAME, values, "TableName=? and KeyId=?", new String[]{entity.TableName, entity.KeyId});
    }

    /**
     * 更新flag, 记录不存在时新增一条
     */
    public boolean updateFlag(String tableName, String keyId, int flag) {
        ContentValues values = new ContentValues();
        values.put("Flag", flag);
        if (isExist(tableName, keyId)) {
            return DBUtils.update(TABLE_NAME, values, "TableName=? and KeyId=?", new String[]{tableName, keyId});
        } else {
            TableKeyEntity entity = new TableKeyEntity(tableName, keyId, TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), flag);
            return insert(entity);
        }
    }

    /**
     * LIMIT 0 reads only the column layout, not any rows. Any exception is logged and gives false,
     * and the cursor is closed in every case.
     */
    public boolean checkColumnExist(SQLiteDatabase db, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            LogUtils.log("checkColumnExists..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return result;

    }

    @Override
    public void setTableName() {
        mTableName = TABLE_NAME;
    }

    @Override
    public void setClass() {
        mClazz = TableKeyEntity.class;
    }

}
