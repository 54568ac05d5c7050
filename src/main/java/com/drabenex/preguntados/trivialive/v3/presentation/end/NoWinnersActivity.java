/*
 * Shows the no-winners end screen: it inflates its layout, plays a sound once on creation and
 * wires the close button to start TriviaLiveActivity. Back presses are ignored. The sound player
 * is created lazily on first use in onCreate, and the same cached instance is stopped and released
 * in onDestroy. The Companion builds the Intent that opens this screen.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.ShinyCloseButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoWinnersActivity extends AppCompatActivity {
    public static final com.drabenex.preguntados.trivialive.v3.presentation.end.NoWinnersActivity.Companion Companion;
    /**
     * Its value is first read after setContentView in onCreate.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.close_button);
    /**
     * Assigned in the constructor as a lazy CreateMediaPlayer, so the player is not built until
     * onCreate first asks for it.
     */
    private final Lazy mediaPlayerDelegate;

    private final ShinyCloseButton getCloseButton() {
        return (ShinyCloseButton)this.closeButtonDelegate.getValue();
    }

    private final MediaPlayer getMediaPlayer() {
        return (MediaPlayer)this.mediaPlayerDelegate.getValue();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trivia_live_v3_fragment_no_winners);
        this.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = NoWinnersActivity.this;
                activity.startActivity(TriviaLiveActivity.Companion.newIntent(activity));
            }
        });
        this.getMediaPlayer().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both calls act on the same cached lazy instance; once released, that player must not be
        // used again.
        this.getMediaPlayer().stop();
        this.getMediaPlayer().release();
    }

    public NoWinnersActivity() {
        this.mediaPlayerDelegate = LazyKt.lazy((Function0)(new CreateMediaPlayer()));
    }

    static {
        Companion = new Companion(null);
    }

    private final class CreateMediaPlayer extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
        CreateMediaPlayer() {
            super(0);
        }

        @Override
        public final MediaPlayer invoke() {
            // Uses the activity as the Context; the lazy wrapper runs this once and reuses the
            // result.
            return MediaPlayer.create(NoWinnersActivity.this, R.raw.perdiste_final);
        }
    }

    public static final class Companion {
        public final Intent getIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Carries no extras, so the screen needs nothing from its caller.
            return new Intent(context, NoWinnersActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
