package com.valnevan.xiaogong.user.wxapi.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Glide target for a download that also reports progress through onProgress. The calls Glide
 * makes are passed on to the wrapped target when there is one (it may be null). Nothing in the
 * app feeds onProgress yet: that needs a Glide network hook keyed by the model (the URL).
 */
public abstract class ProgressTarget<T, Z> extends BaseTarget<Z> {

    private T model;
    private Target<Z> target;

    public ProgressTarget(T model, Target<Z> target) {
        this.model = model;
        this.target = target;
    }

    public abstract void onProgress(long bytesRead, long expectedLength);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        if (target != null) {
            target.onResourceReady(resource, animation);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }
}
