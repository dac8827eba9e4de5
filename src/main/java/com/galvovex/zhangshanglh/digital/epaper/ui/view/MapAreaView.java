/*
 * Draws translucent grey polygons over an e-paper page image and reports which hotspot a tap falls
 * in. loadLayout builds one Area per mapping entry, and each Area turns its "x%,y%" points into
 * screen pixels by writing the shared fractionX/fractionY fields, then calling updateLayoutBounds,
 * which writes screenX/screenY. NewsViewPager forwards short taps to onTouchEvent, which
 * hit-tests, keeps at most one key in selectedKeys and sends that area's id to the handler as
 * message 2000; onDraw then fills the selected paths. viewPager must be set before loadLayout or
 * drawing, and computeClipRect must be called before any branch of updateLayoutBounds that reads
 * clipRect.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 热点图区域自定义类，用来替代热点区域
 */
public class MapAreaView extends AppCompatImageView {
	
	/**
	 * Hotspots keyed by article id as text; a repeated id replaces the earlier Area.
	 */
	private Map<String, Area> areas;
	/**
	 * Keys hit by the last tap; hitTest stores at most one, onDraw fills them, and NewsViewPager
	 * clears them when it switches views.
	 */
	public Set<String> selectedKeys;
	protected Paint paint = new Paint();
	/**
	 * Scratch rectangle reused by hitTest for each path's bounds, so it holds only the last area
	 * checked.
	 */
	protected RectF bounds = new RectF();
	/**
	 * Receives selected ids; while null, onTouchEvent ignores taps and leaves the selection
	 * unchanged.
	 */
	private Handler handler;
	/** 页面宽度 **/
	private int viewWidth;
	/** 页面高度 **/
	private int viewHeight;
	/** x方向偏移 **/
	private int offsetX;
	/** y方向偏移 **/
	private int offsetY;
	/**
	 * Fraction of the page for the point being converted, e.g. "25%" becomes 0.25; written by the
	 * Area constructor just before each updateLayoutBounds call.
	 */
	private float fractionX;
	private float fractionY;
	/** 横轴坐标 **/
	private float screenX;
	/** 纵轴坐标 **/
	private float screenY;
	/**
	 * Set only by computeClipRect; its right and bottom are subtracted when the scaled page does
	 * not fit with a margin.
	 */
	private Rect clipRect;
	/**
	 * Below 1, viewHeight times zoom gives the drawn page width; at 1 or above, viewWidth divided
	 * by zoom gives the drawn page height.
	 */
	public float zoom;
	/** 经过缩放后的高度 **/
	private int scaledHeight;
    /** 经过缩放后的宽度 **/
    private int scaledWidth;
	/**
	 * 放缩系数
	 */
	private float zoomFactor = 1.0f;
	public ViewPager viewPager;
	private Context context;
	/**
	 * When non-null, its window manager is used for the display size instead of the context's
	 * system service.
	 */
	private Activity activity;
	
	public MapAreaView( Activity activity,Context context) {
		super(context);
		this.activity=activity;
		this.context=context;
		init();
	}
	
	public MapAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	
	private void init() {
		areas = new HashMap<String, Area>();
		selectedKeys = new HashSet<String>();
		paint.setStyle(Paint.Style.FILL);
		// Alpha 170 of 255 makes the selected fill translucent so the page stays readable beneath
		// it.
		paint.setARGB(170, 144, 144, 144);//背景色
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paint all the selected areas
		Iterator<String> iter = selectedKeys.iterator();
		for (; iter.hasNext();) {
			Area area = areas.get(iter.next());
			Path path = area.getPath();
			canvas.drawPath(path, paint);
		}
		// Recomputes the layout fields on every draw; paths already built keep their coordinates.
		updateLayoutBounds();
	}

	
	/**
	 * Returning false without calling super means the view never takes touches itself; taps arrive
	 * only through NewsViewPager.forwardTouch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Logger.warn("mapAreaView:", "dispatchTouchEvent");
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Handle touch events in a simple way
        Logger.warn("mapAreaView:", "onTouchEvent");
        if(handler==null) return false;
		
		hitTest(event);
		
        // A miss has already cleared the selection in hitTest, so returning false here leaves
        // nothing highlighted.
        if (selectedKeys.isEmpty()) {
            return false;
        }
        else {
        	Iterator<String> iter = selectedKeys.iterator();
	        for (; iter.hasNext();) {
	        	Area area = areas.get(iter.next());
	        	
	        	// Requests a redraw so onDraw fills the newly selected path.
	        	this.invalidate();
	        	Logger.warn("onTouchEvent : ", area.getId());
	        	// 通过Handler把选中区域的id回传给对应的界面
	        	handler.obtainMessage(2000, area.getId()).sendToTarget();
	    	}
        	return true;
		}
	}
	
	/**
	 * Tests each path's bounding rectangle, not the polygon, so a tap in a corner outside a
	 * slanted shape still hits; with overlapping boxes the winner depends on HashMap iteration
	 * order.
	 */
	private void hitTest(MotionEvent event) {
		selectedKeys.clear();
		
		Iterator<String> iter = areas.keySet().iterator();
		
		for (; iter.hasNext();) {
			String key = iter.next();
			bounds.setEmpty();
			Area area = areas.get(key);
			Path path = area.getPath();
			path.computeBounds(bounds, true);
			
			
			if (bounds.contains(event.getX(),
					event.getY())) {
				selectedKeys.add(key);
				// 只取第一个匹配到的区域
				break;
			}
		}
	}
	
	
	/**
	 * Pairs mapping entry i with list entry i; a null layout leaves the current areas and
	 * selection as they were.
	 */
	public void loadLayout(EPaperLayoutResponse.EpaperLayout ePaperLayout) {
		if (ePaperLayout == null) return;
		areas.clear();
		selectedKeys.clear();
		List<EPaperLayoutResponse.HotLayout> layoutMappings = ePaperLayout.mapping;
		List<EPaperPerResponse> listData = ePaperLayout.list;
		EPaperPerResponse perepaperResponse=null;
		EPaperLayoutResponse.HotLayout layoutMapping=null;
		if (layoutMappings != null ) {
			int size = layoutMappings.size();
			for (int i = 0; i < size; i++) {
				if(listData!=null&&listData.size()>0){
					try {
						// When the list is shorter than the mappings, get throws, and the catch
						// keeps the previous entry's response.
						perepaperResponse = listData.get(i);
					} catch (Exception e) {
					}
				}
				
				if(layoutMappings!=null&&layoutMappings.size()>0)
				{
					layoutMapping = layoutMappings.get(i);
				}
				
				
				// Appending "" turns the article id into the map key; the mapping's point list is
				// converted right away.
				Area area = new Area(layoutMapping.articleID+"", layoutMapping.mapping,perepaperResponse);
					areas.put(layoutMapping.articleID + "", area);
				
				
			}
		}
	}
	
	
	/**
	 * A closed polygon in screen pixels, fixed when built; later changes to zoom or sizes do not
	 * move it until loadLayout runs again.
	 */
	class Area{
		private String id;
		private Path path;
		public Area(String id, List<String> points, EPaperPerResponse ePaperPerResponse) {
			this.id = id;
			this.path = new Path();
			int size=points.size();
			for (int i = 0; i < size; i++) {
				String pt=points.get(i);
				// Each point is "x%,y%": the text before the first % is parsed, so "30%,45.5%"
				// gives 0.3 and 0.455; a point without % or a comma throws out of loadLayout.
				String[] ptXY=pt.split(",");
				fractionX=new Float(ptXY[0].substring(0, ptXY[0].indexOf("%"))).floatValue()/100;
				fractionY=new Float(ptXY[1].substring(0, ptXY[1].indexOf("%"))).floatValue()/100;
				updateLayoutBounds();
				if (i == 0) {
					path.moveTo(screenX, screenY);
				}else {
					
					path.lineTo(screenX, screenY);
				}
			}
			// Joins the last point back to the first so the fill covers the whole polygon.
			path.close();
		}

		public String getId() {
			return id;
		}


		public Path getPath() {
			return this.path;
		}
		
	}
	
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}
	
	/**
	  * 根据手机的分辨率从 dip 的单位 转成为 px
	  */
	 private float dipToPx(Context context, float dpValue) {
	        // Rounds half up by adding 0.5 and truncating: 5 dp at density 2.75 gives 13.75 + 0.5
	        // = 14.25, so 14.
	        final float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
	 }


	/**刷新图层在viewPager上的位置**/
	public void updateLayoutBounds() {
		
		/** 实际画布高度 **/
		viewHeight = viewPager.getMeasuredHeight();
		// Measured sizes are 0 before the pager has been laid out, which the fallback below
		// handles.
		viewWidth = viewPager.getMeasuredWidth();
		Display defaultDisplay = (activity != null ? activity.getWindowManager()
				: (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		defaultDisplay.getSize(point);
		// 获取不到viewHeight或viewWidth的值时按屏幕尺寸计算
		if(viewHeight == 0 || viewWidth == 0) {
			// The pager is not measured yet (0), so fall back to the display size, reducing the
			// height by getStatusBarHeight() plus dp2px of 46.
			viewHeight = point.y - (getStatusBarHeight() + DensityUtil2.dp2px(context, 46));
			viewWidth = point.x;
		}
		
		Logger.warn("MapArea: ", viewHeight+" : "+viewWidth);
		
		// Example: viewHeight 1600, zoom 0.7, factor 1 gives width 1120; with viewWidth 1200 the
		// page is centred with offset 40, so fractionX 0.5 maps to 560 + 40, plus 5 dp.
		if (zoom < 1) {
			scaledHeight = (int) (viewHeight * zoom * zoomFactor);

			if ((viewWidth - scaledHeight) > 0) {
				offsetX = (viewWidth - scaledHeight) / 2;
				screenX = fractionX * scaledHeight + offsetX;
				screenX += dipToPx(context, 5);
			}
			else {
				screenX = fractionX * scaledHeight - clipRect.right;
				screenX += dipToPx(context, 5);
			}
			screenY = fractionY * viewHeight * zoomFactor - clipRect.bottom;
			
		}else {
			// Example: viewWidth 1080, zoom 1.5 gives height 720; with viewHeight 1600 the offset
			// is 440, so fractionY 0.5 maps to 360 + 440 = 800.
			scaledWidth = (int)(viewWidth / zoom * zoomFactor);
			
			if (viewHeight > scaledWidth) {
				offsetY = (viewHeight - scaledWidth) / 2;
				screenY = fractionY * scaledWidth + offsetY;
			}
			else {
				screenY = fractionY * scaledWidth - clipRect.bottom;
			}
			screenX = fractionX * viewWidth * zoomFactor - clipRect.right;
		}
	}

	public int getStatusBarHeight() {  
        int result = 0;  
        // Looks up the platform's status bar dimension by name; result stays 0 when it is not
        // found.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");  
        if (resourceId > 0) {  
            result = this.getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }  
	
	/**
	 * getWidth equals getRight minus getLeft, so both x bounds start at minus the left edge and
	 * both y bounds at minus the top; a pager at left 0, top 120 gives (0, -120, 0, -120). If a
	 * minimum exceeds its maximum, both collapse to their midpoint.
	 */
	public android.graphics.Rect computeClipRect(ViewPager viewPager) {
		int xmin = viewPager.getWidth() - viewPager.getRight();
		int xmax = -viewPager.getLeft();
		int ymin =viewPager.getHeight() - viewPager.getBottom();
		int ymax = -viewPager.getTop();
		
		if (xmin > xmax) {
			xmax = (xmin + xmax) / 2;
			xmin = xmax;
		}
		if (ymin > ymax) {
			ymax = (ymin + ymax) / 2;
			ymin = ymax;
		}
		clipRect = new Rect(xmin, ymin, xmax, ymax);
		return clipRect;
	}
	
	
}
