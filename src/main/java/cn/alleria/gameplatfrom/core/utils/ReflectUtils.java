/*
 * Reads a field by name, searching the object's class and then each superclass.
 */
package cn.alleria.gameplatfrom.core.utils;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectUtils {

	/**
	 * 读取对象（含父类）声明的私有字段
	 */
	public static Object getField(Object target, String fieldName) throws Exception {
		// The nearest class wins, so a subclass field hides a same-named superclass field; once
		// past Object the name is reported as missing.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// 继续查找父类
			}
		}
		throw new NoSuchFieldException(fieldName);
	}
}
