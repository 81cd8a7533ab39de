/*
 * Shows one product list chosen by the PRODUCTS_TYPE argument: paged offers or most-ordered items
 * in a two-column grid, or recently added items in a vertical list. A shimmer adapter fills the
 * list until the first page arrives, and then the real adapter is swapped in. The cart badge and a
 * list of ids already in the cart are kept current from the cart repository. As the adapters'
 * AddToCartInterface, the fragment opens product details, adds to the cart and toggles favourites.
 * mPage and nextPageUrl are shared by the grid loaders and their scroll listener.
 */
package com.calvalin.rosaryshouse.ui.fragments.products_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.adapters.VerticalProductsAdapter;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;
import com.calvalin.rosaryshouse.utils.AddToCartInterface;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends Fragment implements AddToCartInterface {

    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    private String productsType;
    private MainActivity parentActivity;
    private ShimmerAdapter shimmerAdapter;
    private ProductsAdapter productsAdapter;
    private VerticalProductsAdapter verticalProductsAdapter;
    private GridLayoutManager layoutManager;
    private ProductViewModel productViewModel;

    /**
     * One-based page number sent with each listing request; the scroll listener raises it before
     * fetching the next page.
     */
    private int mPage = 1;
    /**
     * Holds the next page link as text, with the literal text "null" meaning there is no further
     * page; it starts that way and each loaded page overwrites it.
     */
    private String nextPageUrl = "null";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        ButterKnife.bind(this, view);
        parentActivity = (MainActivity) getActivity();
        // Scoped to this fragment, then given the cart repository, favourite request model and
        // user token that later calls rely on.
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        productViewModel.initCartRepo(parentActivity);
        productViewModel.setRequestModel(UserData.userAuth(parentActivity));
        productViewModel.setUserToken(UserData.getUserToken(parentActivity));
        // Requires arguments to be set; a type matching none of the switch cases below leaves the
        // shimmer showing and the title unset.
        productsType = getArguments().getString(Constants.PRODUCTS_TYPE, "");
        ivCart.setVisibility(View.VISIBLE);
        tvCartBadge.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setGridRecycler();
        // Observers here and below use the fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        productViewModel.cartItemsCount().observe(this, integer -> tvCartBadge.setText(String.valueOf(integer)));
        // Rebuilds the added-item ids from the cart every time it changes, so addToCart can
        // refuse products already in it.
        productViewModel.getCartRepo().allItems().observe(this, products -> {
            productViewModel.getAddedItems().clear();
            for (ProductModel product : products)
                productViewModel.getAddedItems().add(String.valueOf(product.getId()));
        });
        // setGridRecycler has already run, so the recent-items case replaces the grid layout and
        // shimmer with vertical ones before loading.
        switch (productsType) {
            case Constants.OFFERS_PRODUCTS:
                tvTitle.setText(getResources().getString(R.string.offers));
                offers();
                break;
            case Constants.MOST_ORDERED_PRODUCTS:
                tvTitle.setText(getResources().getString(R.string.most_ordered));
                mostOrdered();
                break;
            case Constants.RECENT_ADDED_PRODUCTS:
                tvTitle.setText(getResources().getString(R.string.recently_added));
                setVerticalRecyclerView();
                getRecentAdded();
                break;
        }
    }

    /**
     * Starts with eight offer shimmer cells; the layoutManager field set here is the one the grid
     * scroll listeners watch.
     */
    private void setGridRecycler() {
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_offer, 8);
        layoutManager = new GridLayoutManager(parentActivity, 2);
        rvProducts.setLayoutManager(layoutManager);
        productsAdapter = new ProductsAdapter(parentActivity);
        productsAdapter.setAddToCartInterface(this);
        rvProducts.setAdapter(shimmerAdapter);
    }

    /**
     * Uses a local LinearLayoutManager, so the layoutManager field still points at the grid one
     * from setGridRecycler.
     */
    private void setVerticalRecyclerView() {
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_product_vertical, 8);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity);
        rvProducts.setLayoutManager(layoutManager);
        verticalProductsAdapter = new VerticalProductsAdapter(parentActivity);
        verticalProductsAdapter.setAddToCartInterface(this);
        rvProducts.setAdapter(shimmerAdapter);
    }

    /**
     * One list instance is given to the adapter and filled by every page response, so new pages
     * append below earlier ones.
     */
    private void offers() {
        List<ProductModel> productModels = new ArrayList<>();
        productsAdapter.setProducts(productModels);
        getOffersData(productModels);
        rvProducts.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Fetches only while the last response carried a next page link. For example,
                // after page 1 reports a next page, reaching the end sets mPage to 2 and requests
                // page 2; once a page reports none, reaching the end does nothing.
                if (!nextPageUrl.equals("null")) {
                    mPage++;
                    getOffersData(productModels);
                }
            }
        });
    }

    private void getOffersData(List<ProductModel> productModels) {
        productViewModel.allOffers(mPage).observe(this, offersResponse -> {
            // A non-null throwable or a false status shows the empty view without clearing items
            // already listed.
            if (offersResponse.getThrowable() == null) {
                if (offersResponse.getStatus().equals(true)) {
                    if (offersResponse.getItems().getNextPageUrl() != null) {
                        nextPageUrl = offersResponse.getItems().getNextPageUrl().toString();
                    } else {
                        nextPageUrl = "null";
                    }
                    // Only the first page replaces the shimmer adapter; later pages just append to
                    // the list the adapter already holds.
                    if (mPage == 1) {
                        rvProducts.setAdapter(productsAdapter);
                    }
                    productModels.addAll(offersResponse.getItems().getData());
                    productsAdapter.notifyDataSetChanged();

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same paging scheme as offers, fed by the most-ordered request into the same grid adapter.
     */
    private void mostOrdered() {
        List<ProductModel> productModels = new ArrayList<>();
        productsAdapter.setProducts(productModels);
        getMostOrdered(productModels);
        rvProducts.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!nextPageUrl.equals("null")) {
                    mPage++;
                    getMostOrdered(productModels);
                }
            }
        });
    }

    /**
     * Handles each response exactly as getOffersData does, reading the next page link and
     * appending the page's data.
     */
    private void getMostOrdered(List<ProductModel> productModels) {
        productViewModel.mostOrdered(mPage).observe(this, offersResponse -> {
            if (offersResponse.getThrowable() == null) {
                if (offersResponse.getStatus().equals(true)) {
                    if (offersResponse.getItems().getNextPageUrl() != null) {
                        nextPageUrl = offersResponse.getItems().getNextPageUrl().toString();
                    } else {
                        nextPageUrl = "null";
                    }
                    if (mPage == 1) {
                        rvProducts.setAdapter(productsAdapter);
                    }
                    productModels.addAll(offersResponse.getItems().getData());
                    productsAdapter.notifyDataSetChanged();

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Loads one page at mPage, which is 1 here, and adds no scroll listener, so only that page is
     * shown.
     */
    private void getRecentAdded() {
        List<ProductModel> productModels = new ArrayList<>();
        verticalProductsAdapter.setLatestItems(productModels);
        productViewModel.latestItems(mPage).observe(this, itemsResponse -> {
            if (itemsResponse.getThrowable() == null) {
                if (itemsResponse.getStatus()) {
                    productModels.addAll(itemsResponse.getItems());
                    verticalProductsAdapter.notifyDataSetChanged();
                    // The adapter is set after the list is filled, so the shimmer is replaced only
                    // on success.
                    rvProducts.setAdapter(verticalProductsAdapter);
                } else
                    noDataView.setVisibility(View.VISIBLE);
            } else
                noDataView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Reached through the view binding, which routes taps on both the back and cart icons here.
     */
    @OnClick({R.id.iv_back, R.id.iv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart:
                parentActivity.getFragmentsReplacer().addFragment(new CartFragment());
                break;
            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;
        }
    }

    /**
     * Together with onStop, keeps the activity's drawer disabled only while this screen is in
     * front.
     */
    @Override
    public void onResume() {
        super.onResume();
        parentActivity.disableDrawer();
    }

    @Override
    public void onStop() {
        super.onStop();
        parentActivity.enableDrawer();
    }


    /**
     * Opens product details as an added fragment, passing the id under the productId argument key.
     */
    @Override
    public void showProduct(int id) {
        ProductDetails productDetails=new ProductDetails();
        Bundle bundle=new Bundle();
        bundle.putInt("productId",id);
        productDetails.setArguments(bundle);
        parentActivity.getFragmentsReplacer().addFragment(productDetails);
    }

    /**
     * Checks the ids gathered by the cart observer; a product already in the cart gets a short
     * toast naming it instead of the add dialog, which receives ivCart as well as the product
     * image.
     */
    @Override
    public void addToCart(ImageView ivProduct, ProductModel productModel) {
        if (!productViewModel.getAddedItems().contains(String.valueOf(productModel.getId()))) {
            AddToCartDialog.addToCartDialog(productModel, ivProduct, parentActivity, productViewModel.getCartRepo(),ivCart);
        } else {
            Toast.makeText(parentActivity, productModel.getItemName() + " مضاف الى السلة من قبل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the product's own id; only a response with no throwable and a true status marks the
     * product as favourite and refreshes the whole adapter, and any other response leaves the item
     * unchanged.
     */
    @Override
    public void addToFavourite(int itemId, ProductModel product, RecyclerView.Adapter adapter) {
        productViewModel.addFavourite(product.getId()).observe(this,response -> {
            if (response.getThrowable()==null&&response.getStatus()){
                product.setFav(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors addToFavourite but clears the favourite flag on success.
     */
    @Override
    public void removeFromFavourites(int itemId, ProductModel product, RecyclerView.Adapter adapter) {
        productViewModel.removeFavourite(product.getId()).observe(this,response -> {
            if (response.getThrowable()==null&&response.getStatus()){
                product.setFav(false);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
