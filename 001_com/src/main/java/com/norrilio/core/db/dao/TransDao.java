/*
 * Keeps print status per bill in TransTable: rows are keyed by billId and carry an isPrinted
 * column. getTransTable reports whether a row with a given billId and isPrinted value exists.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.TransEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class TransDao extends BaseDao<TransEntity> {
	public void setTableName() {
		// Unlike the other DAOs here, the table name is a literal with no TABLE_NAME constant.
		this.mTableName = "TransTable";
	}

	public void setClass() {
		this.mClazz = TransEntity.class;
	}

	public boolean update(String billId, String isPrinted) {
		return update("billId", billId, "isPrinted", isPrinted);
	}

	/*
	 * @param billId 根据billId删除
	 */
	public boolean delete(String billId) {
		return delete("billId", billId);
	}

	public TransEntity findBy(String billId) {
		return find("billId", billId);
	}

	public List<TransEntity> findBy(String billId, String isPrinted) {
		return andFind("billId", billId, "isPrinted", isPrinted);
	}

	public boolean getTransTable(String billId, String p) {
		List<TransEntity> entity = findBy(billId, p);
		// True when at least one row matches both billId and the given isPrinted value.
		if (entity.size() > 0)
			return true;
		else
			return false;
	}
}
