/*
 * Shows product cards, each with two images, a name, the current price, an optional discount badge
 * with a struck-through old price, an add-to-cart button and a favourites toggle. The adapter
 * stays empty until setProducts supplies a list. setAddToCartInterface must be called before any
 * tap, because cart, favourite and card taps all go through that one AddToCartInterface, which
 * receives the position, the model and the adapter itself for favourite changes.
 */
package com.calvalin.rosaryshouse.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartInterface;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {
    private static final String TAG = "ProductsAdapter";
    private List<ProductModel> productModels;
    private AddToCartInterface addToCartInterface;
    /**
     * Used for inflating rows and for Glide, so it must stay valid while rows bind; favourite taps
     * also cast it to AppCompatActivity.
     */
    private Context context;

    public void setAddToCartInterface(AddToCartInterface addToCartInterface) {
        this.addToCartInterface = addToCartInterface;
    }

    public void setProducts(List<ProductModel> productModels) {
        this.productModels = productModels;
        notifyDataSetChanged();
    }

    public ProductsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductModel model = productModels.get(position);
        Log.d(TAG, "onBindViewHolder: Item id " + model.getId());
        Glide.with(context).load(model.getImg()).into(holder.ivProductImage);
        Glide.with(context).load(model.getImg()).into(holder.ivProductImage2);
        holder.tvProductName.setText(model.getItemName());
        holder.tvProductPrice.setText(CustomMethods.srPrice(context, model.getNewPrice()));

        // The background colour shows the favourite state, colorPrimary when getFav is true and
        // colorGrayLight otherwise; both branches set it, so a recycled row never keeps the
        // previous product's colour.
        if (model.getFav()) {
            holder.ibAddToFavourites.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.ibAddToFavourites.setBackgroundColor(context.getResources().getColor(R.color.colorGrayLight));
        }


        // The discount is a string compared literally: null or exactly "0.00" hides the badge and
        // the old price, and any other value, e.g. "5.00", shows both.
        if (model.getDiscount() != null
                && !model.getDiscount().equals("0.00")) {
            holder.tvProductOffer.setText(
                    CustomMethods.percentage(model.getDiscountPercent()));
            holder.tvProductOffer.setVisibility(View.VISIBLE);

            holder.tvOldPrice.setText(CustomMethods.srPrice(context, model.getSalePrice()));
            holder.tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvProductOffer.setVisibility(View.GONE);
            holder.tvOldPrice.setVisibility(View.GONE);
        }

        holder.ibAddToCart.setOnClickListener(v -> addToCartInterface.addToCart(holder.ivProductImage, model));

        // Hidden on every bind so that a spinner left running on a recycled row disappears; it
        // becomes visible again only when a favourite tap sends a request.
        holder.favProgress.setVisibility(View.GONE);
        holder.ibAddToFavourites.setOnClickListener(v -> {
            // Users who are not logged in get the login dialog instead of a request; the cast
            // requires the adapter's context to be an AppCompatActivity.
            if (UserData.isLoggedIn(context)) {
                //Add or Remove from favourites
                holder.favProgress.setVisibility(View.VISIBLE);
                // The current getFav value picks the call: true removes and false adds, passing
                // the position from this bind along with the model and the adapter.
                if (model.getFav()) {
                    addToCartInterface.removeFromFavourites(position, model, this);
                } else {
                    addToCartInterface.addToFavourite(position, model, this);
                }
            } else {
                CustomMethods.loginDialog((AppCompatActivity) context);
            }

        });
    }

    @Override
    public int getItemCount() {
        // The list is null before the first setProducts, which counts as zero rows.
        return productModels != null ? productModels.size() : 0;
    }

    /**
     * Empties in place the same list object that was passed to setProducts, so the caller's list
     * is emptied too; with no list set it does nothing.
     */
    public void clearData() {
        if (productModels != null) {
            productModels.clear();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_offer)
        TextView tvProductOffer;
        @BindView(R.id.iv_product_image)
        ImageView ivProductImage;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage2;

        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.view1)
        View view1;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.ib_add_to_cart)
        ImageView ibAddToCart;
        @BindView(R.id.ib_add_to_favourites)
        ImageButton ibAddToFavourites;
        @BindView(R.id.favProgress)
        ProgressBar favProgress;
        @BindView(R.id.tvOldPrice)
        TextView tvOldPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Adds the strike-through flag once per holder, on top of the existing paint flags,
            // because tvOldPrice holds the price before the discount.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Looks the item up by the adapter position at click time, not the position from
            // binding; a row without one (being removed or rebound) ignores the tap.
            view.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Log.d(TAG, "ViewHolder: " + productModels.get(getAdapterPosition()).getId());
                addToCartInterface.showProduct(productModels.get(getAdapterPosition()).getId());
            });
        }
    }
}
