/*
 * Binds HomeFragment's views: the constructor finds each required view in the inflated layout,
 * stores it in the fragment's fields, and routes six clickable views to the fragment's single
 * onViewClicked(View), which receives the clicked view. unbind reverses this: it nulls the
 * fragment's fields and detaches every listener, so the views no longer reach the fragment.
 */
package com.calvalin.rosaryshouse.ui.fragments.home_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.smarteist.autoimageslider.SliderView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws, so each binding can be unbound
     * only once.
     */
    private HomeFragment target;

    /**
     * The clickable views are kept here, apart from the fragment's fields, because three of them
     * (menu, most ordered, recently added) have no fragment field, and unbind must still reach
     * them to remove their listeners.
     */
    private View ivCartRef;

    private View ivSearchRef;

    private View llMoreOffersRef;

    private View ivMenuRef;

    private View llMostOrderedRef;

    private View llRecentlyAddedRef;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the quoted field in the message, so layout ids and field types must
        // match.
        target.sliderViewServiceDetails = Utils.findRequiredViewAsType(source, R.id.sliderView_serviceDetails, "field 'sliderViewServiceDetails'", SliderView.class);
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
        target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rvOffers'", RecyclerView.class);
        target.rvMostOrdered = Utils.findRequiredViewAsType(source, R.id.rv_most_ordered, "field 'rvMostOrdered'", RecyclerView.class);
        target.rvRecentlyAdded = Utils.findRequiredViewAsType(source, R.id.rv_recently_added, "field 'rvRecentlyAdded'", RecyclerView.class);
        target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        ivCartRef = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has moved
        // past the previous one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        ivSearchRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_offers, "field 'moreOffers' and method 'onViewClicked'");
        target.moreOffers = Utils.castView(view, R.id.ll_more_offers, "field 'moreOffers'", LinearLayout.class);
        llMoreOffersRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only: the view is kept in ivMenuRef for unbind, but no fragment
        // field receives it.
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
        ivMenuRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_most_ordered, "method 'onViewClicked'");
        llMostOrderedRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recently_added, "method 'onViewClicked'");
        llRecentlyAddedRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its old view tree while the fragment itself
        // lives on, for example on the back stack.
        target.sliderViewServiceDetails = null;
        target.rvCategories = null;
        target.rvOffers = null;
        target.rvMostOrdered = null;
        target.rvRecentlyAdded = null;
        target.tvCartBadge = null;
        target.ivCart = null;
        target.iv_search = null;
        target.moreOffers = null;

        // Each listener captures target, so it is removed before the ref is nulled; otherwise the
        // views would keep the fragment reachable.
        ivCartRef.setOnClickListener(null);
        ivCartRef = null;
        ivSearchRef.setOnClickListener(null);
        ivSearchRef = null;
        llMoreOffersRef.setOnClickListener(null);
        llMoreOffersRef = null;
        ivMenuRef.setOnClickListener(null);
        ivMenuRef = null;
        llMostOrderedRef.setOnClickListener(null);
        llMostOrderedRef = null;
        llRecentlyAddedRef.setOnClickListener(null);
        llRecentlyAddedRef = null;
    }
}
