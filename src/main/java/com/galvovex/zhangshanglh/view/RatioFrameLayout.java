/*
 * A FrameLayout whose height is width / aspectRatio, with every child measured at exactly that
 * width and height. The ratio comes from the thumbnailAspectRatio string resource when it parses,
 * and otherwise from the 1.33 default, and the sfAspectRatio attribute overrides either. onMeasure
 * saves its specs so the setRatioCusCode overloads can measure again after changing the ratio.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglhCommon.log.Logger;

/**
 * RatioFrameLayout 带有长宽比控制的的FrameLayout
 *
 */
public class RatioFrameLayout extends FrameLayout {

    private float aspectRatio = 1.33f;
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAspectRatio(context, attrs);
    }

    /**
     * These hold measure specs, not pixel sizes.
     */
    int widthSpec,heightSpec;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //在已知宽度时，根据宽高比例求高
        height = (int) (width / aspectRatio);
        Logger.warn("onMeasure ",width+" "+height);
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
    }

    private void initAspectRatio(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        //考虑到用户也有可能输出非法值--尝试读取
        String aspectRatio_string = getResources().getString(R.string.thumbnailAspectRatio);
        try {
            aspectRatio = Float.valueOf(aspectRatio_string);
        } catch (Exception e) {
            Logger.info("RatioFrameLayout","当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // The attribute overrides the resource value, which only serves as the default here.
        aspectRatio = typedArray.getFloat(R.styleable.SelfAdaptImageview_sfAspectRatio, aspectRatio);
    }

    /**
     * 方便运行时动态调整宽高比，如控制大图为2:1
     * @param aspectRatio_
     */
    public void setRatioCusCode(float aspectRatio_){
        aspectRatio = aspectRatio_;
        // Unchanged specs would hit the measure cache and skip onMeasure, and nothing would lay the
        // view out again, so a layout is requested first.
        requestLayout();
        measure(widthSpec,heightSpec);
    }
    /**
     * 方便运行时动态调整宽高比，如控制大图为2:1 同时修改宽度值
     * @param aspectRatio_
     * @param w
     */
    public void setRatioCusCode(float aspectRatio_,int w){
        // w is stored as widthSpec and passed straight to measure, so it must be a MeasureSpec
        // such as makeMeasureSpec(px, EXACTLY), not a plain pixel count.
        aspectRatio = aspectRatio_;
        widthSpec = w;
        measure(widthSpec,heightSpec);
    }

}
