/*
 * Builds the answer lists for the three help sections from numbered string resources, one
 * single-item list per question.
 */
package cn.alleria.gameplatfrom.core.presentation.model;

import android.content.Context;

import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客服中心常见问题的答案，每个问题（组）一条
 */
public class ServiceDto {

	public static List<List<String>> getChildAcount(Context context) {
		return answers(context, 6, 8);
	}

	public static List<List<String>> getChildPay(Context context) {
		return answers(context, 9, 11);
	}

	public static List<List<String>> getChildOther(Context context) {
		return answers(context, 12, 14);
	}

	/**
	 * 字符串 hd_sdk_service_str_from 到 _to
	 */
	private static List<List<String>> answers(Context context, int from, int to) {
		// The range is inclusive, so 6 to 8 gives three entries read from names ending 6, 7 and 8;
		// a missing name gives id 0, on which Context.getString throws.
		List<List<String>> children = new ArrayList<List<String>>();
		for (int i = from; i <= to; i++) {
			children.add(Collections.singletonList(context.getString(ResourcesUtil.getString("hd_sdk_service_str_" + i))));
		}
		return children;
	}
}
