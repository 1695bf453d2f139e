/*
 * Runs a helper activity with no real screen that picks one image from the camera or the gallery,
 * optionally crops it, and hands the resulting Uri back to whoever started it. navigate packs the
 * options into the Intent, initContentView reads them, and initData posts a delayed launch of the
 * camera or gallery. Every answer returns to onActivityResult, which either starts cropping or
 * exits through callBackResult. photoPath and cutResultUri link a launch to its later result, so
 * they survive recreation.
 */
package com.valnevan.xiaogong.user.photoselect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.galravo.utils.FileUtils;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

/**
 * 通过启动参数指定启动相册/相机，根据指定进行剪切。适合单个图片选取
 * Activity不显示界面，作为辅助中转功能。通过 onActivityResult 获取回传的数据Uri
 * 文件存放路径：ImageOriginCutActivity.PARAM_TEMP_PATH
 */

public class ImageOriginCutActivity extends BaseActivity {

    // 启动参数：选择来源类型 1相册2相机
    public static final String PARAM_IMAGE_ORIGIN = "image_origin";
    // 启动参数：可选择的时候是否需要裁剪
    public static final String PARAM_CUT_ENABLE = "cut_enable";
    // 启动参数：裁剪后的宽度
    public static final String PARAM_CUT_WIDTH = "cut_width";
    // 启动参数：裁剪后的高度
    public static final String PARAM_CUT_HEIGHT = "cut_height";
    // 启动参数：文件缓存的路径(默认路径)
    public static final String PARAM_TEMP_PATH = "temp_path";

    public static final String PARAM_RESTULT_DATA = "data";

    /**
     * Starts the picker for a result, which arrives in the caller's onActivityResult under
     * requestCode. The Uri is read through getData. PARAM_TEMP_PATH is never put here, so this
     * route always saves into the default cache directory.
     */
    public static void navigate(Activity context, int origin, int cutWidth, int cutHeight, boolean cutEnable, int requestCode) {
        Intent intent = new Intent(context, ImageOriginCutActivity.class);
        intent.putExtra(PARAM_IMAGE_ORIGIN, origin);
        intent.putExtra(PARAM_CUT_ENABLE, cutEnable);
        intent.putExtra(PARAM_CUT_WIDTH, cutWidth);
        intent.putExtra(PARAM_CUT_HEIGHT, cutHeight);
        context.startActivityForResult(intent, requestCode);
    }

    /**************************************************************************************************/

    // 选取来源类型：相册/相机，默认相机
    public static final int IMAGE_ORIGIN_ALBUM = 1;
    public static final int IMAGE_ORIGIN_CAMERA = 2;

    int origin;
    String tempPath;        // 文件保存路径
    boolean cutEnable;      // 给定的裁剪参数，true根据宽高裁剪，false不裁剪
    int cutWidth;
    int cutHeight;

    /**
     * Set as a side effect of every getTempFile call. The camera branch of onActivityResult reads
     * it to find the file the camera wrote.
     */
    String photoPath;
    Uri cutResultUri;       // 内部缓存，记录裁剪 Intent 中保存的图片Uri

    final int REQUEST_IMAGE_CUT = 17;
    /**
     * onActivityResult matches on these two codes. The crop request uses Crop.REQUEST_CROP instead.
     */
    final int REQUEST_IMAGE_CAMERA = 2;
    final int REQUEST_IMAGE_ALBUM = 1;

    /**
     * Nulled in onDestroy, which is why initData checks it before posting.
     */
    private Handler mCommonHandler = new Handler();

    /**************************************************************************************************/

    @Override
    protected void initContentView() {
        //设置黑色的背景
        TextView textView=new TextView(this);
        textView.setBackgroundColor(Color.BLACK);
        setContentView(textView);

        // Without extras, the defaults are camera, no cropping and a 100 by 100 crop size.
        origin = getIntent().getIntExtra(PARAM_IMAGE_ORIGIN, IMAGE_ORIGIN_CAMERA);
        tempPath = getIntent().getStringExtra(PARAM_TEMP_PATH);
        cutEnable = getIntent().getBooleanExtra(PARAM_CUT_ENABLE, false);
        cutWidth = getIntent().getIntExtra(PARAM_CUT_WIDTH, 100);
        cutHeight = getIntent().getIntExtra(PARAM_CUT_HEIGHT, 100);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Clearing pending callbacks first means a repeated call still leaves only one launch
        // queued. Because the launch is delayed rather than run at once, onRestoreInstanceState
        // can still cancel it on recreation.
        if (mCommonHandler != null) {
            mCommonHandler.removeCallbacksAndMessages(null);
            mCommonHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (origin == IMAGE_ORIGIN_CAMERA) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int cameraPermission = ContextCompat.checkSelfPermission(ImageOriginCutActivity.this, Manifest.permission.CAMERA);
                            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                                // 222 is the code onRequestPermissionsResult matches. The launch
                                // resumes there if the user grants the permission.
                                ActivityCompat.requestPermissions(ImageOriginCutActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
                                return;
                            } else {
                                getPhotoFromeCamera();
                            }
                        } else {
                            getPhotoFromeCamera();
                        }
                    } else if (origin == IMAGE_ORIGIN_ALBUM) {
                        getPhotoFromAlbum();
                    } else {
                        // For an unknown origin the activity finishes without setResult, so the
                        // caller receives Activity.RESULT_CANCELED with no data.
                        finish();
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setHandlerMessage(JSONObject json) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            // The crop result is read from cutResultUri, fixed before cropping started, rather
            // than from the returned Intent.
            if (requestCode == Crop.REQUEST_CROP) {
                // 裁剪时候直接使用设置的Uri，不通过data.getData()获取
                callBackResult(Activity.RESULT_OK, cutResultUri);
            } else if (requestCode == REQUEST_IMAGE_ALBUM) {
                if (cutEnable) {
                    cutPhoto(data.getData());// 根据配置进行裁剪
                } else {
                    uri = data.getData();
                    callBackResult(Activity.RESULT_OK, uri);// 不裁剪，直接返回结果
                }
            } else if (requestCode == REQUEST_IMAGE_CAMERA) {
                // The camera stores the image at the EXTRA_OUTPUT path instead of returning it in
                // data. That path is rebuilt from photoPath, which would be null here if it had
                // not been restored after recreation.
                File temp = new File(photoPath);
                Uri tempUri = Uri.fromFile(temp);
                if (cutEnable) {
                    cutPhoto(Uri.fromFile(temp));
                } else {
                    callBackResult(Activity.RESULT_OK, tempUri);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callBackResult(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only 222, the camera request from initData, is handled here; any other code goes to the
        // superclass.
        switch (requestCode) {
            case 222:
                // On denial a toast is shown, the camera is not launched and the caller gets RESULT_CANCELED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhotoFromeCamera();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    callBackResult(Activity.RESULT_CANCELED, null);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void getPhotoFromeCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file name comes from getTempFile, which also records it in photoPath for the
        // result handler.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getTempFile())));
        ImageOriginCutActivity.this.startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
    }

    void getPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The ACTION_GET_CONTENT chooser returns a content Uri in data. That is why the album
        // branch reads data.getData() instead of a file path.
        ImageOriginCutActivity.this.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_IMAGE_ALBUM);
    }

    void cutPhoto(Uri uri) {
        // Calling getTempFile again below overwrites photoPath. From this point on, only
        // cutResultUri points at the cropped output.
        int maxSize = (int) (80 * getResources().getDisplayMetrics().density);
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The crop frame is fixed at 1:1, while max_x and max_y cap the output size. With the
        // defaults of 100, the crop comes out at most 100 by 100.
        intent.putExtra("aspect_x", 1);// 裁剪框比例
        intent.putExtra("aspect_y", 1);
        intent.putExtra("max_x", cutWidth);// 裁剪后图片的大小
        intent.putExtra("max_y", cutHeight);
        cutResultUri = Uri.fromFile(new File(getTempFile()));
        intent.putExtra("output", cutResultUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // Launched with Crop.REQUEST_CROP so that onActivityResult routes the answer to its crop
        // branch.
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * Every normal exit comes through here. The Uri is null on cancel, and finishing right after
     * setResult is what delivers the result to the caller.
     */
    void callBackResult(int code, Uri uri) {
        Intent res = new Intent();
        res.setData(uri);
        setResult(code, res);
        ImageOriginCutActivity.this.finish();
    }

    /**
     * Builds a unique PNG path and creates its directory if needed. The first call with no temp
     * path caches the external cache directory plus /image. After that, each call appends img, the
     * current milliseconds and .png; 12345 ms gives tempPath/img12345.png.
     */
    private String getTempFile() {
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = FileUtils.getExternalCacheDir(getApplication()).getAbsolutePath() + "/image";
        }
        photoPath = tempPath + "/img" + System.currentTimeMillis() + ".png";
        // 创建要保存图片的文件目录
        File imageDir = new File(tempPath);
        // 没有时创建文件目录
        if (imageDir.exists() != true) {
            imageDir.mkdirs();
        }
        return photoPath;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop activity runs in front of this one, so the system may destroy and
        // recreate it in the meantime. Saving both values keeps onActivityResult able to find the
        // files.
        outState.putString("photoPath", photoPath);
        outState.putParcelable("cutResultUri", cutResultUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
        cutResultUri = savedInstanceState.getParcelable("cutResultUri");
        // 重建时相机/相册/裁剪已经打开，结果会回到 onActivityResult，不再重新启动
        mCommonHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued callbacks stops a delayed launch from starting the camera or chooser
        // after this activity is destroyed.
        if (mCommonHandler != null) {
            mCommonHandler.removeCallbacksAndMessages(null);
            mCommonHandler = null;
        }
    }
}
