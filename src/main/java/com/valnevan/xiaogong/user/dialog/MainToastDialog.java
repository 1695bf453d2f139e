/*
 * Shows an image loaded from a URL with a close icon. Its views are bound by ButterKnife, and
 * closing goes through the inherited callback when one is set.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.bumptech.glide.Glide;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;

public class MainToastDialog extends BaseDialog {

    @BindView(R.id.image_ico)
    ImageView imageIco;
    @BindView(R.id.close_ico)
    ImageView closeIco;

    public MainToastDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_main_toast);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        closeIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded so the close icon is a no-op when no helper is assigned.
                if (cancleDialogHelp != null) {
                    cancleDialogHelp.onCancle();
                }
            }
        });
    }

    /**
     * The argument is appended to BaseApplication.IMAGE_URL; Glide loads it asynchronously into
     * imageIco, which must already be bound.
     */
    public void setImageIco(String image) {
        Glide.with(mContext).load(BaseApplication.IMAGE_URL + image).into(imageIco);
    }
}
