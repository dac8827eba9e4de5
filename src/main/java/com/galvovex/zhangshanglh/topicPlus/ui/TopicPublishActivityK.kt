/*
 * Lets a logged-in user write text with up to nine images for one topic and publish it. The images
 * live as local paths in discussImagesList. While there is room for more, the list ends with the
 * marker "show_add_new_image_btn", which the adapter draws as an add button, and every change
 * re-appends that marker when the list holds fewer than nine entries. Images come from
 * PictureSelector on scoped storage (request 188) or from AlbumActivity (request 200), and
 * onActivityResult rebuilds the list from either. Publishing runs in stages.
 * ImageCompressPresenter compresses and uploads through the ImageUploadCallback methods,
 * onEndUploadedImages turns local paths into uploaded addresses, and insertTopicDiscussContent
 * sends it all through TopicPublishPresenter. A single reused progress dialog shows each stage,
 * and a successful publish posts TopicUpdate and closes the screen.
 */
package com.galvovex.zhangshanglh.topicPlus.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity
import com.galvovex.zhangshanglh.base.PermissionActivity
import com.galvovex.zhangshanglh.common.OssUploader
import com.galvovex.zhangshanglh.common.CommonMessages.TopicUpdate
import com.galvovex.zhangshanglh.util.multiplechoicealbun.AlbumActivity
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity
import com.galvovex.zhangshanglh.photo.upload.presenter.ImageCompressPresenter
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicPublishPresenter
import com.galvovex.zhangshanglh.topicPlus.view.ImageUploadCallback
import com.galvovex.zhangshanglh.topicPlus.view.TopicStateView
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import com.galvovex.zhangshanglh.util.BitmapUtils
import com.galvovex.zhangshanglh.util.NetworkUtil
import com.galvovex.zhangshanglh.util.SoftKeyboard
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.widget.DrawableDividerDecoration
import com.galvovex.zhangshanglh.widget.TypefaceTextView
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction
import com.galvovex.zhangshanglh.widget.materialdialogs.MaterialDialog
import com.galvovex.zhangshanglhCommon.log.Logger
import com.galvovex.zhangshanglhCommon.log.StorageUtils
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The activity passes itself as the adapter's delete and click listener and as the view for both
 * presenters, so their results come back through the overridden callbacks below.
 */
class TopicPublishActivityK : BaseActivity(),
    TopicDiscussCommitImagesAdapter.DeleteListener,
    TopicDiscussCommitImagesAdapter.ItemClickListener,
    ImageUploadCallback, TopicStateView {

    //话题id
    var topicID: String? = null

    //发布话题内容
    var topicPublishImlK: TopicPublishPresenter? = null

    /**
     * Local image paths in display order, shared by reference with the adapter. The last entry is
     * the add marker whenever there are fewer than nine images. Code checks the last entry before
     * appending so the marker is never added twice. The same paths are the keys of the map sent
     * for compression.
     */
    var discussImagesList: ArrayList<String> = ArrayList()

    /**
     * Rebuilt on every tap on an image: the entries of discussImagesList without a trailing
     * marker, sent to the preview screen.
     */
    var scanList: ArrayList<String> = ArrayList()

    /**
     * Wraps the content edit text so the keyboard can be hidden before a publish dialog or
     * request.
     */
    var softInputManager: SoftKeyboard? = null

    /**
     * Built in initData over discussImagesList with this activity as both listeners. Every list
     * change below is followed by setImages and notifyDataSetChanged.
     */
    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null

    /**
     * 压缩，上传图片的控制器
     */
    var compressUploadImagesPresenterIml: ImageCompressPresenter? = null


    /**
     * Created lazily by the first showMdDialog call, then reused for the compress, upload and
     * publish messages. dimissMdDialog only hides it.
     */
    var materialDialog: MaterialDialog? = null

    /**
     * Filled from accountInfo right before publishing: an empty string when there is no account,
     * otherwise the account's uid as text.
     */
    var uid: String? = null


    /**
     * 字体，主题设置
     */
    var dialogColor = 0

    /**
     * Colour of the back icon and of the finish button text, worked out in initView from the
     * theme.
     */
    var iconColor = 0

    /**
     * The Application object is cast to ThemeData when the activity is constructed, so the
     * application class must implement ThemeData or construction throws ClassCastException.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * The media PictureSelector last returned. It is passed back through selectionMedia so the
     * picker opens with them preselected, and onDiscussDelete removes the same index to keep it in
     * step with discussImagesList.
     */
    var selectList: ArrayList<LocalMedia> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_topic_discuss_change
    }

    /**
     * Dismisses the dialog and nothing else. It is the negative button of the leave-confirmation
     * dialog in checkBack.
     */
    private object DismissDialogCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * Styles the custom toolbar from the user theme: dialogColor and iconColor are derived first,
     * then applied to the back button, the finish button and the titles.
     */
    override fun initView() {
        setSwipeBackEnable(false)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the system bar backgrounds
        // itself before updateStatusBar runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 设置字体颜色
        val userThemeColor = themeData.themeGray
        // themeGray picks the accent. 1 uses the grey resource. 0 parses the user's themeColor
        // string, for example "#FF0000" gives red, and Color.parseColor throws
        // IllegalArgumentException on a malformed string. Any other value uses the theme_color
        // resource.
        when {
            userThemeColor == 1 -> dialogColor = resources.getColor(R.color.one_key_grey)
            userThemeColor == 0 -> dialogColor = Color.parseColor(themeData.themeColor)
            else -> dialogColor = resources.getColor(R.color.theme_color)
        }
        // If the icon resource colour equals theme_color, icons follow the user accent. Otherwise
        // they keep the fixed toolbar_icon_bg colour.
        if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
            iconColor = dialogColor
        } else {
            iconColor = resources.getColor(R.color.toolbar_icon_bg)
        }
        // The grey theme overrides both cases above with white icons.
        if (themeData.themeGray == 1) {
            iconColor = resources.getColor(R.color.white)
        }

        updateStatusBar()
        // rgd carries the toolbar colour and lgd the selector_press colour. Both buttons get state
        // drawables built from the same pair.
        val rgd = GradientDrawable()
        val lgd = GradientDrawable()
        // Same rule as the icons: a toolbar colour equal to theme_color follows the user accent,
        // and the grey theme always uses dialogColor.
        if (resources.getColor(R.color.toolbar_bg) == resources.getColor(R.color.theme_color)) {
            rgd.setColor(dialogColor)
        } else {
            rgd.setColor(resources.getColor(R.color.toolbar_bg))
            if (themeData.themeGray == 1) {
                rgd.setColor(dialogColor)
            }
        }

        lgd.setColor(resources.getColor(R.color.selector_press))
        // img_right_galley is the finish button. Its click handler in initData starts publishing.
        val rightGalley = findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle
        rightGalley.setVisibility(View.VISIBLE)
        val titleTv = findViewById<View>(R.id.tv_home_title) as TypefaceTextView
        titleTv.setText(resources.getString(R.string.topic_detail_i_take))
        val rightGalleyText = findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle
        rightGalleyText.setText(resources.getString(R.string.ssdk_oks_finish))
        (findViewById<View>(R.id.img_left_navagation_back) as ImageView).setBackgroundDrawable(
            BitmapUtils.createStateDrawable(
                this,
                rgd,
                lgd,
                lgd,
                lgd
            )
        )
        (findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle).setTextColor(
            iconColor
        )
        (findViewById<View>(R.id.img_right_galley) as TypefaceTextViewInCircle).setBackgroundDrawable(
            BitmapUtils.createStateDrawable(
                this,
                rgd,
                lgd,
                lgd,
                lgd
            )
        )
        (findViewById<View>(R.id.img_left_navagation_back) as ImageView).setImageDrawable(
            BitmapUtils.tintDrawable(
                resources.getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)
            )
        )


        // Heading shown above the content field, separate from the toolbar title set above.
        val changeTitleTv = findViewById<View>(R.id.discuss_change_title_tv) as TypefaceTextView
        changeTitleTv.setText(resources.getString(R.string.topic_publish_title))
    }

    /**
     * Creates the helpers before any listener is attached, so the presenters and keyboard wrapper
     * exist by the time a click can reach them.
     */
    override fun initData() {
        // Loads the upload parameters. OssInitCallback only logs whether this succeeded, and
        // publishing does not wait for it.
        initOssUpload()
        //================发布
        topicPublishImlK = TopicPublishPresenter(this)
        //================压缩器
        compressUploadImagesPresenterIml = ImageCompressPresenter(activityContext, this)
        //=================隐藏软键盘
        softInputManager =
            SoftKeyboard.forView(findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText)

        //初始化图片地址
        if (discussImagesList != null && discussImagesList.size > 0) {
            // On a fresh screen the list is empty, so only the marker is added and the row starts
            // with just the add button. A list that already holds entries is emptied instead.
            discussImagesList.clear()
        } else {
            discussImagesList.add("show_add_new_image_btn")
        }

        //===============初始化适配器
        topicPublishAdapter =
            TopicDiscussCommitImagesAdapter(activityContext, discussImagesList, this, this)
        // The adapter was already given the list in its constructor. These calls re-set it and
        // redraw.
        if (null != topicPublishAdapter) topicPublishAdapter!!.setImages(discussImagesList)
        if (null != topicPublishAdapter) topicPublishAdapter!!.notifyDataSetChanged()
        //=================初始化图片显示的适配器
        findViewById<RecyclerView>(R.id.discuss_change_url_rv)
            .addItemDecoration(
                DrawableDividerDecoration(
                    activityContext,
                    resources.getDrawable(R.drawable.topic_discuss_comment_image_show_divider)
                )
            )
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).adapter = topicPublishAdapter
        val manager = LinearLayoutManager(this)
        (findViewById<View>(R.id.discuss_change_url_rv) as RecyclerView).layoutManager =
            manager
        findViewById<View>(R.id.discuss_change_url_rv).visibility = View.VISIBLE
        // Horizontal orientation shows the thumbnails as one scrolling row.
        manager.setOrientation(RecyclerView.HORIZONTAL)

        findViewById<View>(R.id.discuss_change_lines_v).visibility = View.VISIBLE
        //添加图片
        findViewById<View>(R.id.discuss_change_url_iv).setOnClickListener {
            // This icon opens a picker only while discussImagesList is empty. Otherwise images are
            // added by tapping the marker cell, which goes through onItemClick.
            if (discussImagesList.size == 0) {
                // Needs CAMERA and WRITE_EXTERNAL_STORAGE. The listener runs only after the result
                // is known.
                checkPermissions(
                    object : PermissionActivity.PermissionListener {
                        override fun onPermissionGranted() {
                            // With scoped storage the in-app PictureSelector is used. Otherwise
                            // the legacy AlbumActivity is used.
                            if (StorageUtils.isScopedStorage()) {
                                val selectionModel = PictureSelector.create(this@TopicPublishActivityK)
                                    .openGallery(PictureMimeType.ofImage())
                                selectionModel.theme(R.style.picture_default_style)
                                // At most nine and at least one image, the same nine-slot limit
                                // the marker logic keeps.
                                selectionModel.maxSelectNum(9)
                                selectionModel.minSelectNum(1)
                                selectionModel.imageSpanCount(4)
                                selectionModel.selectionMode(2)
                                selectionModel.previewImage(true)
                                selectionModel.previewVideo(true)
                                selectionModel.enablePreviewAudio(true)
                                selectionModel.isCamera(true)
                                selectionModel.imageFormat(".JPEG")
                                selectionModel.setOutputCameraPath(StorageUtils.getStoragePath(activityContext))
                                selectionModel.enableCrop(false)
                                // The picker does not compress. Compression happens only at
                                // publish time in ImageCompressPresenter.
                                selectionModel.compress(false)
                                selectionModel.compressSavePath(StorageUtils.getStoragePath(activityContext))
                                selectionModel.sizeMultiplier(0.5f)
                                selectionModel.glideOverride(160, 160)
                                selectionModel.withAspectRatio(3, 2)
                                selectionModel.hideBottomControls(false)
                                selectionModel.isGif(false)
                                selectionModel.freeStyleCropEnabled(true)
                                selectionModel.circleDimmedLayer(false)
                                selectionModel.showCropFrame(true)
                                selectionModel.showCropGrid(true)
                                selectionModel.openClickSound(false)
                                // Preselects the previous picks. The picker's result then replaces
                                // discussImagesList as a whole rather than adding to it.
                                selectionModel.selectionMedia(selectList)
                                selectionModel.previewEggs(false)
                                selectionModel.minimumCompressSize(100)
                                selectionModel.cropWH(400, 400)
                                selectionModel.rotateEnabled(true)
                                selectionModel.scaleEnabled(true)
                                // 188 is the request code that onActivityResult matches for picker
                                // results.
                                selectionModel.forResult(188)
                            } else {
                                // Drops the last entry, the marker, so AlbumActivity receives only
                                // real paths. The marker is re-added when its result comes back.
                                if (discussImagesList.size > 0) discussImagesList.removeAt(discussImagesList.size - 1)
                                val mIntent = Intent(activityContext, AlbumActivity::class.java)
                                val mBundle = Bundle()
                                mBundle.putStringArrayList("dataList", discussImagesList)
                                mBundle.putString("activityType", "LivingAddContentActivity")
                                mBundle.putString("whoCalled", "picture")
                                mBundle.putInt("modifyPosition", -1)
                                // The album is told to cap the selection at nine images.
                                mBundle.putInt("selectedImgNum", 9)
                                mBundle.putBoolean("isAddChangeSingleImage", false)
                                mIntent.putExtras(mBundle)
                                // The preview screen uses the same request code, so both results
                                // go through the 200 branches of onActivityResult.
                                startActivityForResult(mIntent, 200)
                            }
                        }

                        override fun onPermissionDenied() {
                            // On denial the rationale text is passed to onPermissionsGoSetting
                            // instead of opening a picker.
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                        }
                    },
                    resources.getString(R.string.permission_camera_rationale),
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        //发表
        findViewById<View>(R.id.img_right_galley).setOnClickListener {
            // Publishing checks, in order: non-empty text, then login, then network. With no
            // network available the click does nothing.
            if (!StringUtils.isEmpty(
                    (findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText).text.toString()
                )
            ) {
                // Not logged in: the login screen opens with a toast and nothing is sent.
                if (!readApp.isLogins) {
                    val intent = Intent()
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtils.showShort(
                        applicationContext,
                        activityContext.resources.getString(R.string.please_login)
                    )
                } else {
                    if (NetworkUtil.isNetworkAvailable(activityContext)) {
                        // Hides the keyboard first so it does not cover the dialog or progress
                        // that follows.
                        if (softInputManager != null) {
                            softInputManager!!.hideKeyboard()
                        }
                        //对图片和文字做综合的判断
                        if (discussImagesList != null && discussImagesList.size > 0 && !NetworkUtil.isWifiConnected(
                                activityContext
                            )
                        ) {
                            //有图片需要上传,并且用户未在wifi上的提示
                            val builder =
                                MaterialDialog.Builder(
                                    activityContext
                                )
                            // Off Wi-Fi with a non-empty list, the user must confirm before images
                            // are uploaded over mobile data.
                            builder.title(
                                resources
                                    .getString(R.string.topic_discuss_commit_content)
                            )
                            // Not cancelable, so the dialog ends only through one of its two
                            // buttons.
                            builder.cancelable(false)
                            builder.positiveText(
                                resources
                                    .getString(R.string.topic_discuss_commit_ok)
                            )
                            builder.positiveColor(dialogColor)
                            builder.negativeText(
                                resources
                                    .getString(R.string.topic_discuss_commit_cancel)
                            )
                            builder.negativeColor(dialogColor)
                            // Confirming starts the same compress-upload-publish chain as the
                            // Wi-Fi path. The negative button only closes the dialog.
                            builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                    insertTopicDiscuss(discussImagesList)
                                }
                            })
                            builder.onNegative(CommitDismissCallback)
                            builder.typeface(
                                ReaderApplication.getInstace().typeface,
                                ReaderApplication.getInstace().typeface
                            )
                            builder.show()
                        } else {
                            // On Wi-Fi, or with an empty list, the chain starts without asking.
                            insertTopicDiscuss(discussImagesList)
                        }
                    }
                }
            } else {
                // Empty text blocks publishing whether or not images were picked.
                ToastUtils.showShort(
                    applicationContext,
                    resources.getString(R.string.please_input_discuss_content)
                )
            }
        }
        //取消
        findViewById<View>(R.id.img_left_navagation_back).setOnClickListener { checkBack() }
    }


    /**
     * Back is consumed and routed to checkBack, so the activity is not finished by default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                checkBack()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }

    }

    /**
     * Leaves at once only when the text is empty and the list has no entries. The marker counts as
     * an entry, so while the add button is shown the confirmation dialog appears even if no image
     * was picked.
     */
    fun checkBack(){
        if (StringUtils.isEmpty((findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText).text.toString())
            &&
            discussImagesList.size <= 0
            ) {
            finish()
        } else {
            // Non-cancelable confirmation. The positive button dismisses and finishes, and the
            // negative button only dismisses.
            val builder = MaterialDialog.Builder(activityContext)
            builder.title(resources.getString(R.string.topic_discuss_commit_cancel_commit))
            builder.cancelable(false)
            builder.positiveText(resources.getString(R.string.topic_discuss_commit_cancel_commit_ok))
            builder.positiveColor(dialogColor)
            builder.negativeText(resources.getString(R.string.topic_discuss_commit_cancel_commit_cancel))
            builder.negativeColor(dialogColor)
            builder.onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    dialog.dismiss()
                    finish()
                }
            })
            builder.onNegative(DismissDialogCallback)
            builder.typeface(
                ReaderApplication.getInstace().typeface,
                ReaderApplication.getInstace().typeface
            )
            builder.show()
        }
    }

    /**
     * The launching intent must carry extras: the bundle is dereferenced with !! here, and a
     * missing "topicid" leaves topicID null, which publishing later dereferences with !!.
     */
    override fun handleIntentExtras(mBundle: Bundle?) {
        if (mBundle!!.containsKey("topicid")) {
            topicID = mBundle.getString("topicid")
        }
    }

    /**
     * These TopicStateView callbacks are left empty. Progress is shown through showMdDialog
     * instead.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(msg: String) {}

    fun showException(msg: String) {}

    override fun showNetError() {}

    /**
     * 压缩图片的回调
     */
    override fun onStartCompressImages() {
        // First stage of the chain. It creates the shared progress dialog or reuses it.
        showMdDialog("准备压缩图片")
        Logger.info(
            "onStartCompressImages",
            "onStartCompressImages-1234-onStartCompressImages"
        )
    }

    override fun onCompressImagesProgress(progress: Int) {
        Logger.info(
            "onCompressImagesProgress",
            "onCompressImagesProgress-onCompressImagesProgress--progress:$progress"
        )
        // Wrapped in runOnUiThread so the dialog is updated on the main thread whichever thread
        // reports progress.
        runOnUiThread { showMdDialog("正在压缩图片,压缩进度:$progress%") }
    }

    override fun onEndCompressImages(photosHashMap: HashMap<String, String>) {
        Logger.info(
            "ShowCommitDiscussDialogView",
            "ShowCommitDiscussDialogView-1234--onEndCompressImages:$photosHashMap"
        )
        // Starts the upload as soon as compression ends, passing the compressor's map on
        // unchanged.
        compressUploadImagesPresenterIml?.uploadImages(photosHashMap)
    }

    override fun onStartUploadedImages() {
        // Reuses the same dialog, replacing the compression text.
        showMdDialog("开始上传图片")
    }

    override fun onUploadImagesProgress(progress: Int) {
        // Same main-thread wrapping as the compression progress.
        runOnUiThread { showMdDialog("正在上传图片,上传进度:$progress%") }
    }

    /**
     * The uploaded addresses are taken in the order the images are shown (the map is keyed by the
     * shown path); the add marker and any image that failed to upload are skipped. A null map
     * gives an empty list and the text is published without images.
     */
    override fun onEndUploadedImages(photosHashMap: HashMap<String, String>?) {
        // Hides the upload dialog. showMdDialog below shows the same instance again with the
        // publishing text.
        dimissMdDialog(true)
        //收集上传后的图片地址
        val imageDiszcussList = arrayListOf<String>()
        // Iterating the list, not the map, restores display order. For example, [a, b, marker]
        // with {a→u1, b→u2} gives [u1, u2].
        discussImagesList.forEach {
            photosHashMap?.get(it)?.let { url -> imageDiszcussList.add(url) }
        }
        //最后去提交内容
        runOnUiThread { showMdDialog("正在提交内容") }
        // accountInfo is read again here because this runs asynchronously after the earlier
        // lookup.
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo.uid.toString()
        }
        // uid was assigned just above, so the !! cannot fail. Status "0" is the only value this
        // file sends.
        insertTopicDiscussContent(
            topicID!!, uid!!,
            (findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText).text.toString(),
            "0", imageDiszcussList
        )
    }

    /**
     * Only hides the progress dialog.
     */
    fun insertDiscuss() {
        dimissMdDialog(true)
    }

    /**==============获取资源==================*/
    private fun initOssUpload() {
        // Starts loading the upload parameters through OssUploader. OssInitCallback only logs the
        // outcome.
        OssUploader.getInstance().loadUploadParams(OssInitCallback())
    }

    /**
     * ======================提交内容=====================
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {
        // An absent account gives an empty uid, not null, so insertTopicDiscussContent still sends
        // the request.
        if (accountInfo == null) {
            uid = ""
        } else {
            uid = accountInfo.uid.toString()
        }
        // Builds a path→path map without the marker. For example, [a, b, marker] gives {a: a, b:
        // b}. A list holding only the marker gives an empty map and a text-only publish.
        if (discussImagesList.size > 0) {
            val imageUrlLists = HashMap<String, String>()
            for (i in discussImagesList.indices) {
                if (discussImagesList[i] == "show_add_new_image_btn") continue
                imageUrlLists[discussImagesList[i]] = discussImagesList[i]
            }
            if (imageUrlLists.size > 0) {
                // From here the ImageUploadCallback methods drive the rest of the chain, ending in
                // onEndUploadedImages.
                compressUploadImagesPresenterIml?.compressImages(imageUrlLists)
            } else {
                // Clears the list passed in. Both callers pass the activity's own
                // discussImagesList, so the marker is removed before an empty image list is sent.
                discussImagesList.clear()
                insertTopicDiscussContent(
                    topicID!!, uid,
                    (findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText).text.toString(),
                    "0", discussImagesList
                )
            }
        } else {
            // An empty list publishes the text alone.
            insertTopicDiscussContent(
                topicID!!, uid,
                (findViewById<View>(R.id.discuss_change_content_et) as AppCompatEditText).text.toString(),
                "0", discussImagesList
            )
        }
    }

    /**
     * 上传评论以及图片
     */
    fun insertTopicDiscussContent(
        topicID: String,
        uid: String?,
        content: String,
        publishstatus: String,
        discussImagesList: ArrayList<String>
    ) {
        // A null uid only shows the login toast. The callers in this file pass a non-null value.
        if (uid != null) {
            // With no presenter nothing is sent and no dialog is dismissed.
            if (topicPublishImlK != null) {
                topicPublishImlK!!.publishTopic(
                    topicID, uid, content, publishstatus, discussImagesList,
                    object : ResultCallback<String> {
                        override fun onStart() {

                        }

                        // The body is JSON. Only success=true shows its "msg" and closes the
                        // screen. Any other body, or a parse error, which is only printed, leaves
                        // the screen open.
                        override fun onSuccess(result: String) {
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    val jsonObject = JSONObject(result)
                                    val success = jsonObject.optBoolean("success")
                                    val msg = jsonObject.optString("msg")
                                    if (success) {
                                        ToastUtils.showShort(applicationContext, msg)
                                        finish()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            // The dialog is dismissed and TopicUpdate with topicID is posted on
                            // every onSuccess, even when the server reports success=false.
                            dimissMdDialog(true)
                            EventBus.getDefault().post(TopicUpdate(true, topicID))
                        }

                        // Failure leaves the text and images in place so the user can publish
                        // again.
                        override fun onFailure(result: String) {
                            dimissMdDialog(true)
                            ToastUtils.showShort(
                                applicationContext,
                                "您新建的话题内容提交失败，请稍后等待"
                            )

                        }

                    }
                )
            }
        } else {
            ToastUtils.showShort(applicationContext, resources.getString(R.string.please_login))
        }
    }


    /**
     * The first call builds a non-cancelable indeterminate progress dialog (progress(true, 0))
     * tinted with dialogColor. Later calls only replace the text and show it again.
     */
    fun showMdDialog(content: String) {
        if (materialDialog == null) {
            val builder = MaterialDialog.Builder(activityContext)
            builder.content(content)
            builder.cancelable(false)
            builder.widgetColor(dialogColor)
            builder.progress(true, 0)
            builder.typeface(
                ReaderApplication.getInstace().typeface,
                ReaderApplication.getInstace().typeface
            )
            materialDialog = builder.show()
        } else {
            materialDialog?.setContent(content)
            materialDialog?.show()
        }
    }

    /**
     * Does nothing unless the dialog exists, is showing and isDismiss is true. The instance is
     * kept for reuse.
     */
    fun dimissMdDialog(isDismiss: Boolean) {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing && isDismiss) {
                materialDialog?.dismiss()
            }
        }
    }


    /**
     * The layout supplies its own toolbar, so the base class back button and title are turned off.
     */
    override fun needsBackButton(): Boolean {
        return false
    }

    override fun getTitleText(): String? {
        return null
    }

    /**
     * Removes the path and the same index from selectList, then restores the marker if it is
     * missing. For example, nine images with no marker minus one gives eight images plus the
     * marker, nine entries.
     */
    override fun onDiscussDelete(position: Int) {
        discussImagesList.removeAt(position)
        if (selectList != null && selectList.size > position) {
            selectList.removeAt(position)
        }
        if (discussImagesList.size < 9 && discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
            discussImagesList.add("show_add_new_image_btn")
        }
        if (topicPublishAdapter != null) {
            topicPublishAdapter!!.setImages(discussImagesList)
        }
        topicPublishAdapter?.notifyDataSetChanged()
    }

    /**
     * Only logs the outcome of loading the upload parameters. Nothing else waits on it.
     */
    class OssInitCallback : ResultCallback<Boolean>{
        override fun onStart() {

        }

        override fun onSuccess(result: Boolean) {
            Logger.info(
                BaseAppCompatActivity.TAG_LOG,
                "${BaseAppCompatActivity.TAG_LOG}-UploadOSSService-initialized-onSuccess-$result"
            )

        }

        override fun onFailure(result: Boolean) {
            Logger.info(
                BaseAppCompatActivity.TAG_LOG,
                "${BaseAppCompatActivity.TAG_LOG}-UploadOSSService-initialized-onFail-$result"
            )

        }
    }

    /**
     * Negative button of the off-Wi-Fi confirmation. It closes the dialog without publishing.
     */
    object CommitDismissCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }

    /**
     * A position past the end falls back to the last entry. Tapping the marker opens a picker, and
     * tapping an image opens the preview.
     */
    override fun onItemClick(position: Int) {
        var imageUrl: String? = ""
        if (position >= discussImagesList.size) {
            imageUrl = discussImagesList[discussImagesList.size - 1]
        } else {
            imageUrl = discussImagesList[position]
        }
        if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(imageUrl)) {

            // Both branches request the same permissions. Only the scoped-storage branch can open
            // PictureSelector when the marker is tapped.
            if (StorageUtils.isScopedStorage()) {
                checkPermissions(
                    object : PermissionActivity.PermissionListener {
                        override fun onPermissionGranted() {
                            // A marker tap counts only while the list still holds the marker, that
                            // is, while there is room for more images.
                            if (imageUrl!!.contains("show_add_new_image_btn") && discussImagesList.contains(
                                    "show_add_new_image_btn"
                                )
                            ) {
                                if (StorageUtils.isScopedStorage()) {
                                    val selectionModel = PictureSelector.create(this@TopicPublishActivityK)
                                        .openGallery(PictureMimeType.ofImage())
                                    selectionModel.theme(R.style.picture_default_style)
                                    selectionModel.maxSelectNum(9)
                                    selectionModel.minSelectNum(1)
                                    selectionModel.imageSpanCount(4)
                                    selectionModel.selectionMode(2)
                                    selectionModel.previewImage(true)
                                    selectionModel.previewVideo(true)
                                    selectionModel.enablePreviewAudio(true)
                                    selectionModel.isCamera(true)
                                    selectionModel.imageFormat(".JPEG")
                                    selectionModel.setOutputCameraPath(StorageUtils.getStoragePath(activityContext))
                                    selectionModel.enableCrop(false)
                                    selectionModel.compress(false)
                                    selectionModel.compressSavePath(StorageUtils.getStoragePath(activityContext))
                                    selectionModel.sizeMultiplier(0.5f)
                                    selectionModel.glideOverride(160, 160)
                                    selectionModel.withAspectRatio(3, 2)
                                    selectionModel.hideBottomControls(false)
                                    selectionModel.isGif(false)
                                    selectionModel.freeStyleCropEnabled(true)
                                    selectionModel.circleDimmedLayer(false)
                                    selectionModel.showCropFrame(true)
                                    selectionModel.showCropGrid(true)
                                    selectionModel.openClickSound(false)
                                    selectionModel.selectionMedia(selectList)
                                    selectionModel.previewEggs(false)
                                    selectionModel.minimumCompressSize(100)
                                    selectionModel.cropWH(400, 400)
                                    selectionModel.rotateEnabled(true)
                                    selectionModel.scaleEnabled(true)
                                    selectionModel.forResult(188)
                                } else {
                                    // Removes the trailing marker before handing the list to
                                    // AlbumActivity, as in the add-icon handler.
                                    discussImagesList.removeAt(discussImagesList.size - 1)
                                    val mIntent = Intent(activityContext, AlbumActivity::class.java)
                                    val mBundle = Bundle()
                                    mBundle.putStringArrayList("dataList", discussImagesList)
                                    mBundle.putString("activityType", "LivingAddContentActivity")
                                    mBundle.putString("whoCalled", "picture")
                                    mBundle.putInt("modifyPosition", -1)
                                    mBundle.putInt("selectedImgNum", 9)
                                    mBundle.putBoolean("isAddChangeSingleImage", false)
                                    mIntent.putExtras(mBundle)
                                    startActivityForResult(mIntent, 200)
                                }
                            } else {
                                // scanList holds the real images only. With [a, b, marker], size
                                // is 3 - 1 - 1 = 1, so indices 0..1 copy [a, b]. A list without a
                                // marker is copied whole.
                                scanList!!.clear()
                                if (discussImagesList != null && discussImagesList.size > 0) {
                                    if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                                        for (i in discussImagesList.indices) {
                                            scanList!!.add(discussImagesList[i])
                                        }
                                    } else {
                                        val size = discussImagesList.size - 1 - 1
                                        if (size >= 0) {
                                            for (i in 0..size) {
                                                scanList!!.add(discussImagesList[i])
                                            }
                                        }
                                    }
                                }
                                //跳转图片放大浏览页面，传递图片列表以及图片位置信息
                                val intent =
                                    Intent(activityContext, TopicDiscussImageShowActivity::class.java)
                                val bundle = Bundle()
                                bundle.putStringArrayList("topic_discuss_images_list", scanList)
                                // The position is passed unchanged. Because the marker is always
                                // last, an image's position is also its index in scanList.
                                bundle.putInt("current_image_positon", position)
                                // Request code 200 brings the preview's result back through the
                                // same branch as AlbumActivity.
                                bundle.putBoolean("isDelete", true)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 200)
                            }
                        }

                        override fun onPermissionDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                        }
                    },
                    resources.getString(R.string.permission_camera_rationale),
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                // Without scoped storage a marker tap always opens AlbumActivity.
                checkPermissions(
                    object : PermissionActivity.PermissionListener {
                        override fun onPermissionGranted() {
                            if (imageUrl!!.contains("show_add_new_image_btn") && discussImagesList.contains(
                                    "show_add_new_image_btn"
                                )
                            ) {
                                // Removes the trailing marker before handing the list to
                                // AlbumActivity. The marker check above ensures it is there.
                                discussImagesList.removeAt(discussImagesList.size - 1)
                                val mIntent = Intent(activityContext, AlbumActivity::class.java)
                                val mBundle = Bundle()
                                mBundle.putStringArrayList("dataList", discussImagesList)
                                mBundle.putString("activityType", "LivingAddContentActivity")
                                mBundle.putString("whoCalled", "picture")
                                mBundle.putInt("modifyPosition", -1)
                                mBundle.putInt("selectedImgNum", 9)
                                mBundle.putBoolean("isAddChangeSingleImage", false)
                                mIntent.putExtras(mBundle)
                                startActivityForResult(mIntent, 200)
                            } else {
                                // Same scanList construction as in the scoped-storage branch.
                                scanList!!.clear()
                                if (discussImagesList != null && discussImagesList.size > 0) {
                                    if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                                        for (i in discussImagesList.indices) {
                                            scanList!!.add(discussImagesList[i])
                                        }
                                    } else {
                                        val size = discussImagesList.size - 1 - 1
                                        if (size >= 0) {
                                            for (i in 0..size) {
                                                scanList!!.add(discussImagesList[i])
                                            }
                                        }
                                    }
                                }
                                //跳转图片放大浏览页面，传递图片列表以及图片位置信息
                                val intent =
                                    Intent(activityContext, TopicDiscussImageShowActivity::class.java)
                                val bundle = Bundle()
                                bundle.putStringArrayList("topic_discuss_images_list", scanList)
                                bundle.putInt("current_image_positon", position)
                                bundle.putBoolean("isDelete", true)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 200)
                            }
                        }

                        override fun onPermissionDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale))
                        }
                    },
                    resources.getString(R.string.permission_camera_rationale),
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * 188 results come from PictureSelector and 200 results from AlbumActivity or the preview.
     * Each branch ends by re-adding the marker when there is room and refreshing the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Confirmed picker result: the list is replaced by the picked paths and the marker is
        // appended if fewer than nine. For example, three picks give four entries, and nine picks
        // give nine with no marker.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            if (null != data) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                if (discussImagesList != null) {
                    discussImagesList.clear()

                    for (i in 0..selectList.size - 1) {
                        Logger.warn("onActivityResult", "压缩---->" + selectList[i].compressPath)
                        Logger.info("onActivityResult", "原图---->" + selectList[i].path)
                        Logger.info("onActivityResult", "裁剪---->" + selectList[i].cutPath)
                        // androidQToPath is the path stored, shown and later used as the key for
                        // compression.
                        discussImagesList.add(selectList[i].androidQToPath)
                    }

                    //初始化图片显示框
                    if (discussImagesList.size < 9 && discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                        discussImagesList.add("show_add_new_image_btn")
                    }

                    topicPublishAdapter?.setImages(discussImagesList)
                    topicPublishAdapter?.notifyDataSetChanged()
                }


            }
        } else if (requestCode == 188) {
            // Picker closed without confirming: only an emptied list gets its marker back.
            if (discussImagesList.size == 0) {
                discussImagesList.add("show_add_new_image_btn")
            }
            topicPublishAdapter?.setImages(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        } else if (requestCode == 200 && data != null) {
            // Replaces the field with the returned list, which must be present under "dataList": a
            // missing extra makes the cast throw. The adapter is re-pointed at the new list below.
            discussImagesList = data.extras?.getSerializable("dataList") as ArrayList<String>

            if (discussImagesList != null && discussImagesList.size > 0) {
                // The returned list may end with a real image, so the marker is appended only if
                // absent and there is room.
                if (discussImagesList.size < 9 &&
                    discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn"
                ) {
                    discussImagesList.add("show_add_new_image_btn")
                }
            } else if (discussImagesList.size == 0) {
                discussImagesList.add("show_add_new_image_btn")
            }

            topicPublishAdapter?.setImages(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        } else if (requestCode == 200) {
            // No data came back, so the marker removed before launch is restored when missing and
            // there is room.
            if (discussImagesList.size < 9 && !discussImagesList.contains("show_add_new_image_btn")) {
                discussImagesList.add("show_add_new_image_btn")
            }
            topicPublishAdapter?.setImages(discussImagesList)
            topicPublishAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * detachView is called so the presenter stops delivering results to this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (topicPublishImlK != null) {
            topicPublishImlK!!.detachView()
        }
    }
}
