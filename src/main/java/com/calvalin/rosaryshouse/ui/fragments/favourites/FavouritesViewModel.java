/*
 * Holds the repositories behind the favourites screen and hands their LiveData to the fragment.
 * setRequestModel and initCartRepo must be called before the query methods: removeFavourite and
 * allFavourites use favouritesRepo, and cartItemsCount uses cartRepo, and both stay null until
 * set. One CompositeDisposable is created with the view model, passed to the favourites repository
 * and cleared in onCleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.favourites;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.favourites.FavouritesModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FavouritesViewModel extends ViewModel {
    private CompositeDisposable disposable;
    private CartRepo cartRepo;
    private FavouritesRepo favouritesRepo;

    public FavouritesViewModel() {
        disposable = new CompositeDisposable();
    }

    void setRequestModel(FavouriteRequestModel favouriteRequestModel) {
        this.favouritesRepo = FavouritesRepo.getFavouritesRepo(disposable,
                favouriteRequestModel);
    }

    LiveData<BaseResponse> removeFavourite(int productId) {
        return favouritesRepo.removeFromFavourite(productId);
    }

    LiveData<BaseResponse<List<FavouritesModel>>> allFavourites() {
        return favouritesRepo.getFavourites();
    }

    void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
    }

    LiveData<Integer> cartItemsCount() {
        return cartRepo.cartItemsCount();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the shared container disposes every subscription it holds when the view model
        // is destroyed.
        disposable.clear();
    }
}
