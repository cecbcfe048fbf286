/*
 * Posts a parameter map to the dispatch endpoint and delivers the returned Line list to a
 * subscriber. The map becomes JSON, is AES-encrypted and is sent as the body. The text reply is
 * parsed as a BaseModel: a non-zero code becomes an error, while code 0 has its data decrypted and
 * parsed as a JSON array of Line.
 */
package com.galmelia.locker.data.source;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.network.ApiClient;
import com.galmelia.locker.network.DispatchService;
import com.galmelia.locker.ui.base.BaseModel;
import com.galmelia.locker.util.base64.AESUtil;
import com.galmelia.locker.util.scheduler.SchedulerProvider;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class Repository implements IRepository{

    @Nullable
    private static Repository INSTANCE = null;

    private Repository() {

    }

    public static Repository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Repository();
        }
        return INSTANCE;
    }

    @Override
    public Subscription requestList(HashMap<String, String> paramMap, SchedulerProvider schedulerProvider, final Subscriber<List<Line>> response) {
        String json = new Gson().toJson(paramMap);
        // The key used here must match the one used to decrypt the reply below, or the data cannot
        // be read.
        String encodeData = AESUtil.encrypt(json, "<AES_KEY>");
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
        return ApiClient.getInstance().create(DispatchService.class)
                .postEncrypted(route)
                .flatMap(new Func1<String, Observable<List<Line>>>() {
                    @Override
                    public Observable<List<Line>> call(String s) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        // Any non-zero code, positive or negative, ends the stream through onError
                        // with the server's message, and the data field is not read.
                        if (model.getCode() != 0) {
                            return Observable.error(new Throwable(model.getMessage()));
                        } else {
                            String decodeData = AESUtil.decrypt(model.getData(), "<AES_KEY>");
                            // The TypeToken keeps the generic List<Line> type at runtime, so Gson
                            // builds Line objects instead of maps.
                            List<Line> temp = new Gson().fromJson(decodeData, new TypeToken<List<Line>>() {}.getType());
                            return Observable.just(temp);
                        }
                    }
                })
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(response);
    }

}
