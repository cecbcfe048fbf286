/*
 * Holds the fallback base URL that ApiClient uses when DomainManager returns none.
 */
package com.galmelia.locker.network;

/**
 * 网络请求基础路径
 */
public class ApiConstants {
    public static String baseUrl = "https://resources.example/";
}
