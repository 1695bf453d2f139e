/*
 * Downloads a single, possibly very tall, image to a file and shows it in a LargeImageView, with a
 * ring progress bar during the download. initData only starts the load when the launching intent
 * carries "image_url", which is appended to BaseApplication.IMAGE_URL. Without that extra the
 * screen stays blank. The ProgressTarget callbacks drive the ring: it is shown at 0 on start,
 * updated as bytes arrive, and hidden when the file is ready or the load fails.
 */
package com.valnevan.xiaogong.user.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.wxapi.glide.ProgressTarget;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;

/**
 * <p/>
 * 了解小工
 */
public class UnderstandActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.text)
    TextView textMsg;
    @BindView(R.id.networkDemo_ringProgressBar)
    RingProgressBar ringProgressBar;
    @BindView(R.id.imageView)
    LargeImageView largeImageView;

    /**
     * Relative image path taken from the intent; it is only used to build the full download url.
     */
    private String imageUrl;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_understand);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("image_url")) {
            imageUrl = getIntent().getStringExtra("image_url");
            loadLongImage(BaseApplication.IMAGE_URL + imageUrl);
        }
    }

    private void loadLongImage(String url) {
        // downloadOnly fetches the raw file instead of a decoded bitmap, so the file itself can be
        // handed to LargeImageView through FileBitmapDecoderFactory.
        Glide.with(this).load(url).downloadOnly(new ProgressTarget<String, File>(url, null) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                ringProgressBar.setVisibility(View.VISIBLE);
                ringProgressBar.setProgress(0);
            }

            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                int p = 0;
                // An unknown length (0 or less) leaves the ring at 0. For example, 512 of 2048
                // bytes gives 100 * 512 / 2048 = 25. Multiplying before dividing keeps the long
                // arithmetic from truncating to 0.
                if (expectedLength > 0) {
                    p = (int) (100 * bytesRead / expectedLength);
                }
                ringProgressBar.setProgress(p);
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
                super.onResourceReady(resource, animation);
                ringProgressBar.setVisibility(View.GONE);
                largeImageView.setImage(new FileBitmapDecoderFactory(resource));
                largeImageView.setEnabled(true);
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                // SIZE_ORIGINAL answers the size request straight away with the full size, so the
                // download starts without waiting for any view to be measured.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the ring is hidden and no image or error text replaces it.
                ringProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
    }
}
