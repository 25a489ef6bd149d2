/*
 * Turns a list of ordered Menu rows into BillItemEntity line items for one bill. getBillItemEntity
 * builds one priced item per menu with a positive quantity, using the menu's prices and the bill's
 * service and discount rates. It finds the department type through MenuTypeDao and DepartTypeDao.
 * For set menus it also records two values per sub-menu ID in a pair of maps: the summed quantity
 * and the names of the parent sets. getMenuSetLit then loads all those sub-menus in one SQL query
 * and appends a zero-priced child item for each one. toSqlLiteral quotes the IDs placed in that
 * query.
 */
package com.norrilio.core.utils;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.DepartTypeEntity;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuSetEntity;
import com.norrilio.core.api.entity.MenuTypeEntity;
import com.norrilio.core.api.entity.UserEntity;
import com.norrilio.core.db.DBUtils;
import com.norrilio.core.db.dao.DepartTypeDao;
import com.norrilio.core.db.dao.MenuSetDao;
import com.norrilio.core.db.dao.MenuTypeDao;
import com.norrilio.core.entity.Menu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillCreateUtils {

	public static List<BillItemEntity> getBillItemEntity(List<Menu> menuList, BillEntity billEntity,
														 UserEntity user) {
		List<BillItemEntity> billItemEntities = new ArrayList<BillItemEntity>();
		BillItemEntity bi_entity = null;
		List<Menu> menuSetList = new ArrayList<Menu>() ;
		//套餐数量、名称
		HashMap<String, String> number =new HashMap<String, String>();
		HashMap<String, String> name =new HashMap<String, String>();

		for (Menu menu : menuList) {
			// Menus with a zero or negative quantity produce no item and are not collected as sets
			// either.
			if(menu.getOrderNumber()<=0) continue;

			bi_entity = new BillItemEntity();
			// Each item gets a fresh ID derived from the bill's TableID.
			bi_entity.setBillItemID(IDUtils.newBillItemId(billEntity.TableID));
			bi_entity.setMenuID(menu.getMenuID());
			bi_entity.setIsService(Integer.valueOf(menu.getIsService()));

			bi_entity.setAmountOrder(menu.getOrderNumber());
			bi_entity.setRemark(menu.getIsMenuSets().equals("1")?"套餐":"");
			bi_entity.setCookWay(menu.getSpecialRemark());

			bi_entity.setMenuPrice(Float.valueOf(menu.getMenuPrice1()));
			bi_entity.setMenuPrice2(Float.valueOf(menu.getMenuPrice3()));
			// Worked example: 2 ordered at price1 15 with a serviceRate of 0.1 and a discountRate
			// of 0.8 give a consume of 30, a service of 3 and a SumForDiscount of about 6.
			bi_entity.setSumOfConsume(menu.getOrderNumber() * Float.valueOf(menu.getMenuPrice1()));
			bi_entity.setBillID(billEntity.getBillID());
			bi_entity.setDiscountRate(billEntity.getDiscountRate());
			bi_entity.setSumOfService(bi_entity.getSumOfConsume() * billEntity.getServiceRate());
			//sumOfConsume * (1 - discountRate)
			bi_entity.setSumForDiscount(bi_entity.getSumOfConsume() * (1 - bi_entity.getDiscountRate()));
			bi_entity.setMenuTypeID(menu.getMenuTypeID());
			bi_entity.setMenuName(menu.getMenuName());
			bi_entity.setMenuUnitName(menu.getMenuUnit());
			bi_entity.setIsDiscount(Integer.valueOf(menu.getIsDiscount()));
			bi_entity.setIsTimeMenu(Integer.valueOf(menu.getIsTimeMenu()));
			bi_entity.setMeasureMin(Float.valueOf(menu.getMeasureMin()));
			bi_entity.setStartMin(Float.valueOf(menu.getStartMin()));
			bi_entity.setHasPrintedTotal(0);

			// A menu whose NeedToPrint is "0" is stored as already printed (1); any other value
			// leaves IsPrinted at 0.
			if (menu.getNeedToPrint().equals("0")) {
				bi_entity.setIsPrinted(1);
			} else {
				bi_entity.setIsPrinted(0);
			}

			bi_entity.setCreatePersonID(user.getUserID());
			bi_entity.setCreatePerson(user.getUserName());
			bi_entity.setCreateTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
			//根据菜品类型查出部门类型，再根据部门类型ID查出部门类型名称
			MenuTypeDao menuTypeDao = new MenuTypeDao();
			// DepartTypeID is filled only when the menu type is found, and the department name
			// only when that department type also exists. DepartID comes from the menu itself.
			MenuTypeEntity menutype =  menuTypeDao.find("MenuTypeID", menu.getMenuTypeID());
			if( menutype!= null) {
				String departtypeId = menutype.getDepartTypeID();
				bi_entity.setDepartTypeID(departtypeId);
				bi_entity.setDepartID(menu.getDepartID());

				DepartTypeDao departTypeDao = new DepartTypeDao();
				DepartTypeEntity department =  departTypeDao.find("DepartTypeID", menutype.getDepartTypeID());

				if(department != null)
					bi_entity.setDepartTypeName(department.getDepartTypeName());
			}

			// A set menu still gets its own priced item above. The number and name maps are keyed
			// by SubMenuID and shared across all sets in this call.
			if(menu.getIsMenuSets().equals("1")){
				//查找套餐的子项
				menuSetList.add(menu);
				MenuSetDao setDao = new MenuSetDao();
				List<MenuSetEntity> setEntity = setDao.findByMenuID(menu.getMenuID());

				if(setEntity.size()>0){
					for(int j=0;j<setEntity.size();j++){
						String subId = setEntity.get(j).getSubMenuID();
						String prevNum = number.get(subId);
						String prevName = name.get(subId);
						// Quantities add up across sets. A sub-menu X inside set A ordered 2 and
						// set B ordered 1 ends with a total of 3 in number.
						number.put(subId, prevNum == null ? String.valueOf(menu.getOrderNumber())
								: String.valueOf(Float.parseFloat(prevNum) + menu.getOrderNumber()));
						// A set name is appended unless it equals the whole stored value, so A
						// then A stays "A", while A, B, A gives "A,B,A".
						name.put(subId, prevName == null || prevName.equals(menu.getMenuName())
								? menu.getMenuName() : prevName + "," + menu.getMenuName());
					}
				}
			}

			billItemEntities.add(bi_entity);

		}

		// Child items are appended after all ordered items, in the order the query returns them.
		if(menuSetList.size() > 0){
			billItemEntities  = getMenuSetLit(billItemEntities ,menuSetList,billEntity,number,name);
		}

		return billItemEntities;
	}

	private static List<BillItemEntity> getMenuSetLit(
			List<BillItemEntity> billItemEntities, List<Menu> menuSetList,
			BillEntity billEntity, HashMap<String, String> number,
			HashMap<String, String> name) {

		StringBuffer stringBuffer= new StringBuffer();
		stringBuffer.append("select * from mn_Menu where MenuID in  (select SubMenuID from mn_MenuSet where ");
		// One OR clause is added per collected set, and the subquery closes after the last one.
		// Two sets a and b give "MenuID='a' or MenuID='b' )". Because sub-menus are selected with
		// IN, a sub-menu shared by several sets yields one row, which matches its single summed
		// entry in number.
		for(int i=0;i<menuSetList.size();i++){//把套餐的提交都放在一句sql中
			if(i==menuSetList.size()-1){

				stringBuffer.append(" MenuID="+toSqlLiteral(menuSetList.get(i).getMenuID())+" )");
			}else{
				stringBuffer.append(" MenuID="+toSqlLiteral(menuSetList.get(i).getMenuID())+" or ");

			}

		}
		List<MenuEntity> menus = DBUtils.queryList(stringBuffer.toString(), MenuEntity.class);
		// A null query result leaves only the ordered items.
		if(menus == null) return billItemEntities;
		BillItemEntity bi_entity2=null;
		for (MenuEntity menu : menus) {
			bi_entity2 = new BillItemEntity();
			bi_entity2.setBillItemID(IDUtils.newBillItemId(billEntity.TableID));
			bi_entity2.setMenuID(menu.getMenuID());
			bi_entity2.setIsService(menu.getIsService());
			// A sub-menu with no recorded count defaults to a quantity of 1.
			if(number.get(menu.getMenuID()) == null && EmptyUtils.isEmpty(number.get(menu.getMenuID()))){
				bi_entity2.setAmountOrder(1.0F);
			}else{
				bi_entity2.setAmountOrder(Float.parseFloat(number.get(menu.getMenuID())));
			}
			bi_entity2.setRemark("子菜品");
			bi_entity2.setRequest("");
			bi_entity2.setCookWay("");
			bi_entity2.setTasteType("");
			// Child items are zero-priced, so their consume, service and discount amounts all come
			// out as 0 whatever the bill's rates are.
			bi_entity2.setMenuPrice(0.0F);
			bi_entity2.setMenuPrice2(0.0F);
			bi_entity2.setSumOfConsume(0.0F);
			bi_entity2.setBillID(billEntity.getBillID());
			bi_entity2.setDiscountRate(billEntity.getDiscountRate());
			bi_entity2.setSumOfService(bi_entity2.getSumOfConsume() * billEntity.getServiceRate());
			//sumOfConsume * (1 - discountRate)
			bi_entity2.setSumForDiscount(bi_entity2.getSumOfConsume() * (1 - bi_entity2.getDiscountRate()));
			bi_entity2.setMenuTypeID(menu.getMenuTypeID());

			if(name.get(menu.getMenuID()) == null && EmptyUtils.isEmpty(name.get(menu.getMenuID()))){
				bi_entity2.setMenuName(menu.getMenuName());
			}else{
				// The parent set names are shown in parentheses: X with a name entry of "A,B"
				// becomes "X(A,B)".
				bi_entity2.setMenuName(menu.getMenuName()+"("+name.get(menu.getMenuID())+")");

			}
			bi_entity2.setMenuUnitName(menu.getMenuUnit());
			bi_entity2.setIsDiscount(menu.getIsDiscount());
			bi_entity2.setIsTimeMenu(menu.getIsTimeMenu());
			bi_entity2.setMeasureMin(menu.getMeasureMin());
			bi_entity2.setStartMin(menu.getStartMin());
			bi_entity2.setHasPrintedTotal(0);
			if (menu.getNeedToPrint() == 0) {
				bi_entity2.setIsPrinted(1);
			} else {
				bi_entity2.setIsPrinted(0);
			}

			bi_entity2.setIsPrinted(1);
			// Children take their creator from the bill, not from the user passed to
			// getBillItemEntity.
			bi_entity2.setCreatePersonID(billEntity.getCreatePersonID());
			bi_entity2.setCreatePerson(billEntity.getCreatePerson());
			bi_entity2.setCreateTime(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

			MenuTypeDao typeDao = new MenuTypeDao();
			// Each child reloads all menu types and scans them in turn for the matching
			// MenuTypeID.
			List<MenuTypeEntity> typeEntities = typeDao.findAll();

			MenuTypeEntity typeEntity = null;
			for (int j = 0; j < typeEntities.size(); j++) {
				if(typeEntities.get(j).getMenuTypeID().equals(menu.getMenuTypeID())){
					typeEntity=typeEntities.get(j);
					break;
				}
			}
			if(typeEntity != null) {
				bi_entity2.setDepartTypeID(typeEntity.getDepartTypeID());
				bi_entity2.setDepartID(menu.getDepartID());
				// When several department types come back, the first one's name is used.
				List<DepartTypeEntity> departs = new DepartTypeDao().findBy(typeEntity.getDepartTypeID());
				if(departs != null && departs.size() > 0)
					bi_entity2.setDepartTypeName(departs.get(0).getDepartTypeName());
			}
			billItemEntities.add(bi_entity2);
		}
		return billItemEntities;
	}

	private static String toSqlLiteral(Object value) {
		String text = String.valueOf(value);
		// The value is wrapped in single quotes and any embedded quote is doubled, so ab'c becomes
		// 'ab''c'. A null value becomes the quoted text 'null'.
		return "'" + text.replace("'", "''") + "'";
	}


}
