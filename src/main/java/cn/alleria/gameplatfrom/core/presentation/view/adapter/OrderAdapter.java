/*
 * Binds a list of PayListDto payment orders into rows of a list widget, one row per list element.
 * The row layout and every view id are looked up by resource name through ResourcesUtil. A
 * ViewHolder is cached as each row's tag, so recycled rows skip the id lookups. Each bind copies
 * the order's fields into text views. It colours the status text green only when it equals the
 * success string resource, and red otherwise.
 */
package cn.alleria.gameplatfrom.core.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.model.PayListDto;
import cn.alleria.gameplatfrom.core.utils.ResourcesUtil;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list itself is stored, so later changes to it appear once notifyDataSetChanged
     * is called; getCount and getItem read it directly.
     */
    private List<PayListDto> mData;
    private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call, so it only ever holds the holder of the row being bound at
     * that moment.
     */
    private ViewHolder holder = null;

    public OrderAdapter(Context context, List<PayListDto> data) {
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    /**
     * Built once per freshly inflated row and attached with setTag, so each recycled view keeps
     * the eight TextViews already found for it.
     */
    public final class ViewHolder {
        public TextView name;
        public TextView order;
        public TextView price;
        public TextView state;
        public TextView gamePrice;
        public TextView payMode;
        public TextView timeYear;
        public TextView timeHour;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse, so a new one is inflated with no
        // parent and its views are looked up; otherwise the holder saved on it is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(ResourcesUtil.getLayout("hd_sdk_item_user_centre_paylist"), null);
            holder = new ViewHolder();
            // 获取控件对象
            holder.name = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_gamename_TextView"));
            holder.order = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_order_TextView"));
            holder.price = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_price_TextView"));
            holder.state = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_state_TextView"));
            holder.gamePrice = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_gameprice_TextView"));
            holder.payMode = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_paymode_TextView"));
            holder.timeYear = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_time1_TextView"));
            holder.timeHour = (TextView) convertView.findViewById(ResourcesUtil.getId("hd_sdk_item_paylsit_time2_TextView"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置资源
        holder.name.setText(mData.get(position).getRolename());
        holder.order.setText(mData.get(position).getOrderid());
        holder.price.setText(mData.get(position).getGoodsprice());

        String statename = mData.get(position).getStatus();

        // getStatus must not return null, since equals is called on it. Any text other than the
        // exact success string gets the red colour.
        holder.state.setText(statename);
        if (statename.equals(mContext.getResources().getString(ResourcesUtil.getString("hd_sdk_success")))) {
            holder.state.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_green")));
        } else {
            holder.state.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColor("hd_red")));
        }
        holder.gamePrice.setText(mData.get(position).getGoodsname());
        holder.payMode.setText(mData.get(position).getPaytype());
        holder.timeYear.setText(mData.get(position).getCreatedate());
        holder.timeHour.setText(mData.get(position).getCreatetime());

        return convertView;
    }
}
