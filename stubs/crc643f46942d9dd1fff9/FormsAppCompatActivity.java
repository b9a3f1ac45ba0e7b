// Stand-in for the UI framework's activity, which the managed app's framework provides.
package crc643f46942d9dd1fff9;

import androidx.fragment.app.FragmentActivity;

/**
 * Constructors only call super, without the real class's managed-peer activation.
 */
public class FormsAppCompatActivity extends FragmentActivity {

    public FormsAppCompatActivity() {
        super();
    }

    public FormsAppCompatActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
