/*
 * Sends one BaseRequest to the base URL from UrlProvider on a background thread and reports the
 * decrypted reply to a RequestCallback. doInBackground goes through fetchResponse to queryServer.
 * onResult then passes the resulting BaseNewResponse to handleResponse, which picks onSuccess or
 * onFailure from its code. An exception while sending or parsing reaches onError instead, and the
 * callback gets a null code with the exception message.
 */
package com.adjust.lib.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adjust.lib.entity.request.BaseRequest;
import com.adjust.lib.entity.response.BaseNewResponse;
import com.adjust.lib.util.Logger;
import com.adjust.lib.util.ParamUtils;
import com.adjust.lib.util.HttpUtils;
import com.adjust.lib.util.async.SimpleAsyncTask;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class RequestCryptAsyncTask extends SimpleAsyncTask<Object> {

    public BaseRequest request;
    private RequestCallback<String> callback;
    private Context context;

    @Override
    protected void onResult(Object result) {
        handleResponse((BaseNewResponse) result);
    }

    @Override
    protected Object doInBackground() {
        return fetchResponse();
    }

    public RequestCryptAsyncTask(Context context, BaseRequest request, RequestCallback<String> callback) {
        this.request = request;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Hook that a subclass can override to supply the response some other way; by default it calls
     * the server.
     */
    protected BaseNewResponse fetchResponse() {
        return queryServer();
    }


    /**
     * A null response, meaning an empty reply, goes to onFailure with a null code. Codes "200" and
     * "503" both go to onSuccess, with a string that is null when the reply had no data.
     */
    protected void handleResponse(BaseNewResponse response) {
        if (response != null) {
            if (callback != null) {
                if (response.getCode().equals("200")||response.getCode().equals("503")) {
                    callback.onSuccess(response.getStr());
                } else {
                    callback.onFailure(response.getCode(), response.getMessage());
                }
            }

        } else if (callback != null) {
            callback.onFailure(null, "empty response");
        }

    }

    /**
     * Runs on the handler thread when sending or reading the reply throws.
     */
    @Override
    protected void onError(@NonNull Exception error) {
        if (callback != null) {
            callback.onFailure(null, error.getMessage());
        }
    }

    public BaseNewResponse queryServer() {
        BaseNewResponse response = null;
        Logger.log("RequestCryptAsyncTask", "query data>>>" + this.request.toString());
        // The request is serialized with fastjson and flattened by ParamUtils into string
        // parameters for the HTTP call.
        HashMap<String, String> params = ParamUtils.toMap(JSON.toJSONString(request));
        String ret = HttpUtils.send(UrlProvider.getBaseUrl(context), params);
        // A null or empty reply leaves the response null, which handleResponse reports as "empty
        // response".
        if (!TextUtils.isEmpty(ret)) {
            response = JSON.parseObject(ret, BaseNewResponse.class);
            // Only a reply with a data block gets str set, decrypted from that block's data, key
            // and sign.
            if (response.getData() != null) {
                response.setStr(ParamUtils.decrypt(response.getData().getData(), response.getData().getKey(), response.getData().getSign()));
            }
            Logger.log("RequestCryptAsyncTask", "response data>>>" + response.toString());
        }

        return response;
    }


}
