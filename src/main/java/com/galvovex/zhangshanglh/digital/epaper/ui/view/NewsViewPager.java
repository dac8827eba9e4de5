/*
 * ViewPager that takes every touch from its children and hands short taps to the current
 * MapAreaView. The down position is recorded; an up within 10 px of it on both axes is forwarded
 * to mapView and hidden from paging, while other events reach normal swipe handling. setImageView
 * must be called before the first tap, since forwardTouch calls mapView.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义ViewPager类，（需要在ViewPager翻页时响应MapAreaView内容）
 */
public class NewsViewPager extends ViewPager {
	
	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
	
	private MapAreaView mapView;
	
	public NewsViewPager(Context context) {
		super(context);
	}
	
	public NewsViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claiming every gesture is why MapAreaView receives taps only through forwardTouch.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		movePoint.x = event.getX();
		movePoint.y = event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: down at (100,200) and up at (106,195) counts as a tap; a 10 px move does
			// not.
			if (Math.abs(downPoint.x - movePoint.x) < 10
					&& Math.abs(downPoint.y - movePoint.y) < 10) {
				// 转交给MapArea
				forwardTouch(event);
				
				// The pager's own handling never sees this up event.
				return false;
			} 
		} 
		
		return super.onTouchEvent(event);
	}

	/** 事件转发，将匹配到的区域触摸操作交由MapAreaView处理 **/
	public void forwardTouch(MotionEvent event) {
		mapView.onTouchEvent(event);
	}
	
	public void setImageView(MapAreaView mapView) {
		
		// Clears the outgoing view's highlight before the reference is replaced.
		if (this.mapView != null) {
			this.mapView.selectedKeys.clear();
			this.mapView.invalidate();
		}
		this.mapView = mapView;
	}
}
