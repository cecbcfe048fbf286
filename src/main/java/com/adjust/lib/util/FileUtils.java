/*
 * Reads a whole UTF-8 file into one string.
 */
package com.adjust.lib.util;

import java.io.File;
import java.util.Scanner;

public class FileUtils {

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            // The \A delimiter makes next() return the entire file. An empty file has no token, so
            // the result is an empty string, not null.
            Scanner scanner = new Scanner(new File(path), "UTF-8").useDelimiter("\\A");
            String text = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return text;
        } catch (Exception e) {
            return null;
        }
    }
}
