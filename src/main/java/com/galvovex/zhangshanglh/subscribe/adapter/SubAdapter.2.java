package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;

/***
 * @ClassName: SubAdapter
 * @Description: 订阅view适配器
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {
    /**
     * 栏目配置
     */
    private static final int TYPE_CODE_HEADER = 16;
    /**
     * 类型数
     */
    private static final int TYPE_COUNT = 27;
    public ArrayList<NewColumn> columns;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private int bigPicType = 0;
    private String activeStartKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private boolean headerShown = false;
    private Activity activity;
    public int pageIndex;

    /**
     * @Description: 返回条目类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        int tempPosition = position;
        // Position 0 is a header candidate only on page 0, and is type 0 on other pages.
        if (tempPosition == 0) {
            if (pageIndex == 0) {
                return resolveViewType(tempPosition, true);
            } else {
                return 0;
            }
        }
        // On later pages with a header, positions from 2 shift by pageIndex - 2. For example,
        // pageIndex 3 and position 5 give index 6.
        if (pageIndex > 0 && headerShown && columns != null && columns.size() > 0) {
            // Resolved with random false, so it can never yield the header code.
            if (pageIndex == 1 && tempPosition == 2) {
                return resolveViewType(1, false);
            }
            if (tempPosition >= 2) {
                tempPosition -= 2;
                tempPosition += pageIndex;
            }
        }
        // On page 0 with a header, list position p resolves index p - 1. For example, position 3
        // gives index 2.
        if (pageIndex == 0 && headerShown && columns != null && columns.size() > 0) {
            if (tempPosition > 0) {
                tempPosition -= 1;
                return resolveViewType(tempPosition, false);
            }
        }
        // Without columns, later pages shift by pageIndex - 1. For example, pageIndex 2 and
        // position 4 give index 5.
        if (columns == null || columns.size() <= 0) {
            if (pageIndex != 0) {
                if (pageIndex > 0) {
                    tempPosition -= 1;
                    tempPosition += pageIndex;
                }
            }
        }
        return resolveViewType(tempPosition, true);
    }

    /**
     * Returns 16 for the header, otherwise a code from articleType and bigPic, and 99 when no item
     * map is read. Header code is only possible when random is true. It sets headerShown, which
     * the later branches of getItemViewType read, so position 0 must be resolved before later
     * positions.
     */
    private int resolveViewType(int position, boolean random) {
        HashMap<String, String> thisMap = null;
        int code = 99;
        if (position == 0) {
            thisMap = dataList.get(position);
            if (columns != null && columns.size() > 0 && pageIndex == 0 && random) {
                if (position == 0) {
                    headerShown = true;
                    code = TYPE_CODE_HEADER;
                }
            }
        } else {
            if (pageIndex == 0) {
                thisMap = dataList.get(position);
                if (columns != null && columns.size() > 0 && random) {
                    if (position == 0) {
                        headerShown = true;
                        code = TYPE_CODE_HEADER;
                    }
                }
            } else {
                // On later pages, a position equal to dataList.size() reads the last element. A
                // larger position leaves the map null and the code at 99.
                if (dataList.size() >= position) {
                    if (dataList.size() == position && dataList.size() >= position - 1) {
                        thisMap = dataList.get(position - 1);
                    } else {
                        thisMap = dataList.get(position);
                    }
                    if (columns != null && columns.size() > 0) {
                        if (position == 1 && random) {
                            headerShown = true;
                            code = TYPE_CODE_HEADER;
                        }
                    }
                }
            }
        }
        // Drops the map so the article-type checks below cannot overwrite the header code.
        if (code == TYPE_CODE_HEADER) {
            thisMap = null;
        }
        if (thisMap != null) {
            // articleType must be non-null, since a switch on a null String throws
            // NullPointerException.
            String articleType = MapUtils.getString(thisMap, "articleType");
            if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
                // bigPicType is a field, so an item with a blank bigPic keeps the value from the
                // previously resolved item. A non-numeric value throws NumberFormatException.
                bigPicType = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
            }
            // 按稿件类型与大图标记确定条目类型
            switch (articleType) {
                // Big-picture items (bigPic 1 or 2) take codes 9 to 15, others take codes 1 to 7.
                case "0":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 9;
                    } else {
                        code = 1;
                    }
                    break;
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 10;
                    } else {
                        code = 2;
                    }
                    break;
                case "2":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 11;
                    } else {
                        code = 3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 12;
                    } else {
                        code = 4;
                    }
                    break;
                case "4":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 13;
                    } else {
                        code = 5;
                    }
                    String voteTime = MapUtils.getString(thisMap, voteStartKey);
                    String askTime = MapUtils.getString(thisMap, askStartKey);
                    if (voteTime != null && !"null".equalsIgnoreCase(voteTime) && voteTime.length() > 0) {
                        code = 7;
                    } else if (askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                        code = 7;
                    }
                    break;
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 9;
                    } else {
                        code = 1;
                    }
                    break;
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 14;
                    } else {
                        code = 6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 15;
                    } else {
                        code = 7;
                    }
                    break;
                case "8":
                    code = 8;
                    break;
                case "109":
                    code = 17;
                    break;
                case "110":
                    code = 18;
                    break;
                case "111":
                    code = 19;
                    break;
                case "9":
                    code = 20;
                    break;
                case "10":
                    code = 21;
                    break;
                case "11":
                    code = 22;
                    break;
                case "12":
                    code = 23;
                    break;
                case "13":
                    code = 24;
                    break;
                case "14":
                    code = 25;
                    break;
                case "15":
                    code = 26;
                    break;
                default:
                    break;
            }
            // 带活动/投票/提问开始时间的条目统一使用类型 7
            String activeStartTime = MapUtils.getString(thisMap, activeStartKey);
            String voteStartTime = MapUtils.getString(thisMap, voteStartKey);
            String askStartTime = MapUtils.getString(thisMap, askStartKey);
            if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                code = 7;
            } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                code = 7;
            } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                code = 7;
            }
        }
        return code;
    }

    /**
     * @Description: 返回条目类型数
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // Covers view type codes 0 to 26.
        return TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Only a null columns takes this branch, because size() is never negative. For example,
        // pageIndex 3 and position 4 give index 6.
        if (columns == null || columns.size() < 0) {
            return dataList.get(pageIndex == 0 ? position : pageIndex + position - 1);
        } else {
            if (pageIndex == 0 && position == 0) {
                return null;
            }
            // For example, pageIndex 3 and position 4 give index 5.
            return dataList.get(pageIndex == 0 ? position : pageIndex + position - 2);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
