/*
 * Shows the products of one order, one row each, with name, price, quantity and total taken
 * straight from the OrderProductsModel getters. The adapter starts empty: rows appear only after
 * setProductsModels, which replaces the list and redraws every row.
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
import com.calvalin.rosaryshouse.models.order_details_response.OrderProductsModel;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsHolder> {
    private List<OrderProductsModel> productsModels;

    /**
     * Keeps the passed list object itself, so later changes the caller makes to it show up only
     * after another notify call.
     */
    public void setProductsModels(List<OrderProductsModel> productsModels) {
        this.productsModels = productsModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details, parent, false);
        return new OrderDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsHolder holder, int position) {
        // Each value is set exactly as the model returns it, with no price formatting, unlike the
        // totals in the other adapters.
        OrderProductsModel productsModel = productsModels.get(position);
        holder.tvProductName.setText(productsModel.getName());
        holder.tvProductPrice.setText(productsModel.getPrice());
        holder.tvProductQuantity.setText(productsModel.getQuantity());
        holder.tvProductTotal.setText(productsModel.getTotal());
    }

    @Override
    public int getItemCount() {
        // Before the first setProductsModels the list is null and the count is zero, so
        // onBindViewHolder never runs against a null list.
        return productsModels != null ? productsModels.size() : 0;
    }

    static class OrderDetailsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvProductQuantity)
        TextView tvProductQuantity;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.tvProductTotal)
        TextView tvProductTotal;

        OrderDetailsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
