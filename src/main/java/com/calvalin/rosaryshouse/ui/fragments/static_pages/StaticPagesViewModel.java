/*
 * Fetches static pages from the network as LiveData: getStaticPages loads the list and
 * getStaticPage loads one page by id. Each call runs its request on the io scheduler and delivers
 * on the main thread. It puts either the server's BaseResponse or one wrapping the error into a
 * new LiveData that it returns at once. Every subscription goes into one CompositeDisposable,
 * which onCleared clears to cancel requests still running.
 */
package com.calvalin.rosaryshouse.ui.fragments.static_pages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.models.SingleStaticPageModel;
import com.calvalin.rosaryshouse.models.StaticPageModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StaticPagesViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Each call starts a new request and returns a new LiveData, so an observer of an earlier
     * LiveData receives nothing from later calls.
     */
    LiveData<BaseResponse<List<StaticPageModel>>> getStaticPages() {
        MutableLiveData<BaseResponse<List<StaticPageModel>>> liveData = new MutableLiveData<>();
            RetrofitClass.getNetworkInstance()
                    .getStaticPages()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<BaseResponse<List<StaticPageModel>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<StaticPageModel>> listBaseResponse) {
                            liveData.setValue(listBaseResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors become a BaseResponse holding the throwable, and callers tell
                            // them apart through getThrowable, as the details fragment does.
                            liveData.setValue(new BaseResponse<List<StaticPageModel>>(e));
                        }
                    });
        return liveData;
    }

    /**
     * The id goes straight to getSinglePage with no check here, so an id of 0 is sent as it is.
     */
    LiveData<BaseResponse<SingleStaticPageModel>> getStaticPage(int id) {
        MutableLiveData<BaseResponse<SingleStaticPageModel>> liveData = new MutableLiveData<>();
            RetrofitClass.getNetworkInstance()
                    .getSinglePage(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<BaseResponse<SingleStaticPageModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<SingleStaticPageModel> singleStaticPageModelBaseResponse) {
                            liveData.setValue(singleStaticPageModelBaseResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed single-page request is reported the same way as a failed
                            // list request.
                            liveData.setValue(new BaseResponse<SingleStaticPageModel>(e));
                        }
                    });
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any request still running so no LiveData is updated after the model is cleared.
        disposable.clear();
    }
}
