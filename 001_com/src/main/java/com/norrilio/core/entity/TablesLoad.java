/*
 * Holds the lists behind a table and bill screen (tables, table views, areas, bills, settings and
 * bookings) and answers lookups and filters over them. Several methods first remove views with
 * IsStop == 1 from the shared tableViews list itself, so after any of them runs, every later
 * caller sees the list without those entries. Most filters build a new list. getTableViews and the
 * unfiltered branch of getTableView return the shared list itself. A null list gives an empty
 * list, null or "", depending on the method.
 */
package com.norrilio.core.entity;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BookEntity;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.api.entity.TableAreaEntity;
import com.norrilio.core.api.entity.TableEntity;
import com.norrilio.core.api.entity.TableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TablesLoad {

	public List<TableEntity> tableEntities;
	public List<TableView> tableViews;
	public List<TableAreaEntity> areaEntities;
	public List<BillEntity> billEntities;
	public List<SettingEntity> settingEntities;
	public List<BookEntity> bookEntities;

	/**
	 * Returns the same list object it prunes, so a caller that edits the result changes this
	 * holder. A null list gives a fresh empty list that is not stored.
	 */
	public List<TableView> getTableViews() {
		if (tableViews == null) {
			return new ArrayList<TableView>();
		}
		for (int i = 0; i < tableViews.size(); i++) {
			TableView tableView = tableViews.get(i);
			if (tableView.IsStop == 1) {
				tableViews.remove(i);
				// The step back is needed because remove shifts the next view into index i.
				// Without it, the second of two adjacent stopped views would be skipped.
				i--;
			}
		}
		return tableViews;
	}

	/**
	 * 获取开台的桌位列表
	 * 
	 * @return
	 */
	public List<TableView> getOpenTableViews() {
		// Prunes stopped views from the shared list, then copies only the views whose table state
		// is 1 into a new list.
		List<TableView> tableViews1 = new ArrayList<TableView>();
		if (tableViews == null) {
			return tableViews1;
		}
		for (int i = 0; i < tableViews.size(); i++) {
			TableView tableView = tableViews.get(i);
			if (tableView.IsStop == 1) {
				tableViews.remove(i);
				i--;
			}
		}
		for (TableView t : tableViews) {
			if (t.getTableState() == 1) {
				tableViews1.add(t);
			}
		}
		return tableViews1;
	}

	/**
	 * 获取未结账单列表
	 * 
	 * @return
	 */
	public List<BillEntity> getNotOpenBillList() {
		// Keeps only bills whose IsCheckOuting is 0. getCheckOutBillList keeps only 2, so a bill
		// with any other value, such as 1, is in neither list.
		List<BillEntity> billEntities1 = new ArrayList<BillEntity>();
		if (billEntities == null) {
			return billEntities1;
		}
		for (BillEntity b : billEntities) {
			if (b.IsCheckOuting == 0) {
				billEntities1.add(b);
			}
		}
		return billEntities1;
	}

	/**
	 * 获取已结账单列表
	 * 
	 * @return
	 */
	public List<BillEntity> getCheckOutBillList() {
		List<BillEntity> billEntities1 = new ArrayList<BillEntity>();
		if (billEntities == null) {
			return billEntities1;
		}
		for (BillEntity b : billEntities) {
			if (b.IsCheckOuting == 2) {
				billEntities1.add(b);
			}
		}
		return billEntities1;
	}

	/**
	 * Matches BillID ignoring case and returns the first hit. Every bill must have a non-null
	 * BillID for the scan to run.
	 */
	public BillEntity getBillById(String billId) {
		if (billEntities == null) {
			return null;
		}
		for (BillEntity b : billEntities) {
			if (b.BillID.equalsIgnoreCase(billId)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Compares the table id ignoring case and returns the first match. A null id or a null list
	 * gives null.
	 */
	public TableView getTableViewByTableId(String tableId) {
		if (tableId != null && tableViews != null) {
			for (TableView t : tableViews) {
				if (t.getTableId().equalsIgnoreCase(tableId)) {
					return t;
				}
			}
		}
		return null;
	}

	public List<TableAreaEntity> getAreaEntities() {
		return areaEntities;
	}

	public List<BillEntity> getBillEntities() {
		return billEntities;
	}

	/**
	 * Finds tables by exact id, then the area whose id equals that table's TableAreaID. If a
	 * matching table has no known area, the scan goes on, and "" comes back when nothing matches.
	 */
	public String getTableAreaNameByTableId(String tableId) {
		if (EmptyUtils.isEmpty(tableEntities) || EmptyUtils.isEmpty(areaEntities)) {
			return "";
		}
		for (TableEntity tableEntity : tableEntities) {
			if (tableEntity.tableId.equals(tableId)) {
				for (TableAreaEntity tableAreaEntity : areaEntities) {
					if (tableEntity.TableAreaID.equals(tableAreaEntity.tableAreaId)) {
						return tableAreaEntity.tableAreaName;
					}
				}
			}
		}
		return "";
	}

	// 获取桌位区域实例
	public List<TableAreaEntity> getTabelAreaEntity(String tableAreaId) {
		List<TableAreaEntity> fList = new ArrayList<TableAreaEntity>();
		if (tableAreaId == null) {
			return fList;
		}
		for (TableAreaEntity e : areaEntities) {
			if (tableAreaId.equals(e.getTableAreaId())) {
				fList.add(e);
			}
		}
		return fList;
	}

	/**
	 * 获取桌位界面实例
	 */
	public List<TableView> getTableView(String tableAreaId, String currentState) {
		Logger.e("look  2: tableAreaId:" + tableAreaId + "     currentState:" + currentState);
		List<TableView> fList = new ArrayList<TableView>();
		if (tableViews == null) {
			return fList;
		}
		for (int i = 0; i < tableViews.size(); i++) {
			TableView tableView = tableViews.get(i);
			if (tableView.IsStop == 1) {
				tableViews.remove(i);
				i--;
			}
		}
		// When both filters are empty, it returns the shared list, not a copy.
		if (EmptyUtils.isEmpty(tableAreaId) && EmptyUtils.isEmpty(currentState))
			return tableViews;

		if (EmptyUtils.isEmpty(currentState)) {
			for (TableView e : tableViews) {
				if (tableAreaId.equals(e.getTableAreaID())) {
					fList.add(e);
				}
			}
			return fList;
		}

		// state "2" lists the booked tables
		if (currentState.equals("2")) {
			// The area filter is ignored here, so state "2" with area "A" still returns booked
			// views from every area.
			for (TableView e : tableViews) {
				Logger.d("look e" + e);
				if (e.getIsBook() == 1) {
					fList.add(e);
				}
			}
			Logger.d("look  list" + fList);
			return fList;
		}

		if (EmptyUtils.isEmpty(tableAreaId)) {
			for (TableView e : tableViews) {
				Logger.d("look e" + e);
				// The state is compared as text: a state of 1 becomes "1", so currentState must be
				// the plain decimal form.
				if (currentState.equals(e.getTableState() + "")) {
					fList.add(e);
				}
			}
			Logger.d("look  list" + fList);
			return fList;
		}

		for (TableView e : tableViews) {
			if (currentState.equals(e.getTableState() + "")) {
				if (tableAreaId.equals(e.getTableAreaID())) {
					fList.add(e);
				}
			}
		}

		return fList;
	}

	/**
	 * Collects the bills on this table whose IsCheckOuting is not 2 and sorts them by TableName in
	 * ascending order. An empty id gives an empty list.
	 */
	public List<BillEntity> getBillOnTable(String tableId) {
		List<BillEntity> fList = new ArrayList<BillEntity>();
		if (EmptyUtils.isEmpty(tableId))
			return fList;
		if (billEntities != null && billEntities.size() > 0) {
			for (BillEntity bill : billEntities) {
				if (tableId.equals(bill.getTableID())) {
					if (bill.getIsCheckOuting() != 2) {
						fList.add(bill);
					}
				}
			}
			Collections.sort(fList, new Comparator<BillEntity>() {
				@Override
				public int compare(BillEntity lhs, BillEntity rhs) {
					return lhs.TableName.compareTo(rhs.TableName);
				}
			});
		} else {
			Logger.d("getTablesLoad-rsp:" + (billEntities == null ? 0 : billEntities.size()));
		}
		return fList;
	}

	/**
	 * The loop does not stop at the first match, so the last setting with the attribute wins. No
	 * match gives a new, empty SettingEntity rather than null.
	 */
	public SettingEntity getSetContent(String arr) {
		SettingEntity settingEntity = new SettingEntity();
		if (arr == null || settingEntities == null)
			return settingEntity;
		for (SettingEntity e : settingEntities) {
			if (arr.equals(e.getAttribute()))
				settingEntity = e;
		}
		return settingEntity;
	}

	/**
	 * Returns the first booking whose TableID equals the id exactly, or null when there are no
	 * bookings or no match.
	 */
	public BookEntity findBookByTableId(String tableId) {
		if (EmptyUtils.isEmpty(bookEntities)) {
			return null;
		}
		for (BookEntity book : bookEntities) {
			if (book.TableID.equals(tableId)) {
				return book;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "TablesLoad [tableEntities=" + tableEntities + ", tableViews=" + tableViews + ", areaEntities="
				+ areaEntities + ", billEntities=" + billEntities + ", settingEntities=" + settingEntities
				+ ", bookEntities=" + bookEntities + "]";
	}

}
