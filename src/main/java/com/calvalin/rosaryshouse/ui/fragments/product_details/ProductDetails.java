/*
 * Shows one product's details screen. It reads the product id from its arguments and hands it,
 * with the user's auth data and a cart repository, to ProductDetailsViewModel. It then fills the
 * views from the product-details response and keeps the cart badge in step with the cart's
 * contents. Every click on a bound view arrives in onViewClicked, which adds to the cart, opens
 * the rating dialog or login prompt, previews the image, opens the cart, toggles the favourite or
 * shares a link. The loaded product is kept in a field, and the favourite toggle and add-to-cart
 * rely on it and on the view model's list of cart ids.
 */
package com.calvalin.rosaryshouse.ui.fragments.product_details;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.ImagePreviewFragment;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.bhargavms.dotloader.DotLoader;
import com.bumptech.glide.Glide;

public class ProductDetails extends Fragment {

    @BindView(R.id.itemImage)
    ImageView itemImage;
    @BindView(R.id.itemImage2)
    ImageView itemImage2;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemDetails)
    TextView tvItemDetails;
    @BindView(R.id.imgFavourite)
    ImageView imgFavourite;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.btnAddToCart)
    Button btnAddToCart;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.loadingView)
    DotLoader loadingView;
    @BindView(R.id.detailsView)
    ScrollView detailsView;
    @BindView(R.id.tv_product_offer)
    TextView tvProductOffer;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    private static final String TAG = "ProductDetails";
    private ProductDetailsViewModel viewModel;
    /**
     * Id taken from the arguments; it is used to look up the product, to check the cart, in the
     * favourite calls and in the shared link.
     */
    private int productId;
    private String productImage = "";
    /**
     * Null until a details response succeeds; the favourite branch checks this before acting.
     */
    private ProductModel product;
    /**
     * Host activity, cast in onCreateView, so this fragment works only inside MainActivity; under
     * any other activity the cast throws.
     */
    private MainActivity parentActivity;

    public ProductDetails() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; every view access below
        // depends on this running first.
        ButterKnife.bind(this, view);
        parentActivity = (MainActivity) getActivity();

        ivCart.setVisibility(View.VISIBLE);
        tvCartBadge.setVisibility(View.VISIBLE);

        // getArguments() must be non-null here; an argument bundle without "productId" yields 0.
        productId = getArguments().getInt("productId", 0);

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = new ViewModelProvider(this).get(ProductDetailsViewModel.class);

        // Order matters: the id, cart repository and request model must all be set before
        // productDetails(), allProduct() and the favourite and rate calls read them.
        viewModel.setProductId(productId);

        viewModel.initCartRepo(parentActivity);

        viewModel.setRequestModel(UserData.userAuth(parentActivity));

        // Each time the cart's contents change, the id list is rebuilt from scratch so it mirrors
        // the cart. For example, a cart holding products 7 and 12 gives ["7", "12"] and a badge of
        // 2. A null emission leaves the previous list and badge in place.
        viewModel.allProduct().observe(getViewLifecycleOwner(), products -> {
            if (products != null) {
                viewModel.getAddedItems().clear();
                for (int i = 0; i < products.size(); i++) {
                    viewModel.getAddedItems().add(String.valueOf(products.get(i).getId()));
                }
                tvCartBadge.setText(String.valueOf(viewModel.getAddedItems().size()));
            }
        });

        // productDetails() starts a new request on every call, so each new view triggers a fresh
        // load. A failure arrives as a response carrying a throwable; a response with no throwable
        // but a false status only hides the loader.
        viewModel.productDetails().observe(getViewLifecycleOwner(), productDetailsResponse -> {

            loadingView.setVisibility(View.GONE);

            if (productDetailsResponse.getThrowable() == null) {
                if (productDetailsResponse.isStatus()) {
                    loadingView.setVisibility(View.GONE);
                    detailsView.setVisibility(View.VISIBLE);

                    product = productDetailsResponse.getProductModel();

                    tvPrice.setText(CustomMethods.srPrice(parentActivity, product.getNewPrice()));
                    tvItemDetails.setText(product.getDetails());
                    ratingBar.setRating((float) product.getRate());
                    Log.d(TAG, "onCreateView: Ratingg " + (float) product.getRate());
                    tvItemName.setText(product.getItemName());
                    productImage = product.getImg();
                    Glide.with(parentActivity).load(productImage).into(itemImage);
                    Glide.with(parentActivity).load(productImage).into(itemImage2);
                    parentActivity.getFragmentsReplacer().setFragmentTitle(view, productDetailsResponse.getProductModel().getItemName());


                    // Tints the heart from the server's favourite flag; later toggles keep
                    // product.getFav() and the tint in step.
                    ifFav(product.getFav());

                    // The discount is compared as text: only the exact value "0.00" hides the
                    // offer badge and the old price, and any other string shows them.
                    if (product.getDiscount().equals("0.00")) {
                        tvProductOffer.setVisibility(View.INVISIBLE);
                        tvOldPrice.setVisibility(View.INVISIBLE);
                    } else {
                        // Strikes through tvOldPrice, which shows getSalePrice(), by OR-ing the
                        // flag into the existing paint flags so any other flags stay set.
                        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvProductOffer.setVisibility(View.VISIBLE);
                        tvOldPrice.setVisibility(View.VISIBLE);
                        tvProductOffer.setText(CustomMethods.percentage(product.getDiscountPercent()));
                        tvOldPrice.setText(CustomMethods.srPrice(parentActivity, product.getSalePrice()));
                        tvOldPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else
                Log.e(TAG, "onCreateView: Failure " + productDetailsResponse.getThrowable().toString());
        });

        return view;
    }

    /**
     * Single handler for the seven clicked views, dispatched by view id.
     */
    @OnClick({R.id.btnAddToCart, R.id.btnRate, R.id.itemImage, R.id.iv_back,
            R.id.iv_cart, R.id.imgFavourite, R.id.imgShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddToCart:
                // Ids are stored as strings, so the int id is converted before the lookup. If the
                // product is already in the cart, only a toast is shown and no dialog opens.
                if (viewModel.getAddedItems().contains(String.valueOf(productId))) {
                    Toast.makeText(parentActivity, "الصنف موجود بالمسلة", Toast.LENGTH_SHORT).show();
                    break;
                }
                AddToCartDialog.addToCartDialog(product, itemImage, parentActivity, viewModel.getCartRepo(), ivCart);

                break;
            case R.id.btnRate:
                // Rating needs a logged-in user; otherwise the login dialog is shown instead.
                if (UserData.isLoggedIn(parentActivity))
                    rateDialog();
                else
                    CustomMethods.loginDialog(parentActivity);
                break;
            case R.id.itemImage:
                ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
                Bundle bundle = new Bundle();
                // The preview fragment receives the image URL under the key "imageUrl".
                bundle.putString("imageUrl", productImage);
                imagePreviewFragment.setArguments(bundle);
                parentActivity.getFragmentsReplacer().addFragment(imagePreviewFragment);
                break;
            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;
            case R.id.iv_cart:
                parentActivity.getFragmentsReplacer().addFragment(new CartFragment());
                break;
            case R.id.imgFavourite:
                // Taps are ignored until the details have loaded. Whether to add or remove follows
                // product.getFav(), which is updated with the icon tint (ifFav) on success.
                if (product != null) {
                    if (product.getFav()) {
                        // The fragment itself is the lifecycle owner here, and each tap observes a
                        // new LiveData. The local flag and the tint change only after the server
                        // reports success, so a failed call leaves both unchanged.
                        viewModel.removeFavourite(productId).observe(this, baseResponse -> {
                            if (baseResponse.getThrowable() == null) {
                                if (baseResponse.getStatus()) {
                                    Toast.makeText(parentActivity, "تم حذف " + product.getItemName() + " من المفضلة", Toast.LENGTH_SHORT).show();
                                    ifFav(false);
                                    product.setFav(false);
                                }
                            }
                        });
                    } else {
                        viewModel.addFavourite(productId).observe(this, baseResponse -> {
                            if (baseResponse.getThrowable() == null) {
                                if (baseResponse.getStatus()) {
                                    Toast.makeText(parentActivity, "تم اضافة " + product.getItemName() + " الى المفضلة", Toast.LENGTH_SHORT).show();
                                    ifFav(true);
                                    product.setFav(true);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.imgShare:
                // Shares a plain-text link built from the product id through the system chooser,
                // with the app name as the subject.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "http://store.example/11391/item/" + productId);
                startActivity(Intent.createChooser(intent, ""));
                break;
        }
    }

    /**
     * Tints the favourite icon by multiplying its pixels with colorPrimary when favourited and
     * with colorGrayDark otherwise. It only changes the look; callers update product.setFav
     * themselves.
     */
    private void ifFav(boolean isFav) {
        if (isFav)
            imgFavourite.setColorFilter(ContextCompat.getColor(parentActivity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        else
            imgFavourite.setColorFilter(ContextCompat.getColor(parentActivity, R.color.colorGrayDark), PorterDuff.Mode.MULTIPLY);
    }


    /**
     * Builds a cancelable dialog with a transparent window background so the layout's own shape
     * shows, then sends the chosen rating through the view model.
     */
    private void rateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        View view = parentActivity.getLayoutInflater().inflate(R.layout.dialog_rate_product, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RatingBar ratingBarDialog = view.findViewById(R.id.ratingBar2);
        Button btnRate = view.findViewById(R.id.btnRate);

        btnRate.setOnClickListener(v -> {
            // A rating of zero means no star was picked, so the tap does nothing. Hiding the
            // button blocks a second tap while the request runs. Only a successful response closes
            // the dialog and shows the toast; otherwise the dialog stays open with the button
            // hidden.
            if (ratingBarDialog.getRating() != 0) {
                btnRate.setVisibility(View.INVISIBLE);
                viewModel.rateProduct(ratingBarDialog.getRating()).observe(this, response -> {
                    if (response.getThrowable() == null) {
                        if (response.getStatus()) {
                            dialog.cancel();
                            Toast.makeText(parentActivity, "تم التقييم بنجاح", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        dialog.show();
    }
}
