/*
 * Reads and writes rows of the bi_Bill table, one bill per row, using the generic BaseDao helpers
 * (find, andFind, findList, update, getString, delete) and static DBUtils queries. Lookups mostly
 * match on BillID or TableID and filter on the numeric IsCheckOuting status column. Each update
 * builds a ContentValues for the row whose BillID matches, passes it to DBUtils.update and returns
 * that boolean. Some methods create a BillItemDao, TableTypeDao or MenuDao on the spot to attach
 * items or minimum cost to a bill, or to check items for discount. Checkout writes stamp the
 * current UserCore user and the current time formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.UserCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.entity.CheckOutData;
import com.norrilio.core.entity.TableInfoData;
import com.norrilio.core.utils.BillUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jvc.util.LogUtils;

/**
 * 订单表 数据库操作
 */
public class BillDao extends BaseDao<BillEntity> {
	/**
	 * Methods that call DBUtils directly use this name; the update methods use mTableName from
	 * setTableName, which repeats the same literal, so a rename must change both.
	 */
	public static final String TABLE_NAME = "bi_Bill";

	/**
	 * DBUtils.insertOrUpdate picks insert or update by matching BillID; a null entity returns
	 * false without touching the database.
	 */
	public boolean insertOrUpdate(BillEntity entity){
		if(entity == null){
			return false;
		}
		return DBUtils.insertOrUpdate(TABLE_NAME, entity, "BillID=?", new String[] { entity.BillID });
	}
	/**
	 * The bill comes from query, so it carries its item list and table-type AtLeaseCost, or is
	 * null when the id is unknown; isCooperate depends only on how many status 0/1 bills share
	 * tableId.
	 */
	public TableInfoData getTableInfoData(String billId, String tableId) {
		TableInfoData infoData = new TableInfoData();
		infoData.billEntity = query(billId);
		List<BillEntity> list = findByOrderOnTableId(tableId);
		// Zero or one matching bill means not shared; for example, two status-0 bills on the table
		// give isCooperate true.
		if (EmptyUtils.isEmpty(list) || list.size() <= 1) {
			infoData.isCooperate=false;
		} else {
			infoData.isCooperate=true;
		}

		return infoData;
	}
	public CheckOutData getCheckOutData(String subTableId) {
		CheckOutData checkOutData = new CheckOutData();
		// A blank id yields an empty list rather than null, so callers can iterate totalList
		// without a check.
		if (EmptyUtils.isEmpty(subTableId)) {
			checkOutData.totalList = new ArrayList<>();
			return checkOutData;
		}
		// Only bills on this sub-table with status "1" are collected.
		List<BillEntity> SumItemList = findBySubTableId(subTableId,"1");
		checkOutData.totalList = SumItemList;
		return    checkOutData;
	}
	@Override
	public void setTableName() {
		// mTableName is read by the update methods and by findByTableId, so it must stay equal to
		// TABLE_NAME.
		mTableName = "bi_Bill";
	}

	@Override
	public void setClass() {
		// findByTableId passes mClazz to DBUtils.queryList to map rows to BillEntity.
		mClazz = BillEntity.class;
	}


	public boolean delete(String BillID){
		return delete("BillID", BillID);
	}

	/**
	 * A row must have both flags set to 1; bills that are archived but not yet uploaded are kept.
	 */
	public boolean deleteAllArchived(){
		return DBUtils.delete(TABLE_NAME, "IsArchived=1 and IsUploaded=1", null);
	}

	public boolean deleteAreCancelled(String tableId){
		// Removes every bill on the table, whatever its status.
		return delete("tableId", tableId);
	}
	public BillEntity findByBillID(String BillID){
		return find("BillID", BillID);
	}

	/**
	 * 判断账单的结账状态是否为2
	 */
	public boolean isCheckout2(String billId) {

		// An unknown billId returns false instead of failing.
		BillEntity entity = findByBillID(billId);
		if (null != entity) {
			if (entity.IsCheckOuting == 2) {
				return true;
			}
		}
		return false;
	}

	public String findTableName(String billId) {
		BillEntity entity = findByBillID(billId);
		if (null == entity) {
			// Callers get an empty string, not null, when no bill matches.
			return "";
		} else {
			return entity.TableName;
		}
	}

	public BillEntity findByBillID(String BillID,String IsCheckOuting){
		// Both columns must match, and a single entity is returned via andFindObject.
		return andFindObject("BillID", BillID,"IsCheckOuting",IsCheckOuting);
	}

	public BillEntity findByBillIDAndTableID(String BillID,String tableID){
		// Only status 0 or 1 rows count; the first match is returned, or null when none.
		String sql = "select * from bi_Bill where (IsCheckOuting=0 or IsCheckOuting=1 ) and BillID=? and TableID=?";
		// String.valueOf turns a null id into the text "null", so it is bound as that string, not
		// as SQL NULL.
		List<BillEntity> list = DBUtils.queryList(sql, new String[]{String.valueOf(BillID), String.valueOf(tableID)}, BillEntity.class);
		return EmptyUtils.isEmpty(list) ? null : list.get(0);
	}

	public List<BillEntity> findBy(String BillID,String TableID){
		return andFind("BillID", BillID,"TableID",TableID);
	}

	public List<BillEntity> findListByTableId(String TableID){
		return findList("TableID", TableID);
	}

	public List<BillEntity> findByIsArchived(String IsArchived,String IsCheckOuting){
		return andFind("IsArchived", IsArchived,"IsCheckOuting",IsCheckOuting);
	}

	/**
	 * 找出所有未归档的账单
	 */
	public List<BillEntity> findNotArchived(){
		// IsArchived is compared with the text "0".
		return findList("IsArchived", "0");
	}

	public List<BillEntity> findByIsCheckOuting4(){
		String sql = "select * from bi_Bill where IsCheckOuting=4";
		return DBUtils.queryList(sql, BillEntity.class);
	}
	/**
	 * The int status is bound as text; rows whose SubjectID is "012" or "013" are left out and the
	 * rest come newest CheckOutTime first.
	 */
	public List<BillEntity> findByIsCheckOuting(int IsCheckOuting){
		String sql = "select * from bi_Bill where "
				+ "IsCheckOuting=? and "
				+ "SubjectID<>? and "
				+ "SubjectID<>? order by CheckOutTime desc";
		return DBUtils.queryList(sql, new String[]{IsCheckOuting+"", "012","013"},BillEntity.class);
	}
	public List<BillEntity> findByOrderOnTableId(String TableID){
		// Status is compared with the quoted values '1' and '0'; getTableInfoData counts this list
		// to decide isCooperate.
		String sql = "select * from bi_Bill where (IsCheckOuting='1' or IsCheckOuting='0') and TableID=?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(TableID)}, BillEntity.class);
	}
	/**
	 * Looks only at the table's other status 0/1 bills: none gives "0", any with status 1 gives
	 * "3", otherwise "1"; e.g. others with statuses [0,1] give "3", [0,0] give "1".
	 */
	public String getTableState(String TableID,String billId){
		List<BillEntity> list3 = hasOrderOnTableId(TableID,billId);
		if (EmptyUtils.isEmpty(list3)) {
			return "0";
		} else {
			for (BillEntity billEntity : list3) {
				if (billEntity.IsCheckOuting == 1) {
					return "3";
				}
			}
			return "1";
		}
	}
	public List<BillEntity> hasOrderOnTableId(String TableID,String billId){
		// Same filter as findByOrderOnTableId, plus the given bill is excluded so a bill does not
		// count against itself.
		String sql = "select * from bi_Bill where (IsCheckOuting='1' or IsCheckOuting='0') and TableID=? and billId<>?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(TableID), String.valueOf(billId)}, BillEntity.class);
	}
	public List<BillEntity> findBySubTableId(String subTableId,String IsCheckOuting){
		// A blank id returns a new empty list without querying.
		if (EmptyUtils.isEmpty(subTableId)) {
			return new ArrayList<BillEntity>();
		}
		return andFind("subTableId",subTableId,"isCheckOuting",IsCheckOuting);
	}
	public List<BillEntity> findAllIsCheckOuting(){
		// Every bill with status 0 or 1, across all tables.
		String sql = "select * from bi_Bill where (IsCheckOuting=0 or IsCheckOuting=1 ) " ;
		return DBUtils.queryList(sql, BillEntity.class);
	}
	public List<BillEntity> findAllnoCheck(){
		// SQLite evaluates 'now' in UTC, so the window runs from one UTC midnight to the next and
		// is compared against CreateTime as stored.
		String sql = "SELECT * from bi_Bill where "+
				"CreateTime>= DATETIME ('now','start of day','+0 day') AND CreateTime< DATETIME ('now','start of day','+1 day')";
		return DBUtils.queryList(sql, BillEntity.class);
	}
	public List<BillEntity> findByIsArchived(String IsArchived,String IsCheckOuting,String ChargePerson){
		String sql = "select * from bi_Bill where "+
				"IsArchived=? and "+
				"IsCheckOuting=? and "+
				"ChargePerson = ?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(IsArchived), String.valueOf(IsCheckOuting),
				String.valueOf(ChargePerson)}, BillEntity.class);
	}
	/**
	 * Same three filters as findByIsArchived with ChargePerson, but only rows whose ShiftID is
	 * null.
	 */
	public List<BillEntity> findByShiftIDIsNull(String IsArchived,String IsCheckOuting,String ChargePerson){
		String sql = "select * from bi_Bill where "+
				"IsArchived=? and "+
				"IsCheckOuting=? and "+
				"ChargePerson = ? and ShiftID is null";
		return DBUtils.queryList(sql, new String[]{String.valueOf(IsArchived), String.valueOf(IsCheckOuting),
				String.valueOf(ChargePerson)}, BillEntity.class);
	}
	public List<BillEntity> findByCheckIsArchived(String IsArchived,String IsCheckOuting,String CheckOutPersonID){
		String sql = "select * from bi_Bill where "+
				"IsArchived=? and "+
				"IsCheckOuting=? and "+
				"CheckOutPersonID = ?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(IsArchived), String.valueOf(IsCheckOuting),
				String.valueOf(CheckOutPersonID)}, BillEntity.class);
	}
	public List<BillEntity> findByShiftIDIsNull(String CheckOutPersonID){
		// Fixed to status 2 and null ShiftID, matched by the checkout person id.
		String sql = "select * from bi_Bill where "+
				"ShiftID is null and IsCheckOuting=2 and "+
				"CheckOutPersonID = ?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(CheckOutPersonID)}, BillEntity.class);
	}
	public List<BillEntity> findByCheckCYIsArchived(String IsArchived,String IsCheckOuting,String CreatePersonID){
		String sql = "select * from bi_Bill where "+
				"IsArchived=? and "+
				"IsCheckOuting=? and "+
				"CreatePersonID = ?";
		return DBUtils.queryList(sql, new String[]{String.valueOf(IsArchived), String.valueOf(IsCheckOuting),
				String.valueOf(CreatePersonID)}, BillEntity.class);
	}
	/**
	 * Returns null for an unknown id; otherwise fills in AtLeaseCost from the bill's table type
	 * and attaches all items from BillItemDao.findBy with an empty second argument.
	 */
	public BillEntity query(String billId) {
		TableTypeDao ttd = new TableTypeDao();
		BillEntity bill_Entity = findByBillID(billId);
		if(bill_Entity == null){
			return bill_Entity;
		}
		TableTypeEntity tt = ttd.findBy(bill_Entity.TableTypeID);
		// When no table type is found, AtLeaseCost keeps whatever the bill row held.
		if (null != tt) {
			bill_Entity.AtLeaseCost = tt.AtLeaseCost;
		}
		if(bill_Entity!=null){
			BillItemDao mn_bid = new BillItemDao();
			bill_Entity.itemList = mn_bid.findBy(bill_Entity.BillID,"");
		}
		return bill_Entity;
	}

	public String getTableID(String BillID){
		// getString reads the single TableID column of the row matching BillID.
		return getString("BillID", BillID, "TableID");
	}

	public String getCheckOutState(String BillID){
		return getString("BillID", BillID, "IsCheckOuting");
	}

	/**
	 * Moves the bill to another table by copying id, name, area and type from the TableView;
	 * TableAreaName is left untouched here.
	 */
	public boolean updateTableID(String BillID,TableView table){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("TableID", table.getTableId());
		cv.put("TableName", table.getTableName());
		cv.put("TableAreaID", table.getTableAreaID());
		cv.put("TableTypeID", table.getTableTypeID());
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	/**
	 * Writes only TableID, so TableName, area and type keep their old values.
	 */
	public boolean updateTableID(String BillID,String tableId){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("TableID", tableId);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	/**
	 * Like the TableView overload, plus TableAreaName from the caller.
	 */
	public boolean updateTableID(String BillID,TableView table,String tableAreaName){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("TableID", table.getTableId());
		cv.put("TableName", table.getTableName());
		cv.put("TableAreaID", table.getTableAreaID());
		cv.put("TableAreaName", tableAreaName);
		cv.put("TableTypeID", table.getTableTypeID());
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean updateTableName(String BillID,String tableName) {
		return update("BillID", BillID, "TableName", tableName);
	}

	public boolean updateOriginalID(String BillID,String OriginalID) {
		return update("BillID", BillID, "OriginalID", OriginalID);
	}

	public boolean updateSubTableID(String BillID,String subTableId) {
		return update("BillID", BillID, "subTableId", subTableId);
	}

	/**
	 * UserCore.mUserId and mUserName must be set before this call, since they are stored as the
	 * checkout person.
	 */
	public boolean updateCheckOutState(String BillID,String IsCheckOuting){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String createTime = TimeUtils.getCurrentTimeInString(sdf);

		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("IsCheckOuting",IsCheckOuting);
		cv.put("CheckOutTime", createTime);
		// Remark receives a millisecond timestamp only when BaseConst.mUseWindows is set.
		if(BaseConst.mUseWindows){
			cv.put("Remark",""+System.currentTimeMillis());
		}
		cv.put("CheckOutPersonID", UserCore.mUserId);
		cv.put("CheckOutPerson", UserCore.mUserName);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean updatePayUrl(BillEntity bill){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(bill.BillID) };
		ContentValues cv = new ContentValues();
		// Only BranchID is written, even though the whole entity is passed.
		cv.put("BranchID",bill.BranchID);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	/**
	 * Sets status and Remark, clears the subject, and zeroes discount, service and paid amounts;
	 * SumOfConsume, SumToPay and other totals are left as they are.
	 */
	public boolean updateCheckOutStateForDeOrder(String BillID,String TableTypeID,String IsCheckOuting,String Remark){
		TableTypeDao tt = new TableTypeDao();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String createTime = TimeUtils.getCurrentTimeInString(sdf);

		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("IsCheckOuting",IsCheckOuting);
		cv.put("CheckOutPersonID", UserCore.mUserId);
		cv.put("CheckOutPerson", UserCore.mUserName);
		cv.put("CheckOutTime", createTime);
		cv.put("Remark", Remark);
		cv.put("SubjectID", "");
		cv.put("SubjectName", "");
		cv.put("SumForDiscount","0");//折扣金额
		cv.put("SumOfService","0");//服务费
		cv.put("SumPaid","0");
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean updateMember(String BillID,String memberId,String memberCardId,String memberName) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("MemberID", memberId);
		cv.put("MemberCardID", memberCardId);
		cv.put("MemberName", memberName);
		return DBUtils.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	public boolean updateUserAndCheckOutTiem(String BillID,String userId,String time) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("ChargePersonID", userId);
		// The same userId fills all six person columns, ids and names alike, and time is stored as
		// given, without formatting.
		cv.put("ChargePerson", userId);
		cv.put("CheckOutPersonID", userId);
		cv.put("CheckOutPerson", userId);
		cv.put("CreatePersonID", userId);
		cv.put("CreatePerson", userId);
		cv.put("CheckOutTime", time);
		return DBUtils.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	public boolean updateServiceRate(String BillID,String ServiceRate) {
		return update("BillID", BillID, "ServiceRate", ServiceRate);
	}

	/**
	 * The bill row is written first, and a failure returns false before any item changes; items
	 * are then updated, and the totals are recomputed last.
	 */
	public boolean updateDiscount(String BillID,String DiscountRate,String DiscountPersonID,String DiscountPerson) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("DiscountRate",DiscountRate);
		cv.put("DiscountPersonID",DiscountPersonID);
		cv.put("DiscountPerson", DiscountPerson);
		if(!DBUtils.update(mTableName, cv, whereClause, whereArgs)){
			return false;
		}

		BillItemDao mn_bid = new BillItemDao();
		MenuDao mn_md = new MenuDao();
		List<BillItemEntity> list = mn_bid.findByBillID(BillID);
		// Each item is checked with MenuDao.IsDiscount; if any item qualifies, a non-numeric
		// DiscountRate makes Float.parseFloat throw after the bill row has already been updated.
		for(int i=0;i<list.size();i++){
			if(mn_md.IsDiscount(list.get(i).getMenuID())){
				// Items whose MenuID is "BaoFangFei" keep their rate even if their menu allows
				// discount.
				if(!list.get(i).getMenuID().equals("BaoFangFei")){
					list.get(i).setDiscountRate(Float.parseFloat(DiscountRate));
					mn_bid.updateDiscountRate(list.get(i).getBillItemID(),DiscountRate);
				}
			}
		}
		// Recounting after the item updates lets the totals use the new rates; true is returned
		// whatever the item updates returned.
		BillUtils.reCountBillMoney(BillID);
		return true;
	}

	public boolean updateCheckOutUploadState(String BillID,String IsUploaded) {
		return update("BillID", BillID, "IsUploaded", IsUploaded);
	}

	public boolean updateIsArchivedState(String BillID,String IsArchived,String ShiftID){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("IsArchived", IsArchived);
		// Writes the shift together with the archive flag in one update.
		cv.put("ShiftID", ShiftID);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean updateIsArchivedState(String BillID,String IsArchived) {
		return update("BillID", BillID, "IsArchived", IsArchived);
	}

	public boolean updatePeopleCount(String BillID,String PeopleCount) {
		return update("BillID", BillID, "PeopleCount", PeopleCount);
	}

	public boolean updateIsDelete(String BillID,String IsDeleted){
		return update("BillID", BillID, "IsDeleted", IsDeleted);
	}

	public boolean updateCheckOutPrice(String BillID,
									   String SumOfConsume,String ServiceRate,
									   String SumOfService,String SumForDiscount,String SumOfCarry,
									   String SumToPay,String SumPaid,String SumInCash,String SumOfInvoice,
									   String SumOfCashPaid,String SumOfCashBack,
									   String SubjectID,String SubjectName){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("SumOfConsume", SumOfConsume);//消费总额
		cv.put("ServiceRate", ServiceRate);//服务费率
		cv.put("SumOfService", SumOfService);//服务费
		cv.put("SumForDiscount", SumForDiscount);//折扣金额
		cv.put("SumOfCarry", SumOfCarry);//抹零金额；
		cv.put("SumToPay", SumToPay);//应收金额；
		cv.put("SumPaid", SumPaid);//实收金额；
		cv.put("SumInCash", SumInCash);//实付金额；
		cv.put("SumOfInvoice", SumOfInvoice);//发票金额；
		cv.put("SumOfCashPaid", SumOfCashPaid);//实收现金；
		cv.put("SumOfCashBack", SumOfCashBack);//找回现金；
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// CheckOutTime is overwritten with the current time on every call.
		cv.put("CheckOutTime", TimeUtils.getCurrentTimeInString(sdf));//结账时间
		// The subject is written only when both id and name are non-empty; otherwise the stored
		// subject is kept.
		if((!EmptyUtils.isEmpty(SubjectID))&&(!EmptyUtils.isEmpty(SubjectName))){
			cv.put("SubjectID", SubjectID);//结账单位id
			cv.put("SubjectName", SubjectName);//结账单位Name
		}
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean updateSubject(String BillID,String SubjectID,String SubjectName) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		// If either value is empty, nothing is added and an error is logged, but the update call
		// still runs and its result is returned.
		if((!EmptyUtils.isEmpty(SubjectID))&&(!EmptyUtils.isEmpty(SubjectName))){
			cv.put("SubjectID", SubjectID);//结账单位id
			cv.put("SubjectName", SubjectName);//结账单位Name
		}else{
			LogUtils.error("远程结账，微信支付：SubjectID或SubjectName为空！！！");
		}
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean updatePrice(String BillID,float SumOfConsume,float SumOfService,float SumForDiscount,
							   float SumToPay,float SumPaid) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		// Floats are stored as text by concatenation, e.g. 12.5f becomes "12.5" and 10f becomes
		// "10.0".
		cv.put("SumOfConsume", SumOfConsume+"");//消费总额
		cv.put("SumOfService", SumOfService+"");//服务费
		cv.put("SumForDiscount", SumForDiscount+"");//折扣金额
		cv.put("SumToPay", SumToPay+"");//应收金额；
		cv.put("SumPaid",SumPaid+"");//实收金额；
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean updateSumPaid(String BillID,String SumPaid,String SumToPay){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("SumPaid",SumPaid);//实收金额；
		cv.put("SumToPay",SumToPay);
		// Remark is always set to the current millisecond time here, with no flag check.
		cv.put("Remark",""+System.currentTimeMillis());
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean updateSumForDiscount(String BillID, float SumForDiscount) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("SumForDiscount", SumForDiscount+"");//折扣金额
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	/**
	 * 抹零金额
	 */
	public boolean updateReduceMantissa(String BillID, float ReduceMantissa) {
		// Writes only ReduceMantissa; SumToPay and other totals are not recalculated here.
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("ReduceMantissa", ReduceMantissa+"");//抹零金额
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean updateIsCheckOuting(String BillID, String IsArchived, String IsCheckOuting) {
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		cv.put("IsCheckOuting", IsCheckOuting);
		cv.put("IsArchived", IsArchived);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public boolean cancelAreCancelled(String BillID){
		String whereClause = "BillID=?";
		String[] whereArgs = { String.valueOf(BillID) };
		ContentValues cv = new ContentValues();
		// Sets status 5, clears the archive flag and stamps Remark with the current milliseconds.
		cv.put("IsCheckOuting","5");
		cv.put("IsArchived", "0");
		cv.put("Remark", ""+System.currentTimeMillis());
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}

	public BillEntity findByTableId(String tableId) {
		String sql = "select * from " + mTableName
				+ " where TableID=? order by isCheckOuting ";
		List<BillEntity> list = DBUtils.queryList(sql, new String[]{String.valueOf(tableId)}, mClazz);
		return EmptyUtils.isEmpty(list) ? null : list.get(0);
	}
}
