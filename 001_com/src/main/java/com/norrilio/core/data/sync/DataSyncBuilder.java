/*
 * Decides which data syncs a run includes and the order in which they are handed to
 * DataSyncController. The full build adds a fixed base set. It then adds extras when
 * BaseConst.mUseWindows is set, and table and booking syncs only when ConstCore.mIsMain is set.
 * The numbered build picks one group instead. Both flags are read at build time, so changing them
 * affects only later builds.
 */
package com.norrilio.core.data.sync;

import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseConst;

import java.util.ArrayList;
import java.util.List;

public class DataSyncBuilder
{

    /**
     * List order is the order in which the controller starts the syncs. When they run on its
     * thread pool they can finish in any order.
     */
    public List<IDataSync> buildAll()
    {
        List<IDataSync> list = new ArrayList<>();
        list.add(new UserGroupDataSync());// 用户组
        list.add(new UserListDataSync());// 用户
        list.add(new DepartListDataSync());// 部门
        list.add(new DepartTypeListDataSync());// 部门类型列表
        list.add(new SubjectListDataSync());// 科目
        list.add(new PrivilegeListSync());// 权限列表
        list.add(new TableMenuListDataSync());// 桌号菜系映射
        list.add(new storeControlSync());
        list.add(new MenuListDataSync());// 菜
        list.add(new MenuTypeListDataSync());// 菜类型
        list.add(new SpecailTypeSync());
        list.add(new SpecailMenuSync());
        list.add(new MenuSetListSync());// 套餐
        list.add(new MenuUnitSync()); // 菜量单位
        list.add(new TasteSync());
        list.add(new CustomMenuListSync()); // 自定义菜系
        list.add(new TablePolicyListSync());// 桌位费策略列表
        list.add(new MemberLevelSync());// 会员等级

        if (BaseConst.mUseWindows)
        {
            list.add(new storeControlSync());
            list.add(new PointMenuSync());
            list.add(new STItemListSync());
            list.add(new STMenuItemSync());
            list.add(new ItemTypeSync());
        }

        // Devices that are not the main host skip these four syncs, so their list is four entries
        // shorter.
        if (ConstCore.mIsMain)
        {
            // 主机才同步
            list.add(new TableListDataSync());// 桌
            list.add(new TableAreaDataSync());// 桌区域
            list.add(new TableTypeListDataSync());// 桌类型列表
            list.add(new BookListDataSync());// 预订信息列表
        }

        return list;
    }

    /**
     * Builds the one group that num selects. 0 is users and privileges, 1 is departments, 2 is
     * menu data, 3 is table policy plus host-only table data, and 4 is subjects.
     */
    public List<IDataSync> buildAll(int num)
    {
        List<IDataSync> list = new ArrayList<>();
        switch (num)
        {
            case 0:
                list.add(new UserGroupDataSync());// 用户组
                list.add(new UserListDataSync());// 用户
                list.add(new PrivilegeListSync());// 权限列表
                list.add(new MemberLevelSync());// 会员等级
                break;

            case 1:
                list.add(new DepartListDataSync());// 部门
                list.add(new storeControlSync());
                break;

            case 2:
                list.add(new DepartTypeListDataSync());// 部门类型列表
                list.add(new MenuListDataSync());// 菜
                list.add(new MenuTypeListDataSync());// 菜类型
                list.add(new SpecailTypeSync());
                list.add(new SpecailMenuSync());
                list.add(new MenuSetListSync());// 套餐
                list.add(new MenuUnitSync());// 菜量单位
                list.add(new TasteSync());
                list.add(new TableMenuListDataSync());// 桌号菜系映射
                list.add(new CustomMenuListSync());// 自定义菜系
                break;
            case 3:
                list.add(new TablePolicyListSync());// 桌位费策略列表
                if (ConstCore.mIsMain)
                {
                    // 主机才同步
                    list.add(new TableListDataSync());// 桌
                    list.add(new TableAreaDataSync());// 桌区域
                    list.add(new TableTypeListDataSync());// 桌类型列表
                    list.add(new BookListDataSync());// 预订信息列表
                }
                break;

            case 4:
                list.add(new SubjectListDataSync());// 科目
                break;
            // Any other num selects no group, so the list stays empty unless the Windows extras
            // below are added. The controller reports an empty list as immediate success.
            default:
                break;
        }

        // The Windows extras are appended whatever num is, so every group run on that setup also
        // syncs these four.
        if (BaseConst.mUseWindows)
        {
            list.add(new storeControlSync());
            list.add(new STItemListSync());
            list.add(new STMenuItemSync());
            list.add(new ItemTypeSync());
        }

        return list;
    }

    /**
     * Single-sync factories for callers that need just one sync rather than a list.
     */
    public IDataSync buildBookListDataSync()
    {
        return new BookListDataSync();
    }

    public IDataSync buildDeviceInfoDataSync()
    {
        return new DeviceInfoDataSync();
    }
}
