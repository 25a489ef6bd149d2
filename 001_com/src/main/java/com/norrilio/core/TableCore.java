/*
 * Opens, clears, merges, moves and copies restaurant tables by writing table, bill, booking and
 * bill-item rows through the DAOs. Each public method except retCopyTable first checks
 * ConstCore.mIsMain: on a non-main node it hands the call to TableProxy and returns that result,
 * otherwise it works against the local store. Merged and copied bills are grouped by setting each
 * member's SubTableID to the head bill's TableID, and mergeTable, changeTable and retCopyTable all
 * read or write that link. changeTable prints on a background thread after its updates, and
 * retCopyTable sends each copied order through OrderCore.
 */
package com.norrilio.core;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.BookStatusEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.ShiftEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableTypeEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.db.dao.BillDao;
import com.norrilio.core.db.dao.BillItemDao;
import com.norrilio.core.db.dao.BookDao;
import com.norrilio.core.db.dao.BookStatusDao;
import com.norrilio.core.db.dao.LogManagerDao;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.ShiftDao;
import com.norrilio.core.db.dao.TableAreaDao;
import com.norrilio.core.db.dao.TableDao;
import com.norrilio.core.db.dao.TableTypeDao;
import com.norrilio.core.proxy.TableProxy;
import com.norrilio.core.proxy.service.rsp.CopyTableRsp;
import com.norrilio.core.utils.BillUtils;
import com.norrilio.core.utils.IDUtils;
import com.norrilio.core.utils.PrintUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TableCore {
	/**
	 * Returns 1 on success and 2 when needTransfer is set but the table state update fails. It
	 * returns 0 when the table, area or type is not found, the bill cannot be written, or a
	 * booking update fails. Non-main nodes return whatever the proxy returns.
	 */
	public static int openTable(String userID, String userName, String billId,
			String tableId, String tableName, String peopleCount,
			String tableAreaID, String tableTypeID, boolean needTransfer,
			boolean isBooking, String ip, String dtTableId) {
		Logger.d("testtype:" + ip);
		if (!ConstCore.mIsMain) {
			Logger.d("testtype:" + ip);
			return TableProxy.openTable(userID, userName, billId, tableId,
					tableName, peopleCount, tableAreaID, tableTypeID,
					needTransfer, isBooking, ip, dtTableId);
		}
		TableDao dao = new TableDao();
		String time = TimeUtils.getCurrentTimeInString();
		Logger.d(tableId + "   " + time + "  " + billId);
		// With needTransfer, the table is marked state "1" with the open time and bill id before
		// any lookup, and a failure here stops the call with code 2.
		if (needTransfer) {
			if (!dao.updateState(tableId, "1", time, billId)) {
				Logger.e("updateState failed");
				return 2;
			}
		}
		TableEntity mTableEntity = new TableDao().findBy(tableId);
		TableAreaEntity mAreaEntity = new TableAreaDao().findBy(tableAreaID);
		TableTypeEntity mTableTypeEntity = new TableTypeDao()
				.findBy(tableTypeID);
		if (mTableEntity == null || mAreaEntity == null
				|| mTableTypeEntity == null) {
			Logger.e("openTable 2");
			return 0;
		}
		// The caller's table name overrides the stored one on this entity, so the bill row and the
		// open-table log carry the name passed in.
		mTableEntity.setTableName(tableName);

		if (!insertBillEntity(userID, userName, billId, peopleCount,
				mTableEntity, mAreaEntity, mTableTypeEntity, ip, dtTableId)) {
			Logger.e("insertBillEntity failed");
			return 0;
		}
		// The log type is 1 for a booking being seated and 0 for a walk-in, and the log call's
		// result is not checked.
		int type = (isBooking) ? 1 : 0;
		new LogManagerDao().insertOpenTableAsync(billId,
				mTableEntity.getTableName(), type, userID);
		if (!isBooking) {
			return 1;
		}
		// For a booking, the booking row is read before its status changes to "1", and its id is
		// reused for a new status row that is also set to "1".
		BookDao biDao = new BookDao();
		BookEntity be = biDao.findByTableID(tableId);
		if (!biDao.updateStatusByTableId(tableId, "1")) {
			Logger.e("updateStatusByTableId failed");
			return 0;
		}
		BookStatusEntity bkEntity = new BookStatusEntity();
		bkEntity.setBookID(be.getBookID());
		bkEntity.setStatus("1");
		if (!new BookStatusDao().insert(bkEntity)) {
			Logger.e("insert bookstatus failed");
			return 0;
		}
		Logger.e("openTable 6");
		return 1;
	}

	/**
	 * Frees a table. If its state is not 0, it is reset to 0 with its time and bill fields
	 * cleared, then each bill still listed on it is set to checkout state "5". An unknown table
	 * counts as success.
	 */
	public static boolean cleanTable(String tableId) {
		if (!ConstCore.mIsMain) {
			return TableProxy.cleanTable(tableId);
		}
		TableDao dao = new TableDao();
		TableEntity entity = dao.findBy(tableId);
		if (entity == null) {
			return true;
		}
		if (entity.tableState != 0) {
			if (!new TableDao().updateState(tableId, "0", null, null, null,
					null, null, "0")) {
				return false;
			}
		}
		BillDao dDao = new BillDao();
		List<BillEntity> bis = dDao.findListByTableId(tableId);
		if (EmptyUtils.isEmpty(bis)) {
			return true;
		}
		for (int i = 0; i < bis.size(); i++) {
			// Bills already in checkout state 2 are left as they are. A failed update on any other
			// bill is only logged, and the method still returns true.
			if(bis.get(i).getIsCheckOuting() == 2){
				continue;
			}
			if (!dDao.updateCheckOutState(bis.get(i).getBillID(), "5")) {
				Logger.e("updateCheckOutState failed：" + bis.get(i));
			}
		}
		return true;
	}

	/**
	 * Groups bills under the head bill's TableID, or with isCancel ungroups every bill that shares
	 * its SubTableID. The results of the per-bill updates in both loops are ignored, so only the
	 * head bill's update can return false.
	 */
	public static boolean mergeTable(BillEntity billEntity,
			List<TableView> childTableList, boolean isCancel) {
		// This check runs before the proxy hand-off, so a null bill, or an empty child list when
		// not cancelling, is rejected on every node.
		if(billEntity == null || (EmptyUtils.isEmpty(childTableList) && !isCancel)){
			return false;
		}
		if (!ConstCore.mIsMain) {
			return TableProxy.mergeTable(billEntity, childTableList, isCancel);
		}
		BillDao dao = new BillDao();
		if (isCancel) {
			List<BillEntity> list = dao.findBySubTableId(billEntity.SubTableID,
					"0");
			for (int j = 0; j < list.size(); j++) {
				dao.updateSubTableID(list.get(j).getBillID(), "");
			}
			return true;
		} else {
			if (!dao.updateSubTableID(billEntity.BillID, billEntity.TableID)) {
				return false;
			}
			billEntity.setSubTableID(billEntity.TableID);
			for (TableView bitem : childTableList) {
				dao.updateSubTableID(bitem.getBillId(), billEntity.TableID);
			}
			return true;
		}
	}
	

	/**
	 * Moves a bill to newTable. If newTable already holds bills, the moved bill gets a letter
	 * suffix; otherwise newTable is occupied and takes its type's rates. The old table is freed
	 * when it held one bill, then the bill row, its totals and a change-table print follow.
	 */
	public static boolean changeTable(BillEntity billEntity, TableView newTable,
			final boolean isPrintAll, final boolean needSend) {
		Logger.e("changeTable  billEntity:"+billEntity);
		Logger.e("changeTable  newTable:"+newTable);
		// On a non-main node the proxy is always called with isPrintAll false and needSend true.
		// On success the local entity is updated and printed with the fixed flags true and false,
		// whatever the arguments were.
		if (!ConstCore.mIsMain) {
			final String oldTable = billEntity.getTableName();
			boolean issuccess = TableProxy.changeTable(billEntity, newTable, false, true);
			if(issuccess){
				billEntity.TableID = newTable.getTableId();
				billEntity.TableName = newTable.getTableName();
				new Thread(){
					@Override
					public void run() {
						PrintUtil pu = new PrintUtil();
						pu.PrintChangeTable(billEntity, 1, oldTable, true, false);
					}
				}.start();
				
			}
			return issuccess;
		}
		BillDao billDao = new BillDao();
		TableDao tableDao = new TableDao();
		// The old name is captured before billEntity is renamed, so the printout can show the
		// table the bill came from.
		final String oldTable = billEntity.getTableName();
		List<BillEntity> toList = billDao.findByOrderOnTableId(newTable.getTableId());
		char num;
		char last_num='A';
		if (!EmptyUtils.isEmpty(toList)) {
			// pick the next free letter suffix for a table that already has bills
			for(BillEntity entity:toList){
				// Trace: bills named T5A and T5B move last_num from A to B to C, giving T5C. With
				// T5A and T5C the loop stops at B because C differs, giving T5B. Names that do not
				// end in A–Z are skipped.
				num = entity.getTableName().charAt(entity.getTableName().length()-1);
				if((num>='A')&&(num<='Z')){
					if(last_num!=num){
						break;
					}else{
						last_num = (char)((int)num+1);
					}
				}
			}
			newTable.setTableName(newTable.getTableName()+last_num);
		}else{
			TableTypeEntity mTableTypeEntity = new TableTypeDao().findBy(newTable.getTableTypeID());
			// Both rates must be set for either one to be copied to the bill. The new table then
			// becomes state "1" with the bill's create time and id.
			if(!EmptyUtils.isEmpty(mTableTypeEntity.getServiceRate())&&!EmptyUtils.isEmpty(mTableTypeEntity.getPriceRate())){
				billDao.updateServiceRate(billEntity.getBillID(), mTableTypeEntity.getServiceRate());
				billDao.updateDiscount(billEntity.getBillID(), mTableTypeEntity.getPriceRate(), null, null);
			}
			tableDao.updateState(newTable.getTableId(), "1", billEntity.getCreateTime(),billEntity.BillID);
		}
		// A head bill of a merged group, meaning its SubTableID equals its own TableID, moves the
		// whole group: every bill pointing at the old table id is repointed to the new one.
		if(!EmptyUtils.isEmpty(billEntity.SubTableID)&& billEntity.SubTableID.equals(billEntity.TableID)){
			List<BillEntity> bingList = billDao.findBySubTableId(billEntity.SubTableID,"");
			if(!EmptyUtils.isEmpty(bingList)){
				for(BillEntity entity:bingList){
					billDao.updateSubTableID(entity.BillID, newTable.getTableId());
				}
			}
		}
		// This lookup still uses the old TableID, because billEntity is updated only further down.
		// When exactly one bill is found, the new type's service rate is applied if it is set, and
		// the old table is reset to state "0".
		List<BillEntity> billEntities =  billDao.findByOrderOnTableId(billEntity.getTableID());
		Logger.e("changeTable:"+billEntities);
		if(billEntities.size() == 1){
			TableTypeEntity mTableTypeEntity1 = new TableTypeDao().findBy(newTable.getTableTypeID());
			if(!EmptyUtils.isEmpty(mTableTypeEntity1.getServiceRate())){
				billDao.updateServiceRate(billEntity.getBillID(), mTableTypeEntity1.getServiceRate());
			}
			tableDao.updateState(billEntity.getTableID(), "0", "", null);
		}
		// last_num stays 'A' when newTable had no bills, so the original id becomes the new table
		// id plus A; for example, T7 becomes T7A.
		billDao.updateOriginalID(billEntity.getBillID(),newTable.getTableId()+last_num);
		billDao.updateTableID(billEntity.getBillID(), newTable,
				new TableAreaDao().findBy(newTable.getTableAreaID())
						.getTableAreaName());
		billEntity.TableID = newTable.getTableId();
		billEntity.TableName = newTable.getTableName();
		// Totals are recounted only after the table, rates and discount are updated, so the new
		// rates take effect.
		BillUtils.reCountBillMoney(billEntity.BillID);
		// Printing runs on its own thread, so true is returned without waiting for it, and
		// exceptions thrown while printing do not reach the caller.
		new Thread(){
			@Override
			public void run() {
				PrintUtil pu = new PrintUtil();
				pu.PrintChangeTable(billEntity, 1, oldTable, isPrintAll, needSend);
			}
		}.start();
		return true;
	}

	/**
	 * Runs the copy on the main node. It makes the source bill the head of a group, copies its
	 * items onto each target table's bill, joins that bill to the group and sends it as an order.
	 * It returns one entry per target, in copyList order.
	 */
	public static List<CopyTableRsp.CopyTableEntity> retCopyTable(String userId, String userName,
			BillEntity srcBillEntity, List<TableView> copyList, boolean isPrintTotal) {
		BillItemDao bitemDao = new BillItemDao();
		BillDao billDao = new BillDao();
		MenuDao menuDao = new MenuDao();

		billDao.updateSubTableID(srcBillEntity.BillID, srcBillEntity.TableID);
		srcBillEntity.setSubTableID(srcBillEntity.TableID);
		List<CopyTableRsp.CopyTableEntity> returnList = new ArrayList<CopyTableRsp.CopyTableEntity>();
		for (TableView table : copyList) {
			// Items are re-read for each target because the loop changes them in place. Reusing
			// one list would rewrite the items already handed over for an earlier table.
			List<BillItemEntity> biList = bitemDao.findByBillID(srcBillEntity.BillID);
			List<BillItemEntity> item_Entities = new ArrayList<BillItemEntity>();
			for (int j = 0; j < biList.size(); j++) {
				BillItemEntity item = biList.get(j);
				item.setBillID(table.getBillId());
				// Each copy gets a new item id built from the target table id. It is marked
				// unprinted only when its menu entry needs printing.
				item.setBillItemID(IDUtils.newBillItemId(table.getTableId()));
				MenuEntity mEntity = menuDao.findBy(item.getMenuID());
				if (mEntity.NeedToPrint == 1) {
					item.setIsPrinted(0);
				} else {
					item.setIsPrinted(1);
				}
				item.setCreatePerson(userName);
				item.setCreatePersonID(userId);
				item.setCreateTime(TimeUtils
						.getCurrentTimeInString(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss")));
				Logger.d("selectList  item:" + item);
				item_Entities.add(item);
				item = null;
			}
			BillEntity billEntity = billDao
					.findByBillID(table.getBillId());
			Logger.d("Copy list:" + item_Entities);
			billEntity.itemList = item_Entities;
			billDao.updateSubTableID(table.getBillId(),
					srcBillEntity.TableID);
			// hasItem is read before sendOrder, so it reports whether the target bill had items
			// before this copy is sent.
			boolean hasItem = bitemDao.hasItem(table.getBillId());
			returnList.add(new CopyTableRsp.CopyTableEntity(billEntity,
					hasItem));
			OrderCore.sendOrder(billEntity, item_Entities, hasItem, true,true, isPrintTotal, false);
		}
		return returnList;
	}

	public static boolean copyTable(String userId, String userName,
			BillEntity srcBillEntity, List<TableView> copyList, boolean isPrintTotal) {
		// A non-main node asks the proxy not to print totals and, when isPrintTotal is set, prints
		// each returned bill locally instead. Success means the proxy returned at least one bill.
		if (!ConstCore.mIsMain) {
			List<CopyTableRsp.CopyTableEntity> list = TableProxy.copyTable(userId, userName, srcBillEntity, copyList, false);
			if (isPrintTotal && !EmptyUtils.isEmpty(list)) {
				for (CopyTableRsp.CopyTableEntity entity : list) {
					PrintCore.printTotalOrderAsync(entity.billEntity, 1,
							entity.hasItem, false, false);
				}
			}
			
			return !EmptyUtils.isEmpty(list);
		}
		List<CopyTableRsp.CopyTableEntity> list = retCopyTable(userId, userName, srcBillEntity, copyList, isPrintTotal) ;
		if(list!=null){
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Builds and stores the bill row for openTable from the table, area and type entities. It
	 * returns false if any of them is null, otherwise the result of insertOrUpdate.
	 */
	private static boolean insertBillEntity(String userID, String userName,
			String mBillId, String peopleCount, TableEntity tableEntity,
			TableAreaEntity areaEntity, TableTypeEntity tableTypeEntity,
			String ip, String dtTableId) {
		if (tableEntity == null || areaEntity == null
				|| tableTypeEntity == null) {
			return false;
		}
		// An empty people count is stored as 0. A non-numeric count makes Integer.parseInt throw
		// further down.
		if (EmptyUtils.isEmpty(peopleCount)) {
			peopleCount = "0";
		}
		ShiftDao shiftDao = new ShiftDao();
		// The bill takes the first unarchived shift of the opening user. If there is none, no
		// shift id is set.
		List<ShiftEntity> mShiftEntities = shiftDao.findByIsArchived(userID,
				"0");

		BillEntity bill_Entity = new BillEntity();
		bill_Entity.setBillID(mBillId);
		// Each date part is parsed from one formatted time, for example "03" becomes month 3.
		String[] dateParts = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd")).split("-");
		bill_Entity.setBillYear(Integer.parseInt(dateParts[0]));
		bill_Entity.setBillMonth(Integer.parseInt(dateParts[1]));
		bill_Entity.setBillDay(Integer.parseInt(dateParts[2]));
		bill_Entity.setTableAreaName(areaEntity.getTableAreaName());

		bill_Entity.setIsCheckOuting(0);

		bill_Entity.setTableID(tableEntity.getTableId());
		bill_Entity.setCreateTime(TimeUtils.getCurrentTimeInString());
		bill_Entity.setOriginalID(dtTableId);
		if (mShiftEntities.size() > 0) {
			bill_Entity.setShiftID(mShiftEntities.get(0).getShiftID());
		}

		String serR = tableTypeEntity.getServiceRate();
		String disR = tableTypeEntity.getPriceRate();
		// The service rate is set only when the table type has one, while a missing price rate
		// leaves the bill with a discount rate of 1.0.
		if (!EmptyUtils.isEmpty(serR)) {
			Logger.d("setServiceRate:" + serR);
			bill_Entity.setServiceRate(Float.parseFloat(serR));
		}
		if (!EmptyUtils.isEmpty(disR)) {
			bill_Entity.DiscountRate = Float.parseFloat(disR);
		} else {
			bill_Entity.DiscountRate = 1.0F;
		}

		bill_Entity.setCreatePersonID(userID);
		bill_Entity.setCreatePerson(userName);

		bill_Entity.setTableAreaID(areaEntity.getTableAreaId());
		bill_Entity.setTableName(tableEntity.getTableName());
		bill_Entity.setTableTypeID(tableTypeEntity.getTableTypeID());
		bill_Entity.setPeopleCount(Integer.parseInt(peopleCount));
		Logger.e("testtype:" + ip);
		// The ip argument is stored in the bill's branch name field.
		bill_Entity.setBranchName(ip);
		return new BillDao().insertOrUpdate(bill_Entity);
	}

	

}
