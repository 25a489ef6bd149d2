package com.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射相关
 */
public class ReflectUtils {

	/**
	 * 取字段值，沿父类查找；找不到同名字段时按忽略大小写匹配
	 */
	public static Object getField(Object target, String fieldName) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(fieldName)) {
					field.setAccessible(true);
					return field.get(target);
				}
			}
		}
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equalsIgnoreCase(fieldName)) {
					field.setAccessible(true);
					return field.get(target);
				}
			}
		}
		throw new NoSuchFieldException(fieldName);
	}

	public static Object invokePrivateMethod(Object target, String methodName,
			Class<?>[] paramTypes, Object[] args) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(methodName, paramTypes);
				method.setAccessible(true);
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// 继续查找父类
			}
		}
		throw new NoSuchMethodException(methodName);
	}
}
