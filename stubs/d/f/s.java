// The Facebook SDK's GraphResponse under its shrunk name.
package d.f;

import org.json.JSONObject;

public class s {
    /** The answer's JSON object. */
    public final JSONObject b;
    /** The request's error, null when there is none. */
    public final Exception c;

    public s(JSONObject b, Exception c) {
        this.b = b;
        this.c = c;
    }
}
