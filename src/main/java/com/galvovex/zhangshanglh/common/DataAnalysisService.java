/*
 * Lazily created singleton that reports app and article usage events through StatsReporter. The
 * constructor reads cached config and sets StatsReporter's static appContext, appId, appKey and
 * reportInterval before building the reporter instance. Every event method returns early when
 * disabled, refreshes the shared uid field from the cached login account, then calls the reporter.
 * All events except app exit report on a new background thread; app exit reports on the caller's
 * thread. Reporting exceptions are logged and swallowed.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvovex.sdk.StatsReporter;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class DataAnalysisService {
    protected static String TAG = DataAnalysisService.class.getName();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static DataAnalysisService instance;
    private StatsReporter analytics;
    /**
     * Rewritten by every event method on the calling thread and read later inside the started
     * thread.
     */
    private String uid;
    /**
     * Passed to every per-article and column report call.
     */
    private String separator = "~";
    /**
     * Always empty here; sent only with article list clicks.
     */
    private String extra = "";
    private String appId;
    private String appUrl;
    private String appVersion;
    private String versionName;
    private boolean enabled = false;
    private CacheManager cache;

    public static DataAnalysisService getInstance() {
        if (instance == null) {
            synchronized (DataAnalysisService.class) {
                if (instance == null) {
                    // Built with the application context taken from ReaderApplication.
                    instance = new DataAnalysisService(ReaderApplication.getInstace().getApplicationContext());

                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    private DataAnalysisService(Context mContext) {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
        String result = cache.getString("cache_config");
        ConfigResponse configResponse = ConfigResponse.objectFromData(result);
        // Config comes from cache key "cache_config"; when it is missing or has no app ID, appId
        // falls back to "0" and appUrl to null.
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getFounderBDAppID())) {
            appId = configResponse.getFounderBDAppID();
            appUrl = configResponse.getFounderBDUrl();
        } else {
            appId = "0";
            appUrl = null;
        }
        // enabled follows appId, which is either the configured ID or the fallback "0".
        enabled = !StringUtils.isEmpty(appId);
        StatsReporter.appContext = mContext;
        StatsReporter.appId = appId;
        // appKey is only set when a URL was configured; otherwise StatsReporter keeps its previous
        // value.
        if (!StringUtils.isEmpty(appUrl))
            StatsReporter.appKey = appUrl;
        // The send interval is read as a string resource.
        StatsReporter.reportInterval = mContext.getResources().getString(
                R.string.bigDataLoopSendTime);

        appVersion = getVersionName(mContext);
        // Both fields hold the package version name, so reportAppInit receives it twice.
        versionName = appVersion;
        analytics = new StatsReporter();

        Logger.info(TAG, TAG + "-DataAnalysisService-data-init-");

    }

    /**
     * app start event 应用开始
     */
    public void onAppStart() {
        if (analytics == null || !enabled) {
            return;
        }
        Logger.info(TAG, TAG + "-AppStart-");
        // The uid is read on the caller's thread before the report thread starts.
        uid = getUid();
        // Each report uses its own short-lived thread so the caller is not held up by the report
        // call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportAppInit(uid, versionName, appVersion);

                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-AppStart-" + e1);
                }
            }
        }).start();
    }

    /**
     * app exit event 应用关闭
     */
    public void onAppExit() {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        try {
            // Unlike the other events, this report runs synchronously on the caller's thread.
            analytics.reportAppClose(uid);
        } catch (Exception e1) {
            Logger.info(TAG, TAG + "-APPExit-" + e1);
        }

    }

    /**
     * 用户点击栏目（频道）
     */
    public void onColumnClick(final String cname) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The returned string is only logged.
                    String result = analytics.reportColumnClick(uid, cname,
                            separator);
                    Logger.info(TAG, TAG + "-DMColumnClickEvent-result-"
                            + result);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-DMColumnClickEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 用户点击列表内文章
     */
    public void onArticleListItemClick(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every list click is reported with rt "online".
                    String rt = "online";
                    analytics.reportArticleClick(uid, cname, aid, extra, rt,
                            separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalListItemClickEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 文章详情展示
     */
    public void onArticleDetailShow(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleView(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalDetailShowEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 评论统计
     */
    public void onArticleComment(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleComment(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalCommentEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 分享统计
     */
    public void onArticleShare(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleShare(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalShareEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 收藏统计
     */
    public void onArticleCollected(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleFavorite(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalCollectedEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 文章详情页返回事件
     */
    public void onArticleDetailBack(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleReturn(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticalDetailBackEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 喜欢统计
     */
    public void onArticleLike(final String cname, final String aid) {
        if (analytics == null || !enabled) {
            return;
        }
        uid = getUid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    analytics.reportArticleLike(uid, cname, aid, separator);
                } catch (Exception e1) {
                    Logger.info(TAG, TAG + "-ArticlelikeEvent-" + e1);
                }
            }
        }).start();
    }

    /**
     * 获取组装后用户登录信息
     */
    private String getUid() {
        Account account = null;
        // The login record comes from cache key "login"; a missing or blank record, or one that
        // parses to null, leaves uid as "".
        String account_str = cache.getString("login");
        Logger.info(TAG, TAG + "-baseActivity-get-" + account_str);
        String uid = "";
        if (account_str != null && !account_str.trim().equals(""))
            account = Account.objectFromData(account_str);
        if (account != null) {
            // Concatenating with "" turns the account uid into text, e.g. 42 becomes "42".
            uid = "" + account.getUid();
        }

        return uid;
    }

    /**
     * 获取app的版本号
     */
    private String getVersionName(Context mContext) {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = mContext.getPackageManager();
            // Flag 0 asks for basic package info only; any failure falls back to the
            // can_not_find_version_name string.
            PackageInfo packInfo = packageManager.getPackageInfo(
                    mContext.getPackageName(), 0);
            String versionName = packInfo.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContext.getString(R.string.can_not_find_version_name);
    }
}
