/*
 * A TextSwitcher that cycles through a list of notice texts, swapping each one out for the next
 * with an exit and an entry animation. Attributes are read once at construction and set the
 * timing, the text style, the gravity and the animation pair; the view factory builds the
 * switcher's text views from them. Starting stores the list and posts the first step. flipRunnable
 * then shows the notice at position, stores that index in the view tag, advances position and
 * re-posts itself while running is true. stopFlipping clears running and any pending step, and
 * onClick reports the tagged index to the listener.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.galvovex.zhangshanglh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直轮播通知View
 */
public class MarqueeView extends TextSwitcher implements View.OnClickListener {
    /**
     * 当前第几个(notices中的下标)
     */
    private int position;
    /**
     * 公告轮播时间间隔
     */
    private int interval = 3000;
    /**
     * 是否设置了动画时长
     */
    private boolean hasAnimDuration = false;
    /**
     * 动画时长
     */
    private int animDuration = 1000;
    /**
     * 字体大小
     */
    private int textSize = 14;
    /**
     * 字体颜色
     */
    private int textColor = 0xffffffff;
    /**
     * 是否显示一行
     */
    private boolean singleLine = false;
    /**
     * gravity
     */
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    /**
     * 是否设置了动画样式
     */
    private boolean hasAnimStyle = false;
    /**
     * 动画
     */
    private int animType = 0;
    /**
     * 进场动画资源id
     */
    private int inAnimResId = R.anim.anim_bottom_in;
    /**
     * 离场动画资源id
     */
    private int outAnimResId = R.anim.anim_top_out;
    /**
     * 通知列表
     */
    private List<? extends CharSequence> notices = new ArrayList<>();

    /**
     * 公告被点击监听器
     */
    private OnItemClickListener onItemClickListener;
    /**
     * 是否正在轮播动画
     */
    private boolean running = false;
    /**
     * 自动轮播Runnable
     */
    private Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling once stopFlipping has cleared running, which ends the
            // loop.
            if (!running) {
                return;
            }
            // The modulo keeps the index inside the list; for example, position 4 with 3 notices
            // shows index 1.
            setText(notices.get(position % notices.size()));
            // The tag holds the index now on screen, and getPosition and onClick read it back.
            setTag(position % notices.size());
            position++;
            // With 3 notices, position steps 0, 1, 2 and then returns to 0.
            if (position == notices.size()) {
                position = 0;
            }
            // Both animations are loaded again on each pass, with animDuration applied only when
            // that attribute was set, so the next setText uses them.
            setAnimations(inAnimResId, outAnimResId);
            // The next step runs after interval plus animDuration, which is 3000 + 1000 = 4000 ms
            // with the defaults.
            scheduleNext();
        }
    };

    public MarqueeView(Context context) {
        // A null attribute set leaves every field at its declared default.
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs also installs the view factory, which must happen before any setText, because
        // the switcher needs its child text views.
        initAttrs(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        //interval
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        //animDuration
        hasAnimDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        //singleLine
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        //textSize
        if (typedArray.hasValue(6)) {
            // getDimension returns pixels, and pxToSp converts them back because setTextSize in
            // the factory takes sp; for example, 28 px at scaledDensity 2 gives 14.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = MarqueeUtils.pxToSp(context, textSize);
        }
        //textColor
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        //gravity
        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        // A gravity value other than 0, 1 or 2 keeps the default of left and vertically centred.
        switch (gravityType) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        //anim_style
        hasAnimStyle = typedArray.hasValue(1);
        animType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvAnimStyle, animType);
        if (hasAnimStyle) {
            // An animType outside 0 to 3 keeps the bottom-in, top-out pair.
            switch (animType) {
                case 0://bottom_in   top_out
                    inAnimResId = R.anim.anim_bottom_in;
                    outAnimResId = R.anim.anim_top_out;
                    break;
                case 1://top_in   bottom_out
                    inAnimResId = R.anim.anim_top_in;
                    outAnimResId = R.anim.anim_bottom_out;
                    break;
                case 2://right_in   left_out
                    inAnimResId = R.anim.anim_right_in;
                    outAnimResId = R.anim.anim_left_out;
                    break;
                case 3://left_in   right_out
                    inAnimResId = R.anim.anim_left_in;
                    outAnimResId = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimResId = R.anim.anim_bottom_in;
            outAnimResId = R.anim.anim_top_out;
        }
        // Every attribute has been read by this point, so the array can be returned to the pool.
        typedArray.recycle();
        //init defaultValue
        setTag(0);
        // The tag starts at 0 so getPosition's cast works before the first flip; setFactory builds
        // its views at once, so it has to run after the text attributes are read.
        initViewFactory();
    }

    /**
     * 开始轮播(使用默认动画)
     */
    public void startNotices(List<? extends CharSequence> notices) {
        // Uses the pair held in the fields: the attribute choice, or the pair from the last
        // startNoticesWithAnim call.
        startNoticesWithAnim(notices, inAnimResId, outAnimResId);
    }

    /**
     * 开始轮播(设置动画)
     */
    public void startNoticesWithAnim(List<? extends CharSequence> notices, final int inAnimResId, final int outAnimResId) {
        //校验
        if (MarqueeUtils.isEmpty(notices)) {
            // A null or empty list changes nothing, and any loop already running keeps going.
            return;
        }
        //加载
        setNotices(notices);
        //设置动画
        startAfterLayout(inAnimResId, outAnimResId);
    }

    /**
     * 等View填充后开始轮播
     */
    private void startAfterLayout(final int inAnimResId, final int outAnimResId) {
        // post defers the start through the view's message queue, so it runs after the layout work
        // already queued.
        post(new Runnable() {
            @Override
            public void run() {
                startFlippingNow(inAnimResId, outAnimResId);
            }
        });
    }

    private void startFlippingNow(int inAnimResId, int outAnimResId) {
        // Kept for flipRunnable, which sets both animations from the second switch on.
        this.inAnimResId = inAnimResId;
        this.outAnimResId = outAnimResId;
        // Only the exit animation is set here, so the first notice appears without an entry
        // animation.
        startFlipping(outAnimResId);
    }

    /**
     * 开始轮播
     */
    private void startFlipping(int outAnimResId) {
        // More than one notice starts the loop; exactly one is shown once with no animation; an
        // empty list shows nothing.
        if (this.notices.size() > 1) {
            final Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
            if (hasAnimDuration) {
                outAnim.setDuration(animDuration);
            }
            setOutAnimation(outAnim);
            // Removing a pending step first keeps a repeated start from running two loops at the
            // same time.
            removeCallbacks(flipRunnable);
            running = true;
            // post rather than postDelayed, so the first notice appears straight away.
            post(flipRunnable);
        } else if (this.notices.size() == 1) {
            //单个item 不设置动画
            setText(notices.get(position % notices.size()));
            setTag(position % notices.size());
        }
    }

    /**
     * 循环轮播
     */
    public void scheduleNext() {
        // With one notice or none, nothing is rescheduled.
        if (notices.size() > 1) {
            removeCallbacks(flipRunnable);
            running = true;
            postDelayed(flipRunnable, interval + animDuration);
        }
    }

    public void stopFlipping() {
        if (notices.size() > 1) {
            running = false;
            removeCallbacks(flipRunnable);
        }
    }

    /**
     * 填充item
     */
    private void initViewFactory() {
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // setFactory calls this once for each of the switcher's two children, and each
                // child gets the same styling.
                TypefaceTextView tv = new TypefaceTextView(getContext());
                tv.setTextSize(textSize);
                tv.setTextColor(textColor);
                // Long text is cut at the end with an ellipsis when it does not fit.
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(singleLine);
                tv.setGravity(gravity);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // lp.gravity places the text view inside the switcher, while setGravity places the
                // text inside the view.
                lp.gravity = gravity;
                tv.setLayoutParams(lp);

                return tv;
            }
        });
    }

    /**
     * 获取当前第几个公告
     */
    public int getPosition() {
        // Unboxes the Integer tag, which initAttrs sets to 0 and flipRunnable updates on each
        // step.
        return (int) this.getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        // The list is kept as given, and every step reads it again, so later changes to it show up
        // in the next flips.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 公告点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        // Copied to a local so the null check and the call use the same listener.
        OnItemClickListener onItemClickListener = this.onItemClickListener;
        if (onItemClickListener != null) {
            int position = getPosition();
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * 设置动画
     */
    private void setAnimations(int inAnimResId, int outAnimResId) {
        //进场动画
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        if (hasAnimDuration) {
            inAnimation.setDuration(animDuration);
        }
        setInAnimation(inAnimation);
        //离场动画
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        if (hasAnimDuration) {
            outAnimation.setDuration(animDuration);
        }
        setOutAnimation(outAnimation);
    }

    public static class MarqueeUtils {

        /**
         * 集合是否为空
         */
        public static <T> boolean isEmpty(List<T> data) {
            // True for a null list or one with size 0.
            return ((data == null) || (data.size() == 0)) ? true : false;
        }

        /**
         * px转换成sp
         */
        public static int pxToSp(Context context, float pxValue) {
            float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Adding 0.5 rounds to the nearest whole number; for example, 29 px at a scaledDensity
            // of 2 gives 14.5, which becomes 15.
            return (int) (pxValue / fontScale + 0.5f);
        }
    }
}
