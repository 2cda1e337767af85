/*
 * Shows the citizen registration screen: it inflates the citizen_registartion layout and adds a
 * LoginFragment into its citizen_reg_layout container under the tag "USER".
 */
package council.belfast.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import council.belfast.app.fragments.LoginFragment;
import council.belfast.app.utils.Logger;

public class CitizenRegistrationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_registartion);
        LoginFragment loginFragment = new LoginFragment();
        FragmentTransaction childManager = getSupportFragmentManager().beginTransaction();
        // The tag lets the fragment be found later with findFragmentByTag("USER"); commit
        // schedules the add rather than running it at once.
        childManager.add(R.id.citizen_reg_layout, loginFragment, "USER");
        childManager.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    @Override
    public void onBackPressed() {
        // Logging runs after super, so it still happens when the default back handling finishes
        // the activity.
        super.onBackPressed();
        Logger.logInfo(getClass(), "---Back Pressed---");
    }
}
