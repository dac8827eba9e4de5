/*
 * Runs the first-run channel customization screen: onCreate reads stored flags and Intent extras,
 * then starts LoadColumnsTask, which downloads and loads the channel list on a worker thread and
 * marks which channels are chosen. When loading finishes, the first seven channels, if there are
 * more than seven, move into a header grid, and the rest fill a ListView with five tags per row.
 * Tapping a tag flips its look and the chosen flag of the matching Column, found by name. Confirm,
 * cancel or leaving the screen writes the chosen and unchosen lists as JSON files; the two buttons
 * then open HomeActivity with the received extras.
 */
package com.galvovex.zhangshanglh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.zhangshanglh.BaseActivity;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglh.view.NfProgressBar;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 首次快速定制
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements
		View.OnClickListener {

	/** LogTag */
	private String logTag = "FirstQuickCustomizeActivity";
	/**
	 * Set to this activity in onCreate; used for inflating views, toasts and the ColumnHelper and
	 * AppPaths calls.
	 */
	private Context context;

	/** 频道列表 */
	private ArrayList<Column> otherColumns = new ArrayList<Column>();
	/**
	 * Replaced by ColumnHelper.loadChosenColumns in the worker thread; confirm rebuilds it from
	 * the tags, while cancel and onDestroy only append to what was loaded.
	 */
	private ArrayList<Column> chosenColumns = new ArrayList<Column>();
	/**
	 * Replaced by ColumnHelper.loadUnchosenColumns; when it comes back empty, cancel and onDestroy
	 * fill it from the current chosen flags.
	 */
	private ArrayList<Column> unchosenColumns = new ArrayList<Column>();

	/**
	 * Holds the same Column objects as topColumns; it drives the header grid and the name lookups
	 * for header tags.
	 */
	private ArrayList<Column> recommendColumns = new ArrayList<Column>();
	/**
	 * Used only to remove the header columns from otherColumns after they are picked.
	 */
	private ArrayList<Column> topColumns = new ArrayList<Column>();
	
	private ListView columnListView;
	private Button confirmButton;
	private TextView cancelButton;
	
	/**
	 * Set from the row position at the start of every ColumnAdapter.getView call.
	 */
	private int columnIndex = 0;
	
	/**
	 * The channel that is forced to chosen; the first tag slot of every row shows a toast instead
	 * of toggling it.
	 */
	private String defaultColumnName = "首页";

	private NfProgressBar progressBar;

	/**
	 * Passed to every ColumnHelper call and used as the leading folder of the "CustomColumn" path
	 * the JSON files are written to.
	 */
	private int columnType = 8;

	/**
	 * Reset to five on each getView call and lowered only for a short last row.
	 */
	private int tagsPerRow = 5;
	/**
	 * Written as a side effect of ColumnAdapter.getCount when the column count is not a multiple
	 * of five, e.g. 13 columns give 3 rows with 3 tags in the last one.
	 */
	private int lastRowTagCount = 0;
	/**
	 * The header takes this many columns only when the loaded list is strictly longer; with seven
	 * or fewer, every column stays in the grid.
	 */
	private int topColumnCount = 7;

	/**
	 * Backed by the "isFistRun" preferences file; its "isRunFirst" key is cleared by
	 * LoadColumnsTask after the first load.
	 */
	private SharedPreferences prefs;

	// 从Intent接受的参数
	private boolean fromGeTui = false;
	/**
	 * These Intent extras are only kept here and forwarded unchanged to HomeActivity by the two
	 * buttons.
	 */
	private boolean hasAdArticalContent = false;
	private String adArticalContent;
	private String getuiTitle;
	/**
	 * Defaults to -1 when the Intent carries no "theNewsID".
	 */
	private int newsId;
	/**
	 * Set by either button so onDestroy does not write the lists a second time.
	 */
	private boolean actionTaken = false;//是否采取了动作
	private boolean exitOnDestroy = false;//返回键退出时，保存后再结束进程
	
	/**
	 * When true, LoadColumnsTask marks every loaded column as chosen.
	 */
	private boolean firstRun = true;
	/**
	 * Set only in onPostExecute, so leaving before loading finishes saves nothing in onDestroy.
	 */
	private boolean columnsLoaded = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_quick_customize_activity);
		context = this;
		progressBar = (NfProgressBar) findViewById(R.id.content_init_progressbar1);
		columnListView = (ListView) findViewById(R.id.listview_fist_qca);
		confirmButton = (Button) findViewById(R.id.btn_confirm_fqca);
		cancelButton = (TextView) findViewById(R.id.btn_cancel_fqca);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		

		// setOverScrollMode exists only from API 9 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			columnListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		prefs = this.getSharedPreferences("isFistRun", Context.MODE_PRIVATE);
		// Read on the UI thread before the task starts, so the worker sees the value from before
		// this run.
		firstRun = prefs.getBoolean("isRunFirst", true);
		
		try {
			fromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
			hasAdArticalContent = getIntent().getBooleanExtra("isHasAdArticalContent", false);
			adArticalContent = getIntent().getStringExtra("AdArticalContent");
			getuiTitle = getIntent().getStringExtra("getui_title");
			newsId = getIntent().getIntExtra("theNewsID", -1);
			getIntent().getLongExtra("last_installed_time", -1L);
		} catch (Exception e) {
			e.printStackTrace();
		}

		getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Up to API 12 plain execute() is used; newer versions use THREAD_POOL_EXECUTOR so the
		// load does not wait behind other tasks on the default serial executor.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
			new LoadColumnsTask().execute();
		} else {
			new LoadColumnsTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}
	/**
	 * 选置最推荐的Columns
	 * @param columns
	 */
	private void selectTopColumns( ArrayList<Column> columns ) {
		// Example: with 20 loaded columns, the first 7 go to topColumns and recommendColumns, and
		// otherColumns keeps the other 13.
		if( columns.size() > this.topColumnCount ) {
			for( int i=0; i< topColumnCount; i++) {	
				topColumns.add(columns.get(i));
				recommendColumns.add(columns.get(i));
			}
		}
		
		// onPostExecute passes otherColumns itself as columns, so the copies above are taken
		// before this loop removes the same objects from that list.
		int size = topColumns.size();
		Column topColumn;
		for( int i=0; i < size; i++ ) {		
			topColumn = topColumns.get(i);
			otherColumns.remove(topColumn);
		}	
	}
	/**
	 * 显示推荐的Columns
	 * @param recommendColumn
	 */
	private void showRecommendColumns(ArrayList<Column> recommendColumn) {
		// Builds a header made of five-tag rows: row 0 shows the recommend label, and the last row
		// shows the other label and only the leftover count of tags.
		int index = 0;
		int lineNums = 5;
		int line = 0;
		ArrayList<TextView> arrayTv = new ArrayList<TextView>();
		int lineNumsTemp = countRemainderItems(recommendColumn);
		// Inflated with no parent so it can be handed to addHeaderView as one view holding every
		// header row.
		LinearLayout ll_header_line = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.first_quick_customize_header, null, false);
		while (index <= recommendColumn.size() - 1) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.first_quick_customize_header_content, columnListView, false);
			view.setClickable(false);
			//选择“推荐”显示的行
			if (line == 0) {
				view.findViewById(R.id.txt_first_quick_customize_header_tuijian).setVisibility(View.VISIBLE);
			}
			//选择“子媒体”的最后一行
			if (line == countLines(recommendColumn)-1 ) {
				// Example: 7 header columns give countLines 2 and a remainder of 2, so row 0 fills
				// five tags and row 1 fills two; with 10 the remainder is 0 and the last row fills
				// five.
				lineNums = lineNumsTemp > 0 ? lineNumsTemp : 5;
				view.findViewById(R.id.txt_first_quick_customize_header_zimeiti).setVisibility(View.VISIBLE);
			}
			for (int col = 0; col < lineNums; col++) {
				arrayTv.clear();
				// Re-fetches the same five tag views of this row on each slot and sets their click
				// listeners again; only the view at index col is filled.
				arrayTv = findTagViews(view);
				if (index <= recommendColumn.size() - 1) {
					//将“首页”设置为已选
					if (recommendColumn.get(index).getColumnName()
							.equals(defaultColumnName)) {
						// The default channel is marked chosen on the Column itself, so the style
						// call below and later saving both see it as selected.
						recommendColumn.get(index).setChosenColumn(true);
						setTagStyle(arrayTv.get(col), TagView.blue, true);
					}
					arrayTv.get(col).setText(recommendColumn.get(index).getColumnName());
					setTagStyle(arrayTv.get(col), TagView.blue, recommendColumn.get(index).isChosencolumn());
				}
				// index also advances past the end on a short row, which ends the while loop after
				// the last row.
				index++;
			}
			ll_header_line.addView(view);
			line++;
		}
		// The header is added before onPostExecute calls setAdapter; older ListView versions
		// accept header views only before an adapter is set.
		columnListView.addHeaderView(ll_header_line);
	}
			
	/**
	 * Returns the five tag views of one row in slot order and gives each a click listener. Each
	 * listener flips the tag with toggleTagStyle and then passes the new selected state to
	 * updateColumnChosen. It relies on setTagStyle having already stored a TagView colour in the
	 * view's tag.
	 */
	private ArrayList<TextView> findTagViews(View view) {
		ArrayList<TextView> arrayTv = new ArrayList<TextView>();
		TextView tv1 = (TextView) view.findViewById(R.id.first_aca_txt_tag1);
		TextView tv2 = (TextView) view.findViewById(R.id.first_aca_txt_tag2);
		TextView tv3 = (TextView) view.findViewById(R.id.first_aca_txt_tag3);
		TextView tv4 = (TextView) view.findViewById(R.id.first_aca_txt_tag4);
		TextView tv5 = (TextView) view.findViewById(R.id.first_aca_txt_tag5);
		arrayTv.add(tv1);
		arrayTv.add(tv2);
		arrayTv.add(tv3);
		arrayTv.add(tv4);
		arrayTv.add(tv5);
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name = ((TextView)v).getText().toString();
				// Only the first slot checks for the default channel; tapping it shows a tip
				// instead of deselecting it.
				if(!name.equals(defaultColumnName)) {
					toggleTagStyle((TextView)v, (TagView) v.getTag(), v.isSelected() );
					updateColumnChosen(name, v.isSelected());
				} else {
					ToastUtils.showShort(context, getResources().getString(R.string.firstquick_column_tips));
				}
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = ((TextView) v).getText().toString();
				toggleTagStyle((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				updateColumnChosen(name, v.isSelected());
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = ((TextView) v).getText().toString();
				toggleTagStyle((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				updateColumnChosen(name, v.isSelected());
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = ((TextView) v).getText().toString();
				toggleTagStyle((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				updateColumnChosen(name, v.isSelected());
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = ((TextView) v).getText().toString();
				toggleTagStyle((TextView) v, (TagView) v.getTag(),
						v.isSelected());
				updateColumnChosen(name, v.isSelected());
			}
		});
		return arrayTv;
	}

	// 因子媒体区域五个格为一行计算行数
	// 计算子媒体区域还剩下几个未打印
	// 如果未打印个数大于0，则最后一行的打印个数为该个数
	private int countRemainderItems(ArrayList<Column> recommendColumn) {
		// The result equals size % 5, the number of tags in a short last row, e.g. 7 gives 2, 12
		// gives 2 and 10 gives 0.
		int lineNumsTemp = 0;
		// 因子媒体区域五个格为一行计算行数
		if (recommendColumn.size() % 5 != 0) {
			int temp = recommendColumn.size() / 5 + 1;
			// 计算子媒体区域还剩下几个未打印
			if ((temp) * 5 > recommendColumn.size()
					|| (temp) * 5 < recommendColumn.size()) {
				lineNumsTemp = Math.abs((temp - 1) * 5 - recommendColumn.size());
			}
		}
		return lineNumsTemp;
	}
	//计算行数
	
	private int countLines(ArrayList<Column> recommendColumn) {
		// Rounds up size / 5, e.g. 7 columns give 2 rows, 10 give 2, and an empty list gives 0.
		int lineNums = 0;
		if (recommendColumn.size() % 5 != 0) {
			int temp = recommendColumn.size() / 5 + 1;
			lineNums = temp ;
		} else {
			lineNums = recommendColumn.size() / 5;
		}
		return lineNums;
	}
	/**
	 * Shows the grid columns as list rows of five tags each; a row's position times five is the
	 * index of its first column.
	 */
	private class ColumnAdapter extends BaseAdapter {
		/**
		 * Scratch list rebuilt on every getView call so tags can be filled by slot index.
		 */
		private ArrayList<TextView> tagViews = new ArrayList<TextView>();

		private Context context;
		private ArrayList<Column> columns;

		public ColumnAdapter(Context context, ArrayList<Column> columns) {
			this.context = context;
			this.columns = columns;
		}
		
		@Override
		public int getCount() {
			// Returns the number of rows, rounded up, and stores the short last row's tag count in
			// lastRowTagCount; getView calls this before reading that field.
			if (columns.size() % 5 != 0) {
				int temp = columns.size() / 5 + 1;
				// 计算子媒体区域还剩下几个未打印
				if ((temp) * 5 > columns.size()
						|| (temp) * 5 < columns.size()) {
					lastRowTagCount = Math.abs((temp - 1) * 5 - columns.size());
				}
				return temp;
			} else {
				return columns.size() / 5;
			}
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * 隐藏列表项里的分割线
		 */
		@Override
		public boolean isEnabled(int position) {
			// Every row reports itself disabled, so the list never handles row taps; only the
			// tags' own listeners react.
			return false;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			// Standard view-holder reuse: a fresh row caches its five tag views in its tag, and a
			// recycled row reads them back.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.first_quick_customize_two_view, parent, false);
				holder = new ViewHolder();
				holder.tagView1 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag1);
				holder.tagView2 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag2);
				holder.tagView3 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag3);
				holder.tagView4 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag4);
				holder.tagView5 = (TextView) convertView
						.findViewById(R.id.first_aca_txt_tag5);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			tagViews.clear();
			tagViews.add(holder.tagView1);
			tagViews.add(holder.tagView2);
			tagViews.add(holder.tagView3);
			tagViews.add(holder.tagView4);
			tagViews.add(holder.tagView5);

			// Tags are filled from the activity-wide columnIndex, which starts at five columns per
			// row before this position, so a row shows the same columns on every call.
			columnIndex = position * 5;
			tagsPerRow = 5;
			if (columnIndex <= columns.size() - 1) {

				// 判断是否是最后一个，且是否具有不足(五个格为一行)个数的tag
				if (position == getCount() - 1
						&& lastRowTagCount > 0) {
					// On the last row only lastRowTagCount slots are filled; tagsPerRow is reset
					// to five on every call.
					tagsPerRow = lastRowTagCount;
				}
				for (int i = 0; i < tagsPerRow; i++) {

					if (columnIndex <= columns.size() - 1) {
						tagViews.get(i).setText(
								this.columns.get(columnIndex).getColumnName());
						// Tag colour cycles by row: position 0, 4, 8… yellow, 1, 5… purple, 2, 6…
						// green, 3, 7… blue; e.g. row 5 gives 5 % 4 = 1, so purple.
						if (position % 4 == 0) {
							setTagStyle(
									tagViews.get(i),
									TagView.yellow,
									this.columns
											.get(columnIndex).isChosencolumn());
							// Only rows whose position is a multiple of four check for the default
							// channel, which is then forced chosen and drawn blue.
							if( this.columns.get(columnIndex).getColumnName().equals(defaultColumnName)) {
							this.columns.get(columnIndex).setChosenColumn(
										true);
								setTagStyle(tagViews.get(i), TagView.blue, true);
							}
						}
						else if (position - 1 >= 0 && (position - 1) % 4 == 0) {
							setTagStyle(
									tagViews.get(i),
									TagView.purple,
									this.columns
											.get(columnIndex).isChosencolumn());
						}
						else if (position - 2 >= 0 && (position - 2) % 4 == 0) {
							setTagStyle(
									tagViews.get(i),
									TagView.green,
									this.columns
											.get(columnIndex).isChosencolumn());
						}
						else if (position - 3 >= 0 && (position - 3) % 4 == 0) {
							setTagStyle(tagViews.get(i), TagView.blue,
									this.columns
											.get(columnIndex).isChosencolumn());
						}

					}
					columnIndex++;
				}
			}
	
			// Listeners are attached again on every bind because convertView may be a recycled
			// row; each reads the tag's current text, so it acts on the column now shown.
			holder.tagView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = ((TextView) v).getText().toString();
					if(!name.equals(defaultColumnName)) {
						toggleTagStyle((TextView) v, (TagView) v.getTag(),
								v.isSelected());
						updateColumnChosen(name, v.isSelected());
					} else {
						ToastUtils.showShort(context, getString(R.string.firstquick_column_tips));
					}
					
				}
				
			});
			holder.tagView2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = ((TextView) v).getText().toString();
					toggleTagStyle((TextView) v, (TagView) v.getTag(),
							v.isSelected());
					updateColumnChosen(name, v.isSelected());
				}
			});
			holder.tagView3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = ((TextView) v).getText().toString();
					toggleTagStyle((TextView) v, (TagView) v.getTag(),
							v.isSelected());
					updateColumnChosen(name, v.isSelected());
				}
			});
			holder.tagView4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = ((TextView) v).getText().toString();
					toggleTagStyle((TextView) v, (TagView) v.getTag(),
							v.isSelected());
					updateColumnChosen(name, v.isSelected());
				}
			});
			holder.tagView5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = ((TextView) v).getText().toString();
					toggleTagStyle((TextView) v, (TagView) v.getTag(),
							v.isSelected());
					updateColumnChosen(name, v.isSelected());
				}
			});

			// Marks the row view itself disabled; the tag views keep their own click handling.
			convertView.setEnabled(false);
			return convertView;
		}

		class ViewHolder {
			TextView tagView1;
			TextView tagView2;
			TextView tagView3;
			TextView tagView4;
			TextView tagView5;
		}
	}

	/**
	 * The colour family of a tag; setTagStyle stores it in the view's tag so click handlers can
	 * restyle the tag later.
	 */
	public enum TagView {
		blue, yellow, purple, green
	}

	/**
	 * Applies the normal or selected background and text colour for the colour family, makes the
	 * tag visible, and records the state in the view's selected flag and the colour in its tag.
	 * Both toggleTagStyle and the click handlers read those two values back.
	 */
	private void setTagStyle(TextView tagView, TagView tg, Boolean isSelected) {
		switch (tg) {
		case blue:
			tagView.setBackgroundResource((isSelected) ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			tagView.setTextColor((isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_blue));
			break;
		case yellow:
			tagView.setBackgroundResource((isSelected) ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			tagView.setTextColor((isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_yellow));
			break;
		case purple:
			tagView.setBackgroundResource((isSelected) ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			tagView.setTextColor((isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_purple));
			break;
		case green:
			tagView.setBackgroundResource((isSelected) ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			tagView.setTextColor((isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_green));
			break;

		default:
			break;
		}
		tagView.setVisibility(View.VISIBLE);
		tagView.setSelected(isSelected);
		tagView.setTag(tg);
	}

	/**
	 * Given the tag's current selected state, applies the opposite look and then stores the
	 * opposite state. Unlike setTagStyle, it leaves visibility and the stored colour unchanged.
	 */
	private void toggleTagStyle(TextView tagView, TagView tg, Boolean isSelected) {
		switch (tg) {
		case blue:
			tagView.setBackgroundResource((!isSelected) ? R.drawable.first_quick_customize_tag_bg0_selected
					: R.drawable.first_quick_customize_tag_bg0);
			tagView.setTextColor((!isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_blue));
			break;
		case yellow:
			tagView.setBackgroundResource((!isSelected) ? R.drawable.first_quick_customize_tag_bg1_selected
					: R.drawable.first_quick_customize_tag_bg1);
			tagView.setTextColor((!isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_yellow));
			break;
		case purple:
			tagView.setBackgroundResource((!isSelected) ? R.drawable.first_quick_customize_tag_bg2_selected
					: R.drawable.first_quick_customize_tag_bg2);
			tagView.setTextColor((!isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_purple));
			break;
		case green:
			tagView.setBackgroundResource((!isSelected) ? R.drawable.first_quick_customize_tag_bg3_selected
					: R.drawable.first_quick_customize_tag_bg3);
			tagView.setTextColor((!isSelected) ? getResources().getColor(
					R.color.white) : getResources().getColor(
					R.color.first_quick_customize_tagview_green));
			break;

		default:
			break;
		}
		tagView.setSelected(!isSelected);
	}

	/**
	 * Looks the name up in otherColumns first, then recommendColumns, and sets the first match's
	 * chosen flag; the name must be present in one of the two lists.
	 */
	private void updateColumnChosen(String columnName, boolean isSelected) {
		Column tempColumn = findOtherColumn(columnName);
		if( tempColumn == null) {
			tempColumn = findRecommendColumn(columnName);
		}
		tempColumn.setChosenColumn(isSelected);
	}
	
	// 按名称查找推荐频道
	private Column findRecommendColumn(String columnName) {
		// Linear search by name; returns the first match, or null when none matches.
		for (Column temp : this.recommendColumns) {
			if (columnName.equals(temp.getColumnName())) {
				return temp;
			}
		}
		return null ;
	}
	/**
	 * Linear search by name over the grid columns; returns the first match, or null.
	 */
	private Column findOtherColumn(String columnName) {
		for (Column column : this.otherColumns) {
			if (columnName.equals(column.getColumnName())) {
				return column;
			}
		}
		return null ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm_fqca: {
			// 跳入主页面
			actionTaken = true;
			onSelectionStarted();
			// Both buttons are disabled so a second tap cannot start another save and launch.
			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);
			// 过滤选中的currentColumns
			chosenColumns.clear();
			unchosenColumns.clear();
			for (Column column : this.recommendColumns) {
					if (column.isChosencolumn()) {
						chosenColumns.add(column);
					} else {
						unchosenColumns.add(column);
					}
			}
			for (Column column : this.otherColumns) {
				if (column.isChosencolumn()) {
					chosenColumns.add(column);
				} else {
					unchosenColumns.add(column);
				}
			}

			// 数组转换为json格式的字符串
			String result = JsonUtil.columnsToJson(chosenColumns);

			// The chosen list is written as the "chosenColumn" file under columnType/CustomColumn
			// in AppPaths.dataRoot; the write result is only logged.
			boolean results = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "chosenColumn",
					result.getBytes(), AppPaths.dataRoot);
			Logger.info("AAA", "AAA----results:" + results);
			String unchosenJson = JsonUtil.columnsToJson(unchosenColumns);
			boolean unResults = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "unChosenColumn",
					unchosenJson.getBytes(), AppPaths.dataRoot);
			Logger.info("AAA", "AAA----unResults:" + unResults);
			Intent intent = new Intent();
			intent.setClass(getApplication().getApplicationContext(),
					HomeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromGeTui", fromGeTui);
			bundle.putString("getui_title", getuiTitle);
			bundle.putInt("theNewsID", newsId);
			// The ad extras are forwarded only when the incoming Intent said there was ad content.
			if (hasAdArticalContent) {
				bundle.putBoolean("isHasAdArticalContent", hasAdArticalContent);
				bundle.putString("AdArticalContent", adArticalContent);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.btn_cancel_fqca: {
			// 跳入主页面
			actionTaken = true;
			onSelectionStarted();
			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);
			// Only when no stored unchosen list was loaded are the lists filled from the current
			// flags; otherwise both are written back exactly as loaded, so taps made on this
			// screen are not saved.
			if(unchosenColumns == null || unchosenColumns.size() == 0){
				for (Column column : this.recommendColumns) {				
					// 过滤选中的currentColumns
					if (!(column.isChosencolumn())) {
				          unchosenColumns.add(column);                  //把未选中的添加到未选列表
				        }else{
				        	// 跳过已在选中列表中的频道
				        	boolean hasRepeat = false;
				        	// A header column is skipped when one with the same id is already in
				        	// chosenColumns, since that list may already hold the stored
				        	// selection. Grid columns get the same check.
				        	int size = chosenColumns.size();
				        	for( int j=0; j<size ; j++) {
				        			if (column.getColumnId() == (chosenColumns.get(j).getColumnId())) {
				        				hasRepeat = true;
				        			}
				        		
				        	}
				        	if(hasRepeat) continue;
				        	chosenColumns.add(column);  
				        }	        	
					}
				// Grid columns follow the same rule: unchosen ones are appended, and chosen ones
				// are added unless their id is already present.
				for (Column column : this.otherColumns) {
					if (!(column.isChosencolumn())) {
				          unchosenColumns.add(column);                  //把未选中的添加到未选列表
				        }else{
				        	boolean hasRepeat = false;
				        	for (Column chosen : chosenColumns) {
				        		if (column.getColumnId() == chosen.getColumnId()) {
				        			hasRepeat = true;
				        		}
				        	}
				        	if (!hasRepeat) chosenColumns.add(column);
				        }	
				}
			}
			// chosenColumns is never cleared on this path, so it keeps the loaded selection plus
			// the default channel and any additions above.
			String chosenColumn_cancel = JsonUtil.columnsToJson(chosenColumns);
			for(int i=0;i<chosenColumns.size();i++){
				Logger.info(logTag, "column["+i+"]==="+chosenColumns.get(i));
			}
			boolean result_cancel = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "chosenColumn",
					chosenColumn_cancel.getBytes(), AppPaths.dataRoot);
			Logger.info(logTag, "AAA----results:" + result_cancel);

			String unchosenColumn_cancel = JsonUtil
					.columnsToJson(unchosenColumns);
			boolean unResults_cancel = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "unChosenColumn",
					unchosenColumn_cancel.getBytes(), AppPaths.dataRoot);
			Logger.info("AAA", "AAA----unResults:" + unResults_cancel);
			Intent intent_cancel = new Intent();
			intent_cancel.setClass(getApplication().getApplicationContext(),
					HomeActivity.class);
			Bundle bundle_cancel = new Bundle();
			bundle_cancel.putBoolean("isFromGeTui", fromGeTui);
			bundle_cancel.putString("getui_title", getuiTitle);
			bundle_cancel.putInt("theNewsID", newsId);
			if (hasAdArticalContent) {
				bundle_cancel.putBoolean("isHasAdArticalContent",
						hasAdArticalContent);
				bundle_cancel.putString("AdArticalContent", adArticalContent);
			}
			intent_cancel.putExtras(bundle_cancel);
			startActivity(intent_cancel);
			finish();
			break;
		}
		default:
			;
		}
	}
	
	private void onSelectionStarted() {
	}
	
	/**
	 * Runs ColumnHelper on a worker thread and reassigns otherColumns, chosenColumns and
	 * unchosenColumns there. The buttons stay disabled until onPostExecute, which is the first
	 * place the UI reads those lists.
	 */
	private class LoadColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the buttons cannot be used
			// against half-loaded lists.
			progressBar.setVisibility(View.VISIBLE);
			confirmButton.setEnabled(false);
			cancelButton.setEnabled(false);
		}

		@Override
		protected ArrayList<Column> doInBackground(Void... params) {
			// 从服务器下载所有的频道
			ColumnHelper.downloadColumns(context, config.columnServer, ReaderApplication.siteid,
					columnType, 0L);
			// 得到所有的频道
			otherColumns = ColumnHelper.loadColumns(context, ReaderApplication.siteid, columnType);

			// 得到已被选择的频道
			chosenColumns = ColumnHelper.loadChosenColumns(context, columnType);
			// A column is marked chosen when its name matches a stored chosen column; on the first
			// run every column is marked chosen regardless.
			for (Column columntemp : otherColumns) {
				Logger.info("AAA", "AAAAA--columntemp--"
						+ columntemp.getColumnName());
				if (chosenColumns != null && chosenColumns.size() > 0) {
					for (Column chosenColumntemp : chosenColumns) {
						if (columntemp.getColumnName().equals(
								chosenColumntemp.getColumnName())) {
							columntemp.setChosenColumn(true);
						}
					}
				}
				if (firstRun) {
					// 将所有默认频道列表设置为选中状态
					Logger.info("AAA", "AAAAA--setChosenColumn--"
							+ columntemp.isChosencolumn());
					columntemp.setChosenColumn(true);
				}

			}

			if (firstRun) {
				// commit() writes synchronously, which is acceptable here because this runs on the
				// worker thread.
				SharedPreferences.Editor ed = prefs.edit();
				ed.putBoolean("isRunFirst", false);
				ed.commit();
			}

			// 过滤默认选中的频道，并存储
			for (int i = 0; i < otherColumns.size(); i++) {
				if (otherColumns.get(i).getColumnName()
						.equals(defaultColumnName)) {
					if (!chosenColumns.contains(otherColumns.get(i))) {
						chosenColumns.add(otherColumns.get(i));
					}
				}
			}
			// 得到未被选择的频道
			unchosenColumns = ColumnHelper.loadUnchosenColumns(context,
					columnType);
			// Returns otherColumns itself, so onPostExecute works on the same list that
			// selectTopColumns then trims.
			return otherColumns;
		}

		@Override
		protected void onPostExecute(ArrayList<Column> columns) {

			// With no columns the list stays empty, but the buttons are still enabled and
			// columnsLoaded is set.
			if (columns != null && columns.size() > 0) {
				// 选择最热门的Columns and remove them from otherColumns
				selectTopColumns(columns);
				// 显示推荐的Columns
				showRecommendColumns(recommendColumns);
				
				columnListView.setAdapter(new ColumnAdapter(context, otherColumns));
			}

			columnsLoaded = true;
			confirmButton.setEnabled(true);
			cancelButton.setEnabled(true);

			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 如果按home键等使本页面关闭时，也要保存频道的值（如果已经采取了动作，就不在此保存）
		if (!actionTaken && columnsLoaded) {
			if(unchosenColumns == null || unchosenColumns.size() == 0){
				for (Column column : this.recommendColumns) {				
					// 过滤未选中的频道
					if (!(column.isChosencolumn())) {
				          unchosenColumns.add(column);                  //把未选中的添加到未选列表
				        }	
				}
			
				for (Column column : this.otherColumns) {				
					// 过滤未选中的频道
					if (!(column.isChosencolumn())) {
				          unchosenColumns.add(column);                  //把未选中的添加到未选列表
				        }	
				}
			}
			String chosenColumn_cancel = JsonUtil.columnsToJson(chosenColumns);
			
			boolean result_cancel = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "chosenColumn",
					chosenColumn_cancel.getBytes(), AppPaths.dataRoot);
			Logger.info("AAA", "AAA----results:" + result_cancel);

			String unchosenColumn_cancel = JsonUtil
					.columnsToJson(unchosenColumns);
			boolean unResults_cancel = AppPaths.writeFile(context, columnType
					+ File.separator + "CustomColumn", "unChosenColumn",
					unchosenColumn_cancel.getBytes(), AppPaths.dataRoot);
			Logger.info("AAA", "AAA----unResults:" + unResults_cancel);
		}
		// After back the whole process ends here, once the selection above is saved.
		if (exitOnDestroy) {
			System.exit(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes this screen; onDestroy then saves as it does for any leaving and ends the
		// whole process with System.exit(0).
		super.onBackPressed();
		// finish() only schedules destruction, so setting exitOnDestroy after it still takes
		// effect before onDestroy runs.
		finish();  
		//完全退出
        exitOnDestroy = true;
	}
}
