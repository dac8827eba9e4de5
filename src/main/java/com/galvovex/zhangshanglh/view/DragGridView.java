/*
 * Lets the user long-press a grid item and drag a translucent snapshot of it to reorder the items,
 * auto-scrolling while the finger is near the top or bottom edge. A short tap on an item instead
 * either refreshes the lower adapter, when it lands in the item's delete corner, or reports a
 * click. dispatchTouchEvent sees every gesture first: it records the down point, copies the item's
 * bitmap and schedules longPressRunnable after dragResponseMs, and a later move or up cancels
 * that. Once the runnable fires, longPressActive routes moves through onTouchEvent to
 * moveDragImage, swapItemAt and autoScrollRunnable until the finger lifts and endDrag runs.
 * setGridViewAdapter and both listeners must be set before the first touch, since their objects
 * are used directly in the touch handling.
 */
package com.galvovex.zhangshanglh.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.home.ui.adapter.ChannelAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;

/**
 * 该类是继承于GridView的ViewGroup,用户可以组合到自己的layout中使用该类;使用该类时，可以对其布局中的textitems进行长按拖拽移动，以及拖动是否取消的监听；
 */

public class DragGridView extends GridView {
    private String logTag = "DragGridView";
    private OnChangeListener onChangeListener;
    // 屏幕上在ViewGroup中长按点相对于当前ViewGroup窗口位置的X坐标
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Last touch point seen by dispatchTouchEvent; on ACTION_UP it decides between a tap on the
     * item, a tap on its delete corner, or a touch elsewhere.
     */
    private int tempMoveX, tempMoveY;
    // ViewGroup中长按点相对于长按item坐标位置的offset
    private int offsetXInItem;
    private int offsetYInItem;
    //当前长按item相对于整个屏幕窗口的X,Y坐标的offset
    private int rawOffsetY;
    private int rawOffsetX;

    // 是否处于拖拽模式
    private boolean isLongPressed = false;
    // 最近一次判断的点是否在删除区域内
    private boolean inDeleteArea = false;
    /**
     * Indexes match grid positions; entries with fixedPosition == 1 can neither be dragged nor
     * have another item dropped onto them.
     */
    private ArrayList<NewColumn> chosenColumns = null;
    private long dragResponseMs = 1000;

    // 被拖动的View及Bitmap
    private View dragItemView = null;
    private Bitmap dragBitmap;
    private ImageView dragImageView;
    /**
     * Subtracted from the overlay's y, because the overlay window is placed below the status bar
     * while rawY counts from the top of the screen.
     */
    private int statusBarHeight;

    /**
     * Set only by longPressRunnable; while true, onTouchEvent consumes the gesture as a drag.
     */
    private boolean longPressActive = false;
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragWindowParams;
    private Vibrator vibrator;
    private Handler handler = new Handler();
    private ColumnGridAdapter chosenAdapter;
    private ChannelAdapter underAdapter;
    private TextView textItem;
    private ImageView delImage;
    /**
     * Shared across instances; it follows the dragged item, moving to each new slot as swapItemAt
     * swaps it.
     */
    public static int dragPosition;    //当前长按的位置
    /**
     * While true, a tap on an item neither clears ColumnGridAdapter.editMode nor fires the item
     * click.
     */
    public static boolean statusFlag = false;
    /**
     * Auto-scroll edges, set on each ACTION_DOWN to a quarter and three quarters of the grid
     * height, e.g. 200 and 600 for a height of 800.
     */
    private int scrollTopBound;
    private int scrollBottomBound;

    /**
     * Upper limit on the measured height; 0 or Integer.MAX_VALUE in practice means no limit.
     */
    private final int maxHeight;//能设置的最大Height

    /**
     * The context must be an Activity, because getStatusBarHeight casts it to read the window
     * frame. Without the gvMaxHeight attribute the default Integer.MAX_VALUE never caps anything,
     * and with no attrs maxHeight is 0, which onMeasure also ignores.
     */
    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.dragGridView);
            maxHeight = a.getDimensionPixelSize(R.styleable.dragGridView_gvMaxHeight, Integer.MAX_VALUE);// 初始化最大Height
            a.recycle();
        } else {
            maxHeight = 0;
        }

        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
        Activity mActivity = (Activity) context;
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContext(Context con) {
        Activity mActivity = (Activity) con;
    }

    // 设置适配器
    public void setGridViewAdapter(ColumnGridAdapter adapter, ChannelAdapter underAdapter, ArrayList<NewColumn> chosenColumn) {
        this.chosenAdapter = adapter;
        this.underAdapter = underAdapter;
        this.chosenColumns = chosenColumn;
        fixChosenPositions();
    }

    // 最后一个固定位置之前的栏目也都设为固定位置
    private void fixChosenPositions() {
        ArrayList<Integer> chosenColumnTemp = new ArrayList<Integer>();
        for (int i = 0; i < chosenColumns.size(); i++) {
            if (chosenColumns.get(i).fixedPosition == 1) {
                chosenColumnTemp.add(i);
            }
        }
        if (chosenColumnTemp.size() > 0) {
            Integer lastFixed = chosenColumnTemp.get(chosenColumnTemp.size() - 1);
            int size = chosenColumns.size();
            for (int i = 0; i < size; i++) {
                if (i < lastFixed) {
                    chosenColumns.get(i).fixedPosition = 1;
                }
            }
        }
    }

    // 设置下面的GridView
    public void setUnderGridView(GridView gridview, TextView customTV) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Logger.warn("AAA", "AAAAA--maxHeight:" + maxHeight);
        if (maxHeight > 0 && maxHeight < height) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /*
     * 监听是否有item被拖动
     */
    public interface OnChangeListener {

        //排序
        public void onItemSwap(int dragedItem, int changeToItem);

        //拖动状态变化
        public void onDragStateChanged(boolean dragging);
    }

    public void setOnChangeListener(OnChangeListener onChanageListener) {
        this.onChangeListener = onChanageListener;
    }


    /*
     * 设置长按响应时间（毫秒）
     */
    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMs = dragResponseMS;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.info("dragtrace dispatchTouchEvent", ev.toString());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 在ViewGroup中按下
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                tempMoveX = downX;
                tempMoveY = downY;
                Logger.info(logTag, "mDownX===" + downX + "mDownY===" + downY);
                // 根据触摸坐标位置判断当前item获取当前长按的View的position
                dragPosition = pointToPosition(downX, downY);
                Logger.info(logTag, "mDragPosition===" + dragPosition);

                // The long press is scheduled only for positions above 0 that are not fixed, so
                // item 0, fixed items and INVALID_POSITION (-1) can never start a drag.
                if ((dragPosition > 0) && (chosenColumns.get(dragPosition).fixedPosition != 1)) {
                    handler.postDelayed(longPressRunnable, dragResponseMs);
                } else {
                    Logger.warn("test55", "长按的item fixedPosition=1，固定位置了");
                }

                // 在ViewGroup中按下
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                tempMoveX = downX;
                tempMoveY = downY;
                Logger.info(logTag, "mDownX===" + downX + "mDownY===" + downY);
                // 根据触摸坐标位置判断当前item获取当前长按的View的position
                dragPosition = pointToPosition(downX, downY);

                Logger.info(logTag, "mDragPosition===" + dragPosition);

                // A touch that misses every item leaves dragItemView and dragBitmap as they were
                // from the previous touch.
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // Child indexes count from the first visible row, so the adapter position is
                // converted before the lookup.
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                // 在当前ViewGroup窗口位置的item中的具体位置
                offsetYInItem = downY - dragItemView.getTop();
                offsetXInItem = downX - dragItemView.getLeft();
                // ViewGroup中的位置相对于屏幕整个位置的offset
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                scrollTopBound = getHeight() / 4;
                scrollBottomBound = getHeight() * 3 / 4;
                // 获得长按item的Bitmap
                dragItemView.setDrawingCacheEnabled(true);
                // Copying the drawing cache lets the cache be destroyed on the next line while the
                // snapshot survives for the overlay.
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                dragItemView.destroyDrawingCache();

                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                tempMoveX = moveX;
                tempMoveY = moveY;
                Logger.info(logTag, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);

                // Sliding off the pressed item, or into its delete corner, cancels a long press
                // that has not fired yet; after it has fired, removing the callback does nothing.
                if (!isPointInView(dragItemView, moveX, moveY))//当按下点之后移动点出了当前view
                {
                    handler.removeCallbacks(longPressRunnable);
                }
                if (isInDeleteArea(dragItemView, moveX, moveY))//移动点在删除框范围内
                {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:


                // Both runnables are dropped first, so no drag can start and no scrolling can
                // continue after the finger lifts.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(autoScrollRunnable);

                int endY = (int) ev.getY();

                // A tap counts only when no drag started and the last tracked point is still
                // inside the pressed item.
                if ((isLongPressed == false) && isPointInView(dragItemView, tempMoveX, tempMoveY)) {
                    Logger.info(logTag, "不是长按，按在了itme上");

                    if (isInDeleteArea(dragItemView, tempMoveX, tempMoveY)) {

                        Logger.info(logTag, "按在了叉上");
                        // A tap on the delete corner only refreshes the lower adapter here; any
                        // change to the data is left to that adapter.
                        underAdapter.notifyDataSetChanged();


                    } else {

                        Logger.info(logTag, "没有按在了叉上");
                        Logger.info(logTag, "status===" + statusFlag);
                        if (!statusFlag) {
                            ColumnGridAdapter.editMode = false;

                            Logger.info(logTag, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + dragPosition);

                            // Vertical travel of at most 15 px still counts as a click, so a
                            // scroll gesture that ends on an item does not open it.
                            // itemClickListener must have been set.
                            if (Math.abs(endY - downY) <= 15) {
                                itemClickListener.OnDragGridViewItemClick(dragPosition);
                            }


                        }

                    }


                }
                if ((isLongPressed == false) && !isPointInView(dragItemView, tempMoveX, tempMoveY)) {
                    Logger.info(logTag, "按在了别的地方");

                }


            default:
                break;

        }

        return super.dispatchTouchEvent(ev);
    }

    // 判断坐标点是否在该view范围内

    private boolean isPointInView(View v, int x, int y) {
        try {
            int left = v.getLeft();
            int top = v.getTop();
            Logger.info(logTag, "dragView的左间距为：" + left + ",上间距为：" + top);
            int right = v.getWidth();
            int bottom = v.getHeight();
            if (x >= left && x <= v.getWidth() + left
                    && y >= top && y <= v.getHeight() + top) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The delete corner is the top-right part of the item. x must reach left + textW − (delW + 40)
     * / 2, and y must be at most top + viewH − textH. For example, left 0, textW 200 and a 30 px
     * icon give x ≥ 165, and viewH 120 with textH 90 gives y ≤ 30. An item without these child
     * views throws and yields false.
     */
    private boolean isInDeleteArea(View v, int x, int y) {
        try {
            delImage = (ImageView) v.findViewById(R.id.custom_item_image);
            textItem = (TextView) v.findViewById(R.id.custom_item_text);
            //当前View左边距
            int left = v.getLeft();
            //当前View上边距
            int top = v.getTop();
            //当前View宽度
            int dragViewW = v.getWidth();
            //当前View高度
            int dragViewH = v.getHeight();
            //textItem文本宽度
            int textItemW = textItem.getWidth();
            //textItem文本高度
            int textItemH = textItem.getHeight();
            //delImage图像宽度
            int delImageW = delImage.getWidth();
            //delImage图像高度
            int delImageH = delImage.getHeight();

            // 叉图标范围的容错值
            int per = 20;
            // Adds 20 px of tolerance on each side of the icon, so the corner is easier to hit.
            delImageW = delImageW + per * 2;
            delImageH = delImageH + per * 2;

            if (x < textItemW - delImageW / 2 + left) {
                //当移动点小于标题文本宽度的时候
                //当前点击点在标题上
                this.inDeleteArea = false;
                return false;
            } else {
                if (y > dragViewH - textItemH + top) {
                    //当前点击点在标题上下，删除框箭头下的位置
                    this.inDeleteArea = false;
                    return false;
                } else {
                    this.inDeleteArea = true;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.inDeleteArea = false;
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (longPressActive) {
            if (dragImageView != null) {
                Logger.info("dragtrace onTouchEvent", ev.toString());
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //在GridView中按下
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = (int) ev.getX();
                        moveY = (int) ev.getY();
                        // 拖动item
                        moveDragImage(moveX, moveY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On lift the overlay is removed and the item is shown before the listener
                        // hears false; onChangeListener must be set, since it is called directly.
                        endDrag();
                        longPressActive = false;
                        onChangeListener.onDragStateChanged(false);
                        Logger.info(logTag, "不在长按了");
                        isLongPressed = false;
                        break;
                    default:
                        break;
                }
                return true;
            } else {
                return super.onTouchEvent(ev);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 创建拖动的图像（幻影）
     */
    private void showDragImage(Bitmap bm, int downX, int downY) {
        dragWindowParams = new WindowManager.LayoutParams();
        dragWindowParams.format = PixelFormat.TRANSLUCENT;
        dragWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragWindowParams.x = downX - offsetXInItem + rawOffsetX;
        dragWindowParams.y = downY - offsetYInItem + rawOffsetY - statusBarHeight;
        dragWindowParams.alpha = 0.55f;   // 透明度
        dragWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bm);
        windowManager.addView(dragImageView, dragWindowParams);
    }

    /**
     * 移除拖动item
     */
    private void removeDragImage() {
        // The null check makes repeated calls do nothing once the overlay is gone.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 拖动item
     */

    private void moveDragImage(int moveX, int moveY) {
        // Uses the same position formula as showDragImage, so the snapshot tracks the finger
        // without jumping.
        dragWindowParams.x = moveX - offsetXInItem + rawOffsetX;
        dragWindowParams.y = moveY - offsetYInItem + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, dragWindowParams);
        swapItemAt(moveX, moveY);
        // Removing before posting keeps at most one auto-scroll callback queued, however many move
        // events arrive.
        handler.removeCallbacks(autoScrollRunnable);
        handler.post(autoScrollRunnable);
    }

    /**
     * 交换item,并且控制item之间的显示与隐藏效果
     */
    private void swapItemAt(int moveX, int moveY) {
        int tempPosition = pointToPosition(moveX, moveY);
        Logger.info(logTag, logTag + "-onSwapItem-tempPosition:" + tempPosition);

        Logger.info(logTag, logTag + "-onSwapItem-mDragPosition:" + dragPosition);

        if (tempPosition == 0) {
            return;
        } else if ((tempPosition > 0) && (chosenColumns.get(tempPosition).fixedPosition == 1)) {
            return;
        }


        if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
            if (onChangeListener != null) {
                onChangeListener.onItemSwap(dragPosition, tempPosition);
            }
            getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
            getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
            int temDragPosition = dragPosition;
            dragPosition = tempPosition;
            // ColumnGridAdapter.selectedPosition is shifted as if the dragged item were removed
            // and reinserted. For example, a drag from 2 to 5 moves a selection at 4 to 3, a drag
            // from 5 to 2 moves a selection at 3 to 4, and a selection on the dragged item follows
            // it.
            if (temDragPosition == ColumnGridAdapter.selectedPosition) {
                ColumnGridAdapter.selectedPosition = dragPosition;
            } else if ((ColumnGridAdapter.selectedPosition > temDragPosition) && (ColumnGridAdapter.selectedPosition <= tempPosition)) {
                ColumnGridAdapter.selectedPosition = ColumnGridAdapter.selectedPosition - 1;
            } else if ((ColumnGridAdapter.selectedPosition < temDragPosition) && (ColumnGridAdapter.selectedPosition >= tempPosition)) {
                ColumnGridAdapter.selectedPosition = ColumnGridAdapter.selectedPosition + 1;
            }
        }
    }

    /**
     * 交换完成后显示拖动后的item并且移除拖动的幻影
     */
    private void endDrag() {
        // The child at the final slot can be null when it has scrolled off screen, and then only
        // the overlay is removed.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        removeDragImage();
    }

    /**
     * 长按后进入拖拽模式
     */
    private Runnable longPressRunnable = new Runnable() {

        @Override
        public void run() {
            longPressActive = true;
            vibrator.vibrate(50);
            dragItemView.setVisibility(View.INVISIBLE);
            Logger.info(logTag, "长按了");
            isLongPressed = true;
            ColumnGridAdapter.editMode = true;
            chosenAdapter.notifyDataSetChanged();
            underAdapter.notifyDataSetChanged();
            showDragImage(dragBitmap, downX, downY);
            onChangeListener.onDragStateChanged(true);
        }
    };

    /**
     * 自动滚动
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            int speed = 0;
            if (moveY > scrollBottomBound) {
                speed = 20;
                handler.postDelayed(autoScrollRunnable, 25);
            } else if (moveY < scrollTopBound) {
                speed = -20;
                handler.postDelayed(autoScrollRunnable, 25);
            } else {
                speed = 0;
                handler.removeCallbacks(autoScrollRunnable);
            }
            swapItemAt(moveX, moveY);
            smoothScrollBy(speed, 10);
        }
    };

    /**
     * Takes the top of the window's visible frame. When that is 0, it reads the system
     * status_bar_height dimension by reflection, and if that fails too the result stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        //拿到上下文中的act，然后拿到他的activity屏幕矩形
        Rect rectangle = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        //拿到竖直时，矩形从头部开始塌陷的距离，（即屏幕拿到的高度里头部预留的高度，包含statusbar）
        int statusBarHeight = rectangle.top;
        //如果获取不到就通过反射读取系统的status_bar_height
        if (statusBarHeight == 0) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int height = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }


    /**
     * Called with the adapter position of a tapped item when no drag happened and statusFlag is
     * false.
     */
    public interface ItemClickListener {
        public void OnDragGridViewItemClick(int position);
    }

    public void setDragGridViewItemClickListener(DragGridView.ItemClickListener mOnDragGridViewItemClickListener) {
        itemClickListener = mOnDragGridViewItemClickListener;
    }

    private DragGridView.ItemClickListener itemClickListener;

}
