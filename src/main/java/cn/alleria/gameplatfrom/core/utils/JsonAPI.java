/*
 * Builds DTOs from org.json objects by reflection: jsonToObject creates an instance through the
 * no-argument constructor and copies each declared field from the same-named key, and jsonToList
 * repeats that for every array element.
 */
package cn.alleria.gameplatfrom.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 转对象：JSON 的键与 DTO 的字段同名
 */
public class JsonAPI {

	public static <T> T jsonToObject(Class<T> clazz, JSONObject json) throws Exception {
		T object = clazz.newInstance();
		for (Field field : clazz.getDeclaredFields()) {
			String name = field.getName();
			// Static fields and absent or JSON-null keys are skipped and keep their defaults;
			// superclass fields are never visited.
			if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			// Only int, long and String fields are filled; a boolean or nested-object field is
			// left at its default.
			if (type == int.class) {
				field.setInt(object, json.getInt(name));
			} else if (type == long.class) {
				field.setLong(object, json.getLong(name));
			} else if (type == String.class) {
				field.set(object, json.getString(name));
			}
		}
		return object;
	}

	public static <T> List<T> jsonToList(Class<T> clazz, JSONArray array) throws Exception {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			// Any element that fails to convert throws and aborts the whole list.
			list.add(jsonToObject(clazz, array.getJSONObject(i)));
		}
		return list;
	}
}
