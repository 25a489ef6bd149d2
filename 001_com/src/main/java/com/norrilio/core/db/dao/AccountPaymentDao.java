/*
 * Data access for the ac_Payment table, keyed by PaymentID or BillID through the BaseDao helpers,
 * plus repay, which turns a payment entity into its reversing entry in memory.
 */
package com.norrilio.core.db.dao;

import com.norrilio.core.api.entity.AccountPaymentEntity;
import com.norrilio.core.db.BaseDao;

import java.util.List;

public class AccountPaymentDao extends BaseDao<AccountPaymentEntity> {		
	public final static String TABLE_NAME = "ac_Payment";
	
	public AccountPaymentDao() {
		super();
	}

	public boolean delete(String PaymentID){
		return delete("PaymentID", PaymentID);
	}
	

	/**
	 * Matches on BillID rather than PaymentID, so payments are removed by their bill instead of by
	 * a single payment ID.
	 */
	public boolean deleteByBillId(String billId){
		return delete("BillID", billId);
	}
	

	public List<AccountPaymentEntity> findBy(String PaymentID, String BillID) {  
        return andFind("PaymentID", PaymentID, "BillID", BillID);
    }

	public List<AccountPaymentEntity> findBy(String BillID) {  
        return andFind("BillID", BillID);
    }

	public String getAmount(String BillID) {  
        return getString("BillID", BillID, "Amount");
    } 
	
	public String getBalance(String BillID) {  
        return getString("BillID", BillID, "Balance");
    } 
	
		    
	public boolean updateBalance(String PaymentID, String Balance)
	{		
		return update("PaymentID", PaymentID, "Balance", Balance);
	}
	
	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}
	
	@Override
	public void setClass() {
		mClazz = AccountPaymentEntity.class;
	}
	
	/**
	 * Mutates and returns the same entity without saving it. With Amount 30 and Balance 100 it
	 * becomes ID "reverse-" plus the old ID, Balance 70 and Amount -30, with a marker appended to
	 * Remark. Balance is computed before Amount is negated, which is why the order matters.
	 */
	public AccountPaymentEntity repay(AccountPaymentEntity entity) {
		entity.setPaymentID("reverse-" + entity.getPaymentID());
		entity.setBalance(entity.getBalance() - entity.getAmount());
		entity.setAmount(-entity.getAmount());
		entity.setRemark(entity.getRemark() + "(反结账)");
		return entity;
	}

}
