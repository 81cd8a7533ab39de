/*
 * Runs the orders-list and cancel-order network calls for MyOrdersFragment and returns each result
 * as LiveData. Each call sends the token set through setUserToken, runs on an IO thread and
 * delivers on the main thread. A failure is wrapped into a BaseResponse that holds the throwable,
 * so observers receive exactly one value either way. Every subscription goes into one
 * CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.my_orders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.models.my_orders.MyOrdersResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyOrdersViewModel extends ViewModel {
    private String userToken;
    /**
     * Holds every request subscription so onCleared can stop callbacks that would otherwise
     * outlive the screen.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending requests means their LiveData never receives a value.
        disposable.clear();
    }

    LiveData<BaseResponse<MyOrdersResponse>> getMyOrders(int page) {
        // A new LiveData per call gives each page request its own observer, so one page's response
        // is never delivered to another page's observer.
        MutableLiveData<BaseResponse<MyOrdersResponse>> data = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().getMyOrders(userToken, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<MyOrdersResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MyOrdersResponse> myOrdersModels) {
                        data.setValue(myOrdersModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error becomes a value instead of an exception, which is why callers
                        // check getThrowable before calling getStatus or getData.
                        data.setValue(new BaseResponse<>(e));
                    }
                });
        return data;
    }

    LiveData<BaseResponse> cancelOrder(int id) {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        // Sends the shop id from Urls along with the order id, while the list request sends only
        // the token and page.
        RetrofitClass.getNetworkInstance()
                .cancelOrder(userToken, Urls.SHOP_ID, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.setValue(new BaseResponse(e));
                    }
                });
        return data;
    }
}
