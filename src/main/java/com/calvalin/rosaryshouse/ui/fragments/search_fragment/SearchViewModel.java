/*
 * Holds the search screen's state and turns it into LiveData requests. The fragment sets the
 * search key, the category id and a FavouriteRequestModel, then calls searchResult for a page.
 * That request sends those values with the user token and Urls.SHOP_ID, and the LiveData receives
 * either the server response or a response wrapping the error. Category and favourite calls go to
 * repositories that are handed this model's CompositeDisposable, so onCleared disposes of their
 * subscriptions together. setRequestModel must run before searchResult or the favourite methods,
 * and initCartRepo must run before allProduct.
 */
package com.calvalin.rosaryshouse.ui.fragments.search_fragment;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.models.search.SearchResponse;
import com.calvalin.rosaryshouse.network.BaseItemsResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;
import com.calvalin.rosaryshouse.repositories.CategoriesRepo;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {

   /**
    * Collects every subscription started here or by the repositories it is passed to, so onCleared
    * can cancel them all at once.
    */
   private CompositeDisposable disposable = new CompositeDisposable();
   private FavouriteRequestModel requestModel;
   private int catId;
   private String searchKey;
   private CartRepo cartRepo;
   /**
    * getAddedItems returns this list by reference, so a change made by one caller is seen by every
    * later caller. No method in this class writes to it.
    */
   private List<String> addedItems = new ArrayList<>();
   private static final String TAG = "SearchViewModel";

   public List<String> getAddedItems() {
      return addedItems;
   }

   void setSearchKey(String searchKey) {
      this.searchKey = searchKey;
   }

   void setCatId(int catId) {
      this.catId = catId;
   }

   public CartRepo getCartRepo() {
     return cartRepo;
   }

   /**
    * Creates the cart repository on the first call only, so repeated calls keep the same instance.
    * Until this runs, getCartRepo returns null.
    */
   void initCartRepo(Context context) {
     if (cartRepo == null)
       cartRepo = CartRepo.initCartRepo(context);
   }

   public void setRequestModel(FavouriteRequestModel requestModel) {
      this.requestModel = requestModel;
   }

   LiveData<BaseResponse<List<CategoriesModel>>> categories() {
      return CategoriesRepo.getCategoriesRepo().categories(disposable);
   }

   /**
    * Each call passes the current disposable and requestModel to FavouritesRepo, so requestModel
    * must already be set.
    */
   LiveData<BaseResponse> addToFavourite(int productId) {
      return FavouritesRepo.getFavouritesRepo(disposable, requestModel).addToFavourite(productId);
   }

   LiveData<BaseResponse> removeFromFavourite(int productId) {
      return FavouritesRepo.getFavouritesRepo(disposable, requestModel).removeFromFavourite(productId);
   }

   LiveData<List<ProductModel>> allProduct() {
      return cartRepo.allItems();
   }

   /**
    * Returns a fresh LiveData on every call, and it stays empty until the request completes. catId
    * and searchKey are read at call time, so their setters must run first. For example, calling
    * with page 2 sends page 2 together with the same key and category.
    */
   LiveData<BaseItemsResponse<SearchResponse>> searchResult(int page) {
      Log.d(TAG, "searchResult: Search Key " + searchKey + " Cat ID " + catId);
      MutableLiveData<BaseItemsResponse<SearchResponse>> search = new MutableLiveData<>();
      RetrofitClass.getNetworkInstance()
              .search(requestModel.getUserToken(), page, catId, searchKey, Urls.SHOP_ID)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SingleObserver<BaseItemsResponse<SearchResponse>>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                    // Registering the subscription lets onCleared cancel a request still in
                    // flight, so no value is set after the model is gone.
                    disposable.add(d);
                 }

                 @Override
                 public void onSuccess(BaseItemsResponse<SearchResponse> responses) {
                    search.setValue(responses);
                 }

                 @Override
                 public void onError(Throwable e) {
                    // Errors arrive as an ordinary value that wraps the throwable, so observers
                    // must check for it instead of expecting a separate error path.
                    search.setValue(new BaseItemsResponse<SearchResponse>(e));
                 }
              });
      return search;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // clear disposes of the current subscriptions but leaves the container itself usable.
      disposable.clear();
   }
}
