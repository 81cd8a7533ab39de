/*
 * Connects ProductDetails to its inflated layout. The constructor looks up each bound id in the
 * source view and stores it in the matching field of the fragment. It also gives the seven
 * clickable views a debouncing listener that forwards the click to onViewClicked. The target and
 * the clickable views are kept so that unbind can null every field and detach every listener.
 * unbind may run only once; a second call throws because the target has already been cleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.product_details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalin.rosaryshouse.R;
import com.bhargavms.dotloader.DotLoader;

public class ProductDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private ProductDetails target;

  /**
   * The clickable views are kept separately so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View itemImageView;

  private View imgFavouriteView;

  private View imgShareView;

  private View btnAddToCartView;

  private View ivCartView;

  private View btnRateView;

  private View ivBackView;

  public ProductDetails_ViewBinding(ProductDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is missing from the
    // layout; the view is then cast to its field type.
    view = Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage' and method 'onViewClicked'");
    target.itemImage = Utils.castView(view, R.id.itemImage, "field 'itemImage'", ImageView.class);
    itemImageView = view;
    // ButterKnife's debouncing listener drops a click that comes too quickly after another. It
    // then hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.itemImage2 = Utils.findRequiredViewAsType(source, R.id.itemImage2, "field 'itemImage2'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemDetails = Utils.findRequiredViewAsType(source, R.id.tvItemDetails, "field 'tvItemDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFavourite, "field 'imgFavourite' and method 'onViewClicked'");
    target.imgFavourite = Utils.castView(view, R.id.imgFavourite, "field 'imgFavourite'", ImageView.class);
    imgFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddToCart, "field 'btnAddToCart' and method 'onViewClicked'");
    target.btnAddToCart = Utils.castView(view, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    btnAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DotLoader.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.detailsView, "field 'detailsView'", ScrollView.class);
    target.tvProductOffer = Utils.findRequiredViewAsType(source, R.id.tv_product_offer, "field 'tvProductOffer'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    // btnRate and iv_back have no field in the fragment, only the click method, so they are found
    // and wired without a cast.
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onViewClicked'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetails target = this.target;
    // Guards against a second unbind: the target is nulled right after this check, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment drop its references to the old view hierarchy.
    target.itemImage = null;
    target.itemImage2 = null;
    target.ratingBar = null;
    target.tvPrice = null;
    target.tvItemName = null;
    target.tvItemDetails = null;
    target.imgFavourite = null;
    target.imgShare = null;
    target.btnAddToCart = null;
    target.ivCart = null;
    target.tvCartBadge = null;
    target.loadingView = null;
    target.detailsView = null;
    target.tvProductOffer = null;
    target.tvOldPrice = null;

    // Listeners are detached before the references are dropped, so the old views no longer call
    // into the fragment.
    itemImageView.setOnClickListener(null);
    itemImageView = null;
    imgFavouriteView.setOnClickListener(null);
    imgFavouriteView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    btnAddToCartView.setOnClickListener(null);
    btnAddToCartView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
