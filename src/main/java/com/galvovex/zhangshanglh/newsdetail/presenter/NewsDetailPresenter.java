/*
 * Drives the news detail screen: making sure the article template is present, loading the article
 * and loading its read statistics, and reporting each result to a BaseDetailView. prepareTemplate
 * is the entry point. It either loads the article at once or first downloads the template, and a
 * successful download leads into loadNewsDetail. loadNewsDetail has two stages: with no content
 * URL it first fetches a short detail record to get one, then calls itself again. With a content
 * URL it has the article file fetched, copies it to a fixed file in the template folder, strips a
 * variable prefix and parses the JSON. Every callback checks that the view is still attached, and
 * detach clears the view and cancels any started article or template request.
 */
package com.galvovex.zhangshanglh.newsdetail.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.zhangshanglh.newsdetail.base.BaseDetailView;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailLoader;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;

import retrofit2.Call;

public class NewsDetailPresenter implements Presenter {

    private BaseDetailView view;
    /**
     * Canceled in detach; this presenter never assigns it, so it stays null.
     */
    private Call articleCall;
    public int newsId;
    private int columnId;
    /**
     * Public and changed by loadNewsDetail once a short detail record supplies a URL, which
     * switches later calls to the article-file branch.
     */
    public  String contentUrl;
    private  String articleVersion;
    private Call templateCall;
    /**
     * Cached "newsTemplateDown" value; the string "true" (any case) means a template download has
     * finished before.
     */
    private String templateDownFlag;


    public NewsDetailPresenter(){}

    public NewsDetailPresenter(int columnID, int newsID, String contentUrl ,String articleVersion){
        this.columnId=columnID;
        this.newsId=newsID;
        this.contentUrl= contentUrl;
        this.articleVersion = articleVersion;
    }

    /**
     * Picks the config held by the application, or else the one cached as "cache_config". It then
     * decides between loading the article straight away, downloading the template from the config,
     * or fetching the config over the network and downloading from that.
     */
    public void prepareTemplate() {
        templateDownFlag = ColumnRepository.getInstance().cache.getAsString("newsTemplateDown");
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if(configResponse ==null) {
            String configResult=ColumnRepository.getInstance().cache.getAsString("cache_config");
            if (configResult!=null) {
                configResponse = ConfigResponse.objectFromData(configResult);
            }
        }
        String newName="";
        if(configResponse !=null) {
             String url=configResponse.templateUrl;
            if(url!=null&&url.length()>1) {
                 // Keeps the part after the last slash, so "x/y/t.zip" gives "t.zip". A URL of
                 // length 0 or 1 leaves the name empty.
                 newName=(String) url.subSequence(url.lastIndexOf("/")+1,url.length()) ;
            }
        }
        boolean isUpdateTemplate= !ColumnRepository.getInstance().isTemplateCurrent(newName);
        // The article is loaded directly only when a download has finished before and the
        // repository reports the current template as this name. Otherwise the template is
        // downloaded first.
        if("true".equalsIgnoreCase(templateDownFlag)&&!isUpdateTemplate) {
            loadNewsDetail();
        } else if (configResponse != null) {
            downloadTemplate(configResponse.templateUrl);
        } else {
            // One-element array so the anonymous callback can assign the parsed config; a result
            // that fails to parse is dropped silently.
            ConfigResponse[] config=new ConfigResponse[1];
            ColumnRepository.getInstance().loadConfig(new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if(result!=null) {
                        try {
                            config[0] = ConfigResponse.objectFromData(result);
                            if (config[0] != null) {
                                downloadTemplate(config[0].templateUrl);
                            }
                        }catch (Exception ex){

                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }

            });
        }
    }

    public void setView(BaseDetailView view) {
        this.view = view;
    }

    /**
     * Nulls the view first, so callbacks that arrive later see no view and skip the UI updates. A
     * request is only canceled if it has started.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }
        if(articleCall!=null&&articleCall.isExecuted()){
            articleCall.cancel();
        }
        if(templateCall!=null&&templateCall.isExecuted()){
            templateCall.cancel();
        }
    }

    /**
     * A URL that is null, empty or the literal "null" (any case) counts as missing and sends the
     * call to the short-detail branch.
     */
    public void loadNewsDetail() {
        if(contentUrl!=null&& !"".equals(contentUrl)&& !"null".equalsIgnoreCase(contentUrl)) {
            NewsDetailLoader.getInstance().loadArticleFile(contentUrl, columnId, newsId,articleVersion, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // Fixed article.js path in a template folder under the app's files directory.
                    // The old file is deleted first so a failed copy cannot leave the previous
                    // article to be read.
                    String folderName=ReaderApplication.getInstace().getFilesDir()+File.separator+"FounderReader"+File.separator+"localClientTemplate" ;
                    Logger.warn("folderName: ",folderName+"/article.js");
                    try {
                        File file=new File(folderName+"/article.js");
                        boolean isDelete= file.delete();
                        Logger.warn("onSuccess: ",isDelete+"");
                    }catch (Exception ex){

                    }
                    // The downloaded file at the path in result is copied to the template folder,
                    // and the article is then read back from the copy.
                    boolean isSuccess= AppPaths.saveFile(AppPaths.readFile(new File(result)) ,folderName+"/article.js", true );
                        if(isSuccess) {
                            Logger.info("===AAA-article.json", "AAAA-article.json:" + result);
                            Logger.info("===AAA-article.json", "AAAA-AAAA-1:" + result);
                            String articalString = AppPaths.readFile(new File(folderName+"/article.js"));
                            String stuffstart = "var gArticleJson = ";
                            NewsDetailResponse newsDetailResponse = null;
                            if (!StringUtils.isBlank(articalString)) {
                                Logger.info("===AAA-article.json", "AAAA-article-articalString-0:" + articalString);
                                // The file is a script assignment, so removing the "var
                                // gArticleJson = " prefix and trimming turns "var gArticleJson =
                                // {...}" into "{...}" for the JSON parser.
                                articalString = articalString.replace(stuffstart, "");
                                Logger.info("===AAA-article.json", "AAAA-article-articalString-1:" + articalString);
                                newsDetailResponse = NewsDetailResponse.objectFromData(articalString.trim());
                            }
                            // A detached view or a result that does not parse both go to the same
                            // failure path, which shows the error state.
                            if (view != null && newsDetailResponse != null) {
                                view.refreshView(newsDetailResponse);
                            } else {
                                onFailure("");
                            }
                        }else{
                            onFailure("");
                        }

                }

                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }

                }
            });
        }else {
            //加载news详情
            NewsDetailLoader.getInstance().loadNewsDetail(columnId, newsId, new ResultCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                    Logger.info("loadNewsDetail", "-loadNewsDetail-onStart");

                }

                @Override
                public void onSuccess(String result) {
                    // The content URL must be present and not the literal "null"; otherwise this
                    // branch fails and never recurses.
                    NewsSimpleDetail newsSimpleDetail = NewsSimpleDetail.objectFromData(result);
                    if (newsSimpleDetail != null &&newsSimpleDetail.contentUrl!=null &&!"".equals(newsSimpleDetail.contentUrl )&&!"null".equalsIgnoreCase(newsSimpleDetail.contentUrl)){
                        // Storing the URL first makes the recursive call below take the
                        // article-file branch, so the recursion is one level deep.
                        contentUrl=newsSimpleDetail.contentUrl;
                        if(view!=null) {
                            ((NewsDetailService.NewsDetailActivity) view).setNewsSimpleDetail(newsSimpleDetail);
                            // Runs only while a view is attached, and that view must be a
                            // NewsDetailService.NewsDetailActivity for the cast above to succeed.
                            loadNewsDetail();
                        }
                    }else {
                        onFailure("");
                    }

                }

                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }

                }
            });
        }
    }

    /**
     * Keeps the request in templateCall so detach can cancel it. On success it records the
     * "newsTemplateDown" flag and then loads the article. On failure it shows a toast and the
     * error state.
     */
    public void downloadTemplate(String templateUrl) {
        Logger.warn("NewsDetailPresenter","准备下载模板");
        templateCall = ColumnRepository.getInstance().downloadTemplate(templateUrl, new ResultCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger.warn("NewsDetailPresenter","下载模板成功");
                // Written before the article load, so a later prepareTemplate takes the direct
                // path as long as the template name is still current.
                ColumnRepository.getInstance().cache.put("newsTemplateDown", "true");
                //加载news详情
                loadNewsDetail();
            }

            @Override
            public void onFailure(Object error) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * Fetches read statistics for the article id aid and passes the parsed bean to the view.
     */
    public void loadArticleStat( String aid) {

        RequestManager.getInstance().getSimple(buildArticleStatUrl(aid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank body is ignored, so the view gets neither a bean nor null.
                if (StringUtils.isBlank(result)) {
                    return;
                }
                if(view!=null) {
                    ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                    view.getArticleStatCount(articalStatCountBean);

                }
            }

            @Override
            public void onFailure(String error) {
                // Null tells the view that the statistics request failed.
                if(view!=null) {
                    view.getArticleStatCount(null);
                }
            }
        });
    }

    /**
     * Appends the string resource sid straight after the query mark, then "&aid=" and the id, with
     * no encoding of either value.
     */
    private String buildArticleStatUrl(String aid) {
        String url = "https://h5.articlestats.example/api/getArticleStat?";
        url = url + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
        return url;
    }
}
