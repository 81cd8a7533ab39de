/*
 * Sends a password-reset request through the shared network client and hands the outcome to the
 * screen as LiveData. Each call starts its own Single on the IO scheduler, delivers on the main
 * thread, and turns both success and failure into a BaseResponse. The subscriptions are collected
 * in one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.reset_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordViewModel extends ViewModel {
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Returns a new LiveData on every call, which gets at most one value: the server response, or
     * a BaseResponse wrapping the error. Callers therefore check getThrowable before reading a
     * status.
     */
    LiveData<BaseResponse> resetPassword(String email, String recoveryCode, String newPassword) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        // The new password fills two argument positions of the endpoint, followed by the shop id.
        RetrofitClass.getNetworkInstance().resetPassword(email, recoveryCode, newPassword, newPassword, Urls.SHOP_ID).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SingleObserver<BaseResponse>() {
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
                        liveData.setValue(new BaseResponse(e));

                    }
                });
        return liveData;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes any request still in flight, so its callbacks never write to a LiveData
        // after the ViewModel is gone.
        disposable.clear();
    }
}
