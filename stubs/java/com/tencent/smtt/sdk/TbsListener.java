// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.TbsListener: progress of the X5 core download/install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
