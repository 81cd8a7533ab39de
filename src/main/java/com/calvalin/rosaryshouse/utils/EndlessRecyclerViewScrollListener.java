package com.calvalin.rosaryshouse.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;

/**
 * Calls onLoadMore once per page when fewer than five rows are left below the last visible one;
 * the next call waits until the number of rows has changed. The first page is 1, so the first
 * call asks for page 2. While the shimmer placeholders show (first load, refresh) it starts over.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (view.getAdapter() instanceof ShimmerAdapter) {
            currentPage = 1;
            previousTotal = 0;
            loading = true;
            return;
        }
        int total = layoutManager.getItemCount();
        if (total != previousTotal)
            loading = false;
        previousTotal = total;
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, total, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
