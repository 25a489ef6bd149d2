/*
 * Covers the mn_Menu dish table. Keyed reads and updates by MenuID go through the inherited
 * BaseDao helpers. Substring searches and barcode lookups are built as SQL text with escapeSql,
 * and a column check runs against the live schema. getAllMenu creates one DAO per related table
 * and gathers into a MenuList every row of the menu, type, depart type, special, set, unit and
 * custom-menu tables, plus one bill.
 */
package com.norrilio.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.entity.MenuList;

import java.util.List;

import jvc.util.LogUtils;

/**
 * 功能：菜品表
 * @des MenuDao
 */
public class MenuDao extends BaseDao<MenuEntity> {
	public static final String TABLE_NAME = "mn_Menu";

	public boolean delete(String MenuID) {
		return delete("MenuID", MenuID);
	}

	public MenuEntity findBy(String MenuID) {
		MenuEntity menuEntity = find("MenuID", MenuID);
		return menuEntity;
	}
	
	/**
	 * @des 当前菜品是否参与折扣
	 * @param MenuID
	 * @return
	 */
	public boolean IsDiscount(String MenuID) {
		// Returns true only when the stored IsDiscount text is exactly 1.
		return getString("MenuID", MenuID,"IsDiscount").equals("1");
	}

	public List<MenuEntity> findBy(String MenuID, String MenuTypeID) {
		return andFind("MenuID", MenuID, "MenuTypeID", MenuTypeID);
	}
	
	/**
	 * 模糊查询
	 */
	public List<MenuEntity> SerachBy(String keyword) {
		// A row matches when the keyword appears anywhere in MenuID, MenuName, ToSpell or BarCode.
		// escapeSql handles quotes only, so % and _ typed in the keyword still act as LIKE
		// wildcards. An empty keyword matches every row that has a non-null value in one of these
		// columns.
		String sql = "select * from " + TABLE_NAME + " where MenuID" + " like '%" + escapeSql(keyword) 
				+ "%'" + " or " + "MenuName" + " like '%" + escapeSql(keyword)
				+ "%'" + " or " + "ToSpell" + " like '%" + escapeSql(keyword)
				+ "%'" + " or " + "BarCode" + " like '%" + escapeSql(keyword)
				+ "%'";
		return DBUtils.queryList(sql, mClazz);
	}

	/**
	 * 模糊查询1
	 */
	public List<MenuEntity> SerachByCode(String keyword) {
		// Searches MenuID alone and caps the result at 25 rows. There is no ordering, so the query
		// does not fix which 25 come back when more rows match.
		String sql = "select * from " + TABLE_NAME + " where MenuID" + " like '%" + escapeSql(keyword) 
				+ "%'"
				+ " limit 25";
		return DBUtils.queryList(sql, mClazz);
	}

	public List<MenuEntity> findByIsDiscount(String IsDiscount) {
		return findList("IsDiscount", IsDiscount);
	}

	public String getMenuName(String menuId) {
		return getString("menuId", menuId, "MenuName");
	}
	
	public String getDepartID(String menuId) {
		return getString("menuId", menuId, "DepartID");
	}

	public boolean update(String MenuID, String MenuName) {
		return update("MenuID", MenuID, "MenuName", MenuName);
	}
	
	/**
	 * 更新菜品是否沽清
	 * @param MenuID
	 * @param isNull
	 * @return
	 */
	public boolean updateIsNull(String MenuID, String isNull) {
		// The sold-out flag is stored in the mIsNull column, and findAllIsNull reads back the rows
		// where it is 1.
		return update("MenuID", MenuID, "mIsNull", isNull);
	}
	
	public boolean updateRemainCount(String menuID,String remainCount){
		return update("MenuID", menuID, "RemainCount", remainCount);
	}

	//查询所有沽清菜
	public List<MenuEntity> findAllIsNull() {
		return findList("mIsNull", "1");
	}
	
	//查询所有推荐菜
	public List<MenuEntity> findRecommendMenu(String isRecommend) {
		return findList("isRecommend", isRecommend);
	}

	public MenuEntity findBarCode(String barCode) {
		// Exact barcode match through the inherited find, whereas findBarCodeLike matches any
		// barcode that contains the keyword.
		return find("barCode", barCode);
	}

	public MenuEntity findBarCodeLike(String keyword) {
		// Several barcodes may contain the keyword, and the query sets no order, so the SQL does
		// not pin the single returned object to any particular row.
		String sql = "select * from " + TABLE_NAME + " where BarCode like '%" + escapeSql(keyword)
				+"%'"; 
		return DBUtils.queryObject(sql, mClazz);
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 检查表字段是否存在
	 * @param db
	 * @param columnName
	 * @return
	 */
	public boolean checkColumnExist(SQLiteDatabase db,String columnName) {  
        boolean result = false;  
        Cursor cursor = null;  
        try {        
            // LIMIT 0 fetches no rows yet still exposes the column names. An error such as a
            // missing table is logged and gives false.
            cursor = db.rawQuery("SELECT * FROM mn_Menu LIMIT 0", null);          
            result = cursor != null && cursor.getColumnIndex(columnName) != -1 ? true : false;         
        }catch (Exception e) {  
            LogUtils.log("checkColumnExists..." + e.getMessage());  
        }finally{  
            if (null != cursor && !cursor.isClosed()) {  
                cursor.close();  
            }
        }       
        return result;  
    }  
	
	public MenuList getAllMenu(String billId) {
		// Each table is loaded in full on the calling thread, one query after another, so the time
		// taken grows with the size of every menu table.
		MenuList menuList = new MenuList();
		MenuUnitDao menuUnitDao = new MenuUnitDao();
		MenuSetDao menuSetDao = new MenuSetDao();
		MenuDao menu_Dao = new MenuDao();
		MenuTypeDao menuType_Dao = new MenuTypeDao();
		DepartTypeDao departType_Dao = new DepartTypeDao();
		SpecailTypeDao specailType_Dao = new SpecailTypeDao();
		SpecailMenuDao specailMenu_Dao = new SpecailMenuDao();
		CustomMenuDao customMenuDao = new CustomMenuDao();
		menuList.menu_Entities = menu_Dao.findAll();
		menuList.menuType_Entities = menuType_Dao.findAll();
		menuList.departType_Entities = departType_Dao.findAll();
		menuList.specailMenu_Entities = specailMenu_Dao.findAll();
		menuList.specailTypeEntities = specailType_Dao.findAll();
		menuList.menuSets = menuSetDao.findAll();
		menuList.menuUnitEntities = menuUnitDao.findAll();/* 单位 */
		menuList.customMenuEntities = customMenuDao.findAll();
		// The bill is the only part filtered by an argument: billId goes to BillDao.query.
		menuList.billEntity = new BillDao().query(billId);
		
		return menuList;
	}

	@Override
	public void setTableName() {
		mTableName = TABLE_NAME;
	}

	@Override
	public void setClass() {
		mClazz = MenuEntity.class;
	}

}
