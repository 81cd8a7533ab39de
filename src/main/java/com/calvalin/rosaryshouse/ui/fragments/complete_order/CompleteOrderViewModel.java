/*
 * Backs the order-completion screen: it reaches the cart store, sends the new-order, bill, coupon
 * and payment-data requests, and holds the location picked on the map. Each request method builds
 * a fresh LiveData, runs its call on the io scheduler and delivers on the main thread. It turns
 * any failure into a response object that carries the throwable, so callers observe one stream for
 * both outcomes. Every subscription is added to one CompositeDisposable, which is cleared with the
 * view model. Callers must set the cart repo, the user token and, for newOrder, the order details
 * before calling the methods that read them.
 */
package com.calvalin.rosaryshouse.ui.fragments.complete_order;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvalin.rosaryshouse.database.CartRepo;
import com.calvalin.rosaryshouse.models.ClientPaymentDataModel;
import com.calvalin.rosaryshouse.models.CouponResponse;
import com.calvalin.rosaryshouse.models.EPaymentDataResponse;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.create_order.OrderDetails;
import com.calvalin.rosaryshouse.network.BaseResponse;
import com.calvalin.rosaryshouse.network.RetrofitClass;
import com.calvalin.rosaryshouse.network.Urls;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompleteOrderViewModel extends ViewModel {
    // composite disposable
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Sent with newOrder, clientPaymentData and paymentData. It stays null until setUserToken
     * runs, and a null is passed to those calls unchanged.
     */
    private String userToken;
    /**
     * Null until initCartRepo runs, so deleteAll and getDataList depend on that call coming first.
     */
    private CartRepo cartRepo;

    void initCartRepo(Context context) {
        cartRepo = CartRepo.initCartRepo(context);
    }

    void deleteAll() {
        cartRepo.deleteAllItems();

    }

    /**
     * Hands back the repo's own LiveData, so observers follow later cart changes as well.
     */
    LiveData<List<ProductModel>> getDataList() {
        return cartRepo.allItems();
    }

    /**
     * The request body for newOrder. It is read when newOrder is called, so setOrderDetails must
     * come before it.
     */
    private OrderDetails orderDetails;

    void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * onCleared clears only the container held at that moment. Subscriptions added to a replaced
     * container are not cleared by it.
     */
    public void setDisposable(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    LiveData<OrderDetails> newOrder() {
        // A new LiveData is made per call, so each caller observes only the result of its own
        // request.
        MutableLiveData<OrderDetails> data = new MutableLiveData<>();


        RetrofitClass
                .getNetworkInstance()
                .requestNewOrder(userToken, orderDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(OrderDetails details) {
                        data.setValue(details);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failure becomes an OrderDetails that carries only the throwable, so
                        // the same observer receives both the success and the error case.
                        OrderDetails details = new OrderDetails();
                        details.setThrowable(e);
                        data.setValue(details);
                    }
                });

        return data;
    }


    /**
     * paymentId and id are sent as strings together with the shop id. This call goes
     * through the saveBillUrl client, not getNetworkInstance.
     */
    LiveData<BaseResponse> saveBillRequest(String paymentId, int id) {

        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        // Both numbers are sent as text. For example, id 42 is sent as "42", alongside the shop id
        // converted the same way.
        RetrofitClass.saveBillUrl()
                .saveBill(paymentId, String.valueOf(Urls.SHOP_ID), String.valueOf(id))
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


    /**
     * Unlike the other requests, this one sends no user token, only the code as typed.
     */
    LiveData<CouponResponse> checkCoupon(String couponCode) {
        MutableLiveData<CouponResponse> mutableLiveData = new MutableLiveData<>();
        RetrofitClass
                .getNetworkInstance()
                .checkCoupon(couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CouponResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CouponResponse response) {
                        mutableLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CouponResponse response = new CouponResponse();
                        response.setThrowable(e);
                        mutableLiveData.setValue(response);
                    }
                });
        return mutableLiveData;
    }

    /**
     * Fed by setLocation(Location). LocationFragment calls it with the picked point and puts the
     * address text in the provider field.
     */
    LiveData<Location> getLocationMutableLiveData() {
        return locationMutableLiveData;
    }

    /**
     * Unlike the per-call LiveData above, this one is shared, so the last picked location stays
     * available to any observer that attaches later.
     */
    private MutableLiveData<Location> locationMutableLiveData = new MutableLiveData<>();

    void setLocation(Location location) {
        locationMutableLiveData.setValue(location);
    }

    LiveData<ClientPaymentDataModel> clientPaymentData() {
        MutableLiveData<ClientPaymentDataModel> liveData = new MutableLiveData<>();

        RetrofitClass
                .getNetworkInstance()
                .clientPaymentData(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ClientPaymentDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ClientPaymentDataModel clientPaymentDataModel) {
                        liveData.setValue(clientPaymentDataModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other methods, the error is wrapped in the response type
                        // instead of being passed on separately.
                        liveData.setValue(new ClientPaymentDataModel(e));
                    }
                });

        return liveData;
    }

    LiveData<EPaymentDataResponse> paymentData() {
        MutableLiveData<EPaymentDataResponse> liveData = new MutableLiveData<>();

        RetrofitClass
                .getNetworkInstance()
                .ePaymentData(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EPaymentDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(EPaymentDataResponse paymentDataResponse) {
                        liveData.setValue(paymentDataResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(new EPaymentDataResponse(e));
                    }
                });

        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes every pending subscription, so no callback calls setValue after the
        // view model is gone, and the container can still be reused.
        disposable.clear();
    }
}
