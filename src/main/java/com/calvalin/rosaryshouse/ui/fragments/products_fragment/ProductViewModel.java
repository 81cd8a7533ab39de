/*
 * Holds the data sources behind the products screen: a cart repository, a favourites repository
 * and the shared offers repository, with all network calls sharing one CompositeDisposable. The
 * owning fragment must call initCartRepo, setRequestModel and setUserToken first, since the cart,
 * favourite and listing methods read the fields these setters fill.
 */
package com.calvalin.rosaryshouse.ui.fragments.products_fragment;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.home.offers.OffersResponse;
import com.calvalin.rosaryshouse.network.BaseItemsResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;
import com.calvalin.rosaryshouse.repositories.OffersRepo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ProductViewModel extends ViewModel {
    private String userToken;
    private CartRepo cartRepo;
    private FavouritesRepo favouritesRepo;

    /**
     * Passed into every repository call so that all their subscriptions can be disposed together
     * in onCleared.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    CartRepo getCartRepo() {
        return cartRepo;
    }

    /**
     * Must run before getCartRepo or cartItemsCount, which otherwise return or dereference a null
     * field.
     */
    void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
    }

    //==========================================================================
    // Ids of items already added to the cart, checked before showing the add-to-cart dialog.
    private List<String> itemsIds = new ArrayList<>();

    List<String> getAddedItems() {
        return itemsIds;
    }
    LiveData<Integer> cartItemsCount() {
        return cartRepo.cartItemsCount();
    }

    /**
     * Builds the favourites repository around the shared disposable; addFavourite and
     * removeFavourite need this call first.
     */
    void setRequestModel(FavouriteRequestModel requestModel) {
        favouritesRepo = FavouritesRepo.getFavouritesRepo(disposable,requestModel);
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Each call returns a fresh LiveData for the given page and passes the stored token, which is
     * null if setUserToken never ran.
     */
    LiveData<OffersResponse> allOffers(int page) {
        return OffersRepo.offersRepoInstance().allOffers(disposable,page,userToken);
    }

    LiveData<OffersResponse> mostOrdered(int page) {
        return OffersRepo.offersRepoInstance().mostOrderedItems(disposable,page,userToken);
    }

    LiveData<BaseItemsResponse<List<ProductModel>>> latestItems(int page) {
        return OffersRepo.offersRepoInstance().latestItems(disposable,page,userToken);
    }

    LiveData<BaseResponse> addFavourite(int itemId) {
        return favouritesRepo.addToFavourite(itemId);
    }

    LiveData<BaseResponse> removeFavourite(int itemId) {
        return favouritesRepo.removeFromFavourite(itemId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes outstanding requests so their results no longer reach a finished screen.
        disposable.clear();
    }
}
