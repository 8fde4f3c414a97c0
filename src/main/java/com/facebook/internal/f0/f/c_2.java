package com.facebook.internal.f0.f;

import d.f.p;
import d.f.s;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2 implements p.e_2 {
  public final ArrayList a;

  public c_2(ArrayList reports) {
    this.a = reports;
  }

  @Override
  public void a(s response) {
    try {
      if (response.c == null && response.b.getBoolean("success")) {
        for (int i = 0; a.size() > i; i++) {
          com.facebook.appevents.s.e(((a_2)a.get(i)).a);
        }
      }
    } catch (JSONException e) {
      // No op
    }
  }
}
