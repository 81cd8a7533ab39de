/*
 * Shows one image, whose URL comes in the "imageUrl" argument, in a zoomable
 * SubsamplingScaleImageView with a close button on top. After ButterKnife binds the views, Glide
 * decodes the URL into a Bitmap off the creation path. Only when that bitmap arrives is it given
 * to the view and the tap listener installed, so taps before loading do nothing. Tapping the image
 * fades the close button in or out, and pressing the button runs the activity's back handling.
 */
package com.calvalin.rosaryshouse.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImagePreviewFragment extends Fragment {

    private static final String TAG = "ImagePreviewFragment";
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String image;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);

        // getArguments() must be non-null here or this line throws; a missing "imageUrl" key
        // yields the empty string, which is still handed to Glide.
        image = getArguments().getString("imageUrl", "");
        // Binding must happen before the Glide callback runs, because onResourceReady uses
        // imageView and ivClose and may fire after this method has returned.
        ButterKnife.bind(this, view);

        Glide.with(this)
                .asBitmap()
                .load(image)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The decoded bitmap goes into the scale view, and only then is the tap
                        // listener attached.
                        imageView.setImage(ImageSource.bitmap(resource));
                        // Tapping the image toggles the close button with a fade animation
                        imageView.setOnClickListener(v -> {
                            // Only INVISIBLE and VISIBLE are handled; if the button were GONE,
                            // neither branch would run and taps would change nothing.
                            if (ivClose.getVisibility() == View.INVISIBLE) {
                                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_back_button);
                                ivClose.startAnimation(fadeIn);
                                ivClose.setVisibility(View.VISIBLE);
                            } else if (ivClose.getVisibility() == View.VISIBLE) {
                                Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_back_button);
                                ivClose.startAnimation(fadeOut);
                                ivClose.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    // Nothing is done when the load is cleared, so the view keeps the bitmap it
                    // was given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Closing behaves exactly like the system back press on the host activity.
        getActivity().onBackPressed();
    }
}
