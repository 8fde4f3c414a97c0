// AppCompatActivity under the shrunk name the screens extend; hands on to androidx.appcompat.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class m extends AppCompatActivity {
    /** The default back handling, without entering a subclass's onBackPressed again. */
    public final e_2 e = new e_2();

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The action bar. */
    public a n() {
        return new a(getSupportActionBar());
    }

    public class e_2 {
        /** Runs the activity's OnBackPressedDispatcher, which ends in finish(). */
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
