package com.drabenex.preguntados.stackchallenge.v1.presentation.main;

import android.os.Bundle;

import com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;

/**
 * Stack challenge v1's screen, which its dashboard buttons open: it shows v1's info screen (the
 * challenge's stages and the answers that reach each).
 */
public final class StackChallengeActivity extends BaseActivity {

    public static final StackChallengeActivityCompanion Companion = new StackChallengeActivityCompanion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(FRAGMENT_CONTAINER_ID, new StackChallengeInfoFragment())
                    .commit();
        }
    }
}
