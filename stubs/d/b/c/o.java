// Volley's Request under the shrunk name the app calls; hands on to com.android.volley.
package d.b.c;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.util.Map;

public abstract class o<T> extends Request<T> {
    /** The retry policy the request is sent with. */
    public RetryPolicy m;

    public o(int method, String url, q.a_2 errorListener) {
        super(method, url, error -> errorListener.a(new u(error)));
    }

    /** The POST form fields. */
    public Map<String, String> d() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return d();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return m != null ? m : super.getRetryPolicy();
    }
}
