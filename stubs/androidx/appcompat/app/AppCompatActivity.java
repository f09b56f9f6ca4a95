// Stand-in for AndroidX AppCompat, which no registry here serves: a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Lacks AppCompat's own methods, such as getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
