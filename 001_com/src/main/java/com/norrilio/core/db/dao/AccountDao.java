/*
 * Data access for the ac_Account table: each method passes AccountID-keyed column names and values
 * to the BaseDao helpers, and the two overrides supply the table name and entity class that those
 * helpers use.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.AccountEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class AccountDao extends BaseDao<AccountEntity> {		
	
		public AccountDao() {
			super();
		}

		public boolean delete(String AccountID)
		{
			return delete("AccountID", AccountID);
		}

		public List<AccountEntity> findBy(String AccountID, String AccountName) {  
	        return andFind("AccountID", AccountID, "AccountName", AccountName);
	    }
		
		public String getAccountName(String AccountID) {  
	        return getString("AccountID", AccountID, "AccountName");
	    }


		public String getCreditLimit(String AccountID) {  
	        return getString("AccountID", AccountID, "CreditLimit");
	    }		
	    
		/**
		 * Writes the given value into the Balance column of the row whose AccountID matches,
		 * returning the base update's result.
		 */
		public boolean updateShiftPersonID(String AccountID, String Balance)
		{			
			return update("AccountID", AccountID, "Balance", Balance);
		}
		
		@Override
		public void setTableName() {
			mTableName = "ac_Account";
		}
		
		@Override
		public void setClass() {
			mClazz = AccountEntity.class;
		}

	}
