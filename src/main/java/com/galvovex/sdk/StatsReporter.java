/*
 * This is the public entry point for reporting app and content events. The static appId,
 * reportInterval and appContext fields must be set before the constructor runs; the constructor
 * asserts appId and opens the event database. Each report method checks reportInterval. When it is
 * non-empty and not "0", the event is stored as a database row and the number returned by
 * insertEvent comes back as text. Otherwise the method builds form fields from the non-empty
 * arguments plus the common fields from ParamBuilder, posts them through RequestSender to the
 * event's ApiUrls endpoint and waits up to five seconds for the response text. reportAppInit
 * starts a periodic flush of stored events, and reportAppClose stops it and flushes once.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StatsReporter
{
    /**
     * This value is sent as "appid" on every direct request and must be non-null before any
     * StatsReporter is constructed.
     */
    public static String appId;
    // 异步提交的间隔（毫秒），为空或"0"时实时提交
    public static String reportInterval;
    public static String appKey;

    /**
     * This context is used for the database, for DeviceInfo and for EventSender. It must be set
     * before construction.
     */
    public static Context appContext;
    /**
     * The database is opened in the constructor. Each queuing path opens it again and closes it
     * after the insert.
     */
    private EventDatabase eventDb = null;

    /**
     * 通用事件存储定时器
     */
    ScheduledExecutorService scheduler;
    /**
     * Each run hands the stored events to EventSender, using the static context.
     */
    Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            EventSender.sendEvents(appContext);
        }
    };

    public StatsReporter()
    {
        // A null appId makes the assertion throw, so no reporter can be built without one.
        Assert.assertNotNull(appId);

        if (eventDb == null) {
            eventDb = new EventDatabase(appContext);
        }
        eventDb.open();
    }

    /**
     * 应用启动事件，返回结果信息
     */
    public String reportAppInit(String uid,String v,String mainVersion)
    {
        // 设置定时器方式获取事件
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            // A non-numeric interval throws NumberFormatException here. A negative value schedules
            // nothing, but the event is still queued below. For example, "30000" flushes every 30
            // seconds, starting 30 seconds from now.
            int time = Integer.valueOf(reportInterval);
            if(time>0) {
                // A new scheduler is made only if none exists or reportAppClose shut the old one
                // down. Calling reportAppInit twice without closing adds a second periodic flush
                // to the same scheduler.
                if (scheduler == null || scheduler.isShutdown()) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                scheduler.scheduleAtFixedRate(flushTask, time, time, TimeUnit.MILLISECONDS);
            }
        }

        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            // Each queued event is a row with 17 string columns. Unused positions are "", the
            // event name comes first and etime is 13th.
            eventDb.open();
            long num = eventDb.insertEvent("appinit", uid, v, mainVersion, "", "", "", "",
                    "", "", "", "", etime, "", "", "", "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // 直接提交
        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        // Only "" is skipped. A null argument is still added, as a field with a null value.
        if(!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if(!"".equals(v)) paramList.add(new BasicNameValuePair("v", v));
        if(!"".equals(mainVersion)) paramList.add(new BasicNameValuePair("mainVersion",mainVersion));

        // The common fields are appended after the event's own fields, and appinit also adds the
        // device details.
        paramList = paramBuilder.addCommonParams(appContext,"appinit",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        // The call blocks for up to five seconds. On a timeout or failure it returns "", and for
        // an empty url it returns the text "null".
        return requestSender.sendRequest(appContext,paramList, ApiUrls.appInitUrl,appId);
    }

    /**
     * 关闭应用的信息传递，并返回结果信息
     */
    public String reportAppClose(String uid)
    {
        // In queued mode the result stays "", because the insert count is not returned.
        String result="";

        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            eventDb.insertEvent("appclose", uid, "", "", "", "", "", "",
                    "", "", "", "", etime, "", "", "", "");
            eventDb.close();

        }else {

            ParamBuilder paramBuilder = new ParamBuilder();
            List<NameValuePair> paramList = new ArrayList<NameValuePair>();

            if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));

            paramList = paramBuilder.addCommonParams(appContext, "appclose", etime, paramList);

            RequestSender requestSender = new RequestSender();
            result = requestSender.sendRequest(appContext, paramList, ApiUrls.appCloseUrl, appId);
        }

        //停止定时器的提交
        if (scheduler != null) {
            // Shutting down stops further periodic flushes but lets a flush that is already
            // running finish.
            scheduler.shutdown();
        }

        // This final flush runs on the caller's thread in both modes, after the close event has
        // been queued or sent.
        EventSender.sendEvents(appContext);
        return result;
    }

    /**
     * 栏目点击事件
     */
    public String reportColumnClick(String uid, String cname,String separator)
    {
        // The timestamp is taken before the mode check, so queued and direct events both carry the
        // time of the call.
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // cname goes in the fifth column and separator in the sixteenth. The article events
            // below use the same positions.
            long num = eventDb.insertEvent("columnclick", uid, "", "", cname, "", "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // 直接提交
        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        // Each optional field is added only when its argument is not "", so the server sees absent
        // keys rather than empty ones.
        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"columnclick",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.columnClickUrl, appId);
    }

    /**
     * 文章点击详情事件
     */
    public String reportArticleClick(String uid, String cname, String aid, String bid,String rt,String separator)
    {
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // Article clicks are the only event here that stores aid, bid and rt, in columns six
            // to eight.
            long num = eventDb.insertEvent("articleclick", uid, "", "", cname, aid, bid, rt,
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // 直接提交
        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(bid)) paramList.add(new BasicNameValuePair("bid", bid));
        // The rt field is sent only for article clicks.
        if (!"".equals(rt)) paramList.add(new BasicNameValuePair("rt",rt));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articleclick",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleClickUrl, appId);

    }

    //文章浏览事件
    public String reportArticleView(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // Article view, comment, share, favorite, return and like events differ only in their
            // event name and endpoint URL.
            long num = eventDb.insertEvent("articleview", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articleview",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        // The endpoint comes from the static ApiUrls field, so it must be configured before this
        // call.
        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleViewUrl, appId);
    }

    //文章评论事件
    public String reportArticleComment(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // The insert follows the same column layout as articleview, with only the event name
            // changed.
            long num = eventDb.insertEvent("articlecomment", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articlecomment",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleCommentUrl, appId);
    }

    //文章分享事件
    public String reportArticleShare(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // The event name stored here must match the type that the queued flush uses to pick an
            // endpoint.
            long num = eventDb.insertEvent("articleshare", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articleshare",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleShareUrl, appId);
    }

    //文章收藏事件
    public String reportArticleFavorite(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // The row written here follows the same column layout as the other article events.
            long num = eventDb.insertEvent("articlefavorite", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articlefavorite",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleFavoriteUrl, appId);
    }

    //文章返回事件
    public String reportArticleReturn(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // Each queued event opens and closes the database around a single insert.
            long num = eventDb.insertEvent("articlereturn", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articlereturn",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleReturnUrl, appId);
    }

    //文章赞事件
    public String reportArticleLike(String uid, String cname,String aid,String separator)
    {
        // 时间戳
        String etime = String.valueOf(System.currentTimeMillis());

        // 如果不是实时提交，则存储在数据库中
        if(!"".equals(reportInterval)&&reportInterval!=null&&!"0".equals(reportInterval)) {
            eventDb.open();
            // A null uid is stored as given; only the direct path checks arguments, and only
            // against "".
            long num = eventDb.insertEvent("articlelike", uid, "", "", cname, aid, "", "",
                    "", "", "", "", etime, "", "", separator, "");
            String result = String.valueOf(num);
            eventDb.close();
            return result;
        }

        // start paramBuilder
        ParamBuilder paramBuilder = new ParamBuilder();
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();

        if (!"".equals(uid)) paramList.add(new BasicNameValuePair("uid", uid));
        if (!"".equals(cname)) paramList.add(new BasicNameValuePair("cname", cname));
        if (!"".equals(aid)) paramList.add(new BasicNameValuePair("aid", aid));
        if (!"".equals(separator)) paramList.add(new BasicNameValuePair("separator",separator));

        paramList = paramBuilder.addCommonParams(appContext,"articlelike",etime, paramList);

        // start requestSender
        RequestSender requestSender = new RequestSender();

        // The response text, or "" on failure, is returned directly to the caller.
        return requestSender.sendRequest(appContext, paramList, ApiUrls.articleLikeUrl, appId);
    }

}
