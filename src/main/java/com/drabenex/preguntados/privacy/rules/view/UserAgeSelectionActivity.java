/*
 * Hosts the age selection screen. newIntent starts it as the only activity in a new task, clearing
 * any earlier ones, and carries the session flag, which onCreate passes to the fragment.
 */
package com.drabenex.preguntados.privacy.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class UserAgeSelectionActivity extends BaseActivity {

    private static final String HAS_SESSION = "has_session";

    public static Intent newIntent(Context context, boolean hasSession) {
        Intent intent = new Intent(context, UserAgeSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(HAS_SESSION, hasSession);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this,
                    UserAgeSelectionFragment.newInstance(getIntent().getBooleanExtra(HAS_SESSION, false)),
                    R.id.mainContent);
        }
    }

}
