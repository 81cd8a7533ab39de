package com.calvalin.rosaryshouse.utils.animation_utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a round copy of the target view (a product image) onto the destination view (the cart
 * icon): the copy sits in the activity's decor view, moves and shrinks, and is removed at the end.
 */
public class CircleAnimationUtil {

    private Activity activity;
    private View targetView;
    private View destView;
    private int moveDuration;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleAnimationUtil setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    public void startAnimation() {
        // A view not laid out yet has no size; one pixel keeps the bitmap valid.
        int width = Math.max(targetView.getWidth(), 1);
        int height = Math.max(targetView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path circle = new Path();
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        targetView.draw(canvas);

        ImageView copy = new ImageView(activity);
        copy.setImageBitmap(bitmap);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(copy, new FrameLayout.LayoutParams(width, height));

        // Window coordinates are the decor view's own, so they place the copy directly.
        int[] from = new int[2];
        int[] to = new int[2];
        targetView.getLocationInWindow(from);
        destView.getLocationInWindow(to);
        float scale = (float) destView.getWidth() / width;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(copy, View.X, from[0], to[0] + (destView.getWidth() - width) / 2f),
                ObjectAnimator.ofFloat(copy, View.Y, from[1], to[1] + (destView.getHeight() - height) / 2f),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, 1f, scale));
        animatorSet.setDuration(moveDuration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.removeView(copy);
            }
        });
        animatorSet.addListener(animationListener);
        animatorSet.start();
    }
}
