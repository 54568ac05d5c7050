/*
 * Shows a static how-to-play screen that is opened through Companion.newIntent. The close button
 * finishes the activity, and the sign widget is registered as a lifecycle observer so it follows
 * the activity's lifecycle.
 */
package com.drabenex.preguntados.trivialive.v3.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.TriviaLiveSign;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class HowToPlayActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Both bindings are Kotlin Lazy values, resolved on the first getValue, and that first read
     * happens in onCreate after setContentView.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.close_button);
    private final Lazy sign$delegate = UIBindingsKt.bind(this, R.id.logo);

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, HowToPlayActivity.class);
        }
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final TriviaLiveSign getSign() {
        return (TriviaLiveSign) this.sign$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trivia_live_v3_activity_how_to_play);
        getLifecycle().addObserver(getSign());
        getCloseButton().setOnClickListener(view -> finish());
    }

    /**
     * Left empty so the back key does nothing; since super is never called, the activity is not
     * finished here.
     */
    @Override
    public void onBackPressed() {
    }
}
