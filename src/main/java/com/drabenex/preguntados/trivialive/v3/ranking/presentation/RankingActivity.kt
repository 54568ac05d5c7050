/*
 * Shows a trivia ranking screen for the session passed in its launch intent. onCreate first
 * registers that configuration with SessionConfiguration, then observes three view model outputs.
 * The full ranking list fills three podium views and a scrolling list. The user's own entry fills
 * a bottom panel. An unavailable ranking shows an error toast and closes the screen. Callers start
 * it through newIntent so the configuration extra is present when the lazy property is first read.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.factory.SessionConfiguration
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.PlayerRankingPositionAdapter
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.RankingItemDecoration
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.RankingTopUserView
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.TopPosition
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.widgets.avatar.AvatarView

class RankingActivity : AppCompatActivity() {

    /**
     * Read lazily on first use in onCreate; the cast is to a non-null type, so it throws if the
     * intent lacks this extra.
     */
    private val configuration by lazy { intent.getSerializableExtra(SESSION_CONFIGURATION_ARG) as SessionConfiguration.Configuration }

    private val rankingRecyclerView by bind<RecyclerView>(R.id.rankingRecyclerView)
    private val userPositionLayout by bind<View>(R.id.user_position_layout)
    private val userPositionTextView by bind<TextView>(R.id.positionTextView)
    private val userNameTextView by bind<TextView>(R.id.nameTextView)
    private val userEarningsTextView by bind<TextView>(R.id.earningsTextView)
    private val userAvatarView by bind<AvatarView>(R.id.user_avatar_image_view)
    private val firstPositionLayout by bind<RankingTopUserView>(R.id.first_position_layout)
    private val secondPositionLayout by bind<RankingTopUserView>(R.id.second_position_layout)
    private val thirdPositionLayout by bind<RankingTopUserView>(R.id.third_position_layout)
    private val toolbar by bind<Toolbar>(R.id.toolbar)

    /**
     * The factory receives this activity; the view model is created on first access, which happens
     * at the first onChange call, after SessionConfiguration.init has run.
     */
    private val viewModel by lazy {
        ViewModelProviders
            .of(this, RankingViewModelFactory(this))
            .get(RankingViewModel::class.java)
    }

    companion object {
        private const val SESSION_CONFIGURATION_ARG = "configuration"
        private const val SECOND_POSITION = 2
        private const val THIRD_POSITION = 3

        fun newIntent(context: Context, configuration: SessionConfiguration.Configuration) = Intent(context, RankingActivity::class.java).apply {
            putExtra(SESSION_CONFIGURATION_ARG, configuration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trivia_live_v3_activity_ranking)
        SessionConfiguration.init(configuration)

        onChange(viewModel.rankings) { showRankings(it) }
        onChange(viewModel.userPosition) { showUserPosition(it) }
        // The toast is shown before finish so the user sees why the screen closed.
        onChange(viewModel.rankingUnavailable) {
            showUnknownError()
            finish()
        }

        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // Not-null assertions rely on setSupportActionBar just having installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /**
     * Positions 1 to 3 go to the podium views and only later positions go to the list. For
     * positions [1, 2, 3, 4, 5] the podium gets [1, 2, 3] and the list gets [4, 5].
     */
    private fun showRankings(rankings: List<PlayerRanking>) {
        showTopPlayers(rankings)
        rankingRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // takeLastWhile scans from the end and stops at the first entry with position 3 or less,
        // so the split relies on the list being sorted by ascending position.
        rankingRecyclerView.adapter =
            PlayerRankingPositionAdapter(
                rankings
                    .takeLastWhile { it.position > THIRD_POSITION },
                configuration.userId
            )
        rankingRecyclerView.addItemDecoration(RankingItemDecoration(this))
    }

    /**
     * Podium slots are filled by index within the leading entries of position 3 or less, not by
     * each entry's position number. With only two such entries, the third layout is left
     * unchanged.
     */
    private fun showTopPlayers(rankings: List<PlayerRanking>) =
        rankings
            .takeWhile { it.position <= THIRD_POSITION }
            .let {
                it.getOrNull(0)?.let { player -> firstPositionLayout.setPlayerInTopPosition(player, TopPosition.FIRST) }
                it.getOrNull(1)?.let { player -> secondPositionLayout.setPlayerInTopPosition(player, TopPosition.SECOND) }
                it.getOrNull(2)?.let { player -> thirdPositionLayout.setPlayerInTopPosition(player, TopPosition.THIRD) }
            }

    private fun showUserPosition(userPosition: PlayerRanking) {
        userPositionLayout.visibility = View.VISIBLE
        showPosition(userPosition)
        userNameTextView.text = userPosition.name
        userEarningsTextView.text = userPosition.earnings
        userAvatarView.showAvatar(userPosition.facebookId, userPosition.name)
        highlightTopPosition(userPosition)
    }

    /**
     * A position of 0 or below leaves the text view's current text unchanged.
     */
    private fun showPosition(userPosition: PlayerRanking) {
        if (userPosition.position > 0) {
            userPositionTextView.text = userPosition.position.toString()
        }
    }

    /**
     * Only positions 2 and 3 get a ring. Position 1 and all other values fall through with no
     * change.
     */
    private fun highlightTopPosition(userPosition: PlayerRanking) {
        when (userPosition.position) {
            SECOND_POSITION -> secondPositionLayout.showRing()
            THIRD_POSITION -> thirdPositionLayout.showRing()
        }
    }

    private fun showUnknownError() =
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
}
