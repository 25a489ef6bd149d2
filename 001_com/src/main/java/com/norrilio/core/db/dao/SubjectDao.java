/*
 * Reads and writes the dd_Subject table. The two setters give BaseDao its table name and entity
 * class. Every other method forwards column names, together with the caller's values, to the
 * inherited getString, update, delete and andFind helpers.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.SubjectEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class SubjectDao extends BaseDao<SubjectEntity>{
	public static final String TABLE_NAME = "dd_Subject"; 
	public void setTableName(){
		this.mTableName = TABLE_NAME;
	}
	public void setClass(){
		this.mClazz = SubjectEntity.class;
	}
	public String getSubjectName(String SubjectID){
		return getString("SubjectID",SubjectID, "SubjectName");
	}
	/*
	 * @param SubjectID 根据SubjectID更新名称
	 */
	public boolean update(String SubjectID, String SubjectName) {
		return update("SubjectID", SubjectID, "SubjectName", SubjectName);
	}
	/*
	 * @param SubjectID 根据SubjectID删除
	 */
	public boolean delete(String SubjectID) {
		return delete("SubjectID", SubjectID);
	}
	
	/*
	 * @param SubjectID SubjectID
	 * @param SubjectTypeID SubjectTypeID
	 * @return 符合条件的列表
	 */
	public List<SubjectEntity> findBy(String SubjectID,  String SubjectTypeID) {
		// Unlike the by-ID name lookup, this filter combines the subject ID with the subject type
		// ID.
		return andFind("SubjectID",SubjectID, "SubjectTypeID", SubjectTypeID);
	}

}
