/*
 * Saves the downloaded template zip, records its name in the repository cache and unpacks it
 * together with a font file from the assets. It runs on a thread started by
 * TemplateDownloadCallback, so the listener's onSuccess and onFailure are called from that thread.
 * An unzipTemplate result of -1 is reported as failure and any other value as success.
 */
package com.galvovex.zhangshanglh.column.sync;

import android.content.res.AssetManager;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.AppPaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

class TemplateSaveTask implements Runnable {
    final TemplateDownloadCallback downloadCallback;
    final Response response;

    TemplateSaveTask(TemplateDownloadCallback downloadCallback, Response response) {
        this.downloadCallback = downloadCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // Saved under the same file name, localTemplate.zip, that the bundled copy in
        // ColumnRepository.downloadTemplate uses.
        File file = AppPaths.saveFile("localTemplate.zip",
                ((ResponseBody) response.body()).byteStream());
        if (file != null && file.exists()) {
            // Recording the name and unpacking happen only when a listener was supplied; without
            // one the zip is saved and nothing else is done.
            if (downloadCallback.callBackListener != null) {
                ColumnRepository.getInstance().cache.getAsString("newsTemplateDown");
                // Storing this name is what lets isTemplateCurrent report the template as current
                // on the next download request.
                downloadCallback.repository.cache.put("cache_Template_Name_",
                        downloadCallback.templateName);
                // copy 字体文件
                AssetManager assetManager = ReaderApplication.getInstace()
                        .getAssets();
                InputStream fontInputStream = null;
                try {
                    // The font file name comes from the font_name string resource. If opening
                    // fails, the stream stays null and null is passed to unzipTemplate.
                    fontInputStream = assetManager.open("fonts/"
                            + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.font_name));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int unzipResult = AppPaths.unzipTemplate(
                        ReaderApplication.getInstace(),
                        AppPaths.getTemplateDir(), 0,
                        fontInputStream);
                // Closed only after unzipTemplate has returned, because it was handed the open
                // stream.
                if (fontInputStream != null) {
                    try {
                        fontInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (unzipResult != -1) {
                    downloadCallback.callBackListener.onSuccess(null);
                } else {
                    if (downloadCallback.callBackListener != null) {
                        downloadCallback.callBackListener.onFailure("");
                    }
                }
            }
        } else {
            if (downloadCallback.callBackListener != null) {
                downloadCallback.callBackListener.onFailure("");
            }
        }
    }
}
