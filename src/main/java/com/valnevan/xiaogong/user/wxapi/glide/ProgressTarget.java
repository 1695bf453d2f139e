/*
 * Carries download progress to the UI. ProgressModelLoader calls the static update from the
 * loading thread; update posts to the main thread and looks up the target registered under the URL
 * string. A target registers itself in onLoadStarted and unregisters when the load is ready, fails
 * or is cleared, so progress arriving after that finds no target and is dropped. Subclasses
 * implement onProgress, and the other callbacks are forwarded to the wrapped target.
 */
package com.valnevan.xiaogong.user.wxapi.glide;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

/**
 * Glide target for a download that also reports progress through onProgress, on the main thread,
 * fed by ProgressModelLoader for the target's model (the URL). The calls Glide makes are passed on
 * to the wrapped target when there is one (it may be null).
 */
public abstract class ProgressTarget<T, Z> extends BaseTarget<Z> {

    /**
     * Keyed by String.valueOf(model), which must equal the loader's toStringUrl for progress to
     * match. There is one entry per URL, so a second target for the same URL replaces the first.
     */
    private static final Map<String, ProgressTarget<?, ?>> waiting = new HashMap<String, ProgressTarget<?, ?>>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static void update(final String url, final long bytesRead, final long expectedLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The lookup happens when the runnable runs, not when it is posted, so a target
                // removed in between receives nothing.
                ProgressTarget<?, ?> target = waiting.get(url);
                if (target != null) {
                    target.onProgress(bytesRead, expectedLength);
                }
            }
        });
    }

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
        // Registering before the forwarded call means progress can be delivered from the first
        // byte read.
        waiting.put(String.valueOf(model), this);
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        waiting.remove(String.valueOf(model));
        if (target != null) {
            target.onResourceReady(resource, animation);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        waiting.remove(String.valueOf(model));
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        waiting.remove(String.valueOf(model));
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }
}
