/*
 * Shows the user's favourite products in a two-column grid and lets the user open or remove one.
 * onCreateView binds the views, builds the view model with the user's auth data and the cart
 * repository, and installs the adapters before fetching. The grid starts on a shimmer placeholder
 * and switches to FavouritesAdapter once a successful response arrives. The adapter is handed this
 * fragment, and the public methods showItemDetails and removeFromFav rely on the view model and
 * favouritesAdapter fields set up in onCreateView. Pull-to-refresh puts the placeholder back and
 * fetches again.
 */
package com.calvalin.rosaryshouse.ui.fragments.favourites;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.FavouritesAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.models.favourites.FavouritesModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.user_data.UserData;

public class FavouritesFragment extends Fragment {

    private static final String TAG = "FavouritesFragment";
    /**
     * ButterKnife.bind in onCreateView fills these view fields, so none of them may be read before
     * that call.
     */
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.rvFavourites)
    RecyclerView rvFavourites;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;

    /**
     * The host is cast to MainActivity because navigation goes through its fragment replacer and
     * back handling, so this fragment only works inside MainActivity.
     */
    private MainActivity parentActivity;
    private FavouritesViewModel favouritesViewModel;
    private FavouritesAdapter favouritesAdapter;
    private ShimmerAdapter shimmerAdapter;

    public FavouritesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);

        //Init Views
        parentActivity = (MainActivity) getActivity();

        // ViewModelProvider scoped to this fragment returns the same view model instance for as
        // long as the fragment exists.
        favouritesViewModel = new ViewModelProvider(this).get(FavouritesViewModel.class);
        // Both setup calls must run before cartItemsCount and getFavourites, because those methods
        // read the repositories created here.
        favouritesViewModel.setRequestModel(UserData.userAuth(parentActivity));
        favouritesViewModel.initCartRepo(parentActivity);

        tvTitle.setText(getResources().getString(R.string.favourites));
        ivCart.setVisibility(View.VISIBLE);
        tvCartBadge.setVisibility(View.VISIBLE);

        //Observe cart items counter
        favouritesViewModel.cartItemsCount().observe(getViewLifecycleOwner(), integer -> {
            tvCartBadge.setText(String.valueOf(integer));
        });

        //Setup Recycler View
        setRecyclerView();

        //Get Favourites
        getFavourites();

        //Refresh Favourites
        swipeRefresh.setOnRefreshListener(() -> {
            // Switching back to the shimmer adapter before refetching shows placeholder cells
            // until the new response replaces them.
            rvFavourites.setAdapter(shimmerAdapter);
            getFavourites();
        });

        return view;
    }

    /**
     * Both adapters are created once here. The grid shows eight placeholder cells, two per row,
     * until getFavourites installs favouritesAdapter.
     */
    private void setRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(parentActivity, 2);
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_offer, 8);
        favouritesAdapter = new FavouritesAdapter(this);
        rvFavourites.setLayoutManager(gridLayoutManager);
        rvFavourites.setAdapter(shimmerAdapter);
    }

    /**
     * Every response stops the refresh spinner first, whatever its outcome. A response carrying a
     * throwable changes nothing else, so the grid keeps its current adapter. A false status shows
     * the empty view with the no-favourites text.
     */
    private void getFavourites() {
        favouritesViewModel.allFavourites().observe(getViewLifecycleOwner(), response -> {
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);

            if (response.getThrowable() == null) {
                if (response.getStatus()) {
                    Log.d(TAG, "getFavourites: Here");
                    noDataView.setVisibility(View.GONE);
                    // The data is set before the adapter is attached, so the grid binds the fresh
                    // list when the adapter replaces the shimmer.
                    favouritesAdapter.setFavouritesModels(response.getData());
                    rvFavourites.setAdapter(favouritesAdapter);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    tvNoData.setText(getResources().getString(R.string.noFavourites));
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        parentActivity.onBackPressed();
    }

    /**
     * Opens ProductDetails on top of the current screen and passes the id under the "productId"
     * key.
     */
    public void showItemDetails(int productId) {
        ProductDetails fragment = new ProductDetails();
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        fragment.setArguments(args);
        parentActivity.getFragmentsReplacer().addFragment(fragment);
    }

    /**
     * Asks for confirmation in a custom dialog before removing. pos is the adapter position of
     * favouritesModel and is passed unchanged to removeItems after the server confirms.
     */
    public void removeFromFav(FavouritesModel favouritesModel, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        View dialogLayout = parentActivity.getLayoutInflater().inflate(R.layout.dialog_cancel_order_confirmation, null);
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = dialogLayout.findViewById(R.id.dialogText);
        // The message joins a string resource, the item name and a fixed Arabic suffix.
        tv.setText(getResources().getString(R.string.doYouWantToRemove)
                + favouritesModel.getItemName() + " من المفضلة؟");

        dialogLayout.findViewById(R.id.cancelBtn).setOnClickListener(cancelView -> {
            alertDialog.cancel();
        });

        dialogLayout.findViewById(R.id.okBtn).setOnClickListener(okView -> {
            alertDialog.cancel();
            // The dialog closes at once. The list changes only after a successful remove response,
            // so a failed request leaves the item in place.
            favouritesViewModel.removeFavourite(favouritesModel.getItemId()).observe(this, response -> {
                if (response.getThrowable() == null) {
                    if (response.getStatus()) {
                        // A true result from removeItems brings up the empty view with the
                        // no-favourites text.
                        if (favouritesAdapter.removeItems(pos)) {
                            tvNoData.setText(getResources().getString(R.string.noFavourites));
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        });

        alertDialog.show();
    }
}
