/*
 * Inflates the footer layout as its only child. It exposes setters for the message text, a
 * grayscale icon and the background color of the inner container. Both constructors run initView,
 * so the child views are bound before any setter is called.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;

public class FooterNoDataView extends LinearLayout {

    private Context context;

    private TextView messageView;
    private ImageView iconView;
    private LinearLayout container;
    private LinearLayout.LayoutParams wrapParams =new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private LinearLayout.LayoutParams viewParams =new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    public FooterNoDataView(Context context) {
        super(context);
        initView( context);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView( context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the root's XML layout params are dropped; the MATCH_PARENT
        // params set below take their place.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_footer, null );
        iconView = (ImageView) view.findViewById(R.id.list_no_data_iv);
        messageView = (TextView) view.findViewById(R.id.list_no_data_tv);
        container=(LinearLayout) view.findViewById(R.id.list_no_data_lay);
        view.setLayoutParams(viewParams);
        addView(view, wrapParams);
    }

    public void setTextView(String message){
        messageView.setText(message);
    }

    /**
     * Only true applies the zero-saturation filter; false does not remove one set earlier.
     */
    public void setGrayView(boolean isGrayView){
        if (isGrayView){
            ColorMatrix matrixpic = new ColorMatrix();// 创建颜色矩阵对象
            matrixpic.setSaturation(0);// 设置饱和度
            ColorMatrixColorFilter colorMatrixPixelsFilterImage = new ColorMatrixColorFilter(matrixpic);
            iconView.setColorFilter(colorMatrixPixelsFilterImage);
        }
    }

    public void setBackColorView(int color){
        // Colors the inner container from the inflated layout, not this view itself.
        container.setBackgroundColor(color);
    }
}
