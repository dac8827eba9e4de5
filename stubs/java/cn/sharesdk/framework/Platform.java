// Stand-in for the MobTech ShareSDK cn.sharesdk.framework.Platform: a share handed to a platform is kept (getShared) and
// completes (onComplete), as once the user confirms it in the platform's app; sign-in answers onError (client not installed).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /**
     * Static and never cleared here, so it holds every share made in the process.
     */
    private static final List<ShareParams> shared = new ArrayList<>();
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The platform's app is not installed. */
    public boolean isClientValid() {
        return false;
    }

    /**
     * Ignored here; in ShareSDK it switches single sign-on through the client off.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Does nothing here; ShareSDK removes the stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return db;
    }

    /** What was shared so far, oldest first (each with the name of its platform). */
    public static List<ShareParams> getShared() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }

    public void share(final ShareParams params) {
        params.platform = getName();
        synchronized (shared) {
            shared.add(params);
        }
        answer(l -> {
            HashMap<String, Object> res = new HashMap<>();
            res.put("title", params.title);
            res.put("url", params.url != null ? params.url : params.titleUrl);
            l.onComplete(Platform.this, ACTION_SHARE, res);
        });
    }

    /**
     * Always reports onError here; ShareSDK authorizes and returns the user's data through
     * onComplete.
     */
    public void showUser(String account) {
        reportNoClient(ACTION_USER_INFOR);
    }

    void reportNoClient(final int action) {
        answer(l -> l.onError(Platform.this, action, new Throwable(getName() + " client is not installed")));
    }

    /** Calls the listener, when there is one, on the main thread, as the platform answers. */
    private void answer(final Consumer<PlatformActionListener> call) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
        }
    }

    public static class ShareParams {
        private String platform;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String site;
        private String siteUrl;
        private int shareType;

        public ShareParams() {
        }

        public ShareParams(String platform) {
            this.platform = platform;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
