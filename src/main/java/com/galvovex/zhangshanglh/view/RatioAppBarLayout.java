/*
 * An AppBarLayout whose height always follows its width: height = width / aspectRatio, and every
 * child is measured at exactly that size. The ratio starts at 1.33, is replaced by the
 * thumbnailAspectRatio string resource when it parses as a float, and then by the sfAspectRatio
 * attribute when present. onMeasure saves the incoming specs so that setRatioCusCode can measure
 * again with them.
 */
package com.galvovex.zhangshanglh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 带有长宽比控制的AppBarLayout
 *
 */
public class RatioAppBarLayout extends AppBarLayout {

    private float aspectRatio = 1.33f;

    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAspectRatio(context, attrs);
    }

    /**
     * Measure specs from the latest onMeasure, reused by setRatioCusCode; they are 0 until the
     * first measure pass.
     */
    int widthSpec,heightSpec;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSpec= widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //在已知宽度时，根据宽高比例求高
        height = (int) (width / aspectRatio);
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
        // The attribute wins over the resource value, which is only the fallback passed to
        // getFloat.
        aspectRatio = typedArray.getFloat(R.styleable.SelfAdaptImageview_sfAspectRatio, aspectRatio);
    }

    /**
     * 方便运行时动态调整宽高比，如控制大图为2:1
     * @param ratioCusCode 宽高比值
     */
    public void setRatioCusCode(float ratioCusCode){
        aspectRatio = ratioCusCode;
        // Unchanged specs would hit the measure cache and skip onMeasure, and nothing would lay the
        // view out again, so a layout is requested first.
        requestLayout();
        measure(widthSpec,heightSpec);
    }
}
