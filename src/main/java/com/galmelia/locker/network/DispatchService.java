package com.galmelia.locker.network;

import d.b_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DispatchService {

    @POST("app/dispatch/encrypt")
    b_2<String> postEncrypted(@Body RequestBody route);
}
