/*
 * Holds the fields of a paged content request, and builds the flat string map for a wallpaper list
 * request in a static helper. buildParams reads the device id and IMSI through DeviceUtil and the
 * app id and app secret from manifest meta-data, using the application singleton as the context.
 * It stamps the current time and adds an MD5 sign over a fixed query string. The instance fields
 * are not read by buildParams; only toString shows them.
 */
package com.galmelia.locker.ui.base;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.util.AppUtils;
import com.galmelia.locker.util.DeviceUtil;
import com.galmelia.locker.util.Md5Utils;

import java.util.HashMap;

public class BaseRequest2 {

    /*
     * Application id.
     */
    private String appId;

    /*
     * Application secret.
     */
    private String appSecret;

    /*
     * Request time.
     */
    private long timestamp;

    /*
     * Signature.
     */
    private String sign;

    /*
     * Current page no.
     */
    private int pageNo;

    /*
     * Page size.
     */
    private int pageSize;

    /*
     * Method.
     */
    private String method;

    /*
     * 父ID
     */
    private String parentId;

    /*
     * 分类ID
     */
    private String categoryId;

    private int isSex;

    /*
     * 语言
     */
    private String language;

    /**
     * Lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                ", appId='" + appId + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", method='" + method + '\'' +
                ", parentId='" + parentId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", isSex=" + isSex +
                ", language='" + language + '\'' +
                '}';
    }

    /**
     * Builds the signed parameters of a wallpaper list request.
     *
     * @param pageSize page size
     * @param page     page no
     * @return request parameters
     */
    public static HashMap<String, String> buildParams(int pageSize, int page) {
        // Both device values come from the LockerApplication singleton, so that instance must
        // exist before this is called.
        String deviceId = DeviceUtil.getDeviceId(LockerApplication.getInstance());
        // Returns the empty string when the "APPID" meta-data entry is missing.
        String appId = AppUtils.getMetaString(LockerApplication.getInstance(), "APPID", "");
        // Read once so the signed string and the timestamp parameter hold the same value.
        long timestamp = System.currentTimeMillis();
        String method = "content.wallpaper.list";
        // The sign covers only appId, method, timestamp, format and v, in that fixed order. For
        // example, appId "abc" and timestamp 1000 give the MD5 of
        // "appId=abc&method=content.wallpaper.list&timestamp=1000&format=json&v=1.0". The "json"
        // and "1.0" literals must match the values put below.
        String sign = Md5Utils.md5(String.format("appId=%s&method=%s&timestamp=%s&format=json&v=1.0", appId, method, timestamp));
        String appSecret = AppUtils.getMetaString(LockerApplication.getInstance(), "APPKEY", "");
        String imsi = DeviceUtil.getImsi(LockerApplication.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("v", "1.0");
        params.put("deviceId", deviceId);
        params.put("method", method);
        params.put("sign", sign);
        // Category id, language and isSex are fixed values, not taken from the caller.
        params.put("categoryId", "006009");
        // Page values are sent as decimal strings with no range check. For example, pageSize 20
        // and page 1 become "20" and "1".
        params.put("pageSize", String.valueOf(pageSize));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("language", "TH");
        params.put("appId", appId);
        params.put("pageNo", String.valueOf(page));
        params.put("appSecret", appSecret);
        params.put("imsi", imsi);
        params.put("format", "json");
        params.put("isSex", "0");
        return params;
    }
}
