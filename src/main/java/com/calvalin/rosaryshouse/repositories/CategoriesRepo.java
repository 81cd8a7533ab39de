/*
 * Lazily created singleton whose two methods each start a Retrofit call on the io scheduler,
 * deliver on the main thread and put the result into a fresh MutableLiveData. A network or parsing
 * error becomes a BaseResponse holding only the Throwable, so observers get one value either way
 * and should check getThrowable first. Disposing the caller's CompositeDisposable cancels pending
 * calls, and their LiveData then never receives a value.
 */
package com.calvalin.rosaryshouse.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Main categories and the sub-categories of one category. Each call returns a new LiveData and adds
 * its subscription to the caller's CompositeDisposable.
 */
public class CategoriesRepo {

    private static CategoriesRepo categoriesRepo;

    public static CategoriesRepo getCategoriesRepo() {
        if (categoriesRepo == null)
            categoriesRepo = new CategoriesRepo();
        return categoriesRepo;
    }

    public LiveData<BaseResponse<List<CategoriesModel>>> categories(CompositeDisposable disposable) {
        MutableLiveData<BaseResponse<List<CategoriesModel>>> data = new MutableLiveData<>();
        // setValue is allowed here only because observeOn moves delivery to the main thread.
        // Without it, LiveData would throw when set from the io thread.
        disposable.add(RetrofitClass.getNetworkInstance().homeCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseResponse<>(e))));
        return data;
    }

    public LiveData<BaseResponse<List<CategoriesModel>>> subCategories(int catId, CompositeDisposable disposable) {
        MutableLiveData<BaseResponse<List<CategoriesModel>>> data = new MutableLiveData<>();
        disposable.add(RetrofitClass.getNetworkInstance().subCategories(catId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, e -> data.setValue(new BaseResponse<>(e))));
        return data;
    }
}
