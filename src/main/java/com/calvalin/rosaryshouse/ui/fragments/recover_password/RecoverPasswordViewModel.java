/*
 * Sends the forgot-password request for an email together with this shop's id, and exposes the
 * single result as LiveData. Each call builds its own LiveData, runs the request on the io
 * scheduler and delivers the result on the main thread. A failure becomes a BaseResponse carrying
 * the throwable, so observers check getThrowable instead of receiving an error. Pending calls are
 * tracked and are disposed when the view model is cleared.
 */
package com.calvalin.rosaryshouse.ui.fragments.recover_password;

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

public class RecoverPasswordViewModel extends ViewModel {

    /**
     * Collects every request still in flight; onCleared empties it so no result arrives after the
     * view model is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    LiveData<BaseResponse> forgetPassword(String email) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().forgetPassword(email, Urls.SHOP_ID)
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
                        liveData.setValue(new BaseResponse(e));
                    }
                });
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.clear();
    }
}
