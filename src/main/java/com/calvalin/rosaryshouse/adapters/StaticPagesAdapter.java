/*
 * Shows a numbered list of static page titles in a RecyclerView and reports a tapped row to a
 * registered listener. The list and the listener come in through setters. Rows are inflated from
 * row_static_pages, and their text view is bound through ButterKnife.
 */
package com.calvalin.rosaryshouse.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.StaticPageModel;

import java.util.List;

public class StaticPagesAdapter extends RecyclerView.Adapter<StaticPagesAdapter.StaticPagesHolder> {

    private List<StaticPageModel> staticPageModels;
    private StaticPagesClicks pagesClicks;

    public void setPagesClicks(StaticPagesClicks pagesClicks) {
        this.pagesClicks = pagesClicks;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null shows an empty list, because
     * getItemCount treats null as zero rows.
     */
    public void setStaticPageModels(List<StaticPageModel> staticPageModels) {
        this.staticPageModels = staticPageModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StaticPagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new StaticPagesHolder(layoutInflater.inflate(R.layout.row_static_pages,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaticPagesHolder holder, int position) {
        StaticPageModel staticPageModel = staticPageModels.get(position);
        // Prefixes a 1-based index, so position 0 with the title About shows as "1 About".
        holder.tvPageName.setText(""+(position + 1)+" "+staticPageModel.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before
        // setStaticPageModels is called.
        return staticPageModels != null ? staticPageModels.size() : 0;
    }

    class StaticPagesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPageName)
        TextView tvPageName;

        StaticPagesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is looked up when the row is tapped, not when it is bound, so the
            // listener receives the row's current model. setPagesClicks must have been called
            // before any row is tapped.
            itemView.setOnClickListener(v -> pagesClicks.showPage(staticPageModels.get(getAdapterPosition())));
        }
    }

    public interface StaticPagesClicks {
        void showPage(StaticPageModel staticPageModel);
    }
}
