package com.facebook.internal.f0.f;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
  public Long c;
  public String b;
  public String a;

  public a_2(File file) {
    this.a = file.getName();
    JSONObject metadata = InstrumentUtility.readFile(a, true);
    if (metadata != null) {
      this.c = metadata.optLong("timestamp", 0);
      this.b = metadata.optString("error_message", null);
    }
  }

  public boolean a() {
    return (b != null && c != null);
  }

  @Override
  public String toString() {
    JSONObject metadata = new JSONObject();
    try {
      if (c != null) {
        metadata.put("timestamp", c);
      }
      metadata.put("error_message", b);
    } catch (JSONException e) {
      metadata = null;
    }

    return metadata == null ? null : metadata.toString();
  }
}
