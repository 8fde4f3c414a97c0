// Volley's Response listeners under the shrunk names the app calls.
package d.b.c;

public class q {
    /** Listener: a(T) gets the answer. */
    public interface b_2<T> {
        void a(T response);
    }

    /** ErrorListener: a(u) gets the error. */
    public interface a_2 {
        void a(u error);
    }
}
