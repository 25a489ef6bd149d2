/*
 * Static data-access layer over the database held by DBPool. Successful inserts and updates tell
 * DbInformer which table changed, and notification errors are swallowed so the write result
 * stands. Objects become ContentValues by reading their declared fields as strings. Query rows
 * become objects by matching each column, case-insensitively, to a field with a public getter and
 * setter, then calling that setter with the column read in the setter's parameter type.
 * queryObject and queryList close their cursor in a finally block and return null or a partial
 * list on error.
 */
package com.norrilio.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.common.util.EmptyUtils;
import com.norrilio.core.observer.DbInformer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import jvc.util.db.MyDB;

public class DBUtils {
	
	public static void deleteDb() {
	}

	public static SQLiteDatabase getWriteDb() {
		return DBPool.getInstance().getWriteDb();
	}

	public static SQLiteDatabase getReadDb() {
		return DBPool.getInstance().getReadDb();
	}

	/**
	 * 插入一条ContentValues对象，成功返回true
	 * 
	 * @param table
	 * @param values
	 * @return
	 */
	public static boolean insert(String table, ContentValues values) {
		SQLiteDatabase db = getWriteDb();
		return insert(db, table, values);
	}
	public static boolean insert1(String table, Object obj,MyDB mydb) {
		return  insert1(table, objectToContentValues(obj),mydb);
	}
	public static boolean insert1(String table, ContentValues values,MyDB mydb) {
		return false;
	}
	/**
	 * SQLiteDatabase.insert returns the new row id, or -1 on failure, so only an id above zero
	 * counts as success and triggers notification.
	 */
	public static boolean insert(SQLiteDatabase db, String table,
			ContentValues values) {
		long ret = db.insert(table, null, values);
		if (ret > 0) {
			try {
				DbInformer.getInstance().notifyObserver(table);
				DbInformer.getInstance().notifyObserverInsert(table, values);
			} catch (Exception e) {
			}
		}
		return ret > 0 ? true : false;
	}

	/**
	 * 插入一条JAVA对象，成功返回true
	 * 
	 * @param table
	 * @param obj
	 * @return
	 */
	public static boolean insert(String table, Object obj) {
		// Converts the object's non-empty, non-transient fields to ContentValues before inserting.
		return insert(table, objectToContentValues(obj));
	}

	/**
	 * 插入一条JAVA对象，成功返回true
	 * 
	 * @param table
	 * @param obj
	 * @return
	 */
	public static boolean insert(SQLiteDatabase db, String table, Object obj) {
		return insert(db, table, objectToContentValues(obj));
	}

	/**
	 * 插入或更新
	 */
	public static boolean insertOrUpdate(String table, Object object,
			String whereClause, String[] whereArgs) {
		// An empty where clause, or one with a placeholder but no arguments, returns true without
		// writing anything.
		if (EmptyUtils.isEmpty(whereClause)
				|| (whereClause.contains("=?") && EmptyUtils.isEmpty(whereArgs))) {
			return true;
		}
		String sql = "select * from " + table + " where " + whereClause;
		// Checks for a matching row first; the update then writes only the object's non-empty
		// fields, leaving other columns unchanged.
		if (isExist(sql, whereArgs)) {
			return update(table, objectToContentValues(object), whereClause,
					whereArgs);
		}
		return insert(table, object);
	}

	/**
	 * 更新表数据，返回结果值>0时表示更新成功
	 * 
	 * @param tableName
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public static boolean update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getWriteDb();
		return update(db, tableName, values, whereClause, whereArgs);
	}

	public static boolean update(SQLiteDatabase db, String tableName,
			ContentValues values, String whereClause, String[] whereArgs) {
		// db.update returns the number of rows changed, so a where clause matching nothing yields
		// false and sends no notification.
		int ret = db.update(tableName, values, whereClause, whereArgs);
		if (ret > 0) {
			try {
				DbInformer.getInstance().notifyObserver(tableName);
				DbInformer.getInstance().notifyObserverUpdate(tableName,
						values, whereClause, whereArgs);
			} catch (Exception e) {
			}
		}
		return ret > 0 ? true : false;
	}

	/**
	 * 查询一条数据封装成对象返回
	 * 
	 * @param sql
	 * @param clz
	 */
	public static <T> T queryObject(String sql, Class<T> clz) {
		return queryObject(sql, null, clz);
	}

	/**
	 * 查询一条数据封装成对象返回
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @param clz
	 */
	public static <T> T queryObject(String sql, String[] selectionArgs,
			Class<T> clz) {
		SQLiteDatabase db = getReadDb();
		T obj = null;
		Cursor rs = db.rawQuery(sql, selectionArgs);
		try {
			// Setters are resolved once per query, indexed by cursor column, before any row is
			// read.
			Method[] methods = getMethods(clz, rs, 0);
			// Only the first row is mapped; no row, or any exception, leaves the result null.
			if (rs.moveToFirst()) {
				// clz needs an accessible no-argument constructor for newInstance; otherwise the
				// exception is caught and null returned.
				obj = clz.newInstance();
				setFieldValue(methods, obj, rs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return obj;
	}

	/**
	 * 查询多条语句，返回Cursor
	 * 
	 * @param sql
	 */
	public static Cursor queryCursor(String sql) {
		return queryCursor(sql, null);
	}

	/**
	 * 查询多条语句，返回Cursor
	 * 
	 * @param sql
	 * @param selectionArgs
	 */
	public static Cursor queryCursor(String sql, String[] selectionArgs) {
		SQLiteDatabase db = getReadDb();
		// The cursor is returned open, and the caller must close it.
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * 查询一组数据，封装成一个类泛型列表
	 * 
	 * @param sql
	 * @param clz
	 */
	public static <T> List<T> queryList(String sql, Class<T> clz) {
		return queryList(sql, null, clz);
	}

	/**
	 * 查询一组数据，封装成一个类泛型列表
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @param clz
	 */
	public static <T> List<T> queryList(String sql, String[] selectionArgs,
			Class<T> clz) {
		SQLiteDatabase db = getReadDb();
		List<T> list = new ArrayList<T>();
		Cursor rs = db.rawQuery(sql, selectionArgs);
		try {
			Method[] methods = getMethods(clz, rs, 0);
			System.out.println(methods.length);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// never runs and an empty list is returned; an exception part way through returns the
			// rows mapped before it.
			rs.moveToFirst();
			while (!rs.isAfterLast()) {
				T obj = clz.newInstance();
				setFieldValue(methods, obj, rs);
				list.add(obj);
				rs.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return list;
	}

	/**
	 * 判断查询结果是否>0
	 * 
	 * @param sql
	 */
	public static boolean isExist(String sql) {
		return isExist(sql, null);
	}

	/**
	 * 判断查询结果是否>0
	 * 
	 * @param sql
	 * @param selectionArgs
	 */
	public static boolean isExist(String sql, String[] selectionArgs) {
		boolean flag = false;
		try {
			// Existence is the row count of the full query result; any error reports false.
			SQLiteDatabase db = getReadDb();
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			if (cursor != null) {
				flag = cursor.getCount() > 0 ? true : false;
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 执行SQL语句
	 * 
	 * @param sql
	 */
	public static void execSql(String sql) {
		getWriteDb().execSQL(sql);
	}

	/**
	 * 执行SQL语句
	 * 
	 * @param sql
	 * @param args
	 */
	public static void execSql(String sql, String[] args) {
		getWriteDb().execSQL(sql, args);
	}

	/**
	 * 删除表数据，返回结果值>0时表示删除成功
	 * 
	 * @param tablename
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public static boolean delete(String tablename, String whereClause,
			String[] whereArgs) {
		try {
			SQLiteDatabase db = getWriteDb();
			// Unlike insert and update, deletes send no DbInformer notification; an exception here
			// returns false.
			long ret = db.delete(tablename, whereClause, whereArgs);
			return ret > 0 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 删除表数据，返回结果值>0时表示删除成功
	 * 
	 * @param db
	 * @param tablename
	 * @param whereClause
	 * @param whereArgs
	 */
	public static boolean delete(SQLiteDatabase db, String tablename,
			String whereClause, String[] whereArgs) {
		long ret = db.delete(tablename, whereClause, whereArgs);
		return ret > 0 ? true : false;
	}

	private static ContentValues objectToContentValues(Object object) {
		ContentValues values = new ContentValues();
		// Reads only fields declared on the object's own class, not inherited ones, and stores
		// each value as its toString text.
		Class<?> clz = object.getClass();
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				DbFieldTransient fieldFilter = field
						.getAnnotation(DbFieldTransient.class);
				if (fieldFilter != null) {
					continue;
				}
				// Null and empty-string values are left out, so they never overwrite a column; a 0
				// becomes "0" and is still written.
				if (objToStr(field.get(object)).equals("")) {
					continue;
				}
				values.put(field.getName(), objToStr(field.get(object)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return values;
	}

	private static TreeMap<String, Object[]> getFieldMethodMap(
			Class<?> clz) {
		TreeMap<String, Object[]> map = new TreeMap<String, Object[]>();
		// Walks from the class up to Object and skips static and final fields, so inherited fields
		// can also be filled from columns.
		while (clz != Object.class) {
			Field[] fields = clz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);
				int mod = fields[i].getModifiers();
				if (Modifier.isFinal(mod) || Modifier.isStatic(mod)) {
					continue;
				}
				String tmp = fields[i].getName();
				Method setMethod = null;
				Method getMethod = null;
				try {
					// Needs a public setX taking the field's exact type and a public no-argument
					// getX; a boolean field with only isX is skipped.
					tmp = Character.toUpperCase(tmp.charAt(0)) + tmp.substring(1);
					setMethod = clz.getMethod("set" + tmp,
							new Class[] { fields[i].getType() });
					getMethod = clz.getMethod("get" + tmp);
				} catch (RuntimeException e) {
					setMethod = null;
					getMethod = null;
				} catch (Exception e) {
					setMethod = null;
					getMethod = null;
				}
				if (getMethod == null || setMethod == null) {
					continue;
				}
				Object[] objs = new Object[3];
				objs[0] = setMethod;
				objs[1] = getMethod;
				objs[2] = fields[i];
				// Keyed by the upper-cased field name and holding [setter, getter, field]; a
				// superclass field of the same name replaces the subclass entry.
				map.put(fields[i].getName().toUpperCase(), objs);
			}
			clz = clz.getSuperclass();
		}
		return map;
	}

	private static Method[] getMethods(Class<?> clz, Cursor rs, int pos)
			throws SQLException {
		TreeMap<String, Object[]> map = getFieldMethodMap(clz);
		String[] columnNames = rs.getColumnNames();
		Method[] methods = new Method[columnNames.length];
		for (int i = 0; i < methods.length; i++) {
			// Upper-cases the column name and strips everything up to the first dot, so "p.name"
			// and "NAME" both map to field name; unmatched columns leave a null slot.
			String colName = rs.getColumnName(i).toUpperCase();
			colName = colName.substring(colName.indexOf('.') + 1);
			Object[] objs = map.get(colName);
			if (objs != null) {
				// pos indexes the map entry, and 0 picks the setter.
				methods[i] = (Method) objs[pos];
			}
		}
		return methods;
	}

	private static void setFieldValue(Method[] methods, Object obj, Cursor rs)
			throws SQLException {
		// Index j is both the setter slot and the cursor column, which holds because getMethods
		// built the array in column order.
		for (int j = 0; j < methods.length; j++) {
			if (methods[j] == null) {
				continue;
			}
			// The setter's parameter type decides which Cursor getter reads the column; any type
			// not listed is read as a string.
			Class<?> fieldClass = methods[j].getParameterTypes()[0];
			Object value = null;
			if (fieldClass == Short.TYPE || fieldClass == Short.class) {
				value = new Short(rs.getShort(j));
			} else if (fieldClass == Integer.TYPE
					|| fieldClass == Integer.class) {
				value = new Integer(rs.getInt(j));
			} else if (fieldClass == Long.TYPE || fieldClass == Long.class) {
				value = new Long(rs.getLong(j));
			} else if (fieldClass == Float.TYPE || fieldClass == Float.class) {
				value = new Float(rs.getFloat(j));
			} else if (fieldClass == Double.TYPE || fieldClass == Double.class) {
				value = new Double(rs.getDouble(j));
			} else if (fieldClass == Boolean.TYPE || fieldClass == Boolean.class) {
				// Booleans are read as text and are true only when the first character is '1': "1"
				// gives true, while "0" and SQL NULL give false.
				value = rs.getString(j);
				if (value == null) {
					value = false;
				} else {
					String s = String.valueOf(value);
					value = s.charAt(0) == '1';
				}
			} else if (fieldClass == String.class) {
				value = rs.getString(j);
			} else {
				// set other type to string
				value = rs.getString(j);
			}
			try {
				// A null string value skips the setter, leaving the field as the new instance set
				// it.
				if (value != null) {
					methods[j].invoke(obj, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String objToStr(Object obj) {
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}

}
