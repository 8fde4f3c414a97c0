/*
 * Checks under Robolectric that ErrorReportData reads report files written into the SDK's report
 * folder. It also checks that ErrorReportUploadCallback deletes those files only after an answer
 * that reports success. The tests work on actual files and then assert whether they still exist.
 */
package com.facebook.internal.f0.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    @Before
    public void initialiseTheSdk() {
        // Both settings come before sdkInitialize, so initialization already sees the app ID, and
        // the executor never runs its queued tasks.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setExecutor(task -> { }); // runs none of its background calls to Facebook
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /** Writes a report file into the SDK's report folder. */
    private static File report(String name, String json) throws IOException {
        // Files.writeString creates or truncates the file, so a rerun starts from exactly the
        // given JSON.
        return Files.writeString(new File(InstrumentUtility.getInstrumentReportDir(), name).toPath(), json).toFile();
    }

    @Test
    public void readsTheReportsMetadata() throws Exception {
        ErrorReportData report =
                new ErrorReportData(report("error_1.json", "{\"timestamp\":1700000000,\"error_message\":\"boom\"}"));
        assertTrue(report.isValid());
        JSONObject written = new JSONObject(report.toString());
        assertEquals(1700000000L, written.getLong("timestamp"));
        assertEquals("boom", written.getString("error_message"));

        // A timestamp without error_message is still invalid, because isValid needs a non-null
        // message.
        assertFalse(new ErrorReportData(report("error_2.json", "{\"timestamp\":1700000000}")).isValid());
        File broken = report("error_3.json", "not json");
        // Unparsable content gives an invalid report, and reading it also removes the file from
        // the folder, as the next assertion checks.
        assertFalse(new ErrorReportData(broken).isValid());
        assertFalse(broken.exists());
    }

    @Test
    public void clearsTheReportsOnlyWhenTheUploadSucceeded() throws Exception {
        File first = report("error_4.json", "{\"timestamp\":1,\"error_message\":\"a\"}");
        File second = report("error_5.json", "{\"timestamp\":2,\"error_message\":\"b\"}");
        ErrorReportUploadCallback callback = new ErrorReportUploadCallback(
                new ArrayList<>(List.of(new ErrorReportData(first), new ErrorReportData(second))));

        // The same callback gets three answers. A request error and success false must both leave
        // the two files in place, and only success true removes them.
        callback.onCompleted(new GraphResponse(null, null, new FacebookRequestError(1, null, "upload failed")));
        callback.onCompleted(new GraphResponse(null, null, "", new JSONObject("{\"success\":false}")));
        assertTrue(first.exists() && second.exists());

        callback.onCompleted(new GraphResponse(null, null, "", new JSONObject("{\"success\":true}")));
        assertFalse(first.exists() || second.exists());
    }
}
