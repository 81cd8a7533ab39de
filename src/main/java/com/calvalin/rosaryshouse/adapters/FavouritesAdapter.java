/*
 * Shows favourite items by reusing the offer row layout. The holder hides the offer label and the
 * add-to-cart button and turns the favourites button into a red delete icon. Taps go straight to
 * the owning FavouritesFragment: the delete icon asks it to remove the item at the row's current
 * position, and the whole row asks it to show the item's details. removeItems drops the entry at a
 * position from the list and reports whether the list is now empty.
 */
package com.calvalin.rosaryshouse.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.favourites.FavouritesModel;
import com.calvalin.rosaryshouse.ui.fragments.favourites.FavouritesFragment;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouritesHolder> {

    private List<FavouritesModel> favouritesModels;

    public void setFavouritesModels(List<FavouritesModel> favouritesModels) {
        this.favouritesModels = favouritesModels;
        notifyDataSetChanged();
    }


    /**
     * The constructor adjusts the reused layout once per holder, so these visibility and icon
     * changes hold for every item later bound to it.
     */
    static class FavouritesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_image)
        ImageView ivProductImage;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage2;
        @BindView(R.id.tv_product_offer)
        TextView tvProductOffer;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.ib_add_to_cart)
        ImageView ibAddToCart;
        @BindView(R.id.ib_add_to_favourites)
        ImageButton ibAddToFavourites;

        FavouritesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvProductOffer.setVisibility(View.GONE);
            ibAddToFavourites.setImageResource(R.drawable.ic_delete);
            ibAddToCart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Serves as Glide's lifecycle owner and as the source of the context used for price text and
     * colours.
     */
    private FavouritesFragment fragment;

    public FavouritesAdapter(FavouritesFragment fragment) {
        this.fragment = fragment;
    }


    @NonNull
    @Override
    public FavouritesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false);
        return new FavouritesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouritesHolder holder, int position) {
        final FavouritesModel favouritesModel = favouritesModels.get(position);
        Glide.with(fragment).load(favouritesModel.getImage()).into(holder.ivProductImage);
        Glide.with(fragment).load(favouritesModel.getImage()).into(holder.ivProductImage2);
        holder.tvProductName.setText(favouritesModel.getItemName());
        // requireNonNull throws here if the fragment has no context at bind time, so rows are
        // bound only while the fragment has one.
        holder.tvProductPrice.setText(CustomMethods.srPrice(Objects.requireNonNull(fragment.getContext()), favouritesModel.getPrice()));
        // SRC_IN paints colorRed over the icon's drawn pixels only, so the delete shape keeps its
        // outline.
        holder.ibAddToFavourites.setColorFilter(ContextCompat.getColor(fragment.getContext(), R.color.colorRed), PorterDuff.Mode.SRC_IN);
        holder.ibAddToFavourites.setOnClickListener(v -> {
            // Passes the row's current index together with the model.
            fragment.removeFromFav(favouritesModel, holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            fragment.showItemDetails(favouritesModel.getItemId());
        });

    }

    @Override
    public int getItemCount() {
        return favouritesModels != null ? favouritesModels.size() : 0;
    }

    /**
     * Removes the entry from the held list and animates only that row away. For example, removing
     * position 0 from a one-item list returns true, while removing it from a three-item list
     * returns false and leaves two rows. A null list returns false without notifying.
     */
    public boolean removeItems(int position) {
        if (favouritesModels != null) {
            favouritesModels.remove(position);
            notifyItemRemoved(position);
            return favouritesModels.size() == 0;
        } else return false;
    }

    @OnClick(R.id.iv_product_image)
    public void onViewClicked() {
    }
}
