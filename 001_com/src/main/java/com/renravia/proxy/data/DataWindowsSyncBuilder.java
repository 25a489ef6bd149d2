/*
 * Produces the data-sync tasks that the controller runs: buildAll returns fifteen, buildAsyncAll
 * four more, and two single builders return a BookListDataSync and a DeviceInfoDataSync. Every
 * call creates new task objects and a new ArrayList, so each run gets its own instances and the
 * caller may add to the returned list.
 */
package com.renravia.proxy.data;

import com.norrilio.core.data.sync.BookListDataSync;
import com.norrilio.core.data.sync.CustomMenuListSync;
import com.norrilio.core.data.sync.DepartListDataSync;
import com.norrilio.core.data.sync.DepartTypeListDataSync;
import com.norrilio.core.data.sync.DeviceInfoDataSync;
import com.norrilio.core.data.sync.IDataSync;
import com.norrilio.core.data.sync.ItemTypeSync;
import com.norrilio.core.data.sync.MemberLevelSync;
import com.norrilio.core.data.sync.MenuListDataSync;
import com.norrilio.core.data.sync.MenuSetListSync;
import com.norrilio.core.data.sync.MenuTypeListDataSync;
import com.norrilio.core.data.sync.MenuUnitSync;
import com.norrilio.core.data.sync.PrivilegeListSync;
import com.norrilio.core.data.sync.STItemListSync;
import com.norrilio.core.data.sync.STMenuItemSync;
import com.norrilio.core.data.sync.SubjectListDataSync;
import com.norrilio.core.data.sync.TableMenuListDataSync;
import com.norrilio.core.data.sync.TablePolicyListSync;
import com.norrilio.core.data.sync.TasteSync;
import com.norrilio.core.data.sync.UserGroupDataSync;
import com.norrilio.core.data.sync.UserListDataSync;
import com.norrilio.core.data.sync.storeControlSync;

import java.util.ArrayList;
import java.util.List;

public class DataWindowsSyncBuilder {

	/**
	 * Tasks are added in a fixed order, but the order holds only for a synchronous run; on the
	 * controller's executor they may start and finish in any order.
	 */
	public List<IDataSync> buildAll() {
		List<IDataSync> list = new ArrayList<IDataSync>();
		list.add(new SubjectListDataSync());
		list.add(new UserListDataSync());
		list.add(new TasteSync());
		list.add(new DepartListDataSync());
		list.add(new DepartTypeListDataSync());
		list.add(new MenuSetListSync());// 特价菜的集合
		list.add(new CustomMenuListSync());
		list.add(new MenuUnitSync());// 规格
		list.add(new MenuListDataSync());// 菜品大表菜品
		list.add(new STItemListSync());// 套餐
		list.add(new STMenuItemSync());// 套餐下的菜
		list.add(new storeControlSync());
		list.add(new MemberLevelSync());// 会员等级
		list.add(new PrivilegeListSync());// 优惠券
		list.add(new MenuTypeListDataSync());
		return list;
	}

	/**
	 * Kept apart from buildAll. The controller appends these to its list before the run starts.
	 */
	public List<IDataSync> buildAsyncAll() {
		List<IDataSync> list = new ArrayList<IDataSync>();
		list.add(new ItemTypeSync());
		list.add(new UserGroupDataSync());
		list.add(new TableMenuListDataSync());
		list.add(new TablePolicyListSync());
		return list;
	}

	/**
	 * Neither single builder feeds the two lists; the controller runs device info itself before
	 * building them, by constructing DeviceInfoDataSync directly.
	 */
	public IDataSync buildBookListDataSync() {
		return new BookListDataSync();
	}

	public IDataSync buildDeviceInfoDataSync() {
		return new DeviceInfoDataSync();
	}

}
