/*
 * Loads a page of live updates and shows it in a LivingDetailView. Entries with exactly one
 * picture get display sizes worked out from that picture's real size before the list is shown. The
 * presenter is its own ResultCallback, and it keeps the call in request so that later steps can
 * check whether it was cancelled. For each single-picture entry it asks OssImageInfoPresenter for
 * the real size, then scales it against viewSize in computeImageSize. The list is shown once the
 * callback's getNum reaches the number of those entries. setViewSize must be called before such a
 * response arrives, because computeImageSize reads viewSize.
 */
package com.galvovex.zhangshanglh.newsdetail.presenter2;

import android.graphics.Point;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoPresenter;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.newsdetail.view.LivingDetailView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class LivingDetailPresenter implements BasePresenter, ResultCallback<String> {

    private LivingDetailView view;
    private Call request;
    /**
     * Its y value is the base length for every size computeImageSize returns.
     */
    private Point viewSize;

    public LivingDetailPresenter(LivingDetailView detailLivingView) {
        this.view = detailLivingView;
    }

    @Override
    public void start() {

    }


    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        Logger.warn("DetailLivingResult", result);
        if (view != null) {
            if (!StringUtils.isEmpty(result)) {
                final LivingResponse livingResponse = LivingResponse.objectFromData(result);
                // A parsed response that reports failure shows its own message instead of the
                // list.
                if (livingResponse.isSuccess()) {
                    // Work continues only while the stored call has not been cancelled through
                    // cancelRequest.
                    if (request != null && !request.isCanceled()) {
                        // Counts entries whose pics list has exactly one non-empty item. For
                        // entries with 1, 2 and 1 pictures, the count is 2.
                        int getOnePicNum = 0;
                        if (livingResponse != null && livingResponse.getList().size() > 0) {

                            for (LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                                if (mainEntity != null && mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null) {
                                    if (mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isEmpty(mainEntity.getAttachments().getPics().get(0))) {
                                        getOnePicNum ++;
                                    }
                                }
                            }
                            // requestCount is a static field, shared by every
                            // OssImageInfoPresenter. It is reset here before the new lookups
                            // begin.
                            OssImageInfoPresenter.requestCount = 0;
                            for (final LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                                if (mainEntity != null && mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null) {
                                    if (mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isEmpty(mainEntity.getAttachments().getPics().get(0))) {
                                        // A final copy is needed so the anonymous callback can
                                        // capture the count.
                                        final int finalGetOnePicNum = getOnePicNum;
                                        new OssImageInfoPresenter(new OssImageInfoView() {
                                            @Override
                                            public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {
                                                // Each callback writes sizes only onto its own
                                                // entry. A null bean falls back to the no-size case
                                                // through "0" and "0".
                                                int num = finalGetOnePicNum;
                                                HashMap<String, Integer> whmap = new HashMap<>();
                                                if (ossImageInfoBean != null) {
                                                    //这里获取到图片实际宽高就进行计算展示计算
                                                    whmap = computeImageSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                                } else {
                                                    whmap = computeImageSize("0", "0");
                                                }
                                                mainEntity.getAttachments().setPic1width(whmap.get("width"));
                                                mainEntity.getAttachments().setPic1height(whmap.get("height"));
                                                Logger.info("zhaoyq", "width: " + String.valueOf(whmap.get("width")) + " height: " + String.valueOf(whmap.get("height")));
                                                // With num 2, a callback that reports getNum 1 only
                                                // stores its sizes, and the one that reports 2 shows
                                                // the whole list.
                                                if (getNum >= num) {
                                                    if (request != null && !request.isCanceled()) {
                                                        if (view != null && livingResponse != null) {
                                                            view.showLiving(livingResponse);
                                                            // The shared counter is reset again once the list is
                                                            // on screen.
                                                            OssImageInfoPresenter.requestCount = 0;
                                                        }
                                                    }
                                                }
                                            }
                                        }).loadImageInfo(mainEntity.getAttachments().getPics().get(0));
                                    }
                                }
                            }
                        }
                        // When no entry has a single picture, no lookups start, so the list is
                        // shown at once. This also covers an empty list.
                        if (getOnePicNum == 0) {
                            view.showLiving(livingResponse);
                        }
                    }
                } else {
                    view.showError(livingResponse.getMsg());
                }

            }
            // Runs as soon as the lookups are started, so loading may end before the list appears.
            view.hideLoading();
        }
    }
    //对图片展示宽高进行计算
    private HashMap<String, Integer> computeImageSize(String imgRealWith, String imgRealHeight) {
        // viewSize must not be null here. The x value is read, but only y feeds the result, and y
        // / 4 uses integer division, so y of 2001 gives a base of 500.
        int x = viewSize.x;
        int listThreeImageHeightPx = viewSize.y;

        double imgShowWithInt = 0;//图片展示切图宽
        double imgShowHeightInt = 0;//图片展示切图高

        int imgRealWithInt = 0;//图片原始宽
        int imgRealHeightInt = 0;//图片原始高

        // A null or non-numeric string throws NumberFormatException. It is caught and treated as
        // 0, which selects the no-size branch.
        try {
            imgRealWithInt = Integer.valueOf(imgRealWith);
            imgRealHeightInt = Integer.valueOf(imgRealHeight);
        } catch (Exception e) {
            imgRealWithInt = 0;
            imgRealHeightInt = 0;
        }

        if (imgRealWithInt > 0 && imgRealHeightInt > 0) {
            float radio = (float) imgRealWithInt / (float) imgRealHeightInt;
            // The width-to-height ratio picks the branch. A ratio of exactly 0.56, or 1.78, falls
            // into the branch whose range includes it.
            if (radio > 0 && radio < 0.56) {
                //宽固定，高按照16:9进行计算

                imgShowHeightInt = (listThreeImageHeightPx / 4) * 1.78;
                // The narrowest images, ratio below 0.56, get a fixed width and a height of width
                // times 1.78. With y 2000 that is 500 by 890.
                imgShowWithInt = (listThreeImageHeightPx / 4);
            } else if (radio >= 0.56 && radio < 1) {
                //宽固定，高按原比例显示
                imgShowWithInt = (listThreeImageHeightPx / 4);
                // The height keeps the real ratio. With a width of 500 and a ratio of 0.75, the
                // height is 666.67, which is stored as 666.
                imgShowHeightInt = imgShowWithInt / radio;
            } else if (radio == 1) {
                //正常显示
                imgShowWithInt = (listThreeImageHeightPx / 4);
                // A square image is base by base, for example 500 by 500.
                imgShowHeightInt = (listThreeImageHeightPx / 4);
            } else if (radio > 1 && radio <= 1.78) {
                //将外框高度缩近，宽按照原图截取（预先设定一个固定高度）
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                // Wide images get a fixed height of y / 3.5 in floating point. With y 2000 that is
                // about 571.4, and ratio 1.5 gives a width of about 857.
                imgShowWithInt = imgShowHeightInt * radio;
            } else if (radio > 1.78) {
                //将外框高度缩近，宽按照16:9截取（预先设定一个固定高度）
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                // Wider than 1.78, the width is capped at 1.78 times the height. With y 2000 that
                // is about 1017, whatever the real ratio.
                imgShowWithInt = imgShowHeightInt * 1.78;
            }
        } else {
            //没有返回图片实际宽高，按照9:16比例设定
            imgShowWithInt = (listThreeImageHeightPx / 4);
            // With no usable size, this gives the same tall shape as the narrowest case.
            imgShowHeightInt = (listThreeImageHeightPx / 4) * 1.78;
        }
        HashMap<String, Integer> whmap = new HashMap<>();
        // Casting to int drops the fractions, so 666.67 becomes 666.
        whmap.put("width", (int)imgShowWithInt);
        whmap.put("height", (int)imgShowHeightInt);
        return whmap;
    }

    @Override
    public void onFailure(String result) {
        if (view != null) {
            Logger.info("DetailLivingPl", "-DetailLivingPl-onFail-" + result);
            // The failure text from the server is only logged, and the view shows the network
            // error resource instead.
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            view.hideLoading();
        }
    }


    public void loadLivingList(String id, int lastFileId, int rowNumber, String aid, int isAsc) {
        // The call is stored so onSuccess and the picture callbacks can check whether it was
        // cancelled.
        request = RequestManager.getInstance().getSimple(buildLivingUrl(id, lastFileId, rowNumber, aid, isAsc), this);
    }


    //获取live列表url
    private String buildLivingUrl(String id, int lastFileId, int rowNumber, String aid, int isAsc) {
        // All five values are appended as given, with no encoding, after the sid resource text.
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.newsreader.example/api/getLiveList?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid))
                .append("&id=").append(id).append("&lastFileID=").append(lastFileId)
                .append("&rowNumber=").append(rowNumber).append("&aid=").append(aid).append("&isAsc=").append(isAsc);
        return builder.toString();
    }


    /**
     * view is cleared before the cancel, and request keeps the cancelled call, so isCanceled
     * checks in pending callbacks return true.
     */
    public void cancelRequest() {
        if (view != null) {
            view = null;
        }
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Must run before a response with single-picture entries arrives.
     */
    public void setViewSize(Point size) {
        viewSize = size;
    }


}
