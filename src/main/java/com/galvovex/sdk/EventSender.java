/*
 * Gathers the queued events from the local database, groups them by event type into one JSON
 * payload and posts it. Rows are deleted only after the request answers. For each AppEvents value
 * the whole cursor is rescanned; matching rows become maps, with empty columns dropped and the
 * rest passed through MapParamBuilder. Each type's maps are joined into a JSON array under a
 * camel-case key, and those arrays are joined into one object body. The post runs on a
 * single-thread executor and is awaited for at most five seconds. Because the method is static
 * synchronized, concurrent calls run one after another.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
	事件发送类
 */
public class EventSender {

    /*
        发送事件方法
     */
    public static synchronized void sendEvents(Context context) {
        //根据已保存的属性信息，取得数据库中待传事件信息
            Log.i("REC", "收到发送事件数据的广播");
            // jsontemp collects one type's event objects, jsonandtype wraps them as "type":[...],
            // and sendJson joins all types, e.g. "appInit":[{...}],"articleClick":[{...},{...}].
            String _id = "", jsontemp = "", sendJson = "", jsonandtype = "";
            // Counts packed events across all types; zero skips the request entirely.
            int countint = 0;
            // Only these ids are deleted after a send, so events inserted while the request runs
            // stay queued.
            List<Long> packedIds = new ArrayList<Long>();
            EventDatabase fzdata = new EventDatabase(context);
            // Must precede queryEvents, which reads the database field that open() sets.
            fzdata.open();
            Cursor dbCursor = null;
            try {
                dbCursor = fzdata.queryEvents();
                //遍历需要发送的事件类型
                for (AppEvents applist : AppEvents.values()) {
                    // The constant's string form is compared case-sensitively with the stored
                    // urlsign, so only rows stored under exactly that name join this type.
                    String sendtype = String.valueOf(applist);
                    // Reset per type so one type's objects never end up in the next type's array.
                    jsontemp="";
                    //遍历本地数据库中的事件信息，凡是符合当前类型事件的，获取所需信息封装待发送
                    while (dbCursor.moveToNext()) {
                        if (sendtype.equals(dbCursor.getString(dbCursor.getColumnIndex("urlsign")))) {
                            Map<String,Object> map =new HashMap<String, Object>();
                            // _id is read as text and parsed to a long when the row is packed.
                            _id = dbCursor.getString(dbCursor.getColumnIndex("_id"));

                            //开始构建Map<String,Object>内容
                            String uid= dbCursor.getString(dbCursor.getColumnIndex("uid"));
                            String v= dbCursor.getString(dbCursor.getColumnIndex("v"));
                            String mainVersion= dbCursor.getString(dbCursor.getColumnIndex("mainVersion"));
                            String cname= dbCursor.getString(dbCursor.getColumnIndex("cname"));
                            String aid= dbCursor.getString(dbCursor.getColumnIndex("aid"));
                            String bid= dbCursor.getString(dbCursor.getColumnIndex("bid"));
                            String rt= dbCursor.getString(dbCursor.getColumnIndex("rt"));
                            String rule_view= dbCursor.getString(dbCursor.getColumnIndex("rule_view"));
                            String param_view= dbCursor.getString(dbCursor.getColumnIndex("param_view"));
                            String row= dbCursor.getString(dbCursor.getColumnIndex("row"));
                            String rtype= dbCursor.getString(dbCursor.getColumnIndex("rtype"));
                            String etime= dbCursor.getString(dbCursor.getColumnIndex("etime"));
                            String rule= dbCursor.getString(dbCursor.getColumnIndex("rule"));
                            String attrs= dbCursor.getString(dbCursor.getColumnIndex("attrs"));
                            String separator= dbCursor.getString(dbCursor.getColumnIndex("separator"));
                            String debug= dbCursor.getString(dbCursor.getColumnIndex("debug"));
                            // Empty columns are left out of the event object; bid and etime are
                            // not put here but passed to fillMapParams instead.
                            if (!"".equals(uid)) {
                                map.put("uid", uid);
                            }
                            if (!"".equals(v)) {
                                map.put("v", v);
                            }
                            if (!"".equals(mainVersion)) {
                                map.put("mainVersion", mainVersion);
                            }
                            if (!"".equals(cname)) {
                                map.put("cname", cname);
                            }
                            if (!"".equals(aid)) {
                                map.put("aid", aid);
                            }
                            if (!"".equals(rt)) {
                                map.put("rt", rt);
                            }
                            if (!"".equals(rule_view)) {
                                map.put("rule_view", rule_view);
                            }
                            if (!"".equals(param_view)) {
                                map.put("param_view", param_view);
                            }
                            if (!"".equals(row)) {
                                // row is sent as a JSON number, e.g. "3" becomes 3. Non-numeric
                                // text throws, and the outer catch stops packing; events packed
                                // before it are still sent.
                                map.put("row", Integer.parseInt(row));
                            }
                            if (!"".equals(rtype)) {
                                map.put("rtype", rtype);
                            }
                            if (!"".equals(rule)) {
                                map.put("rule", rule);
                            }
                            // For nofavarticle, attrs is parsed and nested under keywords as an
                            // object, e.g. {"a":1} rather than the string "{\"a\":1}". Other types
                            // send attrs as plain text under attrs.
                            if ("nofavarticle".equalsIgnoreCase(sendtype)) {
                                if (!"".equals(attrs)){
                                  map.put("keywords", JSON.parseObject(attrs));
                                }
                            } else {
                                if (!"".equals(attrs)) {
                                    map.put("attrs", attrs);
                                }
                            }
                            if (!"".equals(separator)) {
                                map.put("separator", separator);
                            }
                            if (!"".equals(debug)) {
                                map.put("debug", debug);
                            }
                            //构造基本参数
                            MapParamBuilder setmap = new MapParamBuilder();
                            // Passes the map to fillMapParams together with this type, the row's
                            // etime and its bid.
                            setmap.fillMapParams(context, sendtype, etime, bid, map);
                            countint++;//事件个数
                            String jsonstr = JSON.toJSONString(map);//map转JSON
                            // Objects are comma-joined, forming the inside of this type's JSON
                            // array.
                            if(!"".equals(jsonstr)){
                               if ("".equals(jsontemp)) {
                                    jsontemp = jsonstr;
                                } else {
                                    jsontemp = jsontemp + "," + jsonstr;
                                }
                            }
                            // The row id is kept so the row is removed only after the request
                            // completes.
                            packedIds.add(Long.parseLong(_id));
                        }
                    }//while循环结束，同种类型事件找到，找完一遍
                    // A type with no matching rows adds nothing. Stored lowercase names are mapped
                    // to camel-case keys, e.g. articleclick becomes articleClick.
                    if (!"".equals(jsontemp)) {
                        if (sendtype.equals("appinit")) {
                            sendtype = "appInit";
                        }
                        if (sendtype.equals("appclose")) {
                            sendtype = "appClose";
                        }
                        if (sendtype.equals("columnclick")) {
                            sendtype = "columnClick";
                        }
                        if (sendtype.equals("articleclick")) {
                            sendtype = "articleClick";
                        }
                        if (sendtype.equals("articleShow")) {
                            sendtype = "articleShow";
                        }
                        if (sendtype.equals("articlecomment")) {
                            sendtype = "articleComment";
                        }
                        if (sendtype.equals("articlefavorite")) {
                            sendtype = "articleFavorite";
                        }
                        if (sendtype.equals("articlereturn")) {
                            sendtype = "articleReturn";
                        }
                        if (sendtype.equals("recshow")) {
                            sendtype = "recShow";
                        }
                        if (sendtype.equals("articleshare")) {
                            sendtype = "articleShare";
                        }
                        if (sendtype.equals("articleview")) {
                            sendtype = "articleView";
                        }
                        if (sendtype.equalsIgnoreCase("nofavArticle")) {
                            sendtype = "nofavArticle";
                        }
                        if (sendtype.equals("articlelike")) {
                            sendtype = "articleLike";
                        }
                        // Builds one member of the body: the quoted type key followed by its
                        // array.
                        jsonandtype = "\"" + sendtype + "\":[" + jsontemp + "]";
                    } else {
                        jsonandtype = "";
                    }
                    // The inner loop leaves the cursor after the last row. Moving back to -1 lets
                    // the next type's moveToNext start at the first row, so each type makes one
                    // full pass.
                    dbCursor.moveToPosition(-1);//重置数据库查找初始位置，开始下一类型事件查找
                    if (!"".equals(jsonandtype)) {
                        if ("".equals(sendJson)) {
                            sendJson = jsonandtype;
                        } else {
                            sendJson = sendJson + "," + jsonandtype;
                        }
                    }
                }//循环结束，所有类型事件查找完毕，sendJson值构建完毕
            } catch (Exception e) {
                // Any failure while packing is only logged; the code below still sends whatever
                // was packed before it.
                e.printStackTrace();
                Log.e("REC", e.getMessage());
            } finally {
                // Closed here even after a failure; the database itself is closed just after.
                if (dbCursor != null)
                    dbCursor.close();
            }
            fzdata.close();
            Log.i("REC", "当前事件数量：" + countint);
            // Nothing packed means no request and no deletion.
            if (countint > 0) {
                String mAppId = StatsReporter.appId;
                Date curDate = new Date(System.currentTimeMillis());
                // Send time in milliseconds since the epoch, separate from each event's own etime.
                String etime = String.valueOf(curDate.getTime());

                List<NameValuePair> paramList = new ArrayList<NameValuePair>();
                paramList.add(new BasicNameValuePair("appid", mAppId));
                paramList.add(new BasicNameValuePair("dev", DeviceInfo.getInstance(context).deviceId));
                paramList.add(new BasicNameValuePair("t", etime));
                paramList.add(new BasicNameValuePair("count", String.valueOf(countint)));
                // Braces turn the joined members into one JSON object, e.g.
                // {"appInit":[{...}],"recShow":[{...}]}.
                paramList.add(new BasicNameValuePair("data", "{"+sendJson+"}"));

                Log.i("REC", "请求url：" + ApiUrls.url);
                Log.i("REC", "请求参数:" + paramList.toString());
                // A fresh executor for each send, shut down once the wait below ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                PostTask task = new PostTask(ApiUrls.url,paramList);
                Future<String> result = executor.submit(task);
                String taskResult = "";
                try {
                    // Blocks the caller for up to five seconds. On timeout nothing is deleted and
                    // the rows stay for the next call.
                    taskResult = result.get(5, TimeUnit.SECONDS);
                    // PostTask answers "null" when no url is set and throws when the request
                    // failed; either way the rows stay for the next send.
                    if (!"null".equals(taskResult)) {
                        // Reopens the database closed after packing, because deleteEvent needs the
                        // database field set.
                        fzdata.open();
                        // Only the packed ids go; rows whose urlsign matched no AppEvents type
                        // remain in the table.
                        for (Long packedId : packedIds) {
                            fzdata.deleteEvent(packedId);//发送完成后删除SQLite中数据
                        }
                        fzdata.close();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.e("REC", e.toString());
                }
                catch (ExecutionException e) {
                    // The task's own failure arrives here wrapped; nothing is deleted, so the
                    // events are sent again next time.
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Log.e("REC", e.toString());
                }
                Log.i("REC", "返回结果:" + taskResult);
                // Lets the worker thread end once its task finishes; a request that timed out may
                // still be running then.
                executor.shutdown();
            }
    }
}
