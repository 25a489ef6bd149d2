/*
 * Reads member levels from the memberLevel table as MemberLevel objects. It looks them up by
 * levelID through the inherited find, or loads them all at once through a plain select passed to
 * DBUtils.queryList.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.MemberLevel;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

/**
 * 功能：会员等级
 */
public class MemberLevelDao extends BaseDao<MemberLevel> {
	
	public static final String TABLE_NAME = "memberLevel";

	/**
	 * @des 根据等级id查询会员等级
	 * @param levelId
	 * @return
	 */
	public MemberLevel findByLevelId(String levelId){
		return find("levelID", levelId);
	}
	
	@Override
	public List<MemberLevel> findAll() {
		String sql = "select * from " + TABLE_NAME;
		return DBUtils.queryList(sql, MemberLevel.class);
	}
	
	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = MemberLevel.class;
	}

}
