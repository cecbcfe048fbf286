/*
 * Reports that a domain update finished, or why it failed.
 */
package com.adjust.lib.domain;

public interface DomainCallback {
    void onSuccess();

    void onFailure(String message);
}
