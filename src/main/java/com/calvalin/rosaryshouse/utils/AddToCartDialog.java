/*
 * Shows a dialog for choosing how many of a product to put in the cart, and keeps the product's
 * cart quantity and totals in step as the user changes it. The dialog opens at quantity 1. Each
 * change recomputes the total price and VAT from the product's basic-price and VAT strings through
 * setTotalItem. Confirming closes the dialog, plays an animation that moves the product image
 * toward the cart icon, and passes the product to the repository for insertion.
 */
package com.calvalin.rosaryshouse.utils;

import static com.calvalin.rosaryshouse.utils.CustomMethods.messageDialog;
import static com.calvalin.rosaryshouse.utils.CustomMethods.srPrice;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.utils.animation_utils.CircleAnimationUtil;

import java.util.Locale;

public class AddToCartDialog {

    public static void addToCartDialog(ProductModel product, ImageView imageView,
                                       AppCompatActivity con, CartRepo repo, ImageView cartView) {
        // The product is changed in place, so starting at 1 resets any quantity left on this
        // instance from an earlier use.
        product.setCartQuantity(1);
        //create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        View dialogView = con.getLayoutInflater().inflate(R.layout.dialog_add_to_cart, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // get dialog views
        TextView tvProductName = dialogView.findViewById(R.id.tv_product_name);
        TextView tvProductPrice = dialogView.findViewById(R.id.tv_product_price);
        TextView tvProductQuantity = dialogView.findViewById(R.id.tv_product_quantity);
        TextView tvTotalPrice = dialogView.findViewById(R.id.tvTotalPrice);
        ImageView ivDecreaseQuantity = dialogView.findViewById(R.id.iv_decrease_quantity);
        ImageView ivIncreaseQuantity = dialogView.findViewById(R.id.iv_increase_quantity);
        Button btnOrderAndComplete = dialogView.findViewById(R.id.btn_order_and_complete_purchase);
        //set dialog data
        tvProductName.setText(product.getItemName());
        tvProductPrice.setText(srPrice(con, product.getNewPrice()));
        tvProductQuantity.setText(String.valueOf(product.getCartQuantity()));
        // The unit line above shows getNewPrice, while the totals here and in setTotalItem come
        // from getBasicPrice. The basic price must be a numeric string, or parseDouble throws
        // NumberFormatException.
        double totalPrice = Double.parseDouble(product.getBasicPrice()) *
                product.getCartQuantity();
        tvTotalPrice.setText(srPrice(con,String.valueOf(totalPrice)));
        // Immediately overwritten by setTotalItem with a two-decimal form; for example, basic
        // "12.5" becomes "12.50".
        product.setTotalPrice(product.getBasicPrice());    //set item total Price
        setTotalItem(product);
        //set buttons actions
        ivDecreaseQuantity.setOnClickListener(view -> {
            // This listener raises the quantity by one while it is below the product's available
            // quantity. At the limit, for example 5 of 5, it shows a message with the available
            // amount instead.
            int quantity = product.getCartQuantity();
            if (product.getQuantity() > quantity) {
                quantity++;
                product.setCartQuantity(quantity);
                tvProductQuantity.setText(String.valueOf(quantity));
                setTotalItem(product);
                tvTotalPrice.setText(srPrice(con, product.getTotalPrice()));

            } else {
                messageDialog(con, "الكمية المتاحة "+product.getQuantity()+" وحدات");
            }

        });


        ivIncreaseQuantity.setOnClickListener(view -> {
            // This listener lowers the quantity by one but never below 1. At 1 it changes nothing
            // and just redisplays the current total.
            int quantity = product.getCartQuantity();
            if (quantity > 1) {
                quantity--;
                product.setCartQuantity(quantity);
                tvProductQuantity.setText(String.valueOf(quantity));
                setTotalItem(product);

            }
            tvTotalPrice.setText(srPrice(con, product.getTotalPrice()));
        });


        // The dialog is cancelled and the animation started before the insert. The insert receives
        // the product with the last chosen quantity and totals.
        btnOrderAndComplete.setOnClickListener(view -> {
            //add to cart database
            dialog.cancel();
            //make fly animation
            makeFlyAnimation(imageView, cartView, con);
            //insert in database
            repo.insertItem(product);
        });

        dialog.show();
    }

    private static void makeFlyAnimation(ImageView imageView, ImageView cartView,
                                         Context con) {
        // The image moves to the cart icon over 500 ms. The listener callbacks are empty, so the
        // insert in the caller does not wait for the animation. The context must be an
        // AppCompatActivity, because it is cast to one.
        new CircleAnimationUtil()
                .attachActivity((AppCompatActivity) con)
                .setTargetView(imageView)
                .setMoveDuration(500)   // duration of movement
                .setDestView(cartView)    //end point
                .setAnimationListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).startAnimation();
    }

    private static void setTotalItem(ProductModel product) {
        // For example, basic price "10", VAT "1.5" and quantity 3 give total "30.00" and VAT
        // "4.50". Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        double totalPrice = Double.parseDouble(product.getBasicPrice()) * product.getCartQuantity();
        double totalVat = Double.parseDouble(product.getVat()) * product.getCartQuantity();
        product.setTotalVat(String.format(Locale.ENGLISH, "%.2f", totalVat));
        product.setTotalPrice(String.format(Locale.ENGLISH, "%.2f", totalPrice));
    }
}
