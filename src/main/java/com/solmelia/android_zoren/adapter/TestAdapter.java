/*
 * Backs a list view with news items, showing each item's title in a row and reporting a tap on a
 * row, with that row's item, to an optional listener. Rows are reused through a ViewHolder kept in
 * the view's tag, so findViewById runs only when a row is first inflated. setList swaps in a new
 * list and asks the view to redraw.
 */
package com.solmelia.android_zoren.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android_zoren.R;
import com.solmelia.android_zoren.data.NewsLastedBean;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setList is called.
     */
    private List<NewsLastedBean.DataBean> list = new ArrayList<>();

    public void setList(List<NewsLastedBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsLastedBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The parent is passed for layout parameters but attachToRoot is false, since the list
        // view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text1.setText(getItem(position).getNewsTitle());
        // The listener is replaced on each bind, so a reused row reports the item at its current
        // position rather than the one it first showed.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mAddressLinser != null)
                    mAddressLinser.OnClick(getItem(position));

            }
        });

        return convertView;
    }

    public AddressLinser mAddressLinser;

    private static class ViewHolder {

        private TextView text1;
        private LinearLayout linear;

        public ViewHolder(View view) {
            text1 = (TextView) view.findViewById(R.id.text1);
            linear = (LinearLayout) view.findViewById(R.id.linear);
        }
    }

    public interface AddressLinser {
        void OnClick(NewsLastedBean.DataBean positon);
    }

    public void setmAddressLinser(AddressLinser linser) {
        this.mAddressLinser = linser;
    }
}
