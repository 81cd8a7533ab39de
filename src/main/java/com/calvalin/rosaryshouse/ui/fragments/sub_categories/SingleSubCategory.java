/*
 * Shows the products of one category id in a two-column grid, filtered by a price range chosen on
 * a range picker. onCreateView reads the id from arguments and shares the activity-scoped
 * SubCategoriesViewModel with the parent SubCategories fragment. It shows a shimmer placeholder,
 * then requests products; the response either swaps in the real adapter or shows the empty view.
 * Cart updates keep the view model's list of added product ids current, and the add-to-cart
 * callback checks that list. Pressing the filter button reloads with the picker's latest bounds.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.adapters.ProductsAdapter;
import com.calvalin.rosaryshouse.adapters.ShimmerAdapter;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.product_details.ProductDetails;
import com.calvalin.rosaryshouse.user_data.UserData;
import com.calvalin.rosaryshouse.utils.AddToCartDialog;
import com.calvalin.rosaryshouse.utils.AddToCartInterface;
import com.jem.rubberpicker.RubberRangePicker;

public class SingleSubCategory extends Fragment
{

    private final static String TAG = "SingleSubCategory";

    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.noDataView)
    LinearLayout noDataView;
    @BindView(R.id.tvPriceFrom)
    TextView tvPriceFrom;
    @BindView(R.id.tvPriceTo)
    TextView tvPriceTo;

    /**
     * These are the bounds sent with the first request, before the user moves the picker;
     * onProgressChanged overwrites both.
     */
    private int priceFrom = 0;
    private int priceTo = 5000;

    private MainActivity parentActivity;
    private SubCategories parentFragment;
    private ImageView ivCart;

    private int cat_id;

    private ProductsAdapter productsAdapter;

    private SubCategoriesViewModel viewModel;

    private ShimmerAdapter shimmerAdapter;

    private RubberRangePicker rubberRangePicker;

    public SingleSubCategory()
    {
        // Required empty public constructor
    }


    /**
     * Stores the id under "cat_id", the same key onCreateView reads back. Fragment arguments
     * survive recreation, unlike constructor values.
     */
    static SingleSubCategory newInstance(int catId)
    {
        SingleSubCategory category = new SingleSubCategory();

        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", catId);

        category.setArguments(bundle);

        return category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_single_sub_category, container, false);

        ButterKnife.bind(this, view);
        parentActivity = (MainActivity) getActivity();
        // The cast assumes this fragment lives in SubCategories's child manager, as
        // CatsPagerAdapter arranges. The parent's cart icon is kept so it can be passed to
        // AddToCartDialog as its last argument.
        parentFragment = (SubCategories) getParentFragment();
        ivCart = parentFragment.getIvCart();

        // Placeholder adapter with 10 shimmer rows, shown until products arrive and again while a
        // filter reloads.
        shimmerAdapter = new ShimmerAdapter(R.layout.shimmer_item_offer, 10);

        // A missing argument falls back to 0.
        cat_id = getArguments().getInt("cat_id", 0);

        // The view model is scoped to the activity, so every page and the parent SubCategories get
        // the same instance, with the same added-ids list and cart repo.
        viewModel = new ViewModelProvider(parentActivity).get(SubCategoriesViewModel.class);
        // The cart repo must be set before getDataList, which reads it.
        viewModel.initCartRepo(parentActivity);
        // This must run before getProducts, because products() reads the user token from the
        // request model set here.
        viewModel.setRequestModel(UserData.userAuth(parentActivity));

        // The id list is rebuilt from scratch on each cart change, so removed items drop out. Ids
        // are kept as strings, e.g. product 42 becomes "42", to match the contains check in
        // addToCart.
        viewModel.getDataList().observe(getViewLifecycleOwner(), products -> {
            viewModel.getAddedItems().clear();
            for (int i = 0 ; i < products.size() ; i++)
            {
                viewModel.getAddedItems().add(String.valueOf(products.get(i).getId()));
            }

        });


        // The grid and productsAdapter must exist before getProducts, whose callback hands items
        // to productsAdapter.
        setRecyclerView();
        getProducts();


        rubberRangePicker = view.findViewById(R.id.rangeBar);

        // The listener only records the bounds and updates the labels; no request is made until
        // the filter button is pressed.
        rubberRangePicker.setOnRubberRangePickerChangeListener(new RubberRangePicker.OnRubberRangePickerChangeListener() {
            @Override
            public void onProgressChanged(RubberRangePicker rangePicker, int leftPinIndex, int rightPinIndex, boolean fromUser)
            {
                tvPriceTo.setText(String.valueOf(rangePicker.getCurrentEndValue()));
                tvPriceFrom.setText(String.valueOf(rangePicker.getCurrentStartValue()));


                priceFrom = rangePicker.getCurrentStartValue();
                priceTo = rangePicker.getCurrentEndValue();
            }

            @Override
            public void onStartTrackingTouch(RubberRangePicker rangePicker, boolean fromUser)
            {
                Log.e(TAG, "onStartTrackingTouch: " );
            }

            @Override
            public void onStopTrackingTouch(RubberRangePicker rangePicker, boolean fromUser)
            {
                Log.e(TAG, "onCreateView: End Value "+rangePicker.getCurrentEndValue() );
                Log.e(TAG, "onCreateView: Start Value "+rangePicker.getCurrentStartValue() );
            }
        });


        return view;
    }


    private void setRecyclerView()
    {

        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(parentActivity, 2);
        productsAdapter = new ProductsAdapter(parentActivity);


        productsAdapter.setAddToCartInterface(new AddToCartInterface() {
            @Override
            public void showProduct(int productId)
            {
                ProductDetails productDetails = new ProductDetails();

                Bundle bundle = new Bundle();
                bundle.putInt("productId", productId);
                productDetails.setArguments(bundle);

                parentActivity.getFragmentsReplacer().addFragment(productDetails);

            }

            @Override
            public void addToCart(ImageView imageView, ProductModel model)
            {
                // When the id is already in the cart list, e.g. "42" is present, a toast naming
                // the product is shown instead of the dialog.
                if ((!viewModel.getAddedItems().contains(String.valueOf(model.getId()))))
                {
                    AddToCartDialog.addToCartDialog(model, imageView, parentActivity, viewModel.getCartRepo(), ivCart);

                }else
                {
                    Toast.makeText(parentActivity,model.getItemName()+" مضاف الى السلة من قبل",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void addToFavourite(int productId, ProductModel model, RecyclerView.Adapter adapter)
            {
                // The favourite flag is set and the list redrawn only when the request raised no
                // error and the status is true; otherwise the model stays as it was.
                viewModel.addFavourite(model.getId())

                        .observe(SingleSubCategory.this, response -> {
                            if (response.getThrowable()==null && response.getStatus())
                            {
                                model.setFav(true);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

            @Override
            public void removeFromFavourites(int productId, ProductModel model, RecyclerView.Adapter adapter)
            {
                viewModel.removeFavourite(model.getId())
                        .observe(SingleSubCategory.this, response -> {
                            if (response.getThrowable()==null && response.getStatus())
                            {
                                model.setFav(false);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });


        rvItems.setLayoutManager(manager);
        // The shimmer shows first; the real adapter replaces it only after a successful, non-empty
        // response.
        rvItems.setAdapter(shimmerAdapter);

    }

    private void getProducts()
    {

        // Each call returns a new LiveData, so every filter press adds a fresh observer for that
        // single response.
        viewModel.products(cat_id, priceFrom, priceTo)

                .observe(this, response -> {
                    // On error nothing here changes, so the shimmer placeholder stays in place.
                    if (response.getThrowable()==null)
                    {
                        // A false status and an empty list both show the empty view, and the
                        // picker stays visible in both cases so the range can still be changed.
                        if (response.getStatus() && response.getItems().size() != 0)
                        {
                            rubberRangePicker.setVisibility(View.VISIBLE);
                            productsAdapter.setProducts(response.getItems());
                            rvItems.setAdapter(productsAdapter);
                            noDataView.setVisibility(View.GONE);
                        }else
                        {
                            Log.d(TAG, "getProducts: false "+cat_id);
                            noDataView.setVisibility(View.VISIBLE);
                            rubberRangePicker.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @OnClick(R.id.btnFilter)
    public void onViewClicked()
    {
        // Shows the shimmer and clears the old products before reloading with the current
        // priceFrom and priceTo.
        rvItems.setAdapter(shimmerAdapter);
        productsAdapter.clearData();
        getProducts();
    }
}
