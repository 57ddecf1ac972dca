/*
 * Lists WelfareRecordListDto records of received benefits, each row with a name, code, source,
 * validity range and button. getOver decides the look. WELFARE_GET (0) shows an enabled button
 * with the code in the same blue as the button. WELFARE_GET_OVER (1) shows both in grey with the
 * button disabled. Clicking hands the record's code to the OnOKClickListener set at click time,
 * and rows reuse their views through a ViewHolder stored as the view's tag.
 */
package cn.alleria.gameplatfrom.core.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.model.WelfareRecordListDto;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;
import cn.alleria.gameplatfrom.core.utils.TimeUtils;

import java.util.List;

/**
 * 福利记录列表
 *
 */
public class WelfareRecordListAdapter extends BaseAdapter {

    /**
     * getOver() 的取值
     */
    public static final int WELFARE_GET = 0;
    public static final int WELFARE_GET_OVER = 1;
    
    /** 连接 */
    private static final String TO = "至";

    private Context mContext;
    /**
     * The caller's list is stored as given; count, item lookup and binding all read it directly.
     */
    private List<WelfareRecordListDto> mData;
    private LayoutInflater mInflater;
    /**
     * Reassigned on each getView call to the holder of the row currently being bound.
     */
    private ViewHolder holder = null;
    
    /**
     * Checked only at click time, so clicks are ignored until setOnClickListener supplies a
     * listener.
     */
    private OnOKClickListener mClickListener;

    public WelfareRecordListAdapter(Context context, List<WelfareRecordListDto> data) {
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
        // The position doubles as the id, so ids shift when the list changes order or size.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its views looked up only when no recycled view is supplied;
        // otherwise the holder saved on it is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(ResourcesUtil.getLayout("hd_sdk_welfare_record_list_item"), null);
            holder = new ViewHolder();
            // 获取控件对象
            holder.name = (TextView) convertView
                    .findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_name"));

            holder.time = (TextView) convertView
                    .findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_time"));
            holder.code = (TextView) convertView
                    .findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_code"));
            holder.source = (TextView) convertView
                    .findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_source"));
            holder.getBtn = (Button) convertView
                    .findViewById(ResourcesUtil.getId("hd_sdk_welfare_record_list_item_copy_Button"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置资源

        holder.name.setText(mData.get(position).getName());

        holder.code.setText(mData.get(position).getCode());

        holder.source.setText(mData.get(position).getSource());

        // Start and stop dates are formatted by TimeUtils.getYearMonthDay and joined with TO
        // between them. A null start becomes the text "null" through String.valueOf.
        String start = TimeUtils.getYearMonthDay(mData.get(position)
                .getStartdate());
        String end = TimeUtils.getYearMonthDay(mData.get(position).getStopdate());
        String statename = new StringBuilder(String.valueOf(start)).append(TO).append(end).toString();
        holder.time.setText(statename);

        String type = null;
        // Both the code text and the button take their colour from this value. Any value other
        // than 0 or 1 leaves the text null, and the colours and enabled state stay as a recycled
        // row set them.
        switch (mData.get(position).getOver()) {
            case WELFARE_GET:
                type = mContext.getResources().getString(ResourcesUtil.getString("hd_sdk_welfare_str_13"));
                holder.getBtn.setBackgroundColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
                holder.code.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_sdk_2ab4e9")));
                holder.getBtn.setEnabled(true);
                break;
            case WELFARE_GET_OVER:
                type = mContext.getResources().getString(ResourcesUtil.getString("hd_sdk_welfare_str_19"));
                holder.getBtn.setBackgroundColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                holder.code.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_sdk_929292")));
                holder.getBtn.setEnabled(false);
                break;
        }

        holder.getBtn.setText(type);
        
        // Rebound on every bind so the click reads this row's code, not the code of the row the
        // recycled view first showed.
        holder.getBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					// Only the code string is handed over, with no position or id, so the listener
					// cannot tell which row was clicked beyond its code.
					mClickListener.onOKClick(mData.get(position).getCode());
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
		 * @param msg
		 */
		public void onOKClick(String msg);
	}
	
    /**
     * The five child views found once per inflated row, kept in the view's tag for later binds.
     */
    public final class ViewHolder {
        public TextView name;
        public TextView time;
        public TextView code;
        public TextView source;
        public Button getBtn;
    }
}
