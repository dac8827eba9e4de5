/*
 * Shows a list of MenuItem2 entries as user_center_item rows, each with the item's left icon and
 * name. Rows are recycled through a ViewHolder kept as the view's tag. A red dot appears on the
 * row whose name matches the navigation_left_active string when interactionEntity reports a tipoff
 * reply of 1.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.ui.MenuItem2;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {
    private Context context;
    private AccountBaseInfo.InteractionEntity interactionEntity;

    private ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

    /**
     * Only the context and the list are stored, and the list is kept by reference, so changes to
     * it appear after notifyDataSetChanged.
     */
    public UserCenterAdapter(Activity homeActivity, Context context, ArrayList<MenuItem2> homeTabBeanArrayList) {
        this.context = context;
        this.items = homeTabBeanArrayList;
    }

    @Override public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        // The position serves as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view without a tag is handled like a new one and inflated again, so the cast
        // in the else branch only ever sees views tagged here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(items.get(position).getLeftIcon()));
        viewHolder.userCenterMiddleTv.setText(items.get(position).getLeftName());

        // With a tipoff reply of 1, only the row named navigation_left_active has its dot set
        // visible; in the else case the dot is hidden.
        if(null !=interactionEntity && interactionEntity.getTipoffReply()==1) {
            if(items.get(position).getLeftName().equals(context.getString(R.string.navigation_left_active))) {
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @Bind(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @Bind(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @Bind(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
