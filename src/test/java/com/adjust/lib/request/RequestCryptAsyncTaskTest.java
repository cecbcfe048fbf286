/*
 * Runs the request task against a live endpoint and checks how its response handling picks a
 * callback. Each test builds a request, either runs the task on the shared executor or calls
 * handleResponse directly, and records every callback outcome as one string in a shared list.
 * Success adds the result text, and failure adds the code and message joined by a space, so the
 * assertions compare plain string lists. The list is filled on the main looper and is cleared
 * between phases, so each assertion sees only the outcomes of its own phase.
 */
package com.adjust.lib.request;

import android.app.Application;

import com.adjust.lib.entity.request.BaseRequest;
import com.adjust.lib.entity.response.BaseNewResponse;
import com.adjust.lib.util.async.TaskExecutor;
import com.galmelia.locker.Waits;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestCryptAsyncTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A null failure code shows up as the word "null" in an entry, which lets the tests tell a
     * missing code apart from a present one.
     */
    private final List<String> calls = new ArrayList<>();
    private final RequestCallback<String> callback = new RequestCallback<String>() {
        @Override
        public void onSuccess(String result) {
            calls.add(result);
        }

        @Override
        public void onFailure(String code, String message) {
            calls.add(code + " " + message);
        }
    };

    /**
     * Waits until the domain manager reports a URL, because the task has nowhere to send before
     * then. After running the task, it pumps the main looper until the first callback lands.
     */
    private void send(String method) throws Exception {
        Waits.waitForDomains();
        BaseRequest request = new BaseRequest();
        request.setAppId("galmelia_locker");
        request.setMethod(method);
        TaskExecutor.defaultExecutor.execute(new RequestCryptAsyncTask(app, request, callback));
        Waits.waitFor(() -> !calls.isEmpty());
    }

    @Test
    public void requestReachesPurlServerAndDecryptsReply() throws Exception {
        send("wallpaper.list");
        // On success the callback receives the decrypted reply text, which must parse as JSON and
        // carry back the method and appId that were sent.
        JSONObject reply = new JSONObject(calls.get(0));
        assertEquals("wallpaper.list", reply.getString("method"));
        assertEquals("galmelia_locker", reply.getString("appId"));
    }

    @Test
    public void replyCodesChooseTheCallback() throws Exception {
        // A request with no method fails with code 400 before any reply is used.
        send(null);
        assertEquals(Arrays.asList("400 appId and method are required"), calls);
        calls.clear();
        RequestCryptAsyncTask task = new RequestCryptAsyncTask(app, new BaseRequest(), callback);
        BaseNewResponse busy = new BaseNewResponse();
        busy.setCode("503");
        busy.setStr("later");
        // A 503 response with str "later" is expected to add just "later", with no code in front,
        // so it reaches onSuccess. A null response reaches onFailure with a null code and the
        // message "empty response".
        task.handleResponse(busy);
        task.handleResponse(null);
        assertEquals(Arrays.asList("later", "null empty response"), calls);
        calls.clear();
        // Overrides fetchResponse to throw. The exception message must arrive through onFailure
        // with a null code instead of escaping the worker.
        TaskExecutor.defaultExecutor.execute(new RequestCryptAsyncTask(app, new BaseRequest(), callback) {
            @Override
            protected BaseNewResponse fetchResponse() {
                throw new IllegalStateException("unreadable reply");
            }
        });
        Waits.waitFor(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("null unreadable reply"), calls);
    }
}
