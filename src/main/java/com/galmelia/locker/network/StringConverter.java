/*
 * Reads a whole response body into one String line by line and closes the body even if reading
 * fails.
 */
package com.galmelia.locker.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringConverter  implements Converter {

    @Override
    public Object convert(Object value) throws IOException {
        return readBody((ResponseBody) value);
    }

    public String readBody(ResponseBody body) throws IOException {
        String line = null;
        Reader reader = body.charStream();
        BufferedReader bf = new BufferedReader(reader);
        StringBuilder sBuilder = new StringBuilder();
        try {
            // readLine drops the original line breaks, and every line, including the last, is
            // followed by \r\n; an empty body gives an empty string.
            while ((line=bf.readLine()) != null) {
                sBuilder.append(line).append("\r\n");
            }
        } finally {
            body.close();
        }
        return sBuilder.toString();
    }
}
