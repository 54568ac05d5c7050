/*
 * Shows the single mode rules screen, whose one close button finishes the activity. Callers build
 * the launching Intent through newIntent, which targets this activity and marks it single-top.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.red.CloseButton;

import kotlin.Lazy;

public final class SingleModeRulesActivity extends BaseActivity {
    public static final SingleModeRulesActivity.Companion Companion = new SingleModeRulesActivity.Companion();
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);

    private final CloseButton getCloseButton() {
        return (CloseButton)this.closeButton$delegate.getValue();
    }

    @Override
    protected void setBaseLayout() {
        // Inflates the rules layout that contains the close button looked up in onCreate.
        this.setContentView(R.layout.activity_single_mode_rules);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close button is resolved lazily through the bound delegate on this first access,
        // after super.onCreate has run.
        this.getCloseButton().setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SingleModeRulesActivity.this.finish();
            }
        }));
    }

    public static final Intent newIntent(Context context) {
        return SingleModeRulesActivity.Companion.newIntent(context);
    }

    public static final class Companion {
        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, SingleModeRulesActivity.class);
            // With FLAG_ACTIVITY_SINGLE_TOP, if the rules screen is already at the top of the task
            // it is reused instead of a second copy being stacked on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        private Companion() {
        }
    }
}
