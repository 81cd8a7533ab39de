/*
 * Builds and caches the Retrofit proxies for NetworkInterface: one rooted at the API base URL and
 * one at the save-bill base URL. Each getter constructs its proxy on the first call, using a
 * lenient Gson converter, an RxJava2 call adapter and an OkHttp client that carries the logging
 * interceptor. Later calls return the same instance. The two setups match except for the base URL.
 */
package com.calvalin.rosaryshouse.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClass {

    /**
     * Kept apart from networkInstance because a Retrofit instance has one fixed base URL, and
     * saveBill needs the SAVE_BILL_URL root.
     */
    private static NetworkInterface saveBills;
    private static NetworkInterface networkInstance;


    public static NetworkInterface getNetworkInstance(){
        if (networkInstance==null){
            // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names,
            // instead of failing the Single.
            Gson gson = new GsonBuilder().setLenient().create();


            // loggable(false) turns the logging off, while addHeader still attaches a version
            // header valued 1.8 to outgoing requests.
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(android.util.Log.INFO)
                    .request("Request")
                    .response("Response")
                    .addHeader("version", "1.8")
                    .build();


            // Each timeout is 1000 seconds, about 16.7 minutes, so a stalled connection keeps its
            // Single pending that long before it errors.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .writeTimeout(1000, TimeUnit.SECONDS)
                    .build();

            networkInstance = new Retrofit.Builder()
                    .baseUrl(Urls.BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(NetworkInterface.class);
        }
        return networkInstance;
    }

    public static NetworkInterface saveBillUrl(){
        if (saveBills==null){
            Gson gson = new GsonBuilder().setLenient().create();


            LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(android.util.Log.INFO)
                    .request("Request")
                    .response("Response")
                    .addHeader("version", "1.8")
                    .build();


            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1000, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .readTimeout(1000, TimeUnit.SECONDS)
                    .writeTimeout(1000, TimeUnit.SECONDS)
                    .build();

            saveBills = new Retrofit.Builder()
                    .baseUrl(Urls.SAVE_BILL_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(NetworkInterface.class);
        }
        return saveBills;
    }
}
