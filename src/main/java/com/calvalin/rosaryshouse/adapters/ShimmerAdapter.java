/*
 * Shows a fixed number of copies of one layout, chosen by its resource id, with no data bound, as
 * placeholder rows.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerAdapter extends RecyclerView.Adapter<ShimmerAdapter.ShimmerHolder> {
    private int size;
    private int source;


    /**
     * source is the layout resource id inflated for every row, and size is the row count returned
     * unchanged; a size of 0 shows no rows.
     */
    public ShimmerAdapter(int source, int size) {
        this.source = source;
        this.size = size;
    }

    @NonNull
    @Override
    public ShimmerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(source, parent, false);
        return new ShimmerHolder(view);
    }

    /**
     * Nothing to bind, since every row is an identical inflated layout.
     */
    @Override
    public void onBindViewHolder(@NonNull ShimmerHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return size;
    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        ShimmerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
