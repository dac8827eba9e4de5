/*
 * ViewPager that pages vertically. Touch coordinates are swapped before the base class sees them,
 * and a page transformer cancels the horizontal slide and replaces it with a vertical one. Start
 * and end points of each gesture are tracked in original coordinates. On lift, a leftward move of
 * at least 200px notifies TouchDistanceListener, asks a grandparent NewsViewPagerFragment to move,
 * and withholds the up event from the base pager. A lift within 10px of the start counts as a tap
 * and goes to the MapAreaView given by setImageView.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.digital.epaper.ui.view.MapAreaView;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglhCommon.log.Logger;

/**
 * 上下翻页控件
 *
 */
public class VerticalViewPager extends ViewPager {
  /**
   * Optional; checked for null before use.
   */
  public TouchDistanceListener touchCallBackListener;

  /**
   * startPoint holds the ACTION_DOWN position and lastPoint the latest event. Both
   * dispatchTouchEvent and onTouchEvent write them, in unswapped coordinates.
   */
  PointF startPoint = new PointF();
  PointF lastPoint = new PointF();

  /**
   * Its grandparent fragment is looked up on a long leftward swipe; a null or mistyped chain is
   * absorbed by the catch there.
   */
  public void setCurFragment(Fragment curFragment) {
    this.curFragment = curFragment;
  }

  private Fragment curFragment;
    public VerticalViewPager(Context context) {
        super(context);

        init();
    }
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);

        init();
    }
    private  void init(){
        //设置自定义动画效果
        setPageTransformer(true,new VerticalPageTransformer());
        //关闭滑动到边缘时的越界效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Target for tap events; it must be set before a tap reaches onTouchEvent.
     */
    private MapAreaView imageView;

    /**
     * 修改触摸事件，使的触摸翻动时上下滑动
     * @param ev
     * @return
     */
    private MotionEvent convertTouchEvent(MotionEvent ev){
        float width=getWidth();
        float height=getHeight();

        // Each axis is mapped proportionally onto the other. In a 400x800 view, (100, 600) becomes
        // (300, 200), so a vertical drag looks horizontal to ViewPager. Applying it again gives
        // back (100, 600).
        float swappedX=(ev.getY()/height)*width;
        float swappedY=(ev.getX()/width)*height;

        // Mutates and returns the same event object, so callers see swapped coordinates on ev
        // itself.
        ev.setLocation(swappedX,swappedY);
        return ev;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      // Recorded before any branching, so on ACTION_UP lastPoint is the lift position.
      lastPoint.x = ev.getX();
      lastPoint.y = ev.getY();
      if(ev.getAction()==MotionEvent.ACTION_DOWN){
        startPoint.x = ev.getX();
        startPoint.y = ev.getY();
      }
      if(ev.getAction()==MotionEvent.ACTION_POINTER_DOWN){

      }
      if(ev.getAction()==MotionEvent.ACTION_UP){
        Logger.warn("dispatchTouchEvent:",(startPoint.x-lastPoint.x)+" : "+(Math.abs(startPoint.y-lastPoint.y)));
        Logger.warn("dispatchTouchEvent1","V-ViewPager-dispatchTouchEvent1"+(startPoint.x-lastPoint.x)+this.touchCallBackListener);
        //手指向左滑动超过200像素时通知监听并交给外层页面处理
        if(startPoint.x - lastPoint.x >=200){
          // Distance is measured on the raw x axis, so a 250px leftward drag gives 250.
          Logger.warn("dispatchTouchEvent:","1");
          try {
          // The listener runs before the fragment lookup, so it is notified even when that lookup
          // then fails.
          if(null!=touchCallBackListener){
            touchCallBackListener.onSwipeDistance(startPoint.x-lastPoint.x);
          }
            NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment)curFragment.getParentFragment().getParentFragment();
          newsViewPagerFragment.movePosition(false);
          }
          catch (Exception e){
            //外层Fragment不存在或类型不符时忽略
          }
          // The base pager never receives this ACTION_UP.
          return false;

        }else if(startPoint.x - lastPoint.x <=-200){
          // Rightward moves of 200px or more and shorter moves both reach the base pager
          // unchanged.
          return super.dispatchTouchEvent(ev);

        }
        else{
          return super.dispatchTouchEvent(ev);
        }
      }else{
        return super.dispatchTouchEvent(ev);
      }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class decides on swapped coordinates. The swap back matters because the same
        // event object continues through dispatch.
        boolean intercepted  =super.onInterceptTouchEvent(convertTouchEvent(ev));
        //再次交换坐标，恢复原始事件
        convertTouchEvent(ev);

        // Returns true for every event whatever the base result, so children get no touches and
        // all gestures go to onTouchEvent. Taps reach MapAreaView only through forwardTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
      lastPoint.x = ev.getX();
      lastPoint.y = ev.getY();
      if(ev.getAction()==MotionEvent.ACTION_DOWN){
        startPoint.x = ev.getX();
        startPoint.y = ev.getY();
      }

      if(ev.getAction()==MotionEvent.ACTION_UP){
        // A lift within 10px of the down point on both axes counts as a tap; the base pager then
        // never gets the up event.
        if(Math.abs((startPoint.x - lastPoint.x))<10 && Math.abs((startPoint.y - lastPoint.y))<10){
          //点击事件
          forwardTouchEvent(ev);
          return false;
        }
      }
         //点击本视图的时候将viewpager的点击与滚动区分开来
        boolean returnValue  =super.onTouchEvent(convertTouchEvent(ev));
        return returnValue;
    }


    /**
     * 将触控事件传递给器件
     * @param event
     */
    public void forwardTouchEvent(MotionEvent event){

        // Forwards the event with its original, unswapped coordinates.
        imageView.onTouchEvent(event);
    }

    /**
     * 添加用于产生事件触发的图片
     * @param imageView
     */
    public void setImageView(MapAreaView imageView){
        // Clears the previous view's selected keys and redraws it, so no selection stays visible
        // on it after the switch.
        if(null!= this.imageView){
            this.imageView.selectedKeys.clear();
            this.imageView.invalidate();
        }
        this.imageView=imageView;

    }
    /**
     * position is a page's offset from center in page widths: -1 is one page left, 0 centered, 1
     * one page right.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // -width*position cancels ViewPager's horizontal placement, and height*position
                // moves the page vertically instead. At position 0.5, a 400x800 page shifts -200px
                // in x and +400px in y.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);
            } else {
                view.setAlpha(0);
            }

        }
    }
  /**
   * From dispatchTouchEvent it receives the leftward distance in pixels, at least 200.
   */
  public interface TouchDistanceListener{
    int onSwipeDistance(float distance);
  }

  public void setTouchCallBackListener(TouchDistanceListener mListener){
    this.touchCallBackListener = mListener;
  }
}
