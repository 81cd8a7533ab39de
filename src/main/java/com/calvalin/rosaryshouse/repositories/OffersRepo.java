/*
 * Lazily created singleton. Each method fetches one page for the given token on the io scheduler,
 * delivers on the main thread and returns a new LiveData, so a list screen observes one LiveData
 * per page it loads. Errors become a response carrying only the Throwable: OffersResponse for
 * offers and most ordered, BaseItemsResponse for latest items. The caller's CompositeDisposable
 * owns every subscription.
 */
package com.calvalin.rosaryshouse.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.home.offers.OffersResponse;
import com.calvalin.rosaryshouse.network.BaseItemsResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The paged product lists: offers, most ordered and latest items. Pages start at 1.
 */
public class OffersRepo {

    private static OffersRepo offersRepo;

    public static OffersRepo offersRepoInstance() {
        if (offersRepo == null)
            offersRepo = new OffersRepo();
        return offersRepo;
    }

    /**
     * page is passed through unchanged. The caller decides from the answer's nextPageUrl whether
     * to ask for page + 1.
     */
    public LiveData<OffersResponse> allOffers(CompositeDisposable disposable, int page, String token) {
        MutableLiveData<OffersResponse> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance().homeOffers(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new OffersResponse(e))));
        return data;
    }

    public LiveData<OffersResponse> mostOrderedItems(CompositeDisposable disposable, int page, String token) {
        MutableLiveData<OffersResponse> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance().mostOrderedItems(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new OffersResponse(e))));
        return data;
    }

    /**
     * Returns BaseItemsResponse instead of OffersResponse, so callers read the product list from
     * getItems directly rather than from getItems().getData().
     */
    public LiveData<BaseItemsResponse<List<ProductModel>>> latestItems(CompositeDisposable disposable, int page, String token) {
        MutableLiveData<BaseItemsResponse<List<ProductModel>>> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance().latestItems(page, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseItemsResponse<>(e))));
        return data;
    }
}
