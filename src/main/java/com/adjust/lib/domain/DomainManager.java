/*
 * Resolves two URLs, stored as PURL and CURL, for the app id taken from the APPID manifest
 * meta-data. Each URL is looked up first in an in-memory field, then as an encrypted value in
 * PrefsStore under the app id. When either one is missing, updateDomains downloads a JSON file
 * named after the app id from S3. It takes the purl and curl values from that file, keeps them in
 * the fields, stores them encrypted and reports to the callback. The getters don't call
 * PrefsStore.init; in this class only updateDomains does.
 */
package com.adjust.lib.domain;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.lib.util.AppInfoUtils;
import com.adjust.lib.util.CoreUtils;
import com.adjust.lib.util.CryptoUtils;
import com.adjust.lib.util.FileUtils;
import com.adjust.lib.util.PrefsStore;
import com.adjust.lib.util.S3Utils;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainManager {


    /**
     * Plaintext URL set only after a download; values read back from prefs are decrypted on each
     * call and never stored here.
     */
    private String purlUrl;
    private String curlUrl;
    private static DomainManager instance;

    private DomainManager() {
    }

    /**
     * Creates the single instance lazily, so both cached URLs are shared by all callers.
     */
    public static DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    public void updateDomains(final Context context, final DomainCallback callback) {
        PrefsStore.init(context);
        final String appid = getAppId(context);
        // An empty id fails the same way as a missing one, before any lookup.
        if (TextUtils.isEmpty(appid)) {
            callback.onFailure("appid is null");
            return;
        }
        String purl = resolveUrl(purlUrl, appid, "PURL");
        String curl = resolveUrl(curlUrl, appid, "CURL");
        // Download the domain map from S3 when no URLs are cached or stored yet
        if (TextUtils.isEmpty(purl) || TextUtils.isEmpty(curl)) {
            final String fileName = appid + ".txt";
            final String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
            final File file = new File(filePath);
            // The same file name is used for the local copy and for the last part of the S3 key.
            final TransferObserver observer = S3Utils.getTransferUtility(context).download("example-bucket", "apps/gkt/android_domains/domains_map/" + fileName, file);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Reads the observer's state rather than the state argument; states other than
                    // COMPLETED and FAILED are ignored.
                    if (observer.getState().equals(TransferState.COMPLETED)) {
                        final String result = FileUtils.readFile(filePath);
                        purlUrl = getJsonValue(result, "purl");
                        curlUrl = getJsonValue(result, "curl");
                        // A value missing from the JSON fails the update; nothing is saved to
                        // prefs and the downloaded file is left in place.
                        if (TextUtils.isEmpty(purlUrl) || TextUtils.isEmpty(curlUrl)) {
                            Log.i("DomainManager", "");
                            callback.onFailure("json exception");
                            return;
                        }
                        file.delete();
                        saveUrls(context, purlUrl, curlUrl);
                        callback.onSuccess();
                    } else if (observer.getState().equals(TransferState.FAILED)) {
                        callback.onFailure("S3 failed");
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    callback.onFailure("S3 error :" + ex.getMessage());
                }
            });
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Returns null when the text isn't valid JSON or lacks the key, since org.json's getString
     * throws JSONException in both cases.
     */
    private String getJsonValue(String json, String key) {
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString(key);
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * Stored ciphertext is decrypted only when the in-memory value is empty, and the result is not
     * cached. When neither value is present, the input comes back unchanged.
     */
    private String resolveUrl(String url, String appid, String key) {
        if (TextUtils.isEmpty(url)) {
            String value = PrefsStore.get(appid, key);
            if (!TextUtils.isEmpty(value)) {
                url = CryptoUtils.decrypt(value, CoreUtils.getEncryptKey());
            }
        }
        return url;
    }

    private void saveUrls(Context context, String purlUrl, String curlUrl) {
        PrefsStore.put(getAppId(context), "PURL", CryptoUtils.encrypt(purlUrl, CoreUtils.getEncryptKey()));
        PrefsStore.put(getAppId(context), "CURL", CryptoUtils.encrypt(curlUrl, CoreUtils.getEncryptKey()));
    }

    public String getPurlUrl(Context context) {
        return resolveUrl(purlUrl, getAppId(context), "PURL");
    }

    public String getCurlUrl(Context context) {
        return resolveUrl(curlUrl, getAppId(context), "CURL");
    }

    public String getAppId(Context context) {
        return AppInfoUtils.getManifestMetaData("APPID", context);
    }

}
