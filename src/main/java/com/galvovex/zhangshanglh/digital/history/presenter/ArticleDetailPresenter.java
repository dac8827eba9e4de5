/*
 * Drives an article detail screen. It checks that the local article template is current and
 * downloads it when needed, then loads the article file, rewrites it as article.js in the app's
 * local template folder and hands the parsed NewsDetailResponse to the view. loadArticleTemplate
 * is the entry point, and downloadTemplate marks the template as downloaded in the shared cache
 * before going on to fetchArticle. loadStatCount fetches view counts separately. Each callback
 * checks the view, so work that finishes after detachView is ignored.
 */
package com.galvovex.zhangshanglh.digital.history.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.base.BaseDetailView;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailLoader;
import com.galvovex.zhangshanglh.newsdetail.presenter.Presenter;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;

import retrofit2.Call;

public class ArticleDetailPresenter implements Presenter {

    /**
     * Null until attachView and again after detachView.
     */
    private BaseDetailView view;
    private int columnId;
    private int newsId;
    private String contentUrl;
    private String articleVersion;
    private Call templateCall;
    private Call articleCall;

    /**
     * Last value read from the "newsTemplateDown" cache key; "true" means a template download has
     * completed.
     */
    private String templateDownFlag;

    public ArticleDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
        this.columnId = columnID;
        this.newsId = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    public void loadArticleTemplate() {

        // The config JSON cached under "cache_config" supplies the template URL.
        String configDataString = ColumnRepository.getInstance().cache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        if (configDataString != null) {
            configResponse = ConfigResponse.objectFromData(configDataString);
        }

        String templateUrl = "";
        if (configResponse != null) {
            templateUrl = configResponse.templateUrl;
        }

        String templateName = "";

        // The name is everything after the last slash, e.g. "a/b/t.zip" gives "t.zip"; URLs
        // shorter than two characters leave it empty.
        if (templateUrl != null && templateUrl.length() > 1) {
            templateName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
        }
        boolean isLastUpdate = ColumnRepository.getInstance().isTemplateCurrent(templateName);
        // The flag is compared case-insensitively to "true", so null or any other value counts as
        // not downloaded.
        templateDownFlag = ColumnRepository.getInstance().cache.getAsString("newsTemplateDown");
        // Use the downloaded template when it is current, otherwise download it first
        if ("true".equalsIgnoreCase(templateDownFlag) && isLastUpdate) {
            fetchArticle();
        } else {
            // A config that has no template URL still goes to downloadTemplate, with a null URL.
            if (configResponse != null) {
                downloadTemplate(configResponse.templateUrl);
            } else {
                // Without cached config nothing can be downloaded, so the screen goes straight to
                // the error state.
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true,null);
                    view.showContentLayout(false);
                }
            }
        }

    }

    /**
     * Loads the article file for this content URL, column, news id and version; on success the
     * result is used as a local file path.
     */
    public void fetchArticle() {
        NewsDetailLoader.getInstance().loadArticleFile(contentUrl, columnId, newsId, articleVersion, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The target folder is fixed inside internal storage, so every article is written
                // to the same article.js and overwrites the previous one.
                final String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                Logger.warn("folderName: ", folderName + "/article.js");
                try {
                    // The old copy is deleted first; a failed delete is only logged, and any
                    // exception is ignored.
                    boolean delte = (new File(folderName + "/article.js")).delete();
                    Logger.warn("onSuccess: ", delte + "");
                } catch (Exception e) {
                }
                // Copies the downloaded file's text to article.js; a failed save is routed into
                // this callback's own onFailure.
                boolean isSaveSuccess = AppPaths.saveFile(AppPaths.readFile(new File(result)), folderName + "/article.js", true);
                if (isSaveSuccess) {
                    Logger.info("AAA-article.json", "AAAA-article.json:" + result);
                    String articalString = AppPaths.readFile(new File(folderName + "/article.js"));
                    String stuffstart = "var gArticleJson = ";
                    NewsDetailResponse newsDetailResponse = null;
                    if (!StringUtils.isBlank(articalString)) {
                        // The file is a script that assigns the JSON to gArticleJson, and removing
                        // that prefix leaves parsable JSON, e.g. "var gArticleJson = {…}" becomes
                        // "{…}".
                        articalString = articalString.replace(stuffstart, "");
                        Logger.info("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        newsDetailResponse = NewsDetailResponse.objectFromData(articalString);
                        Logger.info("AAA-article.json", "AAAA-article-real-content:" + newsDetailResponse.content);

                    }
                    // A blank file still calls refreshView, with null.
                    if (view != null)
                        view.refreshView(newsDetailResponse);
                } else {
                    this.onFailure("");
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    public void attachView(BaseDetailView view) {
        this.view = view;
    }

    /**
     * Drops the view first so pending callbacks stop touching it, then cancels calls that have
     * already started.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }
    }


    public void downloadTemplate(String templateUrl) {

        Logger.warn("EpaperNewsDetailPresenter", "开始下载模板");

        // The call handle is kept in articleCall so detachView can cancel the download.
        articleCall = ColumnRepository.getInstance().downloadTemplate(templateUrl, new ResultCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger.warn("EpaperNewsDetailPresenter", "下载模板成功");
                // Recording the flag lets the next loadArticleTemplate skip the download while the
                // template stays current.
                ColumnRepository.getInstance().cache.put("newsTemplateDown", "true");
                fetchArticle();
            }

            @Override
            public void onFailure(Object result) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });

    }

    /**
     * Requests view statistics for article aid; a blank successful response is ignored, while a
     * failure delivers null to the view.
     */
    public void loadStatCount(String aid) {
        RequestManager.getInstance().getSimple(buildStatUrl(aid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result) && view != null) {
                    ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                    view.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }
            }
        });
    }

    private String buildStatUrl(String aid) {
        // The sid resource string goes right after the question mark, and aid is appended as a
        // second parameter.
        return "https://h5.paperservice.example/api/getPaperArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
    }

}
