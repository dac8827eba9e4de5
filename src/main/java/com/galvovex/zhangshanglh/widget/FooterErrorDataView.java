/*
 * Inflates the error layout as its only child, filling this LinearLayout. It exposes setters for
 * the message text, a grayscale icon and the padding of the inner container. Both constructors run
 * initView, so the child views are bound before any setter can be called.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;

public class FooterErrorDataView extends LinearLayout {

    private Context context;

    private TextView messageView;
    private ImageView iconView;
    private LinearLayout container;
    private LinearLayout.LayoutParams wrapParams =new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private LinearLayout.LayoutParams viewParams =new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    public FooterErrorDataView(Context context) {
        super(context);
        initView( context);
    }

    public FooterErrorDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( context);
    }

    private void initView(Context context) {
        this.context = context;
        // attachToRoot is false, so the inflated root is not added during inflation and is added
        // below with explicit MATCH_PARENT params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_error,
                (ViewGroup)findViewById(android.R.id.content), false);
        view.setVisibility(VISIBLE);
        container = (LinearLayout) view.findViewById(R.id.layoutConsultSummary);
        iconView = (ImageView) view.findViewById(R.id.hc_list_no_data_iv);
        messageView = (TextView) view.findViewById(R.id.hc_list_no_data_tv);
        view.setLayoutParams(viewParams);
        // addView applies wrapParams to the child; both params objects are MATCH_PARENT in each
        // direction.
        addView(view, wrapParams);
    }

    public void setTextView(String message){
        messageView.setText(message);
    }

    /**
     * Only true with an icon present applies the zero-saturation filter; false leaves any filter
     * set earlier in place, since nothing clears it.
     */
    public void setImageGray(boolean isChick){
        if (isChick&&iconView!=null){
            ColorMatrix matrixpic = new ColorMatrix();// 创建颜色矩阵对象
            matrixpic.setSaturation(0);// 设置饱和度
            ColorMatrixColorFilter colorMatrixPixelsFilterImage = new ColorMatrixColorFilter(matrixpic);
            iconView.setColorFilter(colorMatrixPixelsFilterImage);
        }
    }

    /**
     * Pads the inner container from the inflated layout, not this view itself.
     */
    public void setLinearPad(int left,int top,int right ,int bottom){
        container.setPadding(left,top,right,bottom);
    }
}
