/*
 * Shows the single-mode rules screen. setBaseLayout supplies the layout. In onCreate, after
 * super.onCreate, the close button is looked up by id and set to finish the activity when tapped.
 * Other screens open it through the static newIntent, which delegates to Companion.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.red.CloseButton;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleModeRulesActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * The button is looked up by id on the first getValue call, which happens in onCreate after
     * super.onCreate.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);

    private final CloseButton getCloseButton() {
        return (CloseButton) closeButtonDelegate.getValue();
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    @Override
    protected void setBaseLayout() {
        setContentView(R.layout.activity_single_mode_rules);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SingleModeRulesActivity.this.finish();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newIntent(final Context context) {
            final Intent intent = new Intent(context, SingleModeRulesActivity.class);
            // With SINGLE_TOP, an instance already at the top of the task receives the intent
            // instead of a second copy being stacked on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }
}
