/*
 * Stores privileges in the Privilege table as rows pairing a UserID with a PrivilegeKey, and
 * answers whether a given pair exists.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.PrivilegeEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class PrivilegeDao extends BaseDao<PrivilegeEntity> {
	public static final String TABLE_NAME = "Privilege";

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass() {
		mClazz = PrivilegeEntity.class;
	}

	public boolean delete(String UserID) {
		return delete("UserID", UserID);
	}

	public List<PrivilegeEntity> findBy(String UserID, String PrivilegeKey) {
		return andFind("UserID", UserID, "PrivilegeKey", PrivilegeKey);
	}

	public boolean getPrivilege(String UserID, String p) {

		// Grants only when at least one row has both this UserID and this key. size() is called
		// directly, so a null result from findBy would throw.
		List<PrivilegeEntity> entity = findBy(UserID, p);

		if (entity.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public List<PrivilegeEntity> findBy(String UserID) {
		return andFind("UserID", UserID);
	}

	public boolean update(String UserID, String PrivilegeKey) {
		// Sets PrivilegeKey on rows matched by UserID.
		return update("UserID", UserID, "PrivilegeKey", PrivilegeKey);
	}

}
