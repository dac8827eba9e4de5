/*
 * Shows a full-screen, bottom-anchored popup listing the channels in the static paymentChannels
 * array, and a tap runs the callback stored under that channel's key. paymentChannels must be set
 * before show, because the adapter reads its length and entries, and the callback map needs every
 * listed key, since a missing key yields null there. Tapping the dimmed root or pressing back
 * dismisses the popup and clears the static reference; dismiss does the same from outside and does
 * nothing when no popup is held. Choosing a channel does not close the popup itself.
 */
package com.galvovex.zhangshanglhMultipay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

public class PaymentChannelPopup {
    /**
     * Holds at most one popup; show replaces it without dismissing one that is already open.
     */
    private static PopupWindow popupWindow;
    public static String[] paymentChannels;
    /**
     * 显示一个PopWindow 获取点击选中的支付方式
     * @param paymentCallBackHashMap
     */
    public static void show(Context context, View parentView ,final HashMap<String,PaymentCallback> paymentCallBackHashMap){
        View PopRootView = View.inflate(context,R.layout.payment_channel_popup_window,null);
        PopRootView.setFocusable(true);
        PopRootView.setFocusableInTouchMode(true);
        ListView paymentChannelList = PopRootView.findViewById(R.id.payment_channel_list);
        paymentChannelList.setAdapter(new PaymentChannelAdapter(context));
        paymentChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions match paymentChannels because the adapter is built over that same
                // array in the same order.
                String type = paymentChannels[position];
                paymentCallBackHashMap.get(type).onChannelSelected();
            }
        });
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(PopRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
        // A translucent black backdrop (alpha 0x40, about a quarter opacity) fills the full-screen
        // window.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        // Clicks that reach the root view rather than a list row close the popup and drop the
        // static reference.
        PopRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setFocusable(true);
        PopRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, so one press dismisses once; other keys pass
                // through unhandled.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 设置菜单显示的位置
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public static void dismiss(){
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    private static class PaymentChannelAdapter extends ArrayAdapter{
        String[] channelNames;
        Context context;
        PaymentChannelAdapter(Context context) {
            super(context, R.layout.payment_channel_item, paymentChannels);
            // Only the keys wx and alipay get a label; any other key leaves its entry null.
            channelNames = new String[paymentChannels.length];
            this.context = context;
            for(int i=0;i<paymentChannels.length;i++) {
                if(paymentChannels[i].equals("wx")){
                    channelNames[i] = "微信支付";
                }else if(paymentChannels[i].equals("alipay")){
                    channelNames[i] = "支付宝";
                }
            }
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater=LayoutInflater.from(context);
            //不是重用
            View view=mInflater.inflate(R.layout.payment_channel_item,null);
            TextView name=view.findViewById(R.id.payment_channel_name);
            name.setText(channelNames[position]);
            ImageView imageView=view.findViewById(R.id.payment_channel_icon);
            // The icon is chosen from the display label, so it follows the same two known
            // channels.
            if(channelNames[position].equals("微信支付")){
                imageView.setImageResource(R.drawable.wxpay_icon);
            }else if(channelNames[position].equals("支付宝")){
                imageView.setImageResource(R.drawable.alipay_icon);
            }
            return view;
        }
    }
    public interface PaymentCallback {
        void onChannelSelected();
    }
}
