/*
 * Holds one crash report, read from a file through InstrumentUtility, and writes it back out as
 * JSON. When the file yields no JSON, timestamp and errorMessage both stay null and the report is
 * invalid.
 */
package com.facebook.internal.f0.f;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportData {
  public Long timestamp;
  public String errorMessage;
  public String fileName;

  public ErrorReportData(File file) {
    this.fileName = file.getName();
    JSONObject metadata = InstrumentUtility.readFile(fileName, true);
    if (metadata != null) {
      // Never null once metadata was read, because a missing key gives 0, so validity then depends
      // on error_message alone.
      this.timestamp = metadata.optLong("timestamp", 0);
      this.errorMessage = metadata.optString("error_message", null);
    }
  }

  public boolean isValid() {
    return (errorMessage != null && timestamp != null);
  }

  @Override
  public String toString() {
    JSONObject metadata = new JSONObject();
    try {
      if (timestamp != null) {
        metadata.put("timestamp", timestamp);
      }
      // A null message removes the key, so an invalid report prints without error_message.
      metadata.put("error_message", errorMessage);
    } catch (JSONException e) {
      // If a put fails, toString returns null rather than partial JSON.
      metadata = null;
    }

    return metadata == null ? null : metadata.toString();
  }
}
