/*
 * Gathers the home screen's data as LiveData: repositories for categories, offers, favourites and
 * the cart, plus direct Retrofit calls for sliders, static pages and settings, all tied to one
 * CompositeDisposable that is cleared with the ViewModel. The fragment must call
 * setFavouriteRequestModel and initCartRepo before the methods that read requestModel,
 * favouritesRepo or cartRepo. Each call of sliders, getStaticPages or getSettings sends a new
 * request.
 */
package com.calvalin.rosaryshouse.ui.fragments.home_fragment;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.SettingsModel;
import com.calvalin.rosaryshouse.models.StaticPageModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.models.home.SliderModel;
import com.calvalin.rosaryshouse.models.home.offers.OffersResponse;
import com.calvalin.rosaryshouse.network.BaseItemsResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.repositories.CategoriesRepo;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;
import com.calvalin.rosaryshouse.repositories.OffersRepo;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the home screen: the server lists (first page, sent with the user's token), favourites,
 * settings, static pages and the cart. Every request shares one CompositeDisposable.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Handed to the repositories and used by request(), so clearing it in onCleared also reaches
     * whatever they added to it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Carries the user's token and is null until set; homeOffers, mostOrderedItems and latestItems
     * dereference it, so calling them earlier throws NullPointerException.
     */
    private FavouriteRequestModel requestModel;
    private FavouritesRepo favouritesRepo;
    /**
     * Null until initCartRepo runs; getCartRepo, getDataList and cartItemsCount depend on it.
     */
    private CartRepo cartRepo;
    // Ids, as strings, of the products already in the cart; HomeFragment rebuilds it.
    private List<String> addedItems = new ArrayList<>();

    /**
     * Must run before the favourite calls and the product lists, which read the token from it.
     */
    void setFavouriteRequestModel(FavouriteRequestModel requestModel) {
        this.requestModel = requestModel;
        favouritesRepo = FavouritesRepo.getFavouritesRepo(disposable, requestModel);
    }

    void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
    }

    CartRepo getCartRepo() {
        return cartRepo;
    }

    /**
     * Returns the field itself, not a copy, so the fragment's rebuild is what every reader sees,
     * and the list outlives configuration changes along with the ViewModel.
     */
    List<String> getAddedItems() {
        return addedItems;
    }

    LiveData<List<ProductModel>> getDataList() {
        return cartRepo.allItems();
    }

    LiveData<Integer> cartItemsCount() {
        return cartRepo.cartItemsCount();
    }

    LiveData<BaseResponse> addFavourite(int productId) {
        return favouritesRepo.addToFavourite(productId);
    }

    LiveData<BaseResponse> removeFavourite(int productId) {
        return favouritesRepo.removeFromFavourite(productId);
    }

    LiveData<BaseResponse<List<CategoriesModel>>> categories() {
        return CategoriesRepo.getCategoriesRepo().categories(disposable);
    }

    LiveData<OffersResponse> homeOffers() {
        // Always asks for page 1 with the current token; later pages are not requested through
        // this model.
        return OffersRepo.offersRepoInstance().allOffers(disposable, 1, requestModel.getUserToken());
    }

    LiveData<OffersResponse> mostOrderedItems() {
        return OffersRepo.offersRepoInstance().mostOrderedItems(disposable, 1, requestModel.getUserToken());
    }

    LiveData<BaseItemsResponse<List<ProductModel>>> latestItems() {
        return OffersRepo.offersRepoInstance().latestItems(disposable, 1, requestModel.getUserToken());
    }

    LiveData<BaseResponse<List<SliderModel>>> sliders() {
        return request(RetrofitClass.getNetworkInstance().homeSliders());
    }

    LiveData<BaseResponse<List<StaticPageModel>>> getStaticPages() {
        return request(RetrofitClass.getNetworkInstance().getStaticPages());
    }

    LiveData<BaseResponse<SettingsModel>> getSettings() {
        return request(RetrofitClass.getNetworkInstance().getSettings());
    }

    /**
     * Each call returns a new LiveData that gets the answer, or a BaseResponse holding the error.
     */
    private <T> LiveData<BaseResponse<T>> request(Single<BaseResponse<T>> single) {
        // A fresh MutableLiveData per call means an observer sees only its own request's answer.
        // observeOn moves delivery to the main thread, which setValue requires.
        MutableLiveData<BaseResponse<T>> liveData = new MutableLiveData<>();
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable as soon as the subscription starts lets
                        // onCleared cancel the request before any answer arrives.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<T> response) {
                        liveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is wrapped instead of thrown, so observers check
                        // getThrowable() on the same type a success uses.
                        liveData.setValue(new BaseResponse<T>(e));
                    }
                });
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes pending requests but leaves the container reusable.
        disposable.clear();
    }
}
