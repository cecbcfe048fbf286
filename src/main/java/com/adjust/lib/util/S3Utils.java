/*
 * Builds a TransferUtility over an S3 client that uses anonymous credentials, so requests go out
 * unsigned.
 */
package com.adjust.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

public class S3Utils {

    /**
     * Anonymous S3 on Amazon's endpoint, unless the system property s3.endpoint names another
     * one, which is then addressed path style.
     */
    public static TransferUtility getTransferUtility(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(new AnonymousAWSCredentials());
        String endpoint = System.getProperty("s3.endpoint");
        // TextUtils.isEmpty treats an unset property and an empty one alike, so both keep the
        // default endpoint. Path-style access puts the bucket name in the URL path instead of the
        // host name.
        if (!TextUtils.isEmpty(endpoint)) {
            s3.setEndpoint(endpoint);
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3).build();
    }
}
