/*
 * Opens a table for service. It looks the table up by name, optionally marks it occupied, builds
 * and inserts a new bill from the TableView's area, type and rate data, then logs the action on a
 * background thread. The OpenTableResult lets callers tell a missing table (tableEntity null), a
 * failed state change (updateState 0) and a success (billEntity set) apart.
 */
package com.norrilio.core.db.dao;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.LogManagerEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.api.entity.UserEntity;

import java.text.SimpleDateFormat;

public class AggregateDao {

	public static class OpenTableResult{
		public TableEntity tableEntity;
		public int updateState;
		public BillEntity billEntity;
		
		@Override
		public String toString() {
			return "OpenTableResult [tableEntity=" + tableEntity
					+ ", updateState=" + updateState
					+ ", billEntity=" + billEntity + "]";
		}
	}
	
	public AggregateDao() {
	}

	public OpenTableResult optOpenTable(TableView t, String tableName, final String billId, String num, final UserEntity userEntity, boolean changeState) {
		OpenTableResult result = new OpenTableResult();
		TableDao td = new TableDao();
		final BillDao mn_bd = new BillDao();
		TableTypeDao ttd = new TableTypeDao();
		TableAreaDao tad = new TableAreaDao();
		
		TableEntity tt = td.findBy(tableName);
		result.tableEntity = tt;
		
		// A missing table leaves the result empty: updateState stays 0 and no bill is created.
		if (tt == null) {

		} else {				
		    String createTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"));	

		    boolean re = true;
		    
		    // When changeState is false, the table row is left untouched and the step counts as
		    // success.
		    if(changeState) {
                re = td.updateState(tt.getTableId(), "1", createTime, billId);
            }
		    
		    result.updateState = re ? 1 : 0;
		    
		    // Stops before any bill is inserted if the table could not be set to state "1" with
		    // this bill ID.
		    if(!re) {
		        return result;
		    }
			
			final BillEntity bill_Entity = new BillEntity();
						
			bill_Entity.setBillID(billId);
			// The yyyy-MM-dd string splits on '-' into three parts, which are parsed as the year,
			// month and day integers.
			String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
			bill_Entity.setBillYear(Integer.parseInt(dateParts[0]));
			bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));
			bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));
			bill_Entity.setTableAreaName(tad.getValue(t.getTableAreaID()));
			
			bill_Entity.setIsCheckOuting(0);
			
			bill_Entity.setTableID(t.getTableId());
			bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
	                    "yyyy-MM-dd HH:mm:ss")));
	        String serR = ttd.getServiceRate(t.getTableTypeID());
	        String disR = ttd.getPriceRate(t.getTableTypeID());
	        if(!EmptyUtils.isEmpty(serR)) {
	        	Logger.d("setServiceRate:" + serR);
	        	bill_Entity.setServiceRate(Float.parseFloat(serR));
	        }
	        // A table type without a price rate gets DiscountRate 1, while a missing service rate
	        // leaves the entity's own default.
	        if(!EmptyUtils.isEmpty(disR)) {
	        	bill_Entity.DiscountRate = Float.parseFloat(disR);
	        }else{
	        	bill_Entity.DiscountRate = 1;
	        }
			bill_Entity.setCreatePersonID(userEntity.getUserID());
			bill_Entity.setCreatePerson(userEntity.getUserName());
			
			bill_Entity.setTableAreaID(t.getTableAreaID());
			bill_Entity.setTableName(t.getTableName());
			bill_Entity.setTableTypeID(t.getTableTypeID());			
			
			// num must be a decimal integer string, or parseInt throws before the bill is
			// inserted.
			bill_Entity.setPeopleCount(Integer.parseInt(num));
			mn_bd.insert(bill_Entity);
			result.billEntity = bill_Entity;
			
			// The log row is inserted off the calling thread, so the result returns without
			// waiting for it; the values it captures are final so the thread can use them.
			new Thread(){
				@Override
				public void run() {
					LogManagerEntity info = new LogManagerEntity();
					info.setActivityName("开台");
					info.setActivityTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
			                "yyyy-MM-dd HH:mm:ss")));
					info.setIsUpload("0");
					info.setStatus("1");		
					info.setStoreId(ConstCore.mStoreId);
					info.setTimeConsume("1");
					info.setUserId(userEntity.getUserID());
					info.setMessage("普通开台 ：billId:"+ billId +"台桌："+bill_Entity.getTableName());
					
					new LogManagerDao().insert(info);
				}							
			}.start();
			
		}
		
		return result;
	}
	
}
