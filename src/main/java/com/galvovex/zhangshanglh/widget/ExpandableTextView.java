/*
 * Shows text collapsed to a maximum line count, with a button that animates it open and shut.
 * setText flags a one-time pass in onMeasure that decides whether the text overflows and shows or
 * hides the button. That pass also records the collapsed height, the full text height and the
 * space outside the text. onClick flips the state, stores it per position in an optional
 * SparseBooleanArray, and runs ExpandAnimation, which writes a fixed height into the layout
 * params. The setText overloads reset that height to WRAP_CONTENT, and touches are intercepted
 * while an animation runs.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    protected TextView contentView;
    protected ImageButton expandButton;
    /**
     * True from setText until the next onMeasure, which then redoes the overflow check; every
     * other measure passes straight to LinearLayout.
     */
    private boolean needsMeasure;

    private boolean collapsed = true;
    /**
     * collapsedHeight is the whole view measured with the line cap, and textOverflowHeight is the
     * text with every line shown. headerOffset is view height minus text height, subtracted when
     * the animation caps the text.
     */
    private int collapsedHeight;
    private int textOverflowHeight;
    private int maxCollapsedLines;
    private int headerOffset;

    private Drawable expandDrawable;
    private Drawable collapseDrawable;

    private int animationDuration;
    private float fadeAlpha;

    private boolean animating;
    private OnExpandStateChangeListener expandListener;
    /**
     * Optional per-position collapsed flags supplied through setText; onClick writes the new state
     * under position so a list adapter can restore it for recycled rows.
     */
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * initAttributes calls this with VERTICAL, so construction passes; a later HORIZONTAL request
     * throws.
     */
    @Override public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override public void onClick(View v) {
        // Clicks from other views or from a hidden button are ignored, so text that fits within
        // maxCollapsedLines cannot toggle.
        if (v.getId() != expandButton.getId()||expandButton.getVisibility()!=View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapsed);
        }

        animating = true;

        Animation animation;
        // Collapsing returns to the height recorded in onMeasure, and expanding grows by the
        // hidden text. With a 300 px view, 800 px of full text and a 240 px text view, the target
        // is 300 + 800 - 240 = 860.
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + textOverflowHeight - contentView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                setViewAlpha(contentView, fadeAlpha);
            }

            // animating is cleared so touches reach the children again, and the listener receives
            // !collapsed, which is true after an expand.
            @Override public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if (expandListener != null) {
                    expandListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        clearAnimation();
        startAnimation(animation);
    }

    /**
     * While animating, every touch is taken here, so the button cannot start another animation
     * midway.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override protected void onFinishInflate() {
        bindViews();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Runs the overflow pass only when setText has flagged it; a GONE view, as with empty
        // text, is measured normally.
        if (!needsMeasure||getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        expandButton.setVisibility(View.GONE);

        // Lines are uncapped first so getLineCount covers the whole text. If it fits in
        // maxCollapsedLines, the button stays GONE and this measure stands.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        textOverflowHeight = getFullTextHeight(contentView);
        // In the expanded state the text stays uncapped, but the button is still shown so it can
        // collapse.
        if (collapsed) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        expandButton.setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // headerOffset needs laid-out heights, so it is read in a runnable posted until after
        // layout; collapsedHeight only needs this measure.
        if (this.collapsed) {
            contentView.post(new Runnable() {
                @Override public void run() {
                    headerOffset = getHeight() - contentView.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // Positions with no stored entry default to collapsed.
        collapsed = collapsedStatus.get(position, true);
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        clearAnimation();
        setText(text);
        // ExpandAnimation leaves a fixed pixel height in the layout params; resetting it to
        // WRAP_CONTENT lets the new text size the view. This needs layout params to be present
        // already.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position,boolean isCollapsed) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        clearAnimation();
        // Takes the state directly instead of reading collapsedStatus; the array is still kept so
        // later clicks write to it.
        collapsed = isCollapsed;
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = attributes.getInt(R.styleable.ExpandableTextView_etvMaxCollapsedLines, MAX_COLLAPSED_LINES);
        animationDuration =
                attributes.getInt(R.styleable.ExpandableTextView_etvAnimDuration, DEFAULT_ANIM_DURATION);
        fadeAlpha = attributes.getFloat(R.styleable.ExpandableTextView_etvAnimAlphaStart, DEFAULT_ANIM_ALPHA_START);
        expandDrawable = attributes.getDrawable(R.styleable.ExpandableTextView_etvExpandDrawable);
        collapseDrawable = attributes.getDrawable(R.styleable.ExpandableTextView_etvCollapseDrawable);

        // Missing drawable attributes fall back to the bundled icons, loaded with the theme on
        // Lollipop and later.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_more_black);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black);
        }
        attributes.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // Starts GONE; setText makes it visible only for non-empty text.
        setVisibility(GONE);
    }

    private void bindViews() {
        // The inflated layout must contain children with these two IDs. This runs from
        // onFinishInflate, so the setText overloads and onClick depend on inflation having
        // finished.
        contentView = (TextView) findViewById(R.id.expandable_text);
        expandButton = (ImageButton) findViewById(R.id.expand_collapse);
        expandButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        expandButton.setOnClickListener(ExpandableTextView.this);
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        if (isHoneycombOrLater()) {
            v.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(Context context, int drawableId) {
        final Resources resources = context.getResources();
        if (isLollipopOrLater()) {
            return resources.getDrawable(drawableId, context.getTheme());
        } else {
            return resources.getDrawable(drawableId);
        }
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, giving the total text height; compound
     * paddings are added so it matches the whole TextView.
     */
    private static int getFullTextHeight(TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView
                .getCompoundPaddingBottom();
    }

    /**
     * Interpolates the view's height between two values over animationDuration. It caps the text's
     * max height to that height minus headerOffset and fades the text from fadeAlpha up to 1.
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View targetView;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // At interpolatedTime 0.5 from 300 to 860, the height is 300 + 560 × 0.5 = 580. With
            // fadeAlpha 0.7, the alpha becomes 0.7 + 0.3 × 0.5 = 0.85.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            contentView.setMaxHeight(newHeight - headerOffset);
            // A fadeAlpha of exactly 1 needs no fade, so alpha is left as set at animation start.
            if (Float.compare(fadeAlpha, 1.0f) != 0) {
                setViewAlpha(contentView, fadeAlpha + ((1.0f - fadeAlpha) * interpolatedTime));
            }
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
