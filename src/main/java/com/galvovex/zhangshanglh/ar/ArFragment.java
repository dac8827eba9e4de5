/*
 * Hosts a camera-driven AR scanning screen. Once permissions are in place, initAr builds a
 * GLSurfaceView whose ArRenderer provides a SurfaceTexture, and startPreview opens the camera into
 * that texture. Only after the camera reports it is open does initArSession create the
 * ARController and route preview frames, touches and surface events into it. The Prompt view
 * drives the session through promptCallback, whose connectTo starts the matched content. A
 * 15-second Timer, armed on every resume, shows a not-found dialog until a result arrives; after
 * that, hasResult stops further timeouts.
 */
package com.galvovex.zhangshanglh.ar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.ar.ARController;
import com.baidu.ar.DuMixSource;
import com.baidu.ar.DuMixTarget;
import com.baidu.ar.TakePictureCallback;
import com.baidu.ar.recg.CornerPoint;
import com.baidu.ar.recg.CornerPointController;
import com.baidu.ar.recg.ImgRecognitionClient;
import com.baidu.ar.recorder.MovieRecorderCallback;
import com.baidu.ar.util.SystemInfoUtil;
import com.baidu.ar.util.UiThreadUtil;
import com.baidu.baiduarsdk.ArBridge;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ar.frame.FrameController;
import com.galvovex.zhangshanglh.ar.frame.FrameListener;
import com.galvovex.zhangshanglh.ar.camera.CameraPreview;
import com.galvovex.zhangshanglh.ar.camera.OpenCallback;
import com.galvovex.zhangshanglh.ar.camera.ResultCallback;
import com.galvovex.zhangshanglh.ar.camera.SwitchCallback;
import com.galvovex.zhangshanglh.ar.draw.ArRenderer;
import com.galvovex.zhangshanglh.ar.draw.ArSurfaceCallback;
import com.galvovex.zhangshanglh.ar.ui.Prompt;
import com.galvovex.zhangshanglh.ar.view.ArViewManager;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.home.ui.ScanActivity;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArFragment extends LazyFragment {

    /**
     * All three permissions are checked together: hasPermissions is true only when none is
     * missing, and the same array goes to the request with code 1123.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Null until the camera first opens and after every release. Every caller checks it, and
     * startPreview treats null as the sign that a new session must be created.
     */
    private ARController arController;
    private FrameLayout rootLayout;
    private View arView;

    private GLSurfaceView glView;
    private CameraPreview cameraController;
    private ArRenderer renderer;

    private Prompt prompt;
    /**
     * In milliseconds; passed to startRecord in connect.
     */
    private int recordDuration = 10000; // 录制的视频时长

    private DuMixSource arSource;
    private DuMixTarget arTarget;

    /**
     * Fixed frame size used by rotateFrame and corner-point extraction, rather than the width and
     * height passed to onFrame.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    private ImgRecognitionClient recognitionClient;
    private CornerPointController cornerPointController;

    private String arKey;
    /**
     * Values 6 and 7 turn on corner-point recognition in initArSession.
     */
    private int arType;
    /**
     * When empty, the source is set up from arKey instead of from this resource path.
     */
    private String arFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onCreateView can return it; initAr swaps the inflated AR view in and out
        // of it.
        rootLayout = new FrameLayout(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            arKey = bundle.getString("ar_key");
            arType = bundle.getInt("ar_type");
            arFile = bundle.getString("ar_file");
        }
        cameraController = new CameraPreview();

        // Below Android 6.0 permissions are granted at install, so the AR views are built at once;
        // otherwise building waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initAr();
        } else if (hasPermissions()) {
            initAr();
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, 1123);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // arController exists only after an earlier camera open, so on the first resume this is
        // skipped and the session is created later through startPreview.
        if (arController != null) {
            arController.resume();
            ArBridge.getInstance().onResumeByUser();
        }

        // Opening the camera needs the renderer's SurfaceTexture, which exists only once initAr
        // has run.
        if (hasPermissions()) {
            startPreview();
        }
        if (prompt != null) {
            prompt.resume();
        }
        // Rearms the not-found timeout; once a result has arrived, hasResult keeps it from being
        // scheduled.
        scheduleTimeout(retryDelay);
    }

    private boolean hasPermissions() {
        List<String> permissionsList = new ArrayList<>();
        // Before Android 6.0 the list stays empty, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : REQUIRED_PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }
        }
        return permissionsList.size() == 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (arController != null) {
            arController.pause();
        }

        if (prompt != null) {
            prompt.pause();
        }
        // Releasing the camera here lets onResume reopen it through startPreview.
        cameraController.stopPreview(null, false);
        // Stops the pending timeout so the dialog cannot appear while the fragment is paused.
        cancelTimer();
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInvisible() {

    }

    Timer delayTimer;
    TimerTask delayTask;
    /**
     * Milliseconds before the not-found dialog; used for the first arm and for every re-arm.
     */
    int retryDelay = 15000;
    /**
     * Set only in connectTo. Once true, scheduleTimeout still replaces the Timer but never
     * schedules the task.
     */
    boolean hasResult = false;

    /**
     * Cancels any earlier Timer first, so at most one timeout is pending. A cancelled Timer cannot
     * take new tasks, which is why a fresh one is built on each call.
     */
    private void scheduleTimeout(int delay) {
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        delayTimer = new Timer();
        delayTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so showing the dialog is posted to
                // the UI thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        showNotFoundDialog();
                    }
                });

            }
        };
        if (!hasResult) {
            delayTimer.schedule(delayTask, delay);

        }
    }

    private void cancelTimer() {
        delayTimer.cancel();
    }

    private void showNotFoundDialog() {
        // The title says no recognition image was found and the message asks for a new scan. Both
        // buttons rearm the same 15-second timeout, so the dialog comes back every 15 s until a
        // result arrives.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("未发现识别图")
                .setMessage("请重新扫描\r\n如有疑问请点击右上角帮助").setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                scheduleTimeout(retryDelay);
                                dialog.dismiss();
                            }
                        }).setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scheduleTimeout(retryDelay);
                        dialog.dismiss();

                    }
                }).create();
        dialog.show();
    }

    @Override
    protected void parseArguments(Bundle extras) {

    }

    @Override
    public void onDestroy() {
        // Releases in this order: prompt, renderer, corner-point controller, the shared
        // ArViewManager, then arController. Every field except cornerPointController is nulled.
        super.onDestroy();
        if (prompt != null) {
            prompt.release();
            prompt = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (cornerPointController != null) {
            cornerPointController.release();
        }
        ArViewManager.getInstance(activity).release();
        if (arController != null) {
            arController.release();
            arController = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initAr runs whatever grantResults holds; the camera opens only later, in onResume, and
        // only if hasPermissions is true.
        if (requestCode == 1123) {
            initAr();
        }

    }

    /**
     * Called through promptCallback.resume. It tears down the same objects as onDestroy (except
     * the corner-point controller), then repeats the steps of onCreate and onResume.
     */
    public void restartAr() {
        arRunning = false;
        // The host activity must be a ScanActivity; leaving full screen is posted to the UI
        // thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //退出全屏
                ((ScanActivity) getActivity()).arFullScreen(false);
            }
        });



        if (prompt != null) {
            prompt.release();
            prompt = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        ArViewManager.getInstance(activity).release();
        if (arController != null) {
            arController.release();
            arController = null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initAr();
        } else if (hasPermissions()) {
            initAr();
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, 1123);
        }
        // arController was just set to null, so this block is skipped. startPreview below sees
        // null when the camera opens and creates a fresh session.
        if (arController != null) {
            arController.resume();
            ArBridge.getInstance().onResumeByUser();
        }
        if (hasPermissions()) {
            startPreview();
        }
        if (prompt != null) {
            prompt.resume();
        }
        scheduleTimeout(retryDelay);
    }


    private void initAr() {
        // Removes the previously inflated view so that a restart does not stack two AR layouts in
        // rootLayout.
        if (arView != null) {
            rootLayout.removeView(arView);
        }
        arView = activity.getLayoutInflater().inflate(R.layout.bdar_layout_arui, null);
        tipView = (TextView) arView.findViewById(R.id.scan_ar_tip);
        glView = (GLSurfaceView) arView.findViewById(R.id.bdar_view);
        // The GLES 2.0 context version must be set before setRenderer.
        glView.setEGLContextClientVersion(2);
        renderer = new ArRenderer(isLandscape(context));
        // With RENDERMODE_WHEN_DIRTY nothing is drawn unprompted; each new camera frame on the
        // texture triggers exactly one render.
        renderer.setFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                glView.requestRender();
            }
        });
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        prompt = (Prompt) arView.findViewById(R.id.bdar_prompt_view);
        // Prompt calls back into promptCallback for matches, capture, recording and restart.
        prompt.setPromptCallback(promptCallback);

        rootLayout.addView(arView);
    }

    private void startPreview() {
        SurfaceTexture surfaceTexture = renderer.getSurfaceTexture();
        // Only a successful open with no existing controller creates the session, so reopening
        // after a pause keeps the current one.
        cameraController.openCamera(surfaceTexture, new OpenCallback() {
            @Override
            public void onOpened(boolean opened, SurfaceTexture surfaceTexture, int width, int height) {
                if (opened) {
                    if (arController == null) {
                        initArSession();
                    }
                }
            }
        });
    }

    public void initArSession() {
        // Taken from the ArViewManager singleton, which onDestroy and restartAr release.
        arController = ArViewManager.getInstance(activity).createArController();
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (arController != null) {
                    return arController.onTouchEvent(event);
                }
                return false;
            }
        });
        // Every preview frame goes to the controller. For arType 6 or 7, a rotated copy also feeds
        // corner-point extraction for the prompt.
        cameraController.setPreviewCallback(new FrameListener() {
            @Override
            public void onFrame(byte[] data, int width, int height) {
                if (arController != null) {
                    arController.onCameraPreviewFrame(data, width, height);
                }

                if (recognitionClient != null) {
                    data = rotateFrame(data, previewWidth, previewHeight);
                    // Width and height are swapped because rotateFrame turned the frame a quarter
                    // turn: 1280x720 becomes 720 wide and 1280 high.
                    CornerPoint[] cornerPoints = ImgRecognitionClient.extractCornerPoints(data, previewHeight, previewWidth);
                    if (prompt != null) {
                        prompt.setCornerPoint(cornerPoints);
                    }
                }
            }
        });
        renderer.setSurfaceCallback(new ArSurfaceCallback() {
            @Override
            public void onSurfaceCreated(SurfaceTexture cameraSurface, int cameraWidth, int cameraHeight) {
                arSource = new DuMixSource(cameraSurface, cameraWidth, cameraHeight);

                // Uses key-based content when no file is given and a local resource file
                // otherwise; arType is set either way.
                if (TextUtils.isEmpty(arFile)) {
                    arSource.setArKey(arKey);
                    arSource.setArType(arType);
                } else {
                    arSource.setArType(arType);
                    arSource.setResFilePath(arFile);
                }
                prompt.setDuMixSource(arSource);
            }

            @Override
            public void onTargetReady(SurfaceTexture targetSurface, SurfaceTexture.OnFrameAvailableListener frameListener, int screenWidth, int screenHeight) {
                // In landscape the screen sizes are swapped, so a 1920x1080 screen gives a target
                // of width 1080 and height 1920.
                if (isLandscape(context)) {
                    arTarget = new DuMixTarget(targetSurface, frameListener, screenHeight, screenWidth, true);
                } else {
                    arTarget = new DuMixTarget(targetSurface, frameListener, screenWidth, screenHeight, true);
                }
                if (arSource != null) {
                    arSource.setCameraSource(null);
                }
                if (arController != null) {
                    // Setup needs both source and target, so it happens here, after
                    // onSurfaceCreated has built arSource, and is followed by resume.
                    arController.setup(arSource, arTarget, prompt.getDuMixCallback());
                    arController.resume();
                }
            }

            @Override
            public void onSurfaceChanged(SurfaceTexture targetSurface, int screenWidth, int screenHeight) {
                // Applies the same landscape swap as onTargetReady whenever the surface is
                // resized.
                if (arController != null) {
                    if (SystemInfoUtil.isScreenOrientationLandscape(context)) {
                        arController.reSetup(targetSurface, screenHeight, screenWidth);
                    } else {
                        arController.reSetup(targetSurface, screenWidth, screenHeight);
                    }
                }
            }
        });
        // Only types 6 and 7 create the corner-point controller; for any other type
        // recognitionClient stays null and onFrame skips rotation.
        if (arType == 6 || arType == 7) {
            cornerPointController = new CornerPointController();
            if (cornerPointController != null) {
                recognitionClient = cornerPointController.getImgRecognitionClient();
                prompt.setPreviewSize(previewWidth, previewHeight);
                prompt.setPointViewVisible(false);
            }
        }
    }

    /**
     * 判断当前应用程序处于横屏还是竖屏
     */
    public boolean isLandscape(Context context) {
        Configuration cf = context.getResources().getConfiguration();
        return cf.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Pictures and recordings are saved here; the folder is created on first use.
     */
    public static String getArDirectory() {
        String path = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + File.separator + "ar-demo";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        return path;
    }

    public boolean arRunning = false;

    /**
     * Prompt drives the fragment through these callbacks; what each one does is set by its body,
     * not by its name.
     */
    FrameController promptCallback = (new FrameController() {

        // true restarts the camera preview; false clears the focus callback.
        @Override
        public void setMuted(boolean open) {
            if (open) {
                cameraController.startPreview(null);
            } else {
                cameraController.setFocusCallback((ResultCallback) null);
            }
        }

        @Override
        public void disconnect() {
            // After the camera switches, the controller receives true when the front camera is now
            // active.
            cameraController.switchCamera(new SwitchCallback() {
                @Override
                public void onSwitched(boolean result, boolean rear) {
                    if (arController != null) {
                        arController.switchCamera(!rear);
                    }
                }
            });
        }

        @Override
        public void resume() {
            restartAr();
        }

        // Called with a recognised key and type. It stops the timeout for good, hides the tip,
        // vibrates, goes full screen and switches the session to that case. It does nothing if no
        // controller exists yet.
        @Override
        public void connectTo(final String key, final int type) {
            if (arController != null) {
                cancelTimer();
                hasResult = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tipView.setVisibility(View.GONE);
                    }
                });
                vibrate2(); //震动
                arRunning = true;
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //全屏
                        ((ScanActivity) getActivity()).arFullScreen(true);
                    }
                });

                prompt.onSwitchCase();
                arController.switchCase(key, type);
            }
        }

        @Override
        public void pause() {
            // The millisecond timestamp gives each capture its own file name.
            final String path = getArDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
            if (arController != null) {
                arController.takePicture(path, new TakePictureCallback() {

                    // The toast shows the success flag and the string returned by the controller.
                    @Override
                    public void onPictureTake(final boolean b, final String s) {
                        UiThreadUtil.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (activity != null) {
                                    ToastUtils.showShort(context, "保存 :" + b + "\n" + s);
                                }
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void connect() {
            if (arController == null) {
                return;
            }
            String fileName = System.currentTimeMillis() + ".mp4";
            String path = getArDirectory() + File.separator + fileName;
            // Records for up to recordDuration (10000 ms) into a timestamped mp4 in
            // getArDirectory.
            arController.startRecord(path, recordDuration, new MovieRecorderCallback() {

                @Override
                public void onRecorderStart(boolean b) {

                }

                @Override
                public void onRecorderProcess(int i) {
                    // Once progress reaches 100, recording is stopped through release().
                    if (i >= 100) {
                        release();
                    }
                }

                @Override
                public void onRecorderError(int i) {

                }

                @Override
                public void onRecorderComplete(final boolean b, final String s) {
                    UiThreadUtil.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (context != null) {
                                ToastUtils.showShort(context, (b ? "成功..." : "失败保存 :") + s);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void release() {
            if (arController != null) {
                arController.stopRecord();
            }

        }

        @Override
        public void reset() {
            // Sends a map with id 3333 to the running case's script through sendMessage2Lua.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", 3333);
            if (arController != null) {
                arController.sendMessage2Lua(map);
            }

        }
    });

    /**
     * Rotates the first width*height bytes a quarter turn clockwise, so each output row is height
     * bytes long. Pixel (x, y) lands at x*height + height-1-y; with 1280x720, the top-left pixel
     * moves to index 719, the end of the first output row. Bytes past width*height stay zero. A
     * null input throws at length inside the try, is caught, and null is returned.
     */
    private byte[] rotateFrame(byte[] origineData, int width, int height) {
        byte[] rotateData = null;

        // Runs once, giving one quarter turn.
        for (int count = 0; count < 1; count++) {// 这里count表示顺时针旋转90度的次数
            try {
                if (rotateData == null || rotateData.length != origineData.length) {
                    rotateData = new byte[origineData.length];
                }
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++)
                        rotateData[x * height + height - y - 1] = origineData[x + y * width];
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return rotateData;
    }

    private void vibrate2() {
        // A 200 ms pulse that signals a recognition match.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Assigned in initAr from the inflated layout and hidden once a result arrives.
     */
    TextView tipView;
}
