// The Facebook SDK's error-report file helper under its shrunk name; no registry serves it.
package com.facebook.appevents;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public final class s {
    /** The report folder: "instrument" in the app's cache folder, which Android gives as java.io.tmpdir. */
    static File file(String fileName) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "instrument"), fileName);
    }

    /** The report's JSON object, or null when the file is missing or holds none (then deleted if asked). */
    public static JSONObject a(String fileName, boolean deleteOnException) {
        File file = file(fileName);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }

    /** Deletes the report file. */
    public static void e(String fileName) {
        file(fileName).delete();
    }
}
