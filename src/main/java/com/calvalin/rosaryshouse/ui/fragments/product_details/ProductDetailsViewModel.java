/*
 * Holds the state and network calls for the product details screen: the product id, the user's
 * request model, the cart and favourites repositories, and the ids of the products now in the
 * cart. Detail and rating requests run on the IO scheduler and deliver on the main thread. Each
 * call publishes through its own fresh LiveData, and a failure is wrapped in a response that
 * carries the throwable. Each subscription made here joins one CompositeDisposable that is cleared
 * with the view model. setProductId, initCartRepo and setRequestModel must be called before the
 * request methods.
 */
package com.calvalin.rosaryshouse.ui.fragments.product_details;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ProductDetailsResponse;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;
import com.calvalin.rosaryshouse.repositories.FavouritesRepo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();
    private int productId;
    private FavouritesRepo favouritesRepo;
    private CartRepo cartRepo;
    private FavouriteRequestModel requestModel;
    /**
     * String ids of the products in the cart. The fragment fills and reads this list, so it stays
     * empty until the cart LiveData first emits.
     */
    private List<String> addedItems = new ArrayList<>();

    public ProductDetailsViewModel() {
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    List<String> getAddedItems() {
        return addedItems;
    }

    public void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
    }

    CartRepo getCartRepo() {
        return cartRepo;
    }

    /**
     * Also builds the favourites repository around the shared composite, so addFavourite and
     * removeFavourite need this called first.
     */
    void setRequestModel(FavouriteRequestModel requestModel) {
        this.requestModel = requestModel;
        favouritesRepo = FavouritesRepo.getFavouritesRepo(disposable, requestModel);
    }

    LiveData<BaseResponse> addFavourite(int productId) {
        return favouritesRepo.addToFavourite(productId);
    }

    LiveData<BaseResponse> removeFavourite(int productId) {
        return favouritesRepo.removeFromFavourite(productId);
    }

    LiveData<List<ProductModel>> allProduct() {
        return cartRepo.allItems();
    }


    /**
     * Each call makes a new request and returns its own LiveData. onError builds an empty
     * ProductDetailsResponse holding the throwable, so observers test getThrowable() before
     * reading any other field.
     */
    LiveData<ProductDetailsResponse> productDetails() {
        MutableLiveData<ProductDetailsResponse> liveData = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance()
                .productDetails(productId, requestModel.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProductDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ProductDetailsResponse productDetailsResponse) {
                        liveData.setValue(productDetailsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProductDetailsResponse response = new ProductDetailsResponse();
                        response.setThrowable(e);
                        liveData.setValue(response);
                    }
                });
        return liveData;
    }


    /**
     * Sends the rating with the product id, the user's token and client id, and the shop id; an
     * error comes back as a BaseResponse built from the throwable.
     */
    LiveData<BaseResponse> rateProduct(float rate) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance()
                .rateItem(productId, rate, requestModel.getUserToken(), requestModel.getClientId(), Urls.SHOP_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(new BaseResponse<>(e));
                    }
                });
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every pending request, so no callback sets a LiveData after the view
        // model is gone.
        disposable.clear();
    }
}
