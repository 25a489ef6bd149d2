/*
 * Reads and writes rows of the pv_User table through the inherited BaseDao helpers, which the two
 * overrides bind to this table and to UserEntity. Lookups by one key build SQL text by hand and
 * pass each value through escape first, while the AllowLock update goes through DBUtils.update
 * with a bound argument. The password and existence checks reuse the two-key findBy and look only
 * at what it returns.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;

import com.common.util.EmptyUtils;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class UserDao extends BaseDao<UserEntity> {
	public static final String TABLE_NAME = "pv_User";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = UserEntity.class;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escape(String value) {
		// For O'Neil the literal becomes 'O''Neil'; a null value comes back as null and then
		// prints as the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	public boolean delete(String UserID){
		return delete("UserID", UserID);
	}

	public List<UserEntity> findBy(String UserID, String UserGroupID){
		return andFind("UserID", UserID, "UserGroupID", UserGroupID);
	}

	public UserEntity findBy(String UserID){
		// The same argument is compared with both UserID and UserName, so a login name finds the
		// row as well as an ID.
		String sql = "select * from "+TABLE_NAME +" where UserID='"+escape(UserID)+"' or UserName='"+escape(UserID)+"'";
		return (DBUtils.queryObject(sql, mClazz));
	}

	public String getUserName(String UserID){
		return getString("UserID", UserID, "UserName");
	}

	public boolean hasUser(String UserID) {
		String sql = "select * from "+TABLE_NAME +" where UserID='"+escape(UserID)+"' or UserName='"+escape(UserID)+"'";
		return DBUtils.isExist(sql);
	}

	public boolean update(String UserID, String UserName){
		return update("UserID", UserID, "UserName", UserName);
	}
	public boolean isUserExist(String UserId){
		return !EmptyUtils.isEmpty(findBy(UserId, ""));
	}
	public boolean isAllowPresentFor1(String userId){
		// Only a row for this ID whose AllowLock column equals 1 makes the result true.
		String sql="select * from "+TABLE_NAME+" where UserID='"+escape(userId)+"' and AllowLock=1";
		return !EmptyUtils.isEmpty(DBUtils.queryList(sql, UserEntity.class));
	}
	
	public boolean updateAllowPresent(String userId,String AllowLock){
		String whereClause = "UserID=?";
		// The ID is bound as a parameter here, so this path needs no escape.
		String[] whereArgs = { String.valueOf(userId) };
		ContentValues cv = new ContentValues();
		cv.put("AllowLock", AllowLock);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	
	public boolean isUserPswEqual(String UserId,String psw){
		List<UserEntity>list=findBy(UserId, "");
		if(EmptyUtils.isEmpty(list)){
			return false;
		}
		// A stored null password makes the check return false instead of throwing; otherwise the
		// match is exact and case-sensitive, using the first row only.
		if(list.get(0).getPassword()==null){
			return false;
		}
		return list.get(0).getPassword().equals(psw);
	}
}
