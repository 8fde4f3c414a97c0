// The Facebook SDK's GraphRequest under its shrunk name: its callback interface.
package d.f;

public class p {
    public interface e_2 {
        void a(s response);
    }
}
