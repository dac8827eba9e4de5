/*
 * Vertical container that holds a text view and a "more" label, both found by id after inflation,
 * and clips the text to a set number of lines. Each setText overload marks a measure as pending.
 * The next onMeasure then measures the text unclipped and, if it runs past maxCollapsedLines,
 * clips it when collapsed and shows the label unless outLineMode is 1. The line limit (default 8)
 * and the drawables come from the ExpandableTextView styleable. The view starts GONE and becomes
 * visible only once non-empty text is set.
 */
package com.galvovex.zhangshanglh.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;

public class MoreTextView extends LinearLayout {
    public interface OnExpandStateChangeListener {

    }

    protected TextView expandableText;
    protected TextView expandMoreText;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;

    /**
     * Nothing shown here sets this, so it stays false and onInterceptTouchEvent lets child views
     * receive every touch.
     */
    private boolean interceptTouch;
    /**
     * Starts collapsed; only the setText overload taking a boolean without an outline mode changes
     * it.
     */
    private boolean collapsed = true;
    /**
     * Set by setText and cleared by the first onMeasure that follows, so the line-count work runs
     * once per text change rather than on every layout pass.
     */
    private boolean pendingMeasure;
    private int maxCollapsedLines;
    private int collapsedOffset;
    /**
     * A mode of 1 keeps the more label hidden even when the text is clipped.
     */
    private int outLineMode = 0;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Only vertical stacking is allowed; initAttributes sets it through this override.
     */
    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        findViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If this TextView is GONE, do nothing
        if (!pendingMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared before the work below, so the nested measure calls in this method take the plain
        // path at the top.
        pendingMeasure = false;

        // The label is hidden first, so the unclipped measure sees only the text.
        expandMoreText.setVisibility(View.GONE);

        // Setup with optimistic case
        // i.e. Everything fits. Hide button and do nothing.
        expandableText.setMaxLines(Integer.MAX_VALUE);

        // Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If the text fits in collapsed mode, we are done.
        if (expandableText.getLineCount() <= maxCollapsedLines) {
            return;
        }
        getTextHeight(expandableText);

        // Setup for a collapsed state
        if (collapsed) {
            // When expanded, the text keeps the unlimited line count set above. For example, with
            // a limit of 8, a text that wraps to 12 lines is clipped to 8 with the label shown,
            // while an 8-line text returns early with the label hidden.
            expandableText.setMaxLines(maxCollapsedLines);
        }

        if (outLineMode == 1) {
            expandMoreText.setVisibility(View.GONE);
        } else {
            expandMoreText.setVisibility(View.VISIBLE);
        }
        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // Gets the margin between the TextView's bottom and the ViewGroup's bottom
            expandableText.post(new Runnable() {
                @Override
                public void run() {
                    collapsedOffset = getHeight() - expandableText.getHeight();
                }
            });
            getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {

    }

    /**
     * 设置最大行数折叠
     *
     * @param mMaxCollapsedLines
     */
    public void setMaxCollapsedLines(int mMaxCollapsedLines) {
        // invalidate only redraws and does not set pendingMeasure, so a new limit takes effect on
        // the next setText.
        this.maxCollapsedLines = mMaxCollapsedLines;
        invalidate();
    }

    public void setText(CharSequence text) {
        pendingMeasure = true;
        expandableText.setText(text);

        // TextUtils.isEmpty is true for null as well as empty text, so either hides the whole
        // view.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Like the overloads below, this resets the height to WRAP_CONTENT and requests layout, so a
     * height left from an earlier text does not stick.
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        boolean isCollapsed = collapsedStatus.get(position, true);
        clearAnimation();
        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }


    public void setText(CharSequence charSequence, SparseBooleanArray collapsedStatus,
                        int position, int outLineMsg) {
        boolean isCollapsed = collapsedStatus.get(position, true);
        clearAnimation();
        // The mode is stored before setText, so the measure it triggers already uses it.
        outLineMode = outLineMsg;
        setText(charSequence);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus,
                        int position, boolean isCollapsed, int outLineMsg) {
        clearAnimation();
        outLineMode = outLineMsg;
        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus,
                        int position, boolean isCollapsed) {

        clearAnimation();
        // This is the only overload that changes the collapsed state; passing false shows the full
        // text, while the label still appears when the text is over the limit.
        collapsed = isCollapsed;
        setText(text);


        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        // Before inflation the child view is null, so an empty string is returned instead.
        if (expandableText == null) {
            return "";
        }
        return expandableText.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Defaults are 8 lines and 300 ms.
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_etvMaxCollapsedLines, 8);

        int animDuration = typedArray.getInt(R.styleable.ExpandableTextView_etvAnimDuration, 300);

        float animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_etvAnimAlphaStart, DEFAULT_ANIM_ALPHA_START);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etvExpandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etvCollapseDrawable);
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_more_black);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black);
        }
        typedArray.recycle();

        // The view starts hidden and stays so until setText receives non-empty text.
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
    }

    private void findViews() {
        expandableText = (TextView) findViewById(R.id.expandable_text);
        expandMoreText = (TextView) findViewById(R.id.expandable_text_more);
    }

    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(Context ctx, int resId) {
        Resources res = ctx.getResources();
        return isLollipop() ? res.getDrawable(resId, ctx.getTheme()) : res.getDrawable(resId);
    }

    /**
     * The top of the line after the last one equals the full height of the text layout; adding top
     * and bottom compound padding gives the view's text height. This needs getLayout to be
     * non-null, which holds after measurement.
     */
    private static int getTextHeight(TextView textView) {
        int h = textView.getLayout().getLineTop(textView.getLineCount());
        int p = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return h + p;
    }

}
