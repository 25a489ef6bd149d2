/*
 * Contract for database-backed entities: a parameterised where clause, its bound arguments, and a
 * primary-key comparison.
 */
package com.norrilio.core.api.entity;

public interface IDbObject {

	/**
	 * 获取数据库操作的where子句
	 */
	String whereClause();
	
	/**
	 * 获取数据库操作的where子句的参数
	 */
	String[] whereArgs();
	
	/**
	 * 判断与给定对象的主键是否相同
	 */
	boolean isPrimaryKeyEqual(Object object);
}
