/*
 * Hosts a tab strip and a pager for one parent category whose id and name come from the arguments.
 * Its sub-categories are fetched through SubCategoriesViewModel, and each becomes a tab and a
 * SingleSubCategory page, with an extra "all" entry for the parent id placed first. The toolbar's
 * back and cart icons are wired to onViewClicked. The cart badge follows the cart item count from
 * the same activity-scoped view model the pages use. The drawer is disabled while the fragment is
 * resumed and enabled again when it stops.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.ui.fragments.cart_fragment.CartFragment;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.Transformations.VerticalFlipTransformation;

import java.util.List;
import java.util.Objects;

public class SubCategories extends Fragment
{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.catsTabs)
    TabLayout catsTabs;
    @BindView(R.id.catsViewPager)
    ViewPager catsViewPager;

    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;

    /**
     * Exposed through getIvCart so child pages can pass it to the add-to-cart dialog.
     */
    @BindView(R.id.iv_cart)
    ImageView ivCart;

    /**
     * Kept so onDestroy can release the bindings.
     */
    private Unbinder binder;

    private SubCategoriesViewModel categoriesViewModel;
    private MainActivity parentActivity;


    private int catId;

    public SubCategories() {
        // Required empty public constructor
    }

    /**
     * Read by SingleSubCategory in its onCreateView, after this fragment's views are bound.
     */
    ImageView getIvCart()
    {
        return ivCart;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_sub_categories, container, false);

        binder = ButterKnife.bind(this, view);


        parentActivity = (MainActivity) getActivity();
        ivCart.setVisibility(View.VISIBLE);
        tvCartBadge.setVisibility(View.VISIBLE);

        categoriesViewModel = new ViewModelProvider(parentActivity).get(SubCategoriesViewModel.class);

        // The keys "catId" and "catName" differ from the "cat_id" key the pages use; missing
        // values give 0 and "Error".
        catId = getArguments().getInt("catId", 0);
        String catName = getArguments().getString("catName", "Error");

        tvTitle.setText(catName);

        setTabs();

        // initCartRepo must come before getDataList, which reads the repo.
        categoriesViewModel.initCartRepo(parentActivity);

        categoriesViewModel.getDataList().observe(getViewLifecycleOwner(), products -> {
            if (products != null)
            {
                // The badge shows the number of cart rows, e.g. three items in the cart show "3".
                tvCartBadge.setText(String.valueOf(products.size()));
            }
        });
        return view;
    }

    private void setTabs()
    {
        // With this behavior, offscreen pages are still resumed, and page visibility is reported
        // through setUserVisibleHint.
        CatsPagerAdapter adapter = new CatsPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);


        categoriesViewModel
                .subCategories(catId)

                .observe(this, response ->
                {
                    if (response.getThrowable() == null)
                    {
                        if (response.getStatus())
                        {

                            List<CategoriesModel> subCategories = response.getData();

                            // The synthetic "all" entry carries the parent catId, so its page
                            // requests products with the parent id.
                            CategoriesModel model = new CategoriesModel();
                            model.setId(catId);
                            model.setName(getResources().getString(R.string.all));

                            // Inserting at index 0 makes it the first tab and page 0; the list
                            // from the response is changed in place.
                            subCategories.add(0, model);

                            for (int i = 0; i < subCategories.size(); i++)
                            {
                                TabLayout.Tab tab = catsTabs.newTab().setTag(subCategories.get(i).getName());

                                tab.setCustomView(R.layout.bg_categories_tab);

                                TextView tvTabTitle = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tvTabTitle);

                                tvTabTitle.setText(subCategories.get(i).getName());

                                catsTabs.addTab(tab);


                                // The TabLayout's first child is the strip holding tab views in
                                // order, so index i is the tab just added; its side margins are
                                // set to 5 pixels each.
                                ViewGroup vg = (ViewGroup) catsTabs.getChildAt(0);
                                View tabView = vg.getChildAt(i);

                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                                p.setMargins(5, 0, 5, 0);

                                // requestLayout makes the new margins take effect.
                                tabView.requestLayout();
                            }

                            // The categories are set before setAdapter, since the pager asks for
                            // the count as soon as the adapter is attached.
                            adapter.setCategories(subCategories);

                            catsViewPager.setPageTransformer(true, new VerticalFlipTransformation());
                            catsViewPager.setAdapter(adapter);


                            // These two listeners keep tabs and pages in step in both directions.
                            catsViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(catsTabs));
                            catsTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(catsViewPager));

                        }
                    } else
                    {
                        // Errors are only logged, and no tabs or pages are created.
                        Log.e(TAG, "setTabs: Failure " + response.getThrowable().toString());
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.iv_cart})
    public void onViewClicked(View view)
    {
        // Both icons share this handler, so the clicked view's id decides the action.
        switch (view.getId())
        {
            case R.id.iv_back:
                parentActivity.onBackPressed();
                break;
            case R.id.iv_cart:
                parentActivity.getFragmentsReplacer().addFragment(new CartFragment());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears all bound view fields and click listeners set by ButterKnife.bind.
        binder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer stays disabled while this screen is in front.
        parentActivity.disableDrawer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The drawer is enabled again once the fragment stops.
        parentActivity.enableDrawer();
    }

    private final static String TAG = "SubCategories";
}
