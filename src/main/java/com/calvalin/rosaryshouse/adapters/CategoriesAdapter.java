/*
 * Lists product categories with a name and an image per row and reports a tapped row to a
 * CategoryClick listener as the category's id, its row position and its name. Data arrives through
 * setCategories, which swaps the list and redraws all rows. setCategoryClick must be set before
 * any row is tapped, since the click handler calls it without a null check. The row click is
 * attached once per holder in its constructor and reads the position at tap time, not on every
 * bind.
 */
package com.calvalin.rosaryshouse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private List<CategoriesModel> categories;
    private Context context;
    private CategoryClick categoryClick;

    public void setCategoryClick(CategoryClick categoryClick) {
        this.categoryClick = categoryClick;
    }

    public void setCategories(List<CategoriesModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public CategoriesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoriesModel categoriesModel = categories.get(position);
        holder.tvCategoryName.setText(categoriesModel.getName());
        Glide.with(context).load(categoriesModel.getImage()).into(holder.ivCategoryImage);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }


    /**
     * Declared as a non-static inner class so the click listener can reach the adapter's
     * categories list and categoryClick field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category_image)
        ImageView ivCategoryImage;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // getAdapterPosition is read when the tap happens, so the id, position and name
            // reported come from whichever category the holder shows at that moment.
            itemView.setOnClickListener(v -> {

                categoryClick.showSubCats(categories.get(getAdapterPosition()).getId(), getAdapterPosition(), categories.get(getAdapterPosition()).getName());
            });
        }

    }

    public interface CategoryClick {
        void showSubCats(int id, int adapterPosition, String categoryName);
    }
}
