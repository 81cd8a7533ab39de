/*
 * Binds a list of products into vertical product rows. Each row shows the name, the details, a
 * formatted price, the product image in two views, and a favourite button whose background
 * reflects the fav flag. User actions are passed to an AddToCartInterface: add to cart, add or
 * remove a favourite, and open a product by id. The context given at construction is used for
 * inflating, image loading, colors and the login dialog.
 */
package com.calvalin.rosaryshouse.adapters;

import android.content.Context;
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

public class VerticalProductsAdapter extends RecyclerView.Adapter<VerticalProductsAdapter.ViewHolder> {

    /**
     * The favourite click handler casts this context to AppCompatActivity for logged-out users, so
     * it must be that activity.
     */
    private Context context;
    private List<ProductModel> latestItems;
    private AddToCartInterface addToCartInterface;


    /**
     * Replaces the list and redraws all rows. A null list yields zero rows.
     */
    public void setLatestItems(List<ProductModel> latestItems){
        this.latestItems = latestItems;
        notifyDataSetChanged();
    }

    public void setAddToCartInterface(AddToCartInterface addToCartInterface) {
        this.addToCartInterface = addToCartInterface;
    }

    /**
     * Nothing is bound here; setLatestItems and setAddToCartInterface supply the data and the
     * callbacks afterwards.
     */
    public VerticalProductsAdapter(Context mCtx){
        this.context = mCtx;
    }


    @NonNull
    @Override
    public VerticalProductsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. The parent is passed only for
        // layout params, and the row is not attached to it.
        LayoutInflater inflater = LayoutInflater.from(context);
        return new VerticalProductsAdapter.ViewHolder(inflater.inflate(R.layout.item_product_vertical,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalProductsAdapter.ViewHolder holder, final int position) {
        ProductModel productModel = latestItems.get(position);
        holder.tvProductName.setText(productModel.getItemName());
        holder.tvProductDetails.setText(productModel.getDetails());
        // The price text is built from newPrice by CustomMethods.srPrice, which also takes the
        // context.
        holder.tvProductPrice.setText(CustomMethods.srPrice(context,productModel.getNewPrice()));
        // Both image views load the same image. The second one is also handed to addToCart and
        // opens the product when tapped.
        Glide.with(context).load(productModel.getImg()).into(holder.ivProductImage);
        Glide.with(context).load(productModel.getImg()).into(holder.ivProductImage2);

        // The background is set in both branches because holders are recycled, so a row last shown
        // as a favourite has to be reset to gray.
        if (productModel.getFav()){
            holder.ibAddToFavourite.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.ibAddToFavourite.setBackgroundColor(context.getResources().getColor(R.color.colorGrayLight));
        }

        // add product to cart
        holder.ibAddToCart.setOnClickListener(v -> addToCartInterface.addToCart(holder.ivProductImage2,productModel));
        // The progress bar is hidden on every bind. It becomes visible only after a favourite tap,
        // so rebinding the row hides it again.
        holder.favProgress.setVisibility(View.GONE);

        // add to or remove from favourites
        holder.ibAddToFavourite.setOnClickListener(v -> {
            // Logged-out users get the login dialog instead of a favourite request.
            if (UserData.isLoggedIn(context)) {

                holder.favProgress.setVisibility(View.VISIBLE);

                // The current fav flag picks remove or add. The position passed is the one
                // captured at bind time, not the holder's current position, and this adapter goes
                // along with the product.
                if (productModel.getFav())
                    addToCartInterface.removeFromFavourites(position, productModel, this);
                else
                    addToCartInterface.addToFavourite(position, productModel, this);

            } else
                CustomMethods.loginDialog((AppCompatActivity) context);
        });

        // Opens the product by id only. The tap is wired to the second image view alone.
        holder.ivProductImage2.setOnClickListener(v -> {
            addToCartInterface.showProduct(productModel.getId());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setLatestItems is
        // called.
        return latestItems != null ? latestItems.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_product_image)
        ImageView ivProductImage;
        @BindView(R.id.iv_product_image2)
        ImageView ivProductImage2;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tv_product_details)
        TextView tvProductDetails;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.ib_add_to_cart)
        ImageButton ibAddToCart;
        @BindView(R.id.ib_add_to_favourite)
        ImageButton ibAddToFavourite;
        @BindView(R.id.favProgress)
        ProgressBar favProgress;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
