/*
 * Builds the home screen: an auto-cycling image slider, horizontal lists of categories, offers and
 * most-ordered products, and a vertical list of recent items, each filled from HomeViewModel
 * LiveData. onCreateView sets up the view model, cart tracking and the drawer's dynamic menu
 * entries. onViewCreated then prepares every RecyclerView before subscribing to the content
 * streams, because the observers write into adapters that the prepare methods create. Product rows
 * report taps through the shared itemClick callback, which opens details, adds to the cart or
 * toggles favourites. Header controls navigate through MainActivity's fragment replacer.
 */
package com.calvalin.rosaryshouse.ui.fragments.home_fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.CategoriesAdapter;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.adapters.SliderAdapter;
import com.calvalin.rosaryshouse.adapters.VerticalProductsAdapter;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.home.SliderModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.ui.fragments.products_fragment.ProductsFragment;
import com.calvalin.rosaryshouse.ui.fragments.search_fragment.SearchFragment;
import com.calvalin.rosaryshouse.ui.fragments.static_pages.StaticPageDetailsFragment;
import com.calvalin.rosaryshouse.ui.fragments.sub_categories.SubCategories;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;
import com.calvalin.rosaryshouse.utils.AddToCartInterface;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.CustomMethods;
import com.smarteist.autoimageslider.SliderView;

import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields.
     */
    @BindView(R.id.sliderView_serviceDetails)
    SliderView sliderViewServiceDetails;
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;
    @BindView(R.id.rv_most_ordered)
    RecyclerView rvMostOrdered;
    @BindView(R.id.rv_recently_added)
    RecyclerView rvRecentlyAdded;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_more_offers)
    LinearLayout moreOffers;

    /**
     * The cast ties this fragment to MainActivity, whose drawer, navigation view and fragment
     * replacer are used throughout.
     */
    private MainActivity parentActivity;
    private HomeViewModel viewModel;
    private CategoriesAdapter categoriesAdapter;
    private ProductsAdapter offersAdapter;
    private ProductsAdapter mostOrderedAdapter;
    private VerticalProductsAdapter recentlyAddedAdapter;
    /**
     * These placeholder adapters show in the categories and offers lists until the first
     * successful response. The most-ordered and recently-added lists get their real adapters
     * immediately.
     */
    private ShimmerAdapter shimmerCats, shimmerOffers;

    /**
     * One callback instance is shared by the offers, most-ordered and recently-added adapters, so
     * taps behave the same in all three lists.
     */
    private AddToCartInterface itemClick = new AddToCartInterface() {
        @Override
        public void showProduct(int productId) {
            ProductDetails fragment = new ProductDetails();
            Bundle args = new Bundle();
            args.putInt("productId", productId);
            fragment.setArguments(args);
            parentActivity.getFragmentsReplacer().addFragment(fragment);
        }

        @Override
        public void addToCart(ImageView viewId, ProductModel model) {
            // addedItems holds product ids as strings, mirrored from the cart list in
            // onCreateView. With products 5 and 9 in the cart it holds "5" and "9", so adding
            // product 9 shows the already-in-cart toast instead of the dialog.
            if (!viewModel.getAddedItems().contains(String.valueOf(model.getId()))) {
                // Adding goes through AddToCartDialog, which is given the tapped image, the cart
                // repository and the cart icon.
                AddToCartDialog.addToCartDialog(model, viewId, parentActivity, viewModel.getCartRepo(), ivCart);
            } else {
                Toast.makeText(parentActivity, model.getItemName() + " مضاف الى السلة من قبل",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void addToFavourite(int viewId, ProductModel productModel, RecyclerView.Adapter adapter) {
            // Users who are not logged in get a message dialog asking them to log in, and no
            // request is sent.
            if (UserData.isLoggedIn(parentActivity)) {
                viewModel.addFavourite(productModel.getId()).observe(HomeFragment.this,
                        response -> {
                            if (response.getThrowable() == null) {
                                if (response.getStatus()) {
                                    // The flag on the model changes only after the server
                                    // confirms. The whole adapter is then redrawn so the row shows
                                    // the new state.
                                    productModel.setFav(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
            } else {
                CustomMethods.messageDialog(parentActivity, getString(R.string.loginFav));
            }
        }

        @Override
        public void removeFromFavourites(int viewId, ProductModel productModel, RecyclerView.Adapter adapter) {
            // No login check is made here. The model's flag is cleared only after a successful
            // response.
            viewModel.removeFavourite(productModel.getId()).observe(HomeFragment.this,
                    response -> {
                        if (response.getThrowable() == null) {
                            if (response.getStatus()) {
                                productModel.setFav(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        //Init views
        parentActivity = (MainActivity) getActivity();
        // setFavouriteRequestModel must run before the favourite add and remove calls in
        // itemClick, and initCartRepo must run before the cart observers below.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.setFavouriteRequestModel(UserData.userAuth(parentActivity));
        viewModel.initCartRepo(parentActivity);
        shimmerCats = new ShimmerAdapter(R.layout.shimmer_item_category, 4);
        shimmerOffers = new ShimmerAdapter(R.layout.shimmer_item_offer, 4);

        //Observe items added to cart in home page to not add reloaded items to cart
        viewModel.getDataList().observe(this, productModels -> {
            // The set is rebuilt from scratch on each emission, so ids of products removed from
            // the cart drop out. An empty cart leaves it empty.
            viewModel.getAddedItems().clear();
            for (int i = 0; i < productModels.size(); i++) {
                viewModel.getAddedItems().add(String.valueOf(productModels.get(i).getId()));
            }
        });

        //Observe cart items counter
        viewModel.cartItemsCount().observe(this, integer -> {
            tvCartBadge.setText(String.valueOf(integer));
        });

        //Get static pages
        viewModel.getStaticPages().observe(this, pages -> {
            // Page entries are added only on success. The logout entry below is added whenever the
            // request did not throw, even when the status is false.
            if (pages.getThrowable() == null) {
                if (pages.getStatus()) {
                    Menu menu = parentActivity.getNavigationView().getMenu();
                    for (int i = 0; i < pages.getData().size(); i++) {
                        // Every page is added with group 0, id 0 and order 0, so the entries are
                        // told apart by their own click listeners, not by id.
                        MenuItem menuItem = menu.add(0, 0,
                                0, pages.getData().get(i).getTitle());
                        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_paper));
                        // The id and title are copied into locals so that each listener captures
                        // its own page's values.
                        int id = pages.getData().get(i).getId();
                        String title = pages.getData().get(i).getTitle();
                        menuItem.setOnMenuItemClickListener(item -> {
                            parentActivity.getDrawer().closeDrawers();
                            StaticPageDetailsFragment page = new StaticPageDetailsFragment();
                            Bundle args = new Bundle();
                            args.putInt("id", id);
                            args.putString("title", title);
                            page.setArguments(args);
                            parentActivity.getFragmentsReplacer().addFragment(page);
                            // Returning false lets the menu's normal click handling continue after
                            // this listener.
                            return false;
                        });
                    }
                }

                // The logout entry is added only while a user is logged in.
                if (UserData.isLoggedIn(parentActivity)) {
                    MenuItem menuItem = parentActivity.getNavigationView().getMenu().add(getResources().getString(R.string.logout));
                    menuItem.setIcon(getResources().getDrawable(R.drawable.ic_logout));

                    menuItem.setOnMenuItemClickListener(item -> {
                        parentActivity.getDrawer().closeDrawers();

                        // User data is cleared before the activity finishes, and the same intent
                        // then relaunches it, so it starts again without the saved user data.
                        UserData.clearUserData(parentActivity);
                        parentActivity.finish();
                        startActivity(parentActivity.getIntent());
                        return false;
                    });
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters must exist before the observers below call setCategories, setProducts and
        // setLatestItems on them.
        prepareCategoriesRecyclerView();
        prepareOffersRecyclerView();
        prepareMostOrderedRecyclerView();
        prepareRecentlyAddedRecyclerView();

        //Get sliders to display in slider view
        viewModel.sliders().observe(this, baseResponse -> {
            if (baseResponse.getThrowable() == null) {
                if (baseResponse.getStatus()) {
                    List<SliderModel> list = baseResponse.getData();
                    SliderAdapter sliderAdapter = new SliderAdapter(parentActivity, list);
                    // A new slider adapter is built from the list on each successful response and
                    // cycles through the slides on its own.
                    sliderViewServiceDetails.setAutoCycle(true);
                    sliderViewServiceDetails.setSliderAdapter(sliderAdapter);
                }
            }
        });

        //Show categories
        viewModel.categories().observe(this, baseResponse -> {
            if (baseResponse.getThrowable() == null) {
                if (baseResponse.getStatus()) {
                    categoriesAdapter.setCategories(baseResponse.getData());
                    // Attaching the filled adapter replaces the category shimmer.
                    rvCategories.setAdapter(categoriesAdapter);
                }
            }
        });

        //Show Offers
        viewModel.homeOffers().observe(this, baseResponse -> {
            if (baseResponse.getThrowable() == null) {
                if (baseResponse.getStatus()) {
                    // The offers arrive nested under getItems(), and the filled adapter replaces
                    // the offers shimmer.
                    offersAdapter.setProducts(baseResponse.getItems().getData());
                    rvOffers.setAdapter(offersAdapter);
                }
            }
        });

        //Show most ordered
        viewModel.mostOrderedItems().observe(this, baseResponse -> {
            if (baseResponse.getThrowable() == null) {
                if (baseResponse.getStatus()) {
                    // The most-ordered adapter is already attached, so setting its data is enough.
                    mostOrderedAdapter.setProducts(baseResponse.getItems().getData());
                }
            }
            // Settings are requested only after the most-ordered response arrives, whatever its
            // outcome. The fee with its type, the minimum purchase and the maximum charge are
            // saved to UserData.
            viewModel.getSettings().observe(this, settings -> {
                if (settings.getThrowable() == null) {
                    if (settings.getStatus()) {
                        UserData.saveFee(parentActivity, settings.getData().getFee(),
                                settings.getData().getFeeType());
                        UserData.saveMinPurchase(parentActivity,
                                settings.getData().getMinPurchase());
                        // The maximum charge arrives as text and is parsed before saving, so
                        // "50.5" is stored as 50.5f.
                        float maxCharge = Float.parseFloat(settings.getData().getMaxCharge());
                        UserData.saveMaxCharge(parentActivity, maxCharge);
                    }
                }
            });
        });

        //Recently added items:
        viewModel.latestItems().observe(this, latestItemsResponseBaseResponse -> {
            if (latestItemsResponseBaseResponse.getThrowable() == null) {
                if (latestItemsResponseBaseResponse.getStatus()) {
                    // The whole getItems() object is passed here, unlike the offers, which pass
                    // its data list.
                    recentlyAddedAdapter.setLatestItems(latestItemsResponseBaseResponse.getItems());
                }
            }
        });
    }

    //Method to prepare Categories Recycler View
    private void prepareCategoriesRecyclerView() {
        rvCategories.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false));
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rvCategories.setHasFixedSize(true);
        categoriesAdapter = new CategoriesAdapter(parentActivity);
        // Tapping a category opens SubCategories with its position, id and name as arguments.
        categoriesAdapter.setCategoryClick((id, position, catName) -> {
            SubCategories fragment = new SubCategories();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("catId", id);
            args.putString("catName", catName);
            fragment.setArguments(args);
            parentActivity.getFragmentsReplacer().addFragment(fragment);
        });
        rvCategories.setAdapter(shimmerCats);
    }

    //Method to prepare offers Recycler View
    private void prepareOffersRecyclerView() {
        rvOffers.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false));
        rvOffers.setHasFixedSize(true);
        offersAdapter = new ProductsAdapter(parentActivity);
        offersAdapter.setAddToCartInterface(itemClick);
        rvOffers.setAdapter(shimmerOffers);
    }

    //Method to prepare most ordered Recycler View
    private void prepareMostOrderedRecyclerView() {
        rvMostOrdered.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false));
        rvMostOrdered.setHasFixedSize(true);
        mostOrderedAdapter = new ProductsAdapter(parentActivity);
        mostOrderedAdapter.setAddToCartInterface(itemClick);
        rvMostOrdered.setAdapter(mostOrderedAdapter);
    }

    //Method to prepare recently added Recycler View
    private void prepareRecentlyAddedRecyclerView() {
        rvRecentlyAdded.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false));
        rvRecentlyAdded.setHasFixedSize(true);
        recentlyAddedAdapter = new VerticalProductsAdapter(parentActivity);
        recentlyAddedAdapter.setAddToCartInterface(itemClick);
        rvRecentlyAdded.setAdapter(recentlyAddedAdapter);
    }

    /**
     * One handler serves all header and section links. Each case either opens the drawer or pushes
     * a new fragment.
     */
    @OnClick({R.id.iv_menu, R.id.iv_cart, R.id.iv_search, R.id.ll_more_offers,
            R.id.ll_most_ordered, R.id.ll_recently_added})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                parentActivity.getDrawer().openDrawer(Gravity.START);
                break;
            case R.id.iv_cart:
                parentActivity.getFragmentsReplacer().addFragment(new CartFragment());
                break;
            case R.id.iv_search:
                parentActivity.getFragmentsReplacer().addFragment(new SearchFragment());
                break;
            // The three see-all links open the same ProductsFragment, told apart only by the
            // PRODUCTS_TYPE argument.
            case R.id.ll_more_offers:
                ProductsFragment offersFragment = new ProductsFragment();
                Bundle offersArgs = new Bundle();
                offersArgs.putString(Constants.PRODUCTS_TYPE, Constants.OFFERS_PRODUCTS);
                offersFragment.setArguments(offersArgs);
                parentActivity.getFragmentsReplacer().addFragment(offersFragment);
                break;
            case R.id.ll_most_ordered:
                ProductsFragment mostProducts = new ProductsFragment();
                Bundle mostArgs = new Bundle();
                mostArgs.putString(Constants.PRODUCTS_TYPE, Constants.MOST_ORDERED_PRODUCTS);
                mostProducts.setArguments(mostArgs);
                parentActivity.getFragmentsReplacer().addFragment(mostProducts);
                break;
            case R.id.ll_recently_added:
                ProductsFragment recentProducts = new ProductsFragment();
                Bundle recentArgs = new Bundle();
                recentArgs.putString(Constants.PRODUCTS_TYPE, Constants.RECENT_ADDED_PRODUCTS);
                recentProducts.setArguments(recentArgs);
                parentActivity.getFragmentsReplacer().addFragment(recentProducts);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocking on every resume means the drawer can be swiped open on this screen, whatever
        // lock mode was set while it was in the background.
        parentActivity.getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
