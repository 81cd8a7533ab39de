/*
 * Holds a pending registration form and sends it to the server on demand. A caller first stores a
 * RegisterModel with setRegisterModel, then calls register. register posts that model on the io
 * scheduler and delivers the outcome on the main thread through a new LiveData for each call.
 * Network errors arrive as a BaseResponse wrapping the throwable. Every subscription is collected,
 * so clearing the view model disposes any request still running.
 */
package com.calvalin.rosaryshouse.ui.fragments.register_fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.models.auth.RegisterModel;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterViewModel extends ViewModel {
    /**
     * Kept between calls and null until setRegisterModel runs; register sends whatever was stored
     * last.
     */
    private RegisterModel registerModel;
    private CompositeDisposable disposable = new CompositeDisposable();

    void setRegisterModel(RegisterModel registerModel) {
        this.registerModel = registerModel;
    }

    LiveData<BaseResponse> register() {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().clientRegister(this.registerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // setValue is allowed here because observeOn moves delivery to the main
                        // thread.
                        data.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error becomes a value rather than an exception, so the observer
                        // handles a single result type.
                        data.setValue(new BaseResponse(e));
                    }
                });
        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposable.clear();
    }
}
