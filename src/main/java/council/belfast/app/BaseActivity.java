package council.belfast.app;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's own screens.
 */
public class BaseActivity extends FragmentActivity {
}
