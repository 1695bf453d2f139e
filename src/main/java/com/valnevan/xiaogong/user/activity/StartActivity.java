/*
 * Start screen that shows a stored advert image for a short countdown before moving on to
 * MainMapActivity. initData reads the advert path saved under "adopen". When that path is empty
 * the map opens at once; otherwise the image loads and the countdown starts. The skip button, the
 * end of the countdown and a tap on the advert each cancel the timer and finish this screen. The
 * advert tap opens AdWebActivity with the stored "adUrl" instead of the map.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.SharepreferenceUtil;
import com.bumptech.glide.Glide;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.tools.CountDownTimerTools;

/**
 * <p/>
 * 程序启动页
 */
public class StartActivity extends BaseActivity {

    @BindView(R.id.ad_ico)
    ImageView adIco;
    @BindView(R.id.skip_ly)
    LinearLayout skipLy;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Created lazily by startTime and released in onDestroy; null means no countdown was ever
     * started or it was already torn down.
     */
    private CountDownTimerTools verifyTimer;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String adurl = SharepreferenceUtil.getSharePreString(StartActivity.this, BaseApplication.sharePreName, "adopen", "");

        // An advert path is prefixed with BaseApplication.IMAGE_URL to form the image address.
        if (!TextUtils.isEmpty(adurl)) {
            Glide.with(StartActivity.this).load(BaseApplication.IMAGE_URL + adurl).into(adIco);
            startTime();
        } else {
            toMain();
        }
    }

    @Override
    protected void initListener() {
        skipLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMain();
            }
        });

        adIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopped first so the countdown cannot also open the map after the advert page
                // has been launched.
                if (verifyTimer != null) {
                    verifyTimer.cancel();
                }

                String adUrl = SharepreferenceUtil.getSharePreString(StartActivity.this, BaseApplication.sharePreName, "adUrl", "");

                Intent intent = new Intent(StartActivity.this, AdWebActivity.class);
                intent.putExtra("adUrl", adUrl);
                startActivity(intent);

                // Finishing here means backing out of the advert page does not return to this
                // start screen.
                finish();
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
    }

    private void startTime() {
       // Reuses an existing timer instead of creating a second one whose callbacks would also
       // fire.
       if (verifyTimer==null){
           verifyTimer = new CountDownTimerTools(4000, 1000, new CountDownTimerTools.ICountDownTimerListener() {
               @Override
               public void onTick(long millisUntilFinished) {
                   // Integer division truncates, so 3999 ms remaining shows as "3s" and 999 ms
                   // shows as "0s".
                   timeTv.setText(millisUntilFinished / 1000 + "s");
               }

               @Override
               public void onFinish() {
                   toMain();
               }
           });
       }
        verifyTimer.start();
    }

    private void toMain() {
        // Cancelling here keeps the timer's onFinish from calling toMain a second time after a
        // skip.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        startActivity(new Intent(StartActivity.this, MainMapActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the screen being destroyed while the countdown still runs. Nulling the field lets
        // a later startTime build a fresh timer.
        if (verifyTimer != null) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
    }
}
