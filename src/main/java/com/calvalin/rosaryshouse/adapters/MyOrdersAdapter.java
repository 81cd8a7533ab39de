/*
 * Shows a list of orders as rows, each with the order number, the net total formatted by
 * CustomMethods.srPrice, a details button and a cancel button. The caller passes the list at
 * construction and must call setOrdersClicks before any button is tapped, since both click
 * handlers call that listener. Taps are not handled here: cancel reports the row position and
 * details reports the order's id, leaving the work to the OrdersClicks implementer.
 */
package com.calvalin.rosaryshouse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.my_orders.MyOrdersModel;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyOrdersHolder> {
    private Context context;
    private OrdersClicks ordersClicks;
    private List<MyOrdersModel> ordersModels;

    public MyOrdersAdapter(Context context, List<MyOrdersModel> ordersModels) {
        this.context = context;
        this.ordersModels = ordersModels;
    }

    public void setOrdersClicks(OrdersClicks ordersClicks) {
        this.ordersClicks = ordersClicks;
    }

    @NonNull
    @Override
    public MyOrdersHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new MyOrdersHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrdersHolder holder, int position) {
        MyOrdersModel ordersModel = ordersModels.get(position);
        holder.tvOrderNumber.setText(String.valueOf(ordersModel.getOrderNo()));
        holder.tvOrderTotal.setText(CustomMethods.srPrice(context, ordersModel.getNet()));

        holder.btnCancelOrder.setOnClickListener(v -> ordersClicks.cancelOrder(position));

        holder.btnOrderDetails.setOnClickListener(v -> ordersClicks.orderDetails(ordersModel.getId()));

        // Only orders with status 1 or 4 show the cancel button, and every other status hides it
        // with GONE; the else branch is needed because a recycled row may still be VISIBLE from an
        // earlier order.
        if (ordersModel.getStatus() == 1 || ordersModel.getStatus() == 4)
            holder.btnCancelOrder.setVisibility(View.VISIBLE);
        else
            holder.btnCancelOrder.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return ordersModels != null ? ordersModels.size() : 0;
    }

    static class MyOrdersHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_total)
        TextView tvOrderTotal;
        @BindView(R.id.btn_order_details)
        MaterialButton btnOrderDetails;
        @BindView(R.id.btn_cancel_order)
        MaterialButton btnCancelOrder;

        MyOrdersHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Cancel receives the adapter position while details receives the order id from the model, so
     * an implementer finds the order to cancel in its own copy of the list.
     */
    public interface OrdersClicks {
        void cancelOrder(int position);

        void orderDetails(int order_id);
    }
}
