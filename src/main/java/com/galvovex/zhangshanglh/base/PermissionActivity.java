/*
 * Lets subclasses run code behind runtime permissions through a PermissionListener.
 * checkPermissions stores the listener and either calls onPermissionGranted at once or asks
 * PermissionUtils to request the permissions with a rationale text. The system result comes back
 * through onRequestPermissionsResult to PermissionUtils. PermissionUtils then calls this class's
 * PermissionCallbacks methods, which forward to the stored listener. onPermissionsGoSetting shows
 * a dialog that can open this app's system settings page.
 */
package com.galvovex.zhangshanglh.base;

import android.content.Intent;
import android.net.Uri;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.PermissionUtils;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * 权限处理
 */

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionUtils.PermissionCallbacks {

    /**
     * Holds only the most recent listener: if checkPermissions is called again before the first
     * result arrives, the outcome goes to the new listener.
     */
    private PermissionListener permissionListener;

    /**
     * 判断申请权限
     *
     * @param listener
     * @param resString 申请权限弹框提示
     * @param mPerms    权限数组
     */
    public void checkPermissions(PermissionListener listener, int resString, String... mPerms) {
        this.permissionListener = listener;
        // Every permission in mPerms must already be granted for the immediate call; otherwise a
        // request is made with request code 123.
        if (PermissionUtils.hasPermissions(this, mPerms)) {
            if (permissionListener != null) {
                permissionListener.onPermissionGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, getString(resString), 123, mPerms);
        }
    }

    /**
     * 判断申请权限
     *
     * @param listener
     * @param resString 申请权限弹框提示
     * @param mPerms    权限数组
     */
    public void checkPermissions(PermissionListener listener, String resString, String... mPerms) {
        // Works like the version above, but takes the rationale as text instead of a string
        // resource.
        this.permissionListener = listener;
        if (PermissionUtils.hasPermissions(this, mPerms)) {
            if (permissionListener != null) {
                permissionListener.onPermissionGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, resString, 123, mPerms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the callbacks object is what sends the result on to
        // onPermissionsAllGranted or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 部分权限被授予
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 用户同意赋予权限
     */
    @Override
    public void onPermissionsAllGranted() {
        if (permissionListener != null) {
            permissionListener.onPermissionGranted();
        }
    }

    /**
     * 用户禁止赋予权限
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (permissionListener != null) {
            permissionListener.onPermissionDenied();
        }
    }

    public void onPermissionsGoSetting(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(getString(R.string.setting));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The "package:" URI selects this app's own details page in the system settings.
                Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));//根据包名打开对应的设置界面
                myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The return from the settings page is reported to onActivityResult with request
                // code 168.
                startActivityForResult(myAppSettings, REQUEST_APP_SETTINGS);
            }
        });
        // Cancel does nothing, and cancelable(false) blocks dismissing the dialog with back or an
        // outside tap, so the user must pick one of the two buttons.
        builder
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .cancelable(false)
                .content(message)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * 打开应用设置界面的request
     */
    public static final int REQUEST_APP_SETTINGS = 168;

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
