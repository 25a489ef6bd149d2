/*
 * Reads and writes tb_Table rows and builds TableView objects for display, pairing each table with
 * its bill and with the booking found for it. getLoadTable gathers bills, areas, tables, bookings
 * and settings into one TablesLoad. It then fills one view per table whose IsStop is not 1 and
 * sorts the views by numeric table ID. The two query methods build the same kind of view, either
 * for one area and state or for one table. The update methods write state, bill, time and booking
 * columns through ContentValues with bound arguments, while the hand-built SELECT queries double
 * the single quotes in their values.
 */
package com.norrilio.core.db.dao;

import android.content.ContentValues;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableView;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.entity.TablesLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jvc.util.LogUtils;

public class TableDao extends BaseDao<TableEntity>{
	public static final String TABLE_NAME = "tb_Table"; 
	
	public void setTableName(){
		this.mTableName = TABLE_NAME; 
	}

	public void setClass(){
		this.mClazz = TableEntity.class;
	}
	
	// 转义单引号，防止SQL注入
	private static String escape(String value) {
		// The same quote doubling as in the other DAOs: each ' becomes '', and null is returned
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*
	 * @param TableID 餐台编号
	 * @return 是否存在此餐台
	 */
	public boolean hasTable(String TableID){
		String sql = "select * from tb_Table where TableID='" + escape(TableID) + "'";
		return DBUtils.isExist(sql);
	}
	
	/*
	 * @param TableID 餐台编号
	 * @return 该餐台
	 */
	public TableEntity findBy(String TableID){
		String sql = "select * from tb_Table where TableID='" + escape(TableID) + "'";
		return DBUtils.queryObject(sql, mClazz);
	}
	
	public List<TableEntity> findBy(String TableAreaID,  String state) {
		// Area and tableState must both match. query(String, String) treats a null result from
		// here as having no tables.
		return andFind("TableAreaID",TableAreaID, "tableState", state);
	}
	public List<TableEntity> findAll() {
		return super.findAll();
	}
	/*
	 * @param TableID 餐台编号
	 * @param TableState 餐台状态
	 * @return 是否为此状态
	 */
	public boolean hasUsed(String TableID,String TableState){
		// True only when the row with this TableID currently has exactly the given TableState.
		String sql = "select * from tb_Table where TableState='"+escape(TableState)+"' and TableID='"+escape(TableID)+"'";
		return DBUtils.isExist(sql);
	}
	
	public String getTableName(String TableID){
		return getString("TableID", TableID, "TableName");
	}
	
	public TablesLoad getLoadTable(){
		
		TablesLoad tablesLoad = new TablesLoad();
		//预订

		BookDao bookDao = new BookDao();
		BookMenuDao bookMenuDao = new BookMenuDao(); 
		TableAreaDao area_Dao = new TableAreaDao();
		BillDao bill_Dao = new BillDao();
		SettingDao settingDao = new SettingDao();
		
		LogUtils.log("getLoadTable:::::getLoadTable ");
		
		// Each field is first set to an empty list and then replaced by the DAO result, so a DAO
		// that returns null leaves that field null.
		tablesLoad.billEntities = new ArrayList<>();
		tablesLoad.billEntities = bill_Dao.findAllIsCheckOuting(); 
		
		LogUtils.log("getTablesLoad-rsp::" + tablesLoad.billEntities.size());
		
		tablesLoad.areaEntities = new ArrayList<>();
		tablesLoad.areaEntities = area_Dao.findAll();
		tablesLoad.tableEntities = new ArrayList<>();
		// findAll resolves to this class's override and returns every tb_Table row, stopped tables
		// included; the stopped ones are skipped only when the views are built.
		tablesLoad.tableEntities = findAll();
		tablesLoad.bookEntities = new ArrayList<>();
		tablesLoad.bookEntities = bookDao.findByArriveTime(); 
		tablesLoad.settingEntities = new ArrayList<>();
		tablesLoad.settingEntities = settingDao.findAll();
		tablesLoad.tableViews = new ArrayList<>();
		BillEntity billEntity ;
		BookEntity book; 
		BillEntity bill;
		TableView tableView;
		
		for (TableEntity tableEntity : tablesLoad.tableEntities) {
			// A table with IsStop equal to 1 gets no view at all, so it is absent from tableViews
			// and from the sort.
			if(tableEntity.getIsStop() == 1) continue;//禁用的桌台不显示
			
			tableView = new TableView();
			// The bill found by the table's BillID and TableID together is used only for its
			// sub-table ID.
			billEntity = bill_Dao.findByBillIDAndTableID(tableEntity.getBillID(), tableEntity.getTableId());
			
			if (billEntity != null) {
				tableView.setSubTableId(billEntity.SubTableID);
			}
			/**
			 * @describe 预定信息  
			 */
			
			book = bookDao.findByArriveTimeByTableID(tableEntity.tableId);
			if (book != null) { 
				book.menuItemList = bookMenuDao.findBy(book.BookID); 
				tableView.setIsBook(1); 
				tableView.setBookPerson(book.BookPerson);
				tableView.setBookPhone(book.Phone);
				tableView.setArriveTime(book.ArriveTime);
			}
			String createTime = tableEntity.CreateTime;
			
			
			// When CreateTime holds a date and a time separated by a space, only the second token
			// is kept, for example "D 18:30" gives "18:30". A value with no space passes through
			// unchanged.
			if (createTime != null) {
				String[] arrCreatTime = createTime.split(" ");
				if (arrCreatTime.length > 1) {
					createTime = arrCreatTime[1];
				}
			}
			// Among the view builders in this class, only getLoadTable sets the pause flag; the
			// query methods leave it at TableView's default.
			tableView.setPause(false);
			tableView.setBillId(tableEntity.getBillID());
			tableView.setTableId(tableEntity.getTableId()); 
			tableView.setTableName(tableEntity.getTableName());
			tableView.setCreateTime(createTime);
			tableView.setTableState(tableEntity.tableState); 
			tableView.setTableAreaID(tableEntity.getTableAreaID());
			tableView.setTableTypeID(tableEntity.getTableTypeID());
			tableView.IsStop = tableEntity.IsStop;
			
			LogUtils.log("getLoadTable:::::tableView ::"+tableView);

			//查询账单
			bill =  bill_Dao.findByBillID(tableEntity.getBillID());
			LogUtils.log("getLoadTable:::::bill ::"+bill);
			if(bill != null)
			{
				if(bill.getIsCheckOuting() == 0  || bill.getIsCheckOuting() == 1)
				{
					tableView.setSumOfConsume(bill.getSumToPay());
				} 			
			}
			

			tablesLoad.tableViews.add(tableView);
		}
		
		//桌台排序
		if(!EmptyUtils.isEmpty(tablesLoad.tableViews)){
			// Views are ordered by ParseUtil.parseInt of each table ID. IDs "2", "10" and "1"
			// therefore come out as 1, 2, 10 rather than the text order 1, 10, 2. The difference
			// of the two ints gives the sign of the comparison.
			Collections.sort(tablesLoad.tableViews, new Comparator<TableView>() {
				
				@Override
				public int compare(TableView lhs, TableView rhs) { 
					int left = ParseUtil.parseInt(lhs.getTableId());
					int rigth = ParseUtil.parseInt(rhs.getTableId());
					   int gap= left-rigth;  
	                return gap;
				}
			});
		}
		
		LogUtils.log("getLoadTable::::::::tablesLoad:::::"+tablesLoad);

		return tablesLoad;
	}
	/**
	 * @describe 获得挂转台闲置状态
	 */
	private boolean  getZTState(List<BillItemEntity> billItem_List){
		boolean str =  false;
		BillItemEntity mItemEntity;
		for (int i = 0; i < billItem_List.size(); i++) {
			mItemEntity = billItem_List.get(i);
			if("BaoFangFei".equals(mItemEntity.getMenuID())){
				if(EmptyUtils.isEmpty(mItemEntity.getPrintTime())){
					str =  false; 
					Logger.e("policy Test getZTState itemId:"+mItemEntity.getBillItemID());
				}else
				{
					str = true;
				}			
			} 
		}
		return str;
	}
	/**
	 * @describe 查询某区域下某状态的餐台
	 */
	public List<TableView> query(String tableAreaId, String state){
		// Builds views only for tables in the given area and state. Unlike getLoadTable, it keeps
		// stopped tables, loads no booking menus, sets no consumption sum and does not sort.
		BookDao bookDao = new BookDao();
		List<TableView> list = new  ArrayList<TableView>();
		List<BillEntity> billEntities =  new  ArrayList<BillEntity>();
		List<TableEntity> newList = findBy(tableAreaId, state); 
		// A null list from findBy yields an empty list rather than null.
		if(newList == null)
			return list;		
		BillDao mn_BD = new BillDao(); 
		BookEntity book;
		 
		TableView tableView;
		bookDao.findByArriveTime(); 
		billEntities = mn_BD.findAllIsCheckOuting(); 
		BillEntity billEntity  ;
		String createTime;
		for (TableEntity tableEntity : newList) {
			
			tableView = new TableView();

			billEntity  = mn_BD.findByBillIDAndTableID(tableEntity.getBillID(), tableEntity.getTableId()); 
			if (billEntity != null) {
				tableView.setSubTableId(billEntity.SubTableID);
			}
			/**
			 * @describe 预定信息
			 */
			
			book = bookDao.findByArriveTimeByTableID(tableEntity.tableId);
			if (book != null) {
				tableView.setIsBook(1);
				tableView.setBookPerson(book.BookPerson);
				tableView.setBookPhone(book.Phone);
				tableView.setArriveTime(book.ArriveTime);
			}
			createTime = tableEntity.CreateTime;
			
			if (createTime != null) {
				String[] arrCreatTime = createTime.split(" ");
				if (arrCreatTime.length > 1) {
					createTime = arrCreatTime[1];
				}
			}
			tableView.setBillId(tableEntity.getBillID());
			tableView.setTableState(tableEntity.tableState); 
			tableView.setTableId(tableEntity.getTableId()); 
			tableView.setTableName(tableEntity.getTableName());
			tableView.setCreateTime(createTime);
			tableView.setTableAreaID(tableEntity.getTableAreaID());
			tableView.setTableTypeID(tableEntity.getTableTypeID());
			tableView.IsStop = tableEntity.IsStop;
			list.add(tableView);	
			
 
		}
		
		return list;
	}
	
	/**
	 * @param tableId 餐台编号
	 * @return 该餐台的视图
	 */
	public TableView query(String tableId){
		
		BookDao bookDao = new BookDao(); 
		List<BillEntity> billEntities =  new  ArrayList<BillEntity>();
		TableView tv = new TableView();
		// For an unknown tableId an empty TableView is returned rather than null, so callers must
		// check its fields, not the reference.
		TableEntity tableEntity = findBy(tableId); 
		if(tableEntity == null)
			return tv;	
		
		BillDao mn_BD = new BillDao(); 
		// The view filled for a found table is a separate object from the empty one returned
		// above.
		TableView tableView = new TableView();
		billEntities = mn_BD.findAllIsCheckOuting(); 
		BookEntity book = bookDao.findByArriveTimeByTableID(tableEntity.tableId);//根据桌台查询预定信息
		
		BillEntity billEntity = mn_BD.findByBillIDAndTableID(tableEntity.getBillID(), tableEntity.getTableId());
		if (billEntity != null) {
			tableView.setSubTableId(billEntity.SubTableID);
		}

		if (book != null) {
			tableView.setIsBook(1);
			tableView.setBookPerson(book.BookPerson);
			tableView.setBookPhone(book.Phone);
			tableView.setArriveTime(book.ArriveTime);
		}
		String createTime = tableEntity.CreateTime;
		
		
		if (createTime != null) {
			String[] arrCreatTime = createTime.split(" ");
			if (arrCreatTime.length > 1) {
				createTime = arrCreatTime[1];
			}
		}
		// This single-table view does not copy IsStop, so that field keeps TableView's default.
		tableView.setBillId(tableEntity.getBillID());
		tableView.setTableState(tableEntity.tableState); 
		tableView.setTableId(tableEntity.getTableId()); 
		tableView.setTableName(tableEntity.getTableName());
		tableView.setCreateTime(createTime);
		tableView.setTableAreaID(tableEntity.getTableAreaID());
		tableView.setTableTypeID(tableEntity.getTableTypeID());
		return tableView;
	}
	
	/**
	 * Returns the first booking, in list order, whose TableID equals tableId, or null when none
	 * matches.
	 */
	private BookEntity getBook(List<BookEntity> bookList, String tableId) {
		for (BookEntity book : bookList) {
			if (book.getTableID().equals(tableId)) {
				Logger.d("getbook:"+book);
				return book;
			}
		}
		return null; 
	} 
	
	/**
	 * Returns the first bill that meets all of these: its TableID is non-empty and equals the
	 * table's ID, its BillID equals the table's BillID ignoring case, and its IsCheckOuting is not
	 * 2. Returns null when no bill matches.
	 */
	private BillEntity getBill(List<BillEntity> billEntities, TableEntity tableEntity){
		for (int i = 0; i < billEntities.size(); i++) { 
			if ((!EmptyUtils.isEmpty(billEntities.get(i).getTableID()))
					&& (billEntities.get(i).getTableID().equals(tableEntity.getTableId()))
					&&(billEntities.get(i).getBillID().equalsIgnoreCase(tableEntity.getBillID()))&& billEntities.get(i).getIsCheckOuting() != 2) {
				return billEntities.get(i);
			}
		} 
		return null;
	
	}
	
	public boolean updateState(String TableID, String TableState) {
		// Writes TableState through the base helper whatever the current state. The four-argument
		// overload below instead skips tables already in that state.
		return update("TableID", TableID, "TableState", TableState);
	}
	
	/**
	 * When a TableState is given, the row changes only if its current state differs from it, so the
	 * call does nothing when the table is already in that state. An empty TableState or time leaves those columns
	 * untouched, while BillID is always written, even when null.
	 */
	public boolean updateState(String TableID, String TableState, String time, String BillID) {
		String whereClause = "TableID=? and TableState<>?";
		// String.valueOf turns a null TableID into the text null, so the first bound argument is
		// never null.
		String[] whereArgs = { String.valueOf(TableID), TableState };
		if(EmptyUtils.isEmpty(TableState)){
			whereClause = "TableID=?";
			whereArgs = new String[]{ String.valueOf(TableID) };
		}
		
		ContentValues cv = new ContentValues();
		if(!EmptyUtils.isEmpty(TableState)){
			cv.put("TableState", TableState);
		}
		
		if(!EmptyUtils.isEmpty(time)){
			cv.put("CreateTime", time);
		}
		cv.put("BillID", BillID);
		
		// Values reach DBUtils.update as placeholders plus separate arguments, so no quote
		// doubling is needed here.
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	
	public boolean updateState(String TableID, String TableState, String time, String BillID,String BookPerson, String BookPhone, String ArriveTime, String BookState) {
		// Unlike the four-argument version, TableState is always part of the condition, and all
		// seven columns are always written, null values included. Nothing changes when the table
		// already has that state.
		String whereClause = "TableID=? and TableState<>?";
		String[] whereArgs = { String.valueOf(TableID), TableState };
		
		ContentValues cv = new ContentValues();
		cv.put("TableState", TableState);
		cv.put("BillID", BillID);
		cv.put("CreateTime", time);
		cv.put("BookPerson", BookPerson);
		cv.put("BookPhone", BookPhone);
		cv.put("ArriveTime", ArriveTime);
		cv.put("BookState", BookState);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	
	public boolean update(String TableID,String BookPerson, String BookPhone, String ArriveTime, String BookState) {
		// Writes only the four booking columns for the one TableID, whatever the table's current
		// state.
		String whereClause = "TableID=?";
		String[] whereArgs = { String.valueOf(TableID) };
		
		ContentValues cv = new ContentValues();
		cv.put("BookPerson", BookPerson);
		cv.put("BookPhone", BookPhone);
		cv.put("ArriveTime", ArriveTime);
		cv.put("BookState", BookState);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	
	public boolean update(String TableID, String TableName) {
		// Renames the table through the base helper that takes a key column and one value column.
		return update("TableID", TableID, "TableName", TableName);
	}
	
}
