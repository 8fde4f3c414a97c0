// Volley's RequestQueue under the shrunk name the app calls; hands on to com.android.volley.
package d.b.c;

import com.android.volley.RequestQueue;

public class p {
    private final RequestQueue queue;

    public p(RequestQueue queue) {
        this.queue = queue;
    }

    /** Adds a request to the queue. */
    public void a(o request) {
        queue.add(request);
    }
}
