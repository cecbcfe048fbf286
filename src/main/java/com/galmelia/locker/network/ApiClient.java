/*
 * Builds, once per process, the Retrofit instance that every service interface is created from.
 * The OkHttp client logs full request and response bodies, caches up to 100 MiB on disk in an
 * "android" folder under the app cache directory, and does not retry failed connections. The base
 * URL is taken from DomainManager when it returns a non-empty value and otherwise from
 * ApiConstants.baseUrl.
 */
package com.galmelia.locker.network;

import android.text.TextUtils;

import com.adjust.lib.domain.DomainManager;
import com.galmelia.locker.LockerApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;

    /**
     * The client is built only on first use, so the base URL chosen then stays fixed for the life
     * of the process.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        //log interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //cache dir and OkHttpBuilder
        File httpCacheDir = new File(LockerApplication.getInstance().getCacheDir(), "android");
        //http cache size
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        Cache cache = new Cache(httpCacheDir, cacheSize);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(25, TimeUnit.SECONDS)
                .connectTimeout(25, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
        //build ApiClient
        String curlUrl = DomainManager.getInstance().getCurlUrl(LockerApplication.getInstance());
        // Every response body goes through StringConverterFactory, so services must declare String
        // results, and RxJavaCallAdapterFactory lets them return Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(curlUrl) ? ApiConstants.baseUrl : curlUrl)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
