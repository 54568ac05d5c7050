/*
 * Shows the end screen of a live trivia round that had no winners, playing a sound while it is
 * open. The session configuration comes in the launching intent and is passed back to
 * TriviaLiveActivity when the close button is tapped.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.factory.SessionConfiguration
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.widgets.ShinyCloseButton

class NoWinnersActivity : AppCompatActivity() {

    companion object {

        private const val SESSION_CONFIGURATION_ARG = "configuration"

        fun getIntent(
            context: Context,
            configuration: SessionConfiguration.Configuration
        ): Intent =
            Intent(context, NoWinnersActivity::class.java).apply {
                // Stored as a Serializable extra, since it is read back with getSerializableExtra
                // under this key.
                putExtra(SESSION_CONFIGURATION_ARG, configuration)
            }
    }

    private val closeButton: ShinyCloseButton by bind(R.id.close_button)
    private val mediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.perdiste_final)
    }
    private val configuration by lazy {
        // Read only when the close button is tapped; the cast throws if the extra is missing.
        intent.getSerializableExtra(SESSION_CONFIGURATION_ARG) as SessionConfiguration.Configuration
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trivia_live_v3_fragment_no_winners)
        closeButton.setOnClickListener {
            startActivity(TriviaLiveActivity.newIntent(this, configuration))
        }
        mediaPlayer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop precedes release, which frees the player's resources.
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    /**
     * Does not call super, so the back key cannot leave this screen; only the close button moves
     * on.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
