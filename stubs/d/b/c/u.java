// Volley's VolleyError under the shrunk name the app calls.
package d.b.c;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
