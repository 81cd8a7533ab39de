/*
 * Holds shared state and data calls for the sub-category screens: a cart repo whose LiveData lists
 * cart items, a list of product ids already in the cart, favourite add and remove, the
 * sub-category list and a price-filtered product request. Every request subscription goes into one
 * CompositeDisposable, which is cleared when the view model is cleared. initCartRepo must run
 * before getDataList or getCartRepo are useful. setRequestModel must run before the favourite
 * calls or products.
 */
package com.calvalin.rosaryshouse.ui.fragments.sub_categories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.network.BaseItemsResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.repositories.CategoriesRepo;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SubCategoriesViewModel extends ViewModel
{

    private FavouritesRepo favouritesRepo;

    private FavouriteRequestModel requestModel;

    private CartRepo cartRepo;

    /**
     * Also passed to FavouritesRepo and CategoriesRepo, so their subscriptions end together in
     * onCleared.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public CartRepo getCartRepo() {
        return cartRepo;
    }

    void initCartRepo(Context context)
    {
        cartRepo = CartRepo.initCartRepo(context);
    }

    /**
     * Filled by SingleSubCategory from cart updates, with product ids stored as strings.
     */
    private List<String> itemsIds = new ArrayList<>();

    LiveData<List<ProductModel>> getDataList(){
        return cartRepo.allItems();
    }

    List<String> getAddedItems()
    {
        return itemsIds;
    }


    void setRequestModel(FavouriteRequestModel requestModel)
    {
        this.requestModel = requestModel;
        // The favourites repo is fetched again with the new request model on each call.
        favouritesRepo = FavouritesRepo.getFavouritesRepo(disposable, requestModel);
    }

    LiveData<BaseResponse> addFavourite(int productId)
    {
        return favouritesRepo.addToFavourite(productId);
    }

    LiveData<BaseResponse> removeFavourite(int productId)
    {
        return favouritesRepo.removeFromFavourite(productId);
    }

    LiveData<BaseResponse<List<CategoriesModel>>> subCategories(int cat_id)
    {
        return CategoriesRepo.getCategoriesRepo().subCategories(cat_id, disposable);
    }


    /**
     * Each call starts a new request and returns a fresh LiveData that receives one value: the
     * response, or on error a BaseItemsResponse wrapping the throwable. The work runs on an io
     * thread and results arrive on the main thread, which setValue requires.
     */
    LiveData<BaseItemsResponse<List<ProductModel>>> products(int cat_id, int priceFrom, int priceTo)
    {
        MutableLiveData<BaseItemsResponse<List<ProductModel>>> baseResponseLiveData = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance()
                .products(cat_id, requestModel.getUserToken(), priceFrom, priceTo)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleObserver<BaseItemsResponse<List<ProductModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onCleared drop the request if the view
                        // model is cleared first.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseItemsResponse<List<ProductModel>> productModelBaseResponse)
                    {
                        baseResponseLiveData.setValue(productModelBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        baseResponseLiveData.setValue(new BaseItemsResponse<>(e));
                    }
                });

        return baseResponseLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // clear disposes the current subscriptions but leaves the container usable.
        disposable.clear();
    }

}
