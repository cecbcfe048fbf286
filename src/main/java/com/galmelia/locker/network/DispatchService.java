/*
 * Declares the single POST to app/dispatch/encrypt, which sends the encrypted body and emits the
 * raw reply text once.
 */
package com.galmelia.locker.network;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface DispatchService {

    @POST("app/dispatch/encrypt")
    Observable<String> postEncrypted(@Body RequestBody route);
}
