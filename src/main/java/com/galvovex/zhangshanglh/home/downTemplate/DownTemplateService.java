/*
 * Refreshes the local template when the cached config names a different one, running each intent
 * in the background. It reads the config JSON cached under "cache_config", takes the last path
 * segment of its templateUrl as the template name, and asks ColumnRepository whether that name is
 * current. If it is not, it copies the bundled asset template/localClientTemplate.zip to
 * localTemplate.zip and calls AppPaths.unzipTemplate. Then, when a URL is present, it starts a
 * download through RequestManager. The success callback of that download records the name in the
 * cache and calls unzipTemplate again with a font asset stream.
 */
package com.galvovex.zhangshanglh.home.downTemplate;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetManager;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownTemplateService extends IntentService {
    public DownTemplateService() {
        // IntentService handles each queued intent in turn on one worker thread, named by this
        // string.
        super("DownTemplateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.warn("downTemplateService", "onHandleIntent");
        ConfigResponse configResponse = null;
        String configResult = ColumnRepository.getInstance().cache.getString("cache_config");
        if (configResult != null && configResult.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configResult);
        }
        String newName = "";
        String url = "";
        if (configResponse != null) {
            url = configResponse.templateUrl;
            // The name is the text after the last slash: for "x/y/t.zip" lastIndexOf gives 3, so
            // newName is "t.zip". With no slash it is the whole url. A null, empty or
            // one-character URL leaves newName empty.
            if (url != null && url.length() > 1)
                newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }

        /**检查模板是否相同*/
        if (ColumnRepository.getInstance().isTemplateCurrent(newName)) {
            Logger.warn("downTemplateService", "一致,不需要下载");
        } else {
            Logger.warn("downTemplateService", "准备下载模板");
            /**开始下载机构模板*/
            AssetManager am = ReaderApplication.getInstace().getAssets();
            InputStream is = null;
            OutputStream out = null;
            File file = null;
            try {
                is = am.open("template/localClientTemplate.zip");
                // The file name is the same either way; only the directory depends on whether
                // external write permission is granted.
                if (CommonUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    file = new File(AppPaths.templateZipDir, "localTemplate.zip");
                } else {
                    file = new File(AppPaths.getInternalDir(ReaderApplication.getInstace()), "localTemplate.zip");
                }
                Logger.info("downTemplateService", "downTemplateService-zipFile-0-path:" + file.getAbsoluteFile() + ",exits:" + file.exists());
                // Parent directories are made first because FileOutputStream cannot create a file
                // inside a missing directory.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }

                Logger.info("downTemplateService", "downTemplateService-zipFile-1-path:" + file.getAbsoluteFile() + ",exits:" + file.exists());
                out = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int len;
                // Only len bytes are written per read, since the last read may be short: a
                // 2500-byte asset is copied as 1024, 1024 and 452.
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();

                AppPaths.unzipTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, null);
                Logger.warn("downTemplateService", "本地解压成功，准备网络下载");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each close has its own try, so a failure while closing out still lets is be
                // closed.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (url != null && url.length() > 1) {
                // newName is assigned twice, so it is not effectively final; the anonymous
                // callback needs this final copy.
                final String finalNewName = newName;
                RequestManager.getInstance().downloadFile(url, "localTemplate.zip", new ResultCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // Cache entries are written only here, on success, and before the font
                        // stream is opened.
                        ColumnRepository.getInstance().cache.put("newsTemplateDown", "true");
                        ColumnRepository.getInstance().cache.put("cache_Template_Name_", finalNewName);
                        AssetManager am = ReaderApplication.getInstace().getAssets();
                        InputStream is = null;
                        try {
                            is = am.open("fonts/" + getResources().getString(R.string.font_name));
                            AppPaths.unzipTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, is);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Logger.warn("downTemplateService", "下载模板成功");

                    }

                    // Failure and start are ignored, so after a failed download the cache entries
                    // keep their earlier values.
                    @Override
                    public void onFailure(Object reasonObj) {
                    }

                    @Override
                    public void onStart() {
                    }

                });
            }
        }

    }
}
