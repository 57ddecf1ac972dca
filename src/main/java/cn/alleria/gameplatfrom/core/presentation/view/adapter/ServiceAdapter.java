/*
 * Shows questions as groups and their answers as children in an expandable list, using a plain
 * padded TextView for every row. Both lists are kept by reference and must stay parallel:
 * children.get(i) holds the answers for groups.get(i).
 */
package cn.alleria.gameplatfrom.core.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 客服中心常见问题：组为问题，子项为答案
 */
public class ServiceAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<String> mGroups;
	private List<List<String>> mChildren;

	public ServiceAdapter(Context context, List<String> groups, List<List<String>> children) {
		mContext = context;
		mGroups = groups;
		mChildren = children;
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A children list shorter than the groups list throws IndexOutOfBoundsException here.
		return mChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChildren.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(convertView, (String) getGroup(groupPosition));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(convertView, (String) getChild(groupPosition, childPosition));
	}

	/**
	 * Group and child rows are both TextViews, so any recycled convertView can be cast and reused;
	 * padding is 12 dp, e.g. 24 px at density 2.0.
	 */
	private View row(View convertView, String text) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(mContext);
			int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
		}
		view.setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false keeps answer rows from taking clicks.
		return false;
	}
}
