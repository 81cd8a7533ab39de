/*
 * Shows the cart's products as rows with name, unit price, quantity, total and image, and forwards
 * delete and quantity-change taps to an InCartEvents listener. The list and the listener both
 * arrive through setters after construction. setProductModelsList stores the given list by
 * reference and redraws every row. setInCartEvents must be called before any row is tapped, since
 * the click handlers call the listener without a null check.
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
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.InCartEvents;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.bumptech.glide.Glide;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

    private Context context;
    private List<ProductModel> productModelsList;

    private static final String TAG = "CartAdapter";
    private InCartEvents inCartEvents;
    public void setInCartEvents(InCartEvents inCartEvents) {
        this.inCartEvents = inCartEvents;
    }

    /**
     * Rebinds all rows at once through notifyDataSetChanged; passing null empties the view,
     * because getItemCount then reports 0.
     */
    public void setProductModelsList(List<ProductModel> productModelsList) {
        this.productModelsList = productModelsList;
        notifyDataSetChanged();
    }

    public CartAdapter(Context context) {
        this.context = context;
    }


    /**
     * The fields stay null until ButterKnife.bind in the constructor has filled them from the row
     * view.
     */
    static class CartHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_image)
        ImageView ivProductImage;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.iv_decrease_quantity)
        ImageView ivIncreaseQuantity;
        @BindView(R.id.iv_increase_quantity)
        ImageView ivDecreaseQuantity;
        @BindView(R.id.tv_product_quantity)
        TextView tvProductQuantity;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public CartHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_in_cart, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        // position stays within productModelsList's bounds because getItemCount reports that
        // list's size.
        ProductModel productModel = productModelsList.get(position);
        holder.tvProductName.setText(productModel.getItemName());
        // getNewPrice is turned into a string with String.valueOf before srPrice formats it, while
        // getTotalPrice is handed to srPrice as it is.
        holder.tvProductPrice.setText(CustomMethods.srPrice(context, String.valueOf(productModel.getNewPrice())));
        holder.tvProductQuantity.setText(String.valueOf(productModel.getCartQuantity()));
        holder.tvTotal.setText(CustomMethods.srPrice(context, productModel.getTotalPrice()));
        Glide.with(context).load(productModel.getImg()).into(holder.ivProductImage);
        // Every bind replaces the listeners left by the previous product shown in this recycled
        // holder, so a tap always reports the product bound last.
        holder.ivDelete.setOnClickListener(v ->
        {
            inCartEvents.removeItem(productModel);
        });
        holder.ivIncreaseQuantity.setOnClickListener(v ->
        {
            inCartEvents.increaseQuantity(productModel);
        });

        holder.ivDecreaseQuantity.setOnClickListener(v ->
        {
            inCartEvents.decreaseQuantity(productModel);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to a RecyclerView before
        // setProductModelsList is called.
        return productModelsList != null ? productModelsList.size() : 0;
    }
}
