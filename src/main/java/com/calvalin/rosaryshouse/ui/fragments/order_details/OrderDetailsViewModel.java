/*
 * Runs the network calls behind the order details screen and hands each result to the fragment as
 * LiveData. Every method builds a new MutableLiveData, subscribes a Single on the io scheduler and
 * delivers on the main thread. It sets the value once: the response on success, or an empty
 * response holding the throwable on error, so callers test getThrowable rather than receiving an
 * error callback. All subscriptions go into one CompositeDisposable, which onCleared clears.
 */
package com.calvalin.rosaryshouse.ui.fragments.order_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.models.ClientPaymentDataModel;
import com.calvalin.rosaryshouse.models.EPaymentDataResponse;
import com.calvalin.rosaryshouse.models.order_details_response.OrderDetailsResponse;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsViewModel extends ViewModel {

    /**
     * Collects every subscription from the four requests so that onCleared can cancel any still
     * running.
     */
    private CompositeDisposable disposable = new CompositeDisposable();


    /**
     * A new LiveData is returned on each call, so repeated calls start repeated requests and each
     * caller observes only its own result.
     */
    LiveData<OrderDetailsResponse> orderDetails(int orderId) {
        MutableLiveData<OrderDetailsResponse> data = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().getOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(OrderDetailsResponse response) {
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the caller gets a response whose throwable is set and whose
                        // other fields keep their defaults.
                        OrderDetailsResponse response = new OrderDetailsResponse();
                        response.setThrowable(throwable);
                        data.setValue(response);
                    }
                });
        return data;
    }

    /**
     * Fetches the client's payment settings for the user token; the fragment reads the e-payment
     * flag from the result.
     */
    LiveData<ClientPaymentDataModel> clientPaymentData(String token) {
        MutableLiveData<ClientPaymentDataModel> data = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().clientPaymentData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ClientPaymentDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ClientPaymentDataModel response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is wrapped in the model through its throwable constructor, the
                        // same pattern the other requests use.
                        data.setValue(new ClientPaymentDataModel(e));
                    }
                });
        return data;
    }

    LiveData<BaseResponse> saveBillRequest(String transactionId, int orderId) {
        MutableLiveData<BaseResponse> data = new MutableLiveData<>();
        // Unlike the other three requests, this one goes through the saveBillUrl service and sends
        // the shop id and the order id as strings, along with the transaction id.
        RetrofitClass.saveBillUrl().saveBill(transactionId, String.valueOf(Urls.SHOP_ID), String.valueOf(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.setValue(new BaseResponse(e));
                    }
                });
        return data;
    }

    /**
     * Fetches the merchant email and secret that the fragment passes to the payment screen.
     */
    LiveData<EPaymentDataResponse> paymentData(String token) {
        MutableLiveData<EPaymentDataResponse> data = new MutableLiveData<>();
        RetrofitClass.getNetworkInstance().ePaymentData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EPaymentDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(EPaymentDataResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        data.setValue(new EPaymentDataResponse(e));
                    }
                });
        return data;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every held subscription, so a result arriving after the ViewModel is
        // cleared never reaches its LiveData.
        disposable.clear();
    }
}
