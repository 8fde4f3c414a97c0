package com.facebook.internal.f0.f;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2 implements GraphRequest.Callback {
  public final ArrayList a;

  public c_2(ArrayList reports) {
    this.a = reports;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    try {
      if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
        for (int i = 0; a.size() > i; i++) {
          InstrumentUtility.deleteFile(((a_2)a.get(i)).a);
        }
      }
    } catch (JSONException e) {
      // No op
    }
  }
}
