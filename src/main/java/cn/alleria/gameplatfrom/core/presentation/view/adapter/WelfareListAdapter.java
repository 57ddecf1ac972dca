/*
 * Shows a list of WelfareListDto benefits, each row with a name, content, quantity, validity range
 * and action button. The button's text, colour and enabled state come from the item's status. Only
 * WELFARE_GET (0) enables the button; already received (1) and all claimed (2) show it grey and
 * disabled. A click passes the item's id, exchange value and position to the OnOKClickListener set
 * at that moment. Row views are cached in a ViewHolder kept as each row's tag.
 */
package cn.alleria.gameplatfrom.core.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.model.WelfareListDto;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.TimeUtils;

import java.util.List;

/**
 * 福利专区列表
 * 
 */
public class WelfareListAdapter extends BaseAdapter {

	/**
	 * 福利状态 0,可领取；1,已领取； 2,已领完
	 */
	public static final int WELFARE_GET = 0;
	public static final int WELFARE_GET_YET = 1;
	public static final int WELFARE_GET_OVER = 2;

	/** 连接 */
	private static final String TO = "至";

	private Context mContext;
	private List<WelfareListDto> mData;
	private LayoutInflater mInflater;
	private ViewHolder holder = null;
	
	/**
	 * Read when the button is clicked, not when the row is bound, so a listener set after the list
	 * is shown still gets clicks. While it is null, clicks do nothing.
	 */
	private OnOKClickListener mClickListener;

	public WelfareListAdapter(Context context, List<WelfareListDto> data) {
		this.mContext = context;
		this.mData = data;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift if items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A row is inflated and its views looked up only when no recycled view is passed in;
		// otherwise the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(
					ResourcesUtil.getLayout("hd_sdk_welfare_list_item"), null);
			holder = new ViewHolder();
			// 获取控件对象
			holder.name = (TextView) convertView
					.findViewById(ResourcesUtil.getId("hd_sdk_welfare_list_item_name"));

			holder.time = (TextView) convertView
					.findViewById(ResourcesUtil.getId("hd_sdk_welfare_list_item_time"));
			holder.content = (TextView) convertView
					.findViewById(ResourcesUtil.getId("hd_sdk_welfare_list_item_content"));
			holder.number = (TextView) convertView
					.findViewById(ResourcesUtil.getId("hd_sdk_welfare_number"));
			holder.getBtn = (Button) convertView
					.findViewById(ResourcesUtil.getId("hd_sdk_welfare_Button"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置资源

		holder.name.setText(mData.get(position).getName());

		holder.content.setText(mData.get(position).getContent());

		holder.number
				.setText(String.valueOf(mData.get(position).getQuantity()));

		// Both dates go through TimeUtils.getYearMonthDay and are joined with TO between them.
		// String.valueOf turns a null start into the text "null".
		String start = TimeUtils.getYearMonthDay(mData.get(position)
				.getStartdate());
		String end = TimeUtils.getYearMonthDay(mData.get(position).getStopdate());
		String statename = new StringBuilder(String.valueOf(start)).append(TO)
				.append(end).toString();
		holder.time.setText(statename);

		String type = null;
		// A status outside 0 to 2 matches no case. The button text then becomes null, and its
		// colour and enabled state stay as a recycled row left them.
		switch (mData.get(position).getStatus()) {
		case WELFARE_GET:
			type = mContext.getResources().getString(
					ResourcesUtil.getString("hd_sdk_welfare_str_5"));
			holder.getBtn.setBackgroundColor(mContext.getResources().getColor(
					ResourcesUtil.getColor("hd_sdk_2ab4e9")));
			holder.getBtn.setEnabled(true);
			break;
		case WELFARE_GET_YET:
			type = mContext.getResources().getString(
					ResourcesUtil.getString("hd_sdk_welfare_str_4"));
			holder.getBtn.setBackgroundColor(mContext.getResources().getColor(
					ResourcesUtil.getColor("hd_sdk_929292")));
			holder.getBtn.setEnabled(false);
			break;
		case WELFARE_GET_OVER:
			type = mContext.getResources().getString(
					ResourcesUtil.getString("hd_sdk_welfare_str_6"));
			holder.getBtn.setBackgroundColor(mContext.getResources().getColor(
					ResourcesUtil.getColor("hd_sdk_929292")));
			holder.getBtn.setEnabled(false);
			break;
		}

		holder.getBtn.setText(type);
		
		// A new listener is set on every bind, so a recycled button reports this row's position
		// rather than the one it was first built for.
		holder.getBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onOKClick(mData.get(position).getId(), mData.get(position).getExchange(), position);
				}
			}
		});

		return convertView;
	}
	
	public void setOnClickListener(OnOKClickListener clickListener) {
		mClickListener = clickListener;
	}
	
	/**
	 * 点击事件接口
	 */
	public interface OnOKClickListener {
		/**
		 * 点击事件回调
		 * 
		 * @param id
		 * @param exchange
		 * @param position
		 */
		public void onOKClick(int id, String exchange, int position);
	}

	/**
	 * The five child views found once for an inflated row and reused while that view is recycled.
	 */
	public final class ViewHolder {
		public TextView name;
		public TextView time;
		public TextView content;
		public TextView number;
		public Button getBtn;
	}
}
