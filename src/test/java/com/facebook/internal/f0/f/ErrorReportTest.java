package com.facebook.internal.f0.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import d.f.s;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ErrorReportTest {
    /** Writes a report file into the SDK's report folder. */
    private static File report(String name, String json) throws IOException {
        File folder = new File(System.getProperty("java.io.tmpdir"), "instrument");
        folder.mkdirs();
        return Files.writeString(new File(folder, name).toPath(), json).toFile();
    }

    @Test
    public void readsTheReportsMetadata() throws Exception {
        a_2 report = new a_2(report("error_1.json", "{\"timestamp\":1700000000,\"error_message\":\"boom\"}"));
        assertTrue(report.a());
        JSONObject written = new JSONObject(report.toString());
        assertEquals(1700000000L, written.getLong("timestamp"));
        assertEquals("boom", written.getString("error_message"));

        assertFalse(new a_2(report("error_2.json", "{\"timestamp\":1700000000}")).a());
        File broken = report("error_3.json", "not json");
        assertFalse(new a_2(broken).a());
        assertFalse(broken.exists());
    }

    @Test
    public void clearsTheReportsOnlyWhenTheUploadSucceeded() throws Exception {
        File first = report("error_4.json", "{\"timestamp\":1,\"error_message\":\"a\"}");
        File second = report("error_5.json", "{\"timestamp\":2,\"error_message\":\"b\"}");
        c_2 callback = new c_2(new ArrayList<>(List.of(new a_2(first), new a_2(second))));

        callback.a(new s(new JSONObject("{\"success\":true}"), new Exception("upload failed")));
        callback.a(new s(new JSONObject("{\"success\":false}"), null));
        assertTrue(first.exists() && second.exists());

        callback.a(new s(new JSONObject("{\"success\":true}"), null));
        assertFalse(first.exists() || second.exists());
    }
}
