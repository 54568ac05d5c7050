/*
 * Shows the help screen by hosting a help fragment in the main content container, with a static
 * helper building the intent that opens it.
 */
package com.drabenex.preguntados.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class HelpActivity extends BaseActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation; after recreation Android restores the attached
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this, HelpFragment.newInstance(), R.id.mainContent);
        }
    }
}
