/*
 * Glide request listener that swaps in the loaded image with a short dip in opacity. The view
 * fades to 0.6 alpha over 200 ms, then the new drawable is set, and it fades back to full opacity
 * over another 200 ms.
 */
package com.welledor.lineup11.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CrossFadeRequestListener implements RequestListener<Drawable> {

    private final ImageView imageView;

    public CrossFadeRequestListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure itself, such as showing any error
        // drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.6f);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageDrawable(resource);
                ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0.6f, 1f);
                fadeInAnimation.setDuration(200);
                fadeInAnimation.start();
            }
        });
        fadeOutAnimation.start();
        // Returning true stops Glide from setting the drawable on the target, because the
        // animation end listener sets it on imageView itself.
        return true;
    }
}
