/*
 * Deletes every listed report's file once the Graph API answer has no error and a "success" field
 * of true. Any other answer leaves the files on disk.
 */
package com.facebook.internal.f0.f;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;

import org.json.JSONException;

public final class ErrorReportUploadCallback implements GraphRequest.Callback {
  public final ArrayList<ErrorReportData> reports;

  public ErrorReportUploadCallback(ArrayList<ErrorReportData> reports) {
    this.reports = reports;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    try {
      // A missing or unreadable success field throws JSONException, which is caught, so no file is
      // deleted in that case.
      if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
        for (int i = 0; reports.size() > i; i++) {
          InstrumentUtility.deleteFile(reports.get(i).fileName);
        }
      }
    } catch (JSONException e) {
      // No op
    }
  }
}
