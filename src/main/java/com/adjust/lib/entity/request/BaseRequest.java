/*
 * Holds every parameter of one signed API call: credentials, timestamp and sign, paging, method
 * name, parent and category ids, isSex and language. It is a plain bean with no checks. Callers
 * fill it through the setters, and a bean-style JSON serializer reads it through the getters, so
 * each getter's name becomes its parameter's name.
 */
package com.adjust.lib.entity.request;

/**
 * A request that RequestCryptAsyncTask sends as flattened JSON parameters.
 */
public class BaseRequest {

    /**
     * A String field left null never becomes a parameter, because ParamUtils.toMap skips null
     * values.
     */
    private String appId;
    private String appSecret;
    private long timestamp;
    private String sign;
    /**
     * This is a primitive, so it is never null: in the map ParamUtils.toMap builds, an unset
     * pageNo still appears as pageNo=0.
     */
    private int pageNo;
    private int pageSize;
    private String method;
    private String parentId;
    private String categoryId;
    /**
     * Like the other number fields, this is an int, so an unset value is sent as 0 rather than
     * left out.
     */
    private int isSex;
    private String language;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsSex() {
        return isSex;
    }

    public void setIsSex(int isSex) {
        this.isSex = isSex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "appId='" + appId + '\'' +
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
}
