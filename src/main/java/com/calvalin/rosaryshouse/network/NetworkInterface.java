/*
 * Retrofit endpoint declarations for the shop's mobile API, each returning an RxJava Single that
 * sends its request when subscribed and then emits the parsed body once or an error. Paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance created the proxy,
 * and RetrofitClass makes two such proxies from this one interface. Most signed-in calls pass an
 * api_token query parameter, and shop-scoped ones also take a shop id that callers supply on each
 * call. @FormUrlEncoded methods send their @Field values as a form body, while @Body methods turn
 * a model into JSON through the Gson converter.
 */
package com.calvalin.rosaryshouse.network;

import com.calvalin.rosaryshouse.models.ClientPaymentDataModel;
import com.calvalin.rosaryshouse.models.CouponResponse;
import com.calvalin.rosaryshouse.models.EPaymentDataResponse;
import com.calvalin.rosaryshouse.models.ProductDetailsResponse;
import com.calvalin.rosaryshouse.models.ProductModel;
import com.calvalin.rosaryshouse.models.SettingsModel;
import com.calvalin.rosaryshouse.models.SingleStaticPageModel;
import com.calvalin.rosaryshouse.models.StaticPageModel;
import com.calvalin.rosaryshouse.models.auth.LoginResponse;
import com.calvalin.rosaryshouse.models.auth.RegisterModel;
import com.calvalin.rosaryshouse.models.contact_us.ContactUsInfo;
import com.calvalin.rosaryshouse.models.contact_us.SendMessageModel;
import com.calvalin.rosaryshouse.models.create_order.OrderDetails;
import com.calvalin.rosaryshouse.models.favourites.FavouritesModel;
import com.calvalin.rosaryshouse.models.home.CategoriesModel;
import com.calvalin.rosaryshouse.models.home.SliderModel;
import com.calvalin.rosaryshouse.models.home.offers.OffersResponse;
import com.calvalin.rosaryshouse.models.my_orders.MyOrdersResponse;
import com.calvalin.rosaryshouse.models.notifications.NotificationResponse;
import com.calvalin.rosaryshouse.models.order_details_response.OrderDetailsResponse;
import com.calvalin.rosaryshouse.models.search.SearchResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetworkInterface {


    /**
     * Form-encoded login that sends no api_token, unlike the signed-in calls below.
     */
    @POST("clients/login")
    @FormUrlEncoded
    Single<LoginResponse> login(@Field("tele") String tele, @Field("password") String password, @Field("player_id") String player_id);

    /**
     * Registration sends the whole RegisterModel as a JSON body rather than form fields, so the
     * field names come from that model's Gson mapping.
     */
    @POST("clients/create")
    Single<BaseResponse> clientRegister(@Body RegisterModel registerModel);

    @POST("email-code")
    @FormUrlEncoded
    Single<BaseResponse> forgetPassword(@Field("email") String email,@Field("shop_id") int shopId);

    /**
     * The password and its confirmation are sent as given; nothing in this interface compares
     * them.
     */
    @POST("reset-password")
    @FormUrlEncoded
    Single<BaseResponse> resetPassword(@Field("email") String email, @Field("code") String code, @Field("password") String password, @Field("password_confirmation") String cPassword, @Field("shop_id") int shop_id);

    @GET("sliders")
    Single<BaseResponse<List<SliderModel>>> homeSliders();

    /**
     * page is a query parameter, so callers move through the results by asking for successive page
     * numbers.
     */
    @GET("most-ordered-items")
    Single<OffersResponse> mostOrderedItems(@Query("page") int page, @Query("api_token") String apiToken);

    @GET("offer-items")
    Single<OffersResponse> homeOffers(@Query("page") int page, @Query("api_token") String apiToken);

    @GET("latest-items")
    Single<BaseItemsResponse<List<ProductModel>>> latestItems(@Query("page") int page, @Query("api_token") String api_token);

    @GET("cats")
    Single<BaseResponse<List<CategoriesModel>>> homeCategories();

    @GET("cats/{cat_id}")
    Single<BaseResponse<List<CategoriesModel>>> subCategories(@Path("cat_id") int catId);


    /**
     * Both products overloads hit the same cat-items path; the second only adds priceFrom and
     * priceTo, so a filtered call with 100 and 500 appends those two query values to the
     * unfiltered request.
     */
    @GET("cat-items/{internal_cat_id}")
    Single<BaseItemsResponse<List<ProductModel>>> products(@Path("internal_cat_id") int catId, @Query("api_token") String apiToken);

    @GET("cat-items/{internal_cat_id}")
    Single<BaseItemsResponse<List<ProductModel>>> products(
            @Path("internal_cat_id") int catId,
            @Query("api_token") String apiToken,
            @Query("priceFrom") int priceFrom,
            @Query("priceTo") int priceTo);

    @GET("items/{internal_cat_id}")
    Single<ProductDetailsResponse> productDetails(@Path("internal_cat_id") int catId, @Query("api_token") String apiToken);

    @GET("pages")
    Single<BaseResponse<List<StaticPageModel>>> getStaticPages();

    @GET("page/{id}")
    Single<BaseResponse<SingleStaticPageModel>> getSinglePage(@Path("id") int pageId);

    @POST("contact-us")
    Single<BaseResponse> sendMessage(@Body SendMessageModel sentMessageModel);

    @GET("contact-us")
    Single<ContactUsInfo> contactUsInfo();

    @GET("request-settings")
    Single<BaseResponse<SettingsModel>> getSettings();

    /**
     * Declared as POST yet sends no body: the token and client id travel as query parameters.
     */
    @POST("clients/get-client-favorites")
    Single<BaseResponse<List<FavouritesModel>>> getAllFavourites(@Query("api_token") String apiToken,
                             @Query("client_id") int clientId);


    /**
     * The token goes in the query string while the shop, client and product ids go in the form
     * body; removeFromFavourite below has the same shape on a different path.
     */
    @POST("clients/add-to-favorites")
    @FormUrlEncoded
    Single<BaseResponse> addToFavourite(
            @Query("api_token") String apiToken,
            @Field("shop_id") int shopId,
            @Field("client_id") int clientId,
            @Field("product_id") int productId);

    @POST("clients/remove-from-favorites")
    @FormUrlEncoded
    Single<BaseResponse> removeFromFavourite(
            @Query("api_token") String apiToken,
            @Field("shop_id") int shopId,
            @Field("client_id") int clientId,
            @Field("product_id") int productId);

    /**
     * Mixes query values (token, page) with form values (category id, name, shop id); the reply
     * wraps a SearchResponse in BaseItemsResponse rather than the product list the other item
     * calls use.
     */
    @POST("search")
    @FormUrlEncoded
    Single<BaseItemsResponse<SearchResponse>> search(
            @Query("api_token") String apiToken,
            @Query("page") int page,
            @Field("cat_id") int catId,
            @Field("name") String name,
            @Field("shop_id") int shopId);

    @GET("chat")
    Single<BaseResponse> getChatUrl();

    @GET("client-data")
    Single<ClientPaymentDataModel> clientPaymentData(@Query("api_token") String apiToken);

    @GET("requests")
    Single<BaseResponse<MyOrdersResponse>> getMyOrders(
            @Query("api_token") String apiToken,
            @Query("page") int page);

    /**
     * Only the request id is sent, in the path, with no api_token.
     */
    @GET("request-details/{id}")
    Single<OrderDetailsResponse> getOrderDetails(@Path("id") int RequestId);

    @POST("request-cancel")
    @FormUrlEncoded
    Single<BaseResponse> cancelOrder(
            @Query("api_token") String apiToken,
            @Field("shop_id") int shopId,
            @Field("request_id") int requestId
    );

    /**
     * Unlike the other calls, api_token here is a form field rather than a query parameter; rate
     * is a float, so a rating such as 4.5 goes as its decimal text.
     */
    @POST("users/rate-item")
    @FormUrlEncoded
    Single<BaseResponse> rateItem(@Field("item_id") int itemId,
                                  @Field("rate") float rate,
                                  @Field("api_token") String apiToken,
                                  @Field("client_id") int clientId,
                                  @Field("shop_id") int shopId
    );

    /**
     * The same OrderDetails type is sent as the JSON body and parsed from the reply.
     */
    @POST("orders/new")
    Single<OrderDetails> requestNewOrder(
            @Query("api_token") String apiToken,
            @Body OrderDetails orderDetails);

    @POST("get-my-notification")
    Single<BaseResponse<NotificationResponse>> getNotifications(
            @Query("api_token") String token,
            @Query("shop_id") int shopId,
            @Query("page") int pageNum
    );

    /**
     * updateProfile and changePassword both post to profile; changePassword sends the same three
     * profile fields plus the password and its confirmation.
     */
    @POST("profile")
    @FormUrlEncoded
    Single<BaseResponseMsg> updateProfile(
            @Query("api_token") String apiToken,
            @Field("client_name") String client_name,
            @Field("email") String email,
            @Field("mobile") String mobile
    );

    @POST("profile")
    @FormUrlEncoded
    Single<BaseResponseMsg> changePassword(
            @Query("api_token") String apiToken,
            @Field("client_name") String client_name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation
    );

    @POST("stand-alone")
    Single<EPaymentDataResponse> ePaymentData(
            @Query("api_token") String apiToken);

    /**
     * Called on the proxy from RetrofitClass.saveBillUrl, this path resolves under the save-bill
     * root rather than the API base; all three ids are strings here, although other calls send the
     * shop id as an int.
     */
    @FormUrlEncoded
    @POST("save-bill-native-mobile")
    Single<BaseResponse> saveBill(@Field("fort_id") String fort_id,
                                  @Field("shop_id") String shop_id,
                                  @Field("order_id") String order_id);

    /**
     * Only the coupon text is sent, with no token or shop id.
     */
    @POST("check-coupon")
    @FormUrlEncoded
    Single<CouponResponse> checkCoupon(
            @Field("coupon") String coupon
    );
}
