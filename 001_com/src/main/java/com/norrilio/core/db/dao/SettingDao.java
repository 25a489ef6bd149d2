/*
 * Keeps settings in sys_Setting, with Attribute as the key and Content as the value. put and
 * insertOrUpdate write through DBUtils.insertOrUpdate keyed on Attribute, so a second put for the
 * same key targets the row already there. get reads Content back with a fallback. Other methods
 * match on DataType, Attribute or Content.
 */
package com.norrilio.core.db.dao;

import com.common.util.EmptyUtils;
import com.norrilio.core.api.entity.SettingEntity;
import com.norrilio.core.db.BaseDao;
import com.norrilio.core.db.DBUtils;

import java.util.List;

public class SettingDao extends BaseDao<SettingEntity>
{
	public static final String TABLE_NAME = "sys_Setting";

	@Override
	public void setTableName()
	{
		mTableName = TABLE_NAME;

	}

	@Override
	public void setClass()
	{
		mClazz = SettingEntity.class;
	}

	/**
	 * 添加或更新配置信息
	 * 
	 * @param info
	 *            配置信息对象
	 * @return true成功，false失败
	 */
	public boolean insertOrUpdate(SettingEntity info)
	{
		if (info == null)
		{
			// A null entity returns false without touching the database.
			return false;
		}

		return DBUtils.insertOrUpdate(TABLE_NAME, info, "Attribute=?",
				new String[] { info.getAttribute() });
	}

	/**
	 * 保存配置
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public boolean put(String key, String value)
	{
		SettingEntity info = new SettingEntity(key, value);
		return insertOrUpdate(info);
	}

	/**
	 * 获取配置
	 * 
	 * @param key
	 *            键
	 * @return 配置项的值
	 */
	public String get(String key)
	{
		return get(key, "");
	}

	/**
	 * 获取配置
	 * 
	 * @param key
	 *            键
	 * @param defaultValue
	 *            键无对应值时的默认返回值
	 * @return 配置项的值
	 */
	public String get(String key, String defaultValue)
	{
		SettingEntity entity = find("Attribute", key);
		// A missing row and an empty Content both yield the default: after put("a", "") the call
		// get("a", "x") returns "x".
		return (entity == null || EmptyUtils.isEmpty(entity.getContent())) ? defaultValue
				: entity.getContent();
	}

	public boolean delete(String DataType)
	{
		// Removes rows by DataType; deleteAttribute below removes by key.
		return delete("DataType", DataType);
	}

	public boolean deleteAttribute(String Attribute)
	{
		return delete("Attribute", Attribute);
	}

	public List<SettingEntity> findBy(String DataType, String Attribute)
	{
		return andFind("DataType", DataType, "Attribute", Attribute);
	}

	public SettingEntity findByAttribute(String Attribute)
	{
		// The one value is tested against both Attribute and Content, and only the first matching
		// row is returned.
		String sql = "select * from sys_Setting where Attribute=?" + " or "
				+ "Content=?";
		List<SettingEntity> list = DBUtils.queryList(sql, new String[] {
				String.valueOf(Attribute), String.valueOf(Attribute) }, mClazz);
		return EmptyUtils.isEmpty(list) ? null : list.get(0);
	}

	public SettingEntity findByDataType(String DataType)
	{
		String sql = "select * from sys_Setting where DataType=?" + " or "
				+ "Content=?";
		List<SettingEntity> list = DBUtils.queryList(sql, new String[] {
				String.valueOf(DataType), String.valueOf(DataType) }, mClazz);
		return EmptyUtils.isEmpty(list) ? null : list.get(0);
	}

	public String getContent(String DataType)
	{
		return getString("DataType", DataType, "Content");
	}

	public boolean hasTable(String DataType)
	{
		// True when any row has this value as DataType or as Content.
		String sql = "select * from sys_Setting where DataType=?" + " or "
				+ "Content=?";
		List<SettingEntity> list = DBUtils.queryList(sql, new String[] {
				String.valueOf(DataType), String.valueOf(DataType) }, mClazz);
		return !EmptyUtils.isEmpty(list);
	}

	public boolean update(String DataType, String Content)
	{
		return update("DataType", DataType, "Content", Content);
	}

}
