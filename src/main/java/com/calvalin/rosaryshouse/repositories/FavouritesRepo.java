/*
 * Binds a caller's CompositeDisposable and FavouriteRequestModel once at construction. Each method
 * reads the token and client id from that model at call time, so later changes to the model apply
 * to later calls. Every method runs its Retrofit call on the io scheduler, delivers on the main
 * thread and writes one value into a fresh LiveData: the server answer, or a BaseResponse holding
 * only the error.
 */
package com.calvalin.rosaryshouse.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;
import com.calvalin.rosaryshouse.models.favourites.FavouritesModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Favourite calls for one user: every call sends the request model's token and client id. A new
 * repo is made per call of getFavouritesRepo, so screens don't share one another's disposables.
 */
public class FavouritesRepo {

    private CompositeDisposable disposable;
    private FavouriteRequestModel requestModel;

    /**
     * Private, so getFavouritesRepo is the only way to obtain an instance.
     */
    private FavouritesRepo(CompositeDisposable disposable, FavouriteRequestModel requestModel) {
        this.disposable = disposable;
        this.requestModel = requestModel;
    }

    public static FavouritesRepo getFavouritesRepo(CompositeDisposable disposable, FavouriteRequestModel requestModel) {
        return new FavouritesRepo(disposable, requestModel);
    }

    /**
     * Raw BaseResponse with no payload type, so getData returns Object and callers use status and
     * message. The shop id comes from Urls.SHOP_ID, not from the request model.
     */
    public LiveData<BaseResponse> addToFavourite(int productId) {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance()
                .addToFavourite(requestModel.getUserToken(), Urls.SHOP_ID, requestModel.getClientId(), productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseResponse(e))));
        return data;
    }

    /**
     * Takes the same arguments and handles errors the same way as addToFavourite. Disposing the
     * shared CompositeDisposable cancels pending add and remove calls alike.
     */
    public LiveData<BaseResponse> removeFromFavourite(int productId) {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance()
                .removeFromFavourite(requestModel.getUserToken(), Urls.SHOP_ID, requestModel.getClientId(), productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseResponse(e))));
        return data;
    }

    /**
     * Unlike the add and remove calls, this one sends no shop id, only the token and client id.
     */
    public LiveData<BaseResponse<List<FavouritesModel>>> getFavourites() {
        MutableLiveData<BaseResponse<List<FavouritesModel>>> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance()
                .getAllFavourites(requestModel.getUserToken(), requestModel.getClientId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseResponse<>(e))));
        return data;
    }
}
