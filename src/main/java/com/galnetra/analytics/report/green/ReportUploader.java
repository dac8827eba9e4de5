/*
 * Uploads stored analytics reports and single content strings to the server over an encrypted
 * channel. uploadReports checks network, the persisted rate limit and the shared ReportState, then
 * sends the prioritized batch's completed files and, unless asked for priority only, the normal
 * batch. Every file or string goes through postSubmission, which returns the parsed JSON body. The
 * server's business code then drives the next step: success deletes the file, key codes refetch
 * the key through fetchKey into AesKeyStore, and throttle codes update RateLimiter and schedule
 * the next report. The key is fetched lazily on first need.
 */
package com.galnetra.analytics.report.green;

import android.content.Context;
import android.text.TextUtils;

import com.galnetra.analytics.SinkProtocols;
import com.galnetra.analytics.report.ReportState;
import com.galnetra.analytics.report.ReportStorage;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {

    private final RateLimiter rateLimiter;
    private final AesKeyStore keyStore;
    private final Context context;

    public ReportUploader(Context context) {
        this.context = context;
        this.rateLimiter = new RateLimiter(context);
        this.keyStore = new AesKeyStore(context);
    }

    /**
     * A rate-limit unit is spent before the UPLOADING check, so a call that finds an upload
     * running still uses one unit.
     */
    public void uploadReports(boolean isOnlyReportPriority) {
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            Logger.debug("SHWReport", "no network available, skip reporting this time");
        } else if (!this.rateLimiter.tryAcquire()) {
            Logger.info("SHWReport", "rateLimit has been ran out");
        } else if (ReportState.getInstance().getState() == ReportState.State.UPLOADING) {
            Logger.info("SHWReport", "now is uploading");
        } else {
            ReportState.getInstance().setState(ReportState.State.UPLOADING);
            Map<SinkProtocols.Level, SinkProtocols.ISinkProtocol> protocols = (Map<SinkProtocols.Level, SinkProtocols.ISinkProtocol>) (Map) SinkProtocols.getProtocols();
            SinkProtocols.ProtocolBatch protocolBatch = (SinkProtocols.ProtocolBatch) protocols.get(SinkProtocols.Level.PRIORITIZED);
            // The normal batch is sent only when this is true; submitFiles returns false on codes
            // 102 and 301, so a throttle stops the normal batch too.
            boolean proceed = this.submitProtocol(protocolBatch);
            if (proceed && !isOnlyReportPriority) {
                protocolBatch = (SinkProtocols.ProtocolBatch) protocols.get(SinkProtocols.Level.NORMAL);
                this.uploadProtocol(protocolBatch);
            }
            ReportState.getInstance().setState(ReportState.State.UPLOAD_FINISHED);
        }
    }

    /**
     * Its result is ignored because nothing runs after the normal batch.
     */
    private void uploadProtocol(SinkProtocols.ProtocolBatch protocolBatch) {
        this.submitProtocol(protocolBatch);
    }

    private boolean submitProtocol(SinkProtocols.ProtocolBatch protocolBatch) {
        Collection<File> files = protocolBatch.getCompletedFiles();
        // A null or empty file list counts as success, so the normal batch can still be sent.
        return files == null || files.size() == 0 || this.submitFiles(files);
    }

    /**
     * Sends one string immediately, without RateLimiter.tryAcquire or the ReportState check; true
     * only for server code 1.
     */
    public boolean reportContent(String content) {
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            Logger.debug("SHWReport", "no network available, skip reporting this time");
            return false;
        } else {
            return this.submitContent(content, true);
        }
    }

    /**
     * original is true on the first call. A key code then allows one retry with a refreshed key,
     * and the recursive call passes false, so there is at most one retry.
     */
    private boolean submitContent(String content, boolean original) {
        String aesKey = this.getAesKey();
        if (TextUtils.isEmpty(aesKey)) {
            return false;
        } else {
            JSONObject json;
            int bizCode;
            long reset = -1L;

            try {
                json = this.postSubmission(content, aesKey);
                if (json == null) {
                    return false;
                }

                // A missing "code" throws JSONException, which the outer catch turns into false.
                bizCode = json.getInt("code");
                // The quota fields sit in an inner try so their absence does not fail the
                // submission; only codes 1 and 102 update the limiter.
                try {
                    int remain = json.getInt("ubd-ratelimit-remain");
                    long resetDeleta = json.getLong("ubd-ratelimit-reset");
                    if (bizCode == 1 || bizCode == 102) {
                        reset = this.rateLimiter.updateRateLimit(resetDeleta, remain);
                    }
                } catch (JSONException e) {
                    Logger.info("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
                }
            } catch (IOException e) {
                Logger.debug("SHWReport", "IOException in green channel reporting", e);
                return false;
            } catch (JSONException e) {
                Logger.debug("SHWReport", "JSONException in parsing server response body in green channel", e);
                return false;
            }

            switch(bizCode) {
                case 1:
                    Logger.debug("SHWReport", "gcchannel reporting succeeded");
                    return true;
                case 101:
                case 202:
                    if (original) {
                        String newKey = this.refreshAesKey();
                        if (TextUtils.isEmpty(newKey)) {
                            return false;
                        }

                        // Retrying with an unchanged key would fail the same way, so the retry
                        // happens only when the key differs.
                        if (!aesKey.equals(newKey)) {
                            return this.submitContent(content, false);
                        }
                    }
                    return false;
                case 102:
                    // reset stays -1 when the quota fields were missing, and then no report is
                    // scheduled.
                    if (reset > 0) {
                        ReportStorage.scheduleNextReport(this.context, reset);
                    }
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Returns false to stop the caller (codes 102 and 301) and true otherwise, including when no
     * key can be obtained. Only code 1 deletes the file and removes it from the collection, and it
     * also resets the consecutive-failure count. Example: ten files that each return 201 are each
     * passed to onReportRejected, the count reaches 10, and an eleventh file is not tried.
     */
    private boolean submitFiles(Collection<File> files) {
        String aesKey = this.getAesKey();
        if (TextUtils.isEmpty(aesKey)) {
            return true;
        } else {
            int continousFail = 0;

            // A raw Iterator is used so that sent files can be removed from the collection through
            // iterator.remove.
            Iterator iterator = files.iterator();

            while(iterator.hasNext()) {
                if (continousFail >= 10) {
                    break;
                }

                File file = (File)iterator.next();
                // Entries that are not regular files are skipped and do not count as failures.
                if (file.isFile()) {
                    long reset = -1L;
                    int bizCode;
                    JSONObject json;
                    try {
                        String content = FileUtils.readFileToString(file, Charsets.UTF_8);
                        json = this.postSubmission(content, aesKey);
                        if (json == null) {
                            // A null result (no response, an HTTP status other than 200 or 503, or
                            // no body) counts as a failure, and the loop moves on.
                            ++continousFail;
                            continue;
                        }

                        bizCode = json.getInt("code");

                        try {
                            int remain = json.getInt("ubd-ratelimit-remain");
                            long resetDeleta = json.getLong("ubd-ratelimit-reset");
                            if (bizCode == 1 || bizCode == 102) {
                                reset = this.rateLimiter.updateRateLimit(resetDeleta, remain);
                            }
                        } catch (JSONException e) {
                            Logger.info("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
                        }
                    } catch (IOException e) {
                        Logger.debug("SHWReport", "IOException when reporting " + file.getPath(), e);
                        // An I/O failure hands the file to ReportStorage and moves on to the next
                        // file.
                        ReportStorage.onReportIoFailure(this.context, file);
                        ++continousFail;
                        continue;
                    } catch (JSONException e) {
                        Logger.debug("SHWReport", "unable to parse CODE from response", e);
                        ++continousFail;
                        continue;
                    }

                    Logger.debug("SHWReport", "returned submit bizCode = " + bizCode);
                    switch(bizCode) {
                        case 1:
                            FileUtils.deleteQuietly(file);
                            iterator.remove();
                            continousFail = 0;
                            break;
                        case 101:
                        case 202:
                            ++continousFail;
                            // After a key refresh the loop goes on to the next file and does not
                            // resend this one in this pass; with no new key the batch ends but
                            // still reports true.
                            aesKey = this.refreshAesKey();
                            if (TextUtils.isEmpty(aesKey)) {
                                return true;
                            }
                            break;
                        case 102:
                            if (reset > 0) {
                                ReportStorage.scheduleNextReport(this.context, reset);
                            }
                            return false;
                        case 103:
                            ++continousFail;
                            aesKey = this.refreshAesKey();
                            if (TextUtils.isEmpty(aesKey)) {
                                return true;
                            }
                            break;
                        case 201:
                            // A rejected file is passed to ReportStorage and is not deleted here.
                            ReportStorage.onReportRejected(this.context, file);
                            ++continousFail;
                            break;
                        case 301:
                            return false;
                        default:
                            ++continousFail;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Only HTTP 200 and 503 bodies are parsed, and the body string is read before the finally
     * block closes the response.
     */
    private JSONObject postSubmission(String data, String encryptKey) throws IOException, JSONException {

        Response response = ServerApis.submitApi(data, encryptKey).execute(this.context);

        try {
            if (response == null) {
                Logger.error("SHWReport", "Submission response: null response from server, timeout?");
                return null;
            } else if (response.code() != 200 && response.code() != 503) {
                Logger.info("SHWReport", "Submission response: HTTP code is " + response.code());
                return null;
            } else if (response.body() == null) {
                Logger.error("SHWReport", "Submission response: empty body");
                return null;
            }
            return new JSONObject(response.body().string());
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * If no key is stored, fetches one once; the result can still be null or empty when that fetch
     * fails.
     */
    String getAesKey() {
        String ret = this.keyStore.getAesKey();
        if (ret == null || ret.length() <= 0) {
            this.fetchKey();
            ret = this.keyStore.getAesKey();
        }
        return ret;
    }

    /**
     * Returns the stored key only when the key fetch reports code 1; otherwise null, including
     * when a 503 is mapped to 301.
     */
    private String refreshAesKey() {
        Integer retKey = this.fetchKey();
        if (retKey == null) {
            return null;
        }

        switch(retKey) {
            case 1:
                return this.keyStore.getAesKey();
            default:
                return null;
        }
    }

    /**
     * Returns the server's code, or null when no usable response arrives; a 503 maps to 301
     * without reading the body. A non-empty key is saved whatever the code, and the quota is
     * updated for any parsed response, unlike submissions, which update it only on 1 or 102.
     */
    private Integer fetchKey() {
        Response response = ServerApis.keyFetchApi().execute(this.context);
        if (response == null) {
            Logger.error("SHWReport", "Key response: is null");
            return null;
        } else if (response.code() == 503) {
            response.close();
            return 301;
        } else if (response.body() == null) {
            Logger.error("SHWReport", "Key response: response doesn't have body");
            return null;
        }

        JSONObject json;
        int bizCode;
        String key;
        try {
            json = new JSONObject(response.body().string());
            bizCode = json.getInt("code");
            JSONObject data = json.getJSONObject("data");
            // getJSONObject and getString throw when "data" or "key" is missing, so that case ends
            // in the JSONException branch and returns null.
            key = data != null ? data.getString("key") : null;
        } catch (IOException e) {
            Logger.debug("SHWReport", "Key response: read from response body failed", e);
            return null;
        } catch (JSONException e) {
            Logger.debug("SHWReport", "Key response: read json failed", e);
            return null;
        } finally {
            response.close();
        }

        try {
            int remain = json.getInt("ubd-ratelimit-remain");
            long resetDeleta = json.getLong("ubd-ratelimit-reset");
            this.rateLimiter.updateRateLimit(resetDeleta, remain);
        } catch (JSONException e) {
            Logger.info("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
        }

        if (key != null && key.length() > 0) {
            this.keyStore.saveAesKey(key);
        }
        return bizCode;
    }

}
