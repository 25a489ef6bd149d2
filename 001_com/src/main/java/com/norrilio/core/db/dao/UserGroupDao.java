/*
 * Serves the pv_UserGroup table the same way, with BaseDao helpers bound by the two overrides to
 * the table name and UserGroupEntity. Deletes, name reads and updates are keyed on UserGroupID,
 * while the single-key lookups build SQL by hand and also accept a group name.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.UserGroupEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class UserGroupDao extends BaseDao<UserGroupEntity>{
	 public static final String TABLE_NAME  = "pv_UserGroup";

	    @Override
	    public void setTableName() {
	        mTableName = TABLE_NAME;
	    }

	    @Override
	    public void setClass() {
	        mClazz = UserGroupEntity.class;
	    }
	    
	    // Doubles single quotes so a value can sit inside a quoted SQL literal
	    private static String escape(String value) {
	    	return value == null ? null : value.replace("'", "''");
	    }
	    
	    public boolean delete(String UserGroupID){
	    	// Deletes by UserGroupID only; unlike findBy(String), a group name given here matches
	    	// nothing by name.
	    	return delete("UserGroupID", UserGroupID);
	    }
	    
	    public List<UserGroupEntity> findBy(String TableAreaID, String state){
	    	return andFind("TableAreaID", TableAreaID, "TableState", state);
	    }
	    
	    public UserGroupEntity findBy(String UserGroupID){
	    	// One argument is matched against UserGroupID or UserGroupName, and escape doubles any
	    	// quote in it so it cannot end the literal.
	    	String sql = "select * from "+TABLE_NAME +" where UserGroupID='"+escape(UserGroupID)+"' or UserGroupName='"+escape(UserGroupID)+"'";
	    	return DBUtils.queryObject(sql, mClazz);
	    }
	    
	    public String getUserGroupName(String UserGroupID){
	    	return getString("UserGroupID", UserGroupID, "UserGroupName");
	    }
	    
	    public boolean hasTable(String UserGroupID) {
	    	// Uses the same condition as findBy(String) but only reports whether any row exists.
	    	String sql = "select * from "+TABLE_NAME +" where UserGroupID='"+escape(UserGroupID)+"' or UserGroupName='"+escape(UserGroupID)+"'";
	        return DBUtils.isExist(sql);
	    }
	    
	    public boolean update(String UserGroupID, String UserGroupName){
	    	return update("UserGroupID", UserGroupID, "UserGroupName", UserGroupName);
	    }
}
