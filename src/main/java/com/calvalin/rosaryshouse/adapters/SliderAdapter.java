/*
 * Feeds an image slider: each page inflates image_slider and loads the SliderModel's src into its
 * image view with Glide. The list and context are given at construction and never replaced, and a
 * null list yields zero pages.
 */
package com.calvalin.rosaryshouse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.home.SliderModel;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    private List<SliderModel> images;
    private Context context;

    public SliderAdapter(Context context, List<SliderModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflates with the stored context rather than the parent's, so that context must stay
        // valid while pages are built.
        View view = LayoutInflater.from(context).inflate(R.layout.image_slider, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        SliderModel image = images.get(position);
        Glide.with(context).load(image.getSrc()).into(viewHolder.imageView);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageView;
        ProgressBar progressBar;

        SliderAdapterVH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.iv_slider);
            progressBar = itemView.findViewById(R.id.pb_slider);
            // The progress bar is hidden as soon as a holder is made, and nothing in this adapter
            // shows it again, so images load without a spinner.
            progressBar.setVisibility(View.GONE);
        }
    }
}
