/*
 * Event payload classes that screens and helpers post on an event bus to notify one another; each
 * nested class is its own event type, and a subscriber chooses which ones to receive by that type.
 * A publisher builds an event with its constructor and posts it, and subscribers read the public
 * fields directly. Most constructors do nothing but copy their arguments into fields, and some
 * accept arguments they do not keep, so only the assigned fields reach the subscriber. The outer
 * class pairs an int type with a String message as a general notice.
 */
package com.galvovex.zhangshanglh.common;

import android.graphics.Bitmap;

import com.galvovex.zhangshanglh.bean.AdvBean;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * 工具类中多处地方的eventbus
 * */

public class CommonMessages {

    /**
     * Free text of a general notice; the outer constructor stores it exactly as given, null
     * included.
     */
    public String message;
    /**
     * Caller-defined code that tells subscribers how to read message; no values are defined here.
     */
    public int type;

    public CommonMessages(int type, String message) {

        this.type = type;
        this.message = message;
    }

    /**
     * Generic completion notice: event names what finished, result holds its outcome code, and
     * data is an untyped payload that the subscriber must cast to the type the publisher used.
     */
    public static class ResultEvent {
        public int event;
        public int result;
        public Object data;

        public ResultEvent(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }

    /**
     * Takes the same arguments as ResultEvent but keeps none of them, so subscribers learn only
     * that an event of this class was posted.
     */
    public static class EmptyResultEvent {
        public EmptyResultEvent(int event, int result, Object data) {

        }
    }

    /**
     * Carries the Account reference it was given, with no copy, so a null account reaches
     * subscribers as null.
     */
    public static class AccountEvent {
        public Account account;

        public AccountEvent(Account accountEvent) {
            account = accountEvent;
        }

    }

    public static class FlagEvent {
        public boolean flag;

        public FlagEvent(boolean isFlag) {
            flag = isFlag;
        }

    }

    //退出的EventBus
    public static class OutEvent {
        /**
         * The string argument is not kept, so the event's class is the whole message.
         */
        public OutEvent(String out) {
        }
    }

    //栏目滚动
    public static class ColumnTopEvent {
        public boolean toTop;
        public String columnId;
        public String childId;

        /**
         * This form leaves childId null, so subscribers must expect a column without a child.
         */
        public ColumnTopEvent(boolean isTop, String columnID) {
            toTop = isTop;
            columnId = columnID;
        }

        public ColumnTopEvent(boolean isTop, String columnID, String ChildID) {
            toTop = isTop;
            columnId = columnID;
            childId = ChildID;
        }
    }

    //积分、邀请好友
    public static class ScoreEvent {
        /**
         * Set only by the longer constructor; the four-argument form leaves address and faceUrl
         * null.
         */
        public String address;
        public int sumScore;//总积分
        public int addScore;//增减积分
        public int inviteNum;//成功邀请人数
        public AccountBaseInfo.InteractionEntity interaction;
        public String faceUrl;

        /**
         * UserScoreManager uses this form with sum 0, invite 0 and a null interaction to announce
         * only a score change, for example addScore 5 after a comment earns five points.
         */
        public ScoreEvent(int sum, int add, int invite, AccountBaseInfo.InteractionEntity interaction) {
            sumScore = sum;
            addScore = add;
            inviteNum = invite;
            this.interaction = interaction;
        }
        /**
         * The nickname argument is accepted but not stored. UserScoreManager fills this form from
         * fetched account info with add 0, so events built this way carry totals rather than a
         * change.
         */
        public ScoreEvent(int sum, int add, int invite, AccountBaseInfo.InteractionEntity interaction,String nickname,String address,String faceurl) {
            sumScore = sum;
            addScore = add;
            inviteNum = invite;
            this.interaction = interaction;
            this.address=address;
            this.faceUrl=faceurl;
        }
    }

    public static class UpdateEvent {
        public boolean isUpdate;

        public UpdateEvent(boolean update) {
            isUpdate = update;
        }
    }

    public static class ClearEvent {
        public boolean isClear;

        public ClearEvent(boolean clear) {
            isClear = clear;
        }
    }

    //URL的EventBus
    public static class RedirectUrlEvent {
        public String redirectUrl;

        public RedirectUrlEvent(String url) {
            this.redirectUrl = url;
        }
    }

    public static class RefreshEvent {
        public boolean isRefresh;

        public RefreshEvent(boolean refresh) {
            isRefresh = refresh;
        }
    }

    public static class RedirectEvent {
        /**
         * The flag is not stored, so only the event's class tells subscribers anything.
         */
        public RedirectEvent(boolean redirect) {

        }

    }

    public static class ImageSaved{
        public String imagePath;
        public boolean isDone;
        /**
         * isDone is taken from Success and imagePath is stored unchanged, whatever the outcome.
         */
        public ImageSaved(boolean Success, String ImagePath){
            isDone=Success;
            imagePath=ImagePath;
        }
    }

    public static class BlurImage {
        public Bitmap blurBitmap;//图片

        /**
         * Only the bitmap is kept; url and isArticle are dropped.
         */
        public BlurImage(String url, boolean isArticle, Bitmap bitmap) {
            blurBitmap = bitmap;
        }
    }

    public static class UpdateNotify {
        public boolean updateNotify;
        public boolean updateNewData;

        /**
         * viewPagerIndex is accepted but not stored; only the two flags reach subscribers.
         */
        public UpdateNotify(boolean update, boolean updatNewData, int viewPagerIndex) {

            updateNotify = update;
            updateNewData = updatNewData;
        }
    }

    public static class CountsEvent {
        public int id;
        public int praiseCount;
        public int commentCount;

        public CountsEvent(int id, int praiseCount, int commentCount) {

            this.id = id;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    public static class ArticleEvent {
        public boolean isUpdate;
        public String aid;
        public int type;

        public ArticleEvent(boolean update, String aid, int type) {

            this.isUpdate = update;
            this.aid = aid;
            this.type = type;
        }
    }

    public static class ArticleDetail {
        public String columnFullName;
        public String keyWords;
        public String pic1;
        public List<VideoDetailResponse.RelatedEntity> related;
        public List<AdvBean> advList;
        public String countClick;
        public String content;

        /**
         * The two lists are stored by reference, so later changes the publisher makes to them show
         * up to subscribers too.
         */
        public ArticleDetail(String columnFullName, String keyWords, String pic1, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> advlist, String countClick, String content) {
            this.columnFullName = columnFullName;
            this.keyWords = keyWords;
            this.pic1 = pic1;
            this.related = related;
            this.advList = advlist;
            this.countClick = countClick;
            this.content = content;


        }
    }

    public static class TopicEvent {
        public boolean isUpdate;
        public String topicId;
        public int type;

        public TopicEvent(boolean update, String topicID, int type) {

            this.isUpdate = update;
            this.topicId = topicID;
            this.type = type;
        }
    }

    public static class TopicUpdate {
        public boolean isUpdate;

        /**
         * topicID is not kept; only the update flag travels with the event.
         */
        public TopicUpdate(boolean update, String topicID) {

            this.isUpdate = update;
        }
    }

    public static class PraiseEvent {
        public int praiseCount;
        public String discussId;

        public PraiseEvent(int count, String discussID) {

            praiseCount = count;
            discussId = discussID;
        }
    }

    public static class ColumnAddEvent {

        public boolean isAdd;
        public String colsId;

        public ColumnAddEvent(boolean add, String colsId) {

            isAdd = add;
            this.colsId = colsId;
        }
    }

    public static class PhoneInfo {
        public String otherPhone;
        /**
         * Starts as an empty string and is replaced only when the code passes the check below, so
         * a subscriber gets "" rather than the rejected code.
         */
        public String countryCode="";

        /**
         * @param code  非国内手机号的区号
         * @param phone 其他国家的手机号
         */
        public PhoneInfo(String code, String phone) {

            // For example, a code of "" keeps the default, while "852" replaces it; the phone is
            // stored either way.
            if (!StringUtils.isEmpty(code)) {
                countryCode = code;
            }

            otherPhone = phone;
        }
    }

    //国家区号信息事件
    public static class CountryInfo {

        public String countryCode;
        public String countryName;

        /**
         * Arguments arrive as name then code, the reverse of the field order, so callers must not
         * swap them: CountryInfo("X", "44") gives countryName "X" and countryCode "44".
         */
        public CountryInfo(String name, String code) {

            countryCode = code;
            countryName = name;
        }
    }

    public static class ColumnUpdate {
        public boolean state;
        public String colsId;

        public ColumnUpdate(boolean isUpdate, String cols) {
            state = isUpdate;
            colsId = cols;
        }
    }

    public static class LocationInfo {
        public String locationName;
        public String locationId;
        public String state;
        public String locationUrl;

        /**
         * @param locationName  位置名称
         */
        public LocationInfo(String locationName, String locationID, String state, String locationStyle, String locationUrl) {
            // locationStyle is accepted but not stored, so it never reaches subscribers.
            this.locationName = locationName;
            locationId = locationID;
            this.state = state;
            this.locationUrl = locationUrl;
        }

    }

    public static class EnabledFlag {
        public boolean state;

        public EnabledFlag(boolean result) {
            state = result;
        }
    }

    public static class ResultFlag {
        public boolean state;

        public ResultFlag(boolean result) {
            state = result;
        }
    }

    public static class ColumnTitle {

        public int columnId;
        public String title;

        public ColumnTitle(int columnID, String title) {

            columnId = columnID;
            this.title = title;
        }
    }

    public static class MiniProgramParams {

        public String openid;
        public String scene;
        public String templateId;
        public String reserved;

        /**
         * The parameter order (openid, templateId, reserved, scene) differs from the field order;
         * callers must pass values in the constructor's order.
         */
        public MiniProgramParams(String open_id, String template_id, String reserved, String scene) {

            openid = open_id;
            templateId = template_id;
            this.reserved = reserved;
            this.scene = scene;
        }
    }

    public static class ConfigState {
        public boolean state;
        public String cid;
        public String type;

        /**
         * The name argument is stored in the field called type, and id goes into cid.
         */
        public ConfigState(boolean result, String id, String name) {
            state = result;
            cid = id;
            type = name;
        }
    }

    public static class StateFlag {
        public boolean state;

        public StateFlag(boolean result) {
            state = result;
        }
    }

    public static class ViewPagerState {
        public String stateName;
        public boolean hide;
        public int index;
        public int viewPagerIndex;

        /**
         * The parameter named type goes into index, and the one named index goes into
         * viewPagerIndex: ViewPagerState("s", true, 2, 0) yields index 2 and viewPagerIndex 0.
         */
        public ViewPagerState(String state, boolean isHide, int type, int index) {
            stateName = state;
            hide = isHide;
            this.index = type;
            viewPagerIndex = index;
        }
    }

    public static class IndexChange {
        public int lastIndex;
        public int newIndex;

        /**
         * Carries both the previous and the new position, so a subscriber can update the old item
         * as well as the new one.
         */
        public IndexChange(int last, int index) {
            lastIndex = last;
            newIndex = index;
        }
    }

    //语言变化
    public static class LanguageChange {
        public String language;

        public LanguageChange(String result) {
            language = result;
        }
    }
}
