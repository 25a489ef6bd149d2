/*
 * One row of cm_TableKey. Its public fields are read and written directly by TableKeyDao, and
 * whereClause and whereArgs locate the row by TableName and KeyId.
 */
package com.norrilio.core.data.upload;

import com.norrilio.core.api.entity.IDbObject;

public class TableKeyEntity implements IDbObject {

    public String TableName;//表名
    public String KeyId;//业务主键
    public String InsertTime;//插入时间
    public int Flag;//上传标识，默认为0

    public TableKeyEntity() {

    }

    /**
     * Leaves InsertTime null. TableKeyDao's insertOrUpdate and updateAgain set it before
     * inserting.
     */
    public TableKeyEntity(String TableName, String KeyId, int Flag) {
        this.TableName = TableName;
        this.KeyId = KeyId;
        this.Flag = Flag;
    }

    public TableKeyEntity(String TableName, String KeyId, String InsertTime, int Flag) {
        this.TableName = TableName;
        this.KeyId = KeyId;
        this.InsertTime = InsertTime;
        this.Flag = Flag;
    }


    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    @Override
    public String toString() {
        return "TableKeyEntity [TableName=" + TableName + ", KeyId=" + KeyId + ", InsertTime=" + InsertTime + ", Flag=" + Flag + "]";
    }

    @Override
    public String whereClause() {
        return "TableName=? and KeyId=?";
    }

    @Override
    public String[] whereArgs() {
        return new String[]{TableName, KeyId};
    }

    /**
     * Always returns false, so no two instances ever compare equal through this method.
     */
    @Override
    public boolean isPrimaryKeyEqual(Object object) {
        return false;
    }
}
