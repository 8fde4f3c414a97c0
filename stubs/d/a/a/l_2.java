// Volley's toolbox entry under the shrunk name the app calls; hands on to com.android.volley.
package d.a.a;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import d.b.c.p;

public class l_2 {
    /** A new, started request queue. */
    public static p e(Context context) {
        return new p(Volley.newRequestQueue(context));
    }
}
