// Stand-in for MobTech's OnekeyShare panel cn.sharesdk.onekeyshare.OnekeyShare: a plain list dialog of the platforms and the custom entries; the chosen platform is handed the share (see Platform).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String imagePath;
    private String imageUrl;
    /**
     * Kept but never read here; in OnekeyShare silent sharing skips the edit page.
     */
    private boolean silent;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private final Set<String> hidden = new HashSet<>();
    private final List<String> logoLabels = new ArrayList<>();
    private final List<View.OnClickListener> logoListeners = new ArrayList<>();

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    /**
     * The bitmap is ignored here: the dialog lists only the label, where OnekeyShare shows the
     * logo.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        logoLabels.add(label);
        logoListeners.add(listener);
    }

    public void show(Context context) {
        final List<Platform> platforms = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hidden.contains(platform.getName())) {
                platforms.add(platform);
                labels.add(platform.getName());
            }
        }
        labels.addAll(logoLabels);
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= platforms.size()) {
                            logoListeners.get(which - platforms.size()).onClick(null);
                            return;
                        }
                        Platform platform = platforms.get(which);
                        Platform.ShareParams params = new Platform.ShareParams(platform.getName());
                        params.setImagePath(imagePath);
                        params.setImageUrl(imageUrl);
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                })
                .show();
    }
}
