/*
 * Product search screen. The user opens a search panel, picks a category from a server-loaded
 * spinner, types a keyword, and gets a two-column grid of matching products. onCreateView prepares
 * SearchViewModel with the cart repository and a favourites request model built from the stored
 * user id and token. It also starts watching the cart, which keeps the badge and the set of
 * already-added ids current. onViewCreated then builds the grid adapter and the category spinner.
 * The spinner pushes the chosen category id into the ViewModel, the search button pushes the
 * keyword, and search() fetches results that product cards act on through itemClick.
 */
package com.calvalin.rosaryshouse.ui.fragments.search_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;
import com.calvalin.rosaryshouse.utils.AddToCartInterface;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    MaterialButton btnSearch;
    @BindView(R.id.spinner_category)
    Spinner spinnerCategory;
    @BindView(R.id.pb_spinner)
    ProgressBar pbSpinner;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.searchFab)
    FloatingActionButton searchFab;
    @BindView(R.id.searchContainer)
    ConstraintLayout searchContainer;
    /**
     * Fills the grid with shimmer placeholder cards while a search loads. search() swaps it for
     * productsAdapter when the first page succeeds.
     */
    private ShimmerAdapter shimmerAdapter;
    private MainActivity parentActivity;
    private SearchViewModel searchViewModel;
    /**
     * Backing list shared with productsAdapter. search() clears this same instance or appends to
     * it and then notifies the adapter, so the list must not be reassigned after setRecyclerView.
     */
    private List<ProductModel> productModels;
    private ProductsAdapter productsAdapter;
    /**
     * categoryId holds the id of the selected spinner item, which is 0 for the placeholder. mPage
     * is the result page requested; only page 1 resets the list or shows the no-data view.
     */
    private int categoryId = 0;
    private int mPage = 1;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        parentActivity = (MainActivity) getActivity();
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // initCartRepo must run before the cart LiveData below is read and before addToCart calls
        // getCartRepo.
        searchViewModel.initCartRepo(parentActivity);
        // The favourite add and remove calls use this model, so the client id and token are read
        // from UserData each time the view is created.
        FavouriteRequestModel favouriteRequestModel = new FavouriteRequestModel();
        favouriteRequestModel.setClientId(UserData.getUserId(parentActivity));
        favouriteRequestModel.setUserToken(UserData.getUserToken(parentActivity));
        searchViewModel.setRequestModel(favouriteRequestModel);
        parentActivity.getFragmentsReplacer().setFragmentTitle(view, getResources().getString(R.string.search));
        tvCartBadge.setVisibility(View.VISIBLE);
        ivCart.setVisibility(View.VISIBLE);
        // Each cart emission rebuilds the added-items collection from scratch as string ids, and
        // the badge shows its size. For example, cart items with ids 4, 9 and 12 give "4", "9",
        // "12" and a badge of 3. A null list leaves both unchanged.
        searchViewModel.allProduct().observe(this, productModels -> {
            if (productModels != null) {
                searchViewModel.getAddedItems().clear();
                for (int i = 0; i < productModels.size(); i++) {
                    searchViewModel.getAddedItems().add(String.valueOf(productModels.get(i).getId()));
                }
                tvCartBadge.setText(String.valueOf(searchViewModel.getAddedItems().size()));
            }
        });
        // Eight rows of the offer shimmer layout act as the loading placeholder.
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_offer, 8);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setRecyclerView creates productModels and productsAdapter, which search() and the card
        // callbacks depend on.
        setRecyclerView();
        setCategoriesSpinner();
    }

    /**
     * The same categories list is captured by the response observer and the selection listener, so
     * a spinner position is used directly as a list index.
     */
    private void setCategoriesSpinner() {
        List<CategoriesModel> categories = new ArrayList<>();
        // On an error or a false status the spinner gets no adapter and stays empty; an error is
        // also shown.
        searchViewModel.categories().observe(this, response -> {
            pbSpinner.setVisibility(View.GONE);
            if (response.getThrowable() == null && response.getStatus()) {
                // A placeholder with id 0 goes to index 0, so position 0 means no category and
                // real categories start at position 1. With two server categories, the spinner
                // shows three items.
                CategoriesModel model = new CategoriesModel();
                model.setId(0);
                model.setName(getResources().getString(R.string.chooseCategory));
                categories.add(0, model);
                categories.addAll(response.getData());
                ArrayAdapter<CategoriesModel> adapter = new ArrayAdapter<>(parentActivity, R.layout.support_simple_spinner_dropdown_item, categories);
                spinnerCategory.setAdapter(adapter);
            } else if (response.getThrowable() != null) {
                CustomMethods.messageDialog(parentActivity, response.getThrowable().toString());
            }
        });
        // Android calls onItemSelected for the initial selection once an adapter is set, so the
        // ViewModel first receives id 0 from the placeholder.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categoryId = categories.get(position).getId();
                searchViewModel.setCatId(categoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setRecyclerView() {
        // The grid has two columns. The adapter is prepared here but is only attached to the
        // RecyclerView by search() when page 1 succeeds.
        GridLayoutManager layoutManager = new GridLayoutManager(parentActivity, 2);
        rvSearchResult.setLayoutManager(layoutManager);
        productsAdapter = new ProductsAdapter(parentActivity);
        productModels = new ArrayList<>();
        productsAdapter.setProducts(productModels);
        productsAdapter.setAddToCartInterface(itemClick);
    }

    /**
     * Callbacks that the product cards invoke. Details and cart actions go through the activity,
     * and favourite actions go through the ViewModel.
     */
    private AddToCartInterface itemClick = new AddToCartInterface() {
        @Override
        public void showProduct(int productId) {
            ProductDetails productDetails = new ProductDetails();
            Bundle bundle = new Bundle();
            bundle.putInt("productId", productId);
            productDetails.setArguments(bundle);
            parentActivity.getFragmentsReplacer().addFragment(productDetails);
        }

        @Override
        public void addToCart(ImageView imageView, ProductModel productModel) {
            // Ids are compared as strings because the cart observer stores them that way. An item
            // already in the cart shows a toast instead of the add dialog.
            if (!searchViewModel.getAddedItems().contains(String.valueOf(productModel.getId()))) {
                AddToCartDialog.addToCartDialog(productModel, imageView, parentActivity, searchViewModel.getCartRepo(), ivCart);
            } else {
                Toast.makeText(parentActivity, productModel.getItemName() + " مضاف الى السلة من قبل", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void addToFavourite(int position, ProductModel model, RecyclerView.Adapter adapter) {
            // Adding a favourite needs a logged-in user; otherwise a dialog asks the user to log
            // in. On confirmed success the model is flagged and the whole adapter is redrawn, so
            // the position argument is not used.
            if (UserData.isLoggedIn(parentActivity)) {
                searchViewModel.addToFavourite(model.getId()).observe(SearchFragment.this, response -> {
                    if (response.getThrowable() == null && response.getStatus()) {
                        model.setFav(true);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                CustomMethods.messageDialog(parentActivity, getString(R.string.loginFav));
            }
        }

        @Override
        public void removeFromFavourites(int position, ProductModel model, RecyclerView.Adapter adapter) {
            // Removal has no login check. The card changes only when the server confirms, and a
            // failure leaves it as it was without a message.
            searchViewModel.removeFromFavourite(model.getId()).observe(SearchFragment.this, response -> {
                if (response.getThrowable() == null && response.getStatus()) {
                    model.setFav(false);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The navigation drawer is disabled while this screen is resumed and is enabled again in
        // onStop.
        parentActivity.disableDrawer();
    }

    @Override
    public void onStop() {
        super.onStop();
        parentActivity.enableDrawer();
    }



    private void search() {
        // Hides an earlier no-data message before the new request starts.
        if (noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }
        // Each call observes a new LiveData from the ViewModel, which reads the category and
        // keyword already stored in it.
        searchViewModel.searchResult(mPage).observe(this, response -> {
            if (response.getThrowable() == null) {
                if (response.getStatus()) {
                    // On page 1 the old results are dropped and productsAdapter replaces the
                    // shimmer placeholders. Any other page only appends.
                    if (mPage == 1) {
                        productModels.clear();
                        rvSearchResult.setAdapter(productsAdapter);
                    }
                    productModels.addAll(response.getItems().getData());
                    productsAdapter.notifyDataSetChanged();
                } else {
                    // A refused first page shows the no-products text. A refused later page
                    // changes nothing on screen.
                    if (mPage == 1) {
                        noDataView.setVisibility(View.VISIBLE);
                        tvNoData.setText(getResources().getString(R.string.noProducts));
                    }
                }
            } else {
                // A network failure shows the no-data view together with an error dialog, whatever
                // the page.
                noDataView.setVisibility(View.VISIBLE);
                CustomMethods.messageDialog(parentActivity, response.getThrowable().toString());
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.searchFab, R.id.btn_search, R.id.iv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cart icon opens CartFragment through the activity's replacer, and the floating
            // button only toggles the search panel.
            case R.id.iv_cart:
                parentActivity.getFragmentsReplacer().addFragment(new CartFragment());
                break;
            case R.id.searchFab:
                searchClick();
                break;

            case R.id.btn_search:
                CustomMethods.hideSoftKeyboard(parentActivity);
                // Position 0 is the placeholder and -1 an empty spinner, so a real category must be
                // chosen before the keyword is checked.
                if (spinnerCategory.getSelectedItemPosition() <= 0) {
                    CustomMethods.messageDialog(parentActivity, getResources().getString(R.string.chooseCategory));
                } else if (etSearch.getText().toString().trim().isEmpty()) {
                    CustomMethods.setError(etSearch, getResources().getString(R.string.insertSearchWord));
                } else {
                    // The panel is toggled first, the grid shows shimmer placeholders, and the
                    // trimmed keyword is stored in the ViewModel before search() sends the
                    // request.
                    searchClick();
                    rvSearchResult.setAdapter(shimmerAdapter);
                    searchViewModel.setSearchKey(etSearch.getText().toString().trim());
                    search();
                }
                break;
        }
    }

    /**
     * Toggles the search panel by its current visibility. When the panel is hidden, it slides in
     * from the left and the floating button disappears at once. When it is shown, it slides out
     * and the floating button reappears only in onAnimationEnd, after the slide-out finishes.
     */
    private void searchClick() {
        if (searchContainer.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(parentActivity, R.anim.slide_in_left);
            searchContainer.startAnimation(animation);
            searchContainer.setVisibility(View.VISIBLE);
            Animation slide = new TranslateAnimation(0, 0, -searchContainer.getHeight(), 0);
            slide.setDuration(500);
            searchFab.setVisibility(View.GONE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(parentActivity, R.anim.slide_out_left);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchFab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            searchContainer.startAnimation(animation);
            searchContainer.setVisibility(View.GONE);
            Animation slide = new TranslateAnimation(0, 0, searchContainer.getHeight(), 0);
            slide.setDuration(500);
        }
    }

}
