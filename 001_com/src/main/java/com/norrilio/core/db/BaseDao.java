/*
 * Gives each table's DAO generic CRUD helpers: a subclass supplies its table name and row class,
 * and every method builds SQL or ContentValues from those two fields and passes them to DBUtils,
 * which runs them on the pooled database and maps rows back into T. Filters put column names into
 * the SQL text and bind only the values as ? arguments.
 */
package com.norrilio.core.db;

import android.content.ContentValues;

import com.common.util.EmptyUtils;
import com.common.util.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

import jvc.util.db.MyDB;

public abstract class BaseDao<T> {
	protected Class<T> mClazz;
	public String mTableName;
	
	/**
	 * Runs the two abstract setters before any subclass field initializers, so implementations
	 * should assign mTableName and mClazz directly rather than read subclass instance fields.
	 */
	public BaseDao(){
		setTableName();
		setClass();
	}
	/**
	 * 设置表名，如person
	 */
	public abstract void setTableName();
	/**
	 * 设置当前类的class，如Person.class
	 */
	public abstract void setClass();
	public boolean insert(T values) {
		return DBUtils.insert(mTableName, values);
	}
	public boolean insert1(T values,MyDB mydb) {
		return DBUtils.insert1(mTableName, values,mydb);
	}
	/**
	 * Sets the single column updateKey to updateValue in every row where key equals value; true
	 * only when at least one row changed.
	 */
	public boolean update(String key,String value,String updateKey,String updateValue) {
		String whereClause = key+"=?";
		String[] whereArgs = {String.valueOf(value)};
		ContentValues cv = new ContentValues();
		cv.put(updateKey, updateValue);
		return DBUtils.update(mTableName, cv, whereClause, whereArgs);
	}
	public boolean delete(String key,String value){
		String whereClause = key+"=?";
		String[] whereArgs = {value};
		return DBUtils.delete(mTableName, whereClause, whereArgs);
	}
	public boolean deleteAll() {
		return DBUtils.delete(mTableName, null, null);
	}
	public List<T> findAll() {
		String sql = "select * from " + mTableName;
		return DBUtils.queryList(sql, mClazz);
	}
	public List<T> findList(String key, String value) {
		String sql = "select * from " + mTableName + " where "+key+"=?";
		return DBUtils.queryList(sql, new String[] { String.valueOf(value) }, mClazz);
	}
	public T find(String key, String value) {
		String sql = "select * from " + mTableName + " where "+key+"=?";
		return DBUtils.queryObject(sql, new String[] { String.valueOf(value) }, mClazz);
	}
	
	/**
	 * Takes alternating column/value pairs, so an even count, and ANDs the pairs whose value is
	 * non-empty: ("name","Tom","age","") builds " where name=? and ", and cutting at the last
	 * "and" leaves "where name=? " with args ["Tom"]. If every value is empty no "and" is found
	 * and the whole table is queried, giving its first row or null.
	 */
	public T andFindObject(String... params) {
		String sql = "select * from " + mTableName;
		List<String> args = new ArrayList<String>();
		if (!EmptyUtils.isEmpty(params)) {
			String where = " where ";
			for (int i = 0; i < params.length; i += 2) {
				if (EmptyUtils.isEmpty(params[i + 1])) {
					continue;
				}
				where += params[i] + "=? and ";
				args.add(params[i + 1]);
			}
			int endIndex = where.lastIndexOf("and");
			if (endIndex != -1) {
				sql += where.substring(0, endIndex);
			}
		}
		return DBUtils.queryObject(sql, args.toArray(new String[0]), mClazz);
	}

	/**
	 * Same pair handling as andFindObject, but returns every matching row, or an empty list when
	 * none match.
	 */
	public List<T> andFind(String... params) {
		String sql = "select * from " + mTableName;
		List<String> args = new ArrayList<String>();
		if (!EmptyUtils.isEmpty(params)) {
			String where = " where ";
			for (int i = 0; i < params.length; i += 2) {
				if (EmptyUtils.isEmpty(params[i + 1])) {
					continue;
				}
				where += params[i] + "=? and ";
				args.add(params[i + 1]);
			}
			int endIndex = where.lastIndexOf("and");
			if (endIndex != -1) {
				sql += where.substring(0, endIndex);
			}
		}
		return DBUtils.queryList(sql, args.toArray(new String[0]), mClazz);
	}

	/**
	 * Joins the non-empty pairs with "or" and trims the trailing one by its last index.
	 */
	public List<T> orFind(String... params) {
		String sql = "select * from " + mTableName;
		List<String> args = new ArrayList<String>();
		if (!EmptyUtils.isEmpty(params)) {
			String where = " where ";
			for (int i = 0; i < params.length; i += 2) {
				if (EmptyUtils.isEmpty(params[i + 1])) {
					continue;
				}
				where += params[i] + "=? or ";
				args.add(params[i + 1]);
			}
			int endIndex = where.lastIndexOf("or");
			if (endIndex != -1) {
				sql += where.substring(0, endIndex);
			}
		}
		return DBUtils.queryList(sql, args.toArray(new String[0]), mClazz);
	}


	/**
	 * 获取表里condField==condValue的行里fieldName字段的值,字符型
	 * 
	 * @param condField
	 * @param condValue
	 * @param fieldName
	 * @return
	 */
	public String getString(String condField, String condValue, String fieldName) {
		String sql = String.format("select * from %s where %s=?",
				mTableName, condField);
		T t = DBUtils.queryObject(sql, new String[] { String.valueOf(condValue) }, mClazz);
		try {
			// No matching row gives an empty string, a reflection failure falls through to null,
			// and a null field value becomes the text "null".
			return t == null ? "" : ReflectUtils.getField(t, fieldName) + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
