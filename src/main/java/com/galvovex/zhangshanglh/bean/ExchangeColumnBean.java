/*
 * Turns column records from several server response shapes into the app's Column. The shapes are
 * NewColumn, NoticeColumn's nested column, NewsSpecialDataResponse.ColumnEntity and the first
 * RecSubColumn entry. Each converter copies IDs, names, images and link data, then maps a Chinese
 * style label to a columnStyle value. It also turns the integer isHide into the boolean
 * isForbidden. The converters are static and share no state; each call returns a new Column.
 */
package com.galvovex.zhangshanglh.bean;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;

import java.util.List;

/**
 * 栏目转换为Column
 */
public class ExchangeColumnBean {
    public String columnName;
    public int columnID;
    public String description;
    public String imgUrl;        //栏目图片
    public String columnStyle;   //栏目类型
    public String channelType;
    public String linkUrl;
    public boolean isChosenColumn;
    public boolean showcolumn;
    public boolean isClicked;
    public int isHide;

    public int topCount;

    /**
     * Reads colSubRelID through NewColumn.getColSubRelID(), which substitutes "0" for an empty
     * value, before parsing it with Integer.valueOf. Text that is not numeric would still throw
     * NumberFormatException out of this method.
     */
    public static Column exchangeNewColumn(NewColumn exColumn){
        Column column = new Column();

        column.columnId = exColumn.columnID;
        column.setColumnName(exColumn.columnName);
        column.setDescription(exColumn.description);    //简介
        column.imgBigUrl = exColumn.imgBigUrl;
        column.colSubRelID = Integer.valueOf(exColumn.getColSubRelID());
        column.colLifeBg = exColumn.colLifeBg;
        column.colSubRelID = Integer.valueOf(exColumn.getColSubRelID());

        // The checks are independent ifs, and the labels are all different, so at most one
        // matches. "新闻" and "专题库" both become "201", "读报" becomes "102", "报料" becomes "109" and
        // "服务" becomes "103". "生活", "推荐", "订阅", "本地" and "视频" are stored as the label itself. Any
        // other label leaves columnStyle null.
        if ("新闻".equals(exColumn.columnStyle)){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("读报".equals(exColumn.columnStyle)){
            column.setColumnStyle(Column.TYPE_CHANNEL_DIGITAL_NEWSPAPER+"");
        }
        if("报料".equals(exColumn.columnStyle)){
            column.setColumnStyle(Column.TYPE_CHANNEL_DISCOLSE+"");
        }
        if("服务".equals(exColumn.columnStyle)){
            column.setColumnStyle(Column.TYPE_CHANNEL_LOCAL_SERVICE+"");
        }
        if("专题库".equals(exColumn.columnStyle)){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("生活".equals(exColumn.columnStyle)){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(exColumn.columnStyle)){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(exColumn.columnStyle)){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(exColumn.columnStyle)){
            column.setColumnStyle("本地");
        }
        if("视频".equals(exColumn.columnStyle)){
            column.setColumnStyle("视频");
        }
        column.setLinkUrl(exColumn.linkUrl);
        column.setTopCount(exColumn.topCount);  //首屏上的栏目数
        column.setColumnImgUrl(exColumn.imgUrl); //栏目图片
        // Any non-zero isHide counts as hidden: 0 gives false, while 1 or 2 give true.
        column.isForbidden = exColumn.isHide==0?false:true;
        column.hasSubColumn = exColumn.hasSubColumn;
        // The source's full column path is stored as-is. Column.getFullNodeName later swaps "->"
        // for commas.
        column.setFullNodeName(exColumn.fullColumn);
        column.keyword = exColumn.keyword;
        column.showColRead = exColumn.showColRead;
        column.showColPubTime = exColumn.showColPubTime;

        return column;
    }

    /**
     * Reads everything through exColumn.getColumn(), so a NoticeColumn without a nested column
     * fails on the first line with a NullPointerException. Its style mapping has no "视频" case, so
     * video columns from this shape keep a null columnStyle.
     */
    public static Column exchangeNoticeColumn(NoticeColumn exColumn){
        Column column = new Column();

        column.columnId = exColumn.getColumn().getColumnID();
        column.setColumnName(exColumn.getColumn().getColumnName());
        column.setDescription(exColumn.getColumn().getDescription());    //简介
        column.imgBigUrl = exColumn.getColumn().getImgBigUrl();
        column.colSubRelID = exColumn.getColumn().colSubRelID;
        column.colLifeBg = exColumn.getColumn().colLifeBg;
        column.colSubRelID = exColumn.getColumn().colSubRelID;

        if ("新闻".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("读报".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DIGITAL_NEWSPAPER+"");
        }
        if("报料".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DISCOLSE+"");
        }
        if("服务".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_LOCAL_SERVICE+"");
        }
        if("专题库".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("生活".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(exColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("本地");
        }
        column.setLinkUrl(exColumn.getColumn().getLinkUrl());
        column.setTopCount(exColumn.getColumn().getTopCount());  //首屏上的栏目数
        column.setColumnImgUrl(exColumn.getColumn().getImgUrl()); //栏目图片
        column.isForbidden = exColumn.getColumn().getIsHide()==0?false:true;
        column.hasSubColumn = exColumn.getColumn().getHasSubColumn();
        column.setFullNodeName(exColumn.getColumn().getFullColumn());
        column.keyword = exColumn.getColumn().getKeyword();
        column.showColRead = exColumn.getColumn().getShowColRead();
        column.showColPubTime = exColumn.getColumn().getShowColPubTime();

        return column;
    }

    /**
     * Copies colSubRelID without any string parsing. Like the notice converter, it has no "视频"
     * mapping.
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity exColumn){
        Column column = new Column();

        column.columnId = exColumn.getColumnID();
        column.setColumnName(exColumn.getColumnName());
        column.setDescription(exColumn.getDescription());    //简介
        column.imgBigUrl = exColumn.imgBigUrl;
        column.colSubRelID = exColumn.colSubRelID;
        column.colLifeBg = exColumn.colLifeBg;

        column.showColRead = exColumn.showColRead;
        column.showColPubTime = exColumn.showColPubTime;

        if ("新闻".equals(exColumn.getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("读报".equals(exColumn.getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DIGITAL_NEWSPAPER+"");
        }
        if("报料".equals(exColumn.getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DISCOLSE+"");
        }
        if("服务".equals(exColumn.getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_LOCAL_SERVICE+"");
        }
        if("专题库".equals(exColumn.getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("生活".equals(exColumn.getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(exColumn.getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(exColumn.getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(exColumn.getColumnStyle())){
            column.setColumnStyle("本地");
        }
        column.setLinkUrl(exColumn.getLinkUrl());
        column.setTopCount(exColumn.getTopCount());  //首屏上的栏目数
        column.setColumnImgUrl(exColumn.getImgUrl()); //栏目图片
        column.isForbidden = exColumn.getIsHide()==0?false:true;
        column.hasSubColumn = exColumn.hasSubColumn;
        column.setFullNodeName(exColumn.fullNodeName);
        column.keyword = exColumn.keyword;

        return column;
    }

    /**
     * Only the first list element is converted, and the rest are ignored. An empty list throws
     * IndexOutOfBoundsException at the first get(0). hasSubColumn and keyword are not copied from
     * this shape.
     */
    public static Column exchangeSigleSubColumn(List<RecSubColumn.RecSubsBean> exColumn){
        Column column = new Column();

        column.columnId = exColumn.get(0).getColumnID();
        column.setColumnName(exColumn.get(0).getColumnName());
        column.setDescription(exColumn.get(0).getDescription());    //简介
        column.imgBigUrl = exColumn.get(0).getImgBigUrl();
        column.colSubRelID = exColumn.get(0).getColSubRelID();
        column.colLifeBg = exColumn.get(0).getColLifeBg();

        // Appending "" turns the source values into text for Column's String fields.
        column.showColRead = exColumn.get(0).getShowColRead()+"";
        column.showColPubTime = exColumn.get(0).getShowColPubTime()+"";

        if ("新闻".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("读报".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DIGITAL_NEWSPAPER+"");
        }
        if("报料".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_DISCOLSE+"");
        }
        if("服务".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle(Column.TYPE_CHANNEL_LOCAL_SERVICE+"");
        }
        if("专题库".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle(Column.TYPE_COLUMN_NEWS+"");
        }
        if("生活".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(exColumn.get(0).getColumnStyle())){
            column.setColumnStyle("本地");
        }
        column.setLinkUrl(exColumn.get(0).getLinkUrl());
        column.setTopCount(exColumn.get(0).getTopCount());  //首屏上的栏目数
        column.setColumnImgUrl(exColumn.get(0).getImgUrl()); //栏目图片
        column.isForbidden = exColumn.get(0).getIsHide()==0?false:true;
        column.setFullNodeName(exColumn.get(0).getFullColumn());

        return column;
    }
}
