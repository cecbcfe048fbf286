/*
 * Gives request code one entry point for the server base URL, delegating each call to
 * DomainManager.
 */
package com.adjust.lib.request;

import android.content.Context;

import com.adjust.lib.domain.DomainManager;

public class UrlProvider {

    /**
     * The purl server's URL, as resolved by DomainManager.
     */
    public static String getBaseUrl(Context context) {
        return DomainManager.getInstance().getPurlUrl(context);
    }
}
