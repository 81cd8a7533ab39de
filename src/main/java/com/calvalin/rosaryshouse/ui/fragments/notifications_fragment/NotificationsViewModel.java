/*
 * Loads one page of notifications for NotificationsFragment and returns the outcome as LiveData.
 * The request sends the token set through setUserToken, the shop id from Urls and the page number.
 * It runs on an IO thread and posts its single result on the main thread. A network failure
 * becomes a BaseResponse that holds the throwable, and all subscriptions are disposed when the
 * view model is cleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.notifications_fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.models.notifications.NotificationResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationsViewModel extends ViewModel {
    private String userToken;
    /**
     * Collects request subscriptions so that onCleared can cancel any that are still running.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.clear();
    }

    LiveData<BaseResponse<NotificationResponse>> getNotifications(int page) {
        // A new LiveData per request, so each page's observer receives only that page's result.
        MutableLiveData<BaseResponse<NotificationResponse>> data = new MutableLiveData<>();

        RetrofitClass.getNetworkInstance()
                .getNotifications(userToken, Urls.SHOP_ID, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<NotificationResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<NotificationResponse> notificationResponse) {
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapping the error lets the fragment branch on getThrowable instead of
                        // handling an exception.
                        data.setValue(new BaseResponse<>(e));
                    }
                });
        return data;
    }

}
