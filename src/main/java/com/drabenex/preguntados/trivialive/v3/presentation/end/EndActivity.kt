/*
 * Shows the end-of-game screen for a GameResult passed in the launching intent. onCreate picks the
 * won or lost sign, plays the matching sound, and fills the winner list and winner count. The won
 * path also formats the prize and observes the view model's local user to set the avatar and bind
 * sharing. Sharing records analytics, downloads the avatar, then shares a rendered WonShareView.
 * Both sound players are stopped and released in onDestroy, and the close button opens
 * TriviaLiveActivity.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.drabenex.preguntados.sharing.service.ShareContent
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.core.domain.GameResult
import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule
import com.drabenex.preguntados.trivialive.v3.presentation.TriviaLiveActivity
import com.drabenex.preguntados.trivialive.v3.presentation.end.won.WonShareView
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.trivialive.v3.utils.extensions.MoneyExtensionsKt
import com.drabenex.preguntados.widgets.ShinyCloseButton
import com.drabenex.preguntados.widgets.ShinyTextButton
import com.drabenex.preguntados.widgets.avatar.AvatarView
import com.drabenex.preguntados.widgets.avatar.DownloadAvatarImage

import io.reactivex.rxkotlin.subscribeBy

class EndActivity : AppCompatActivity() {

    companion object {

        private const val GAME_RESULT_ARG = "game_result"

        /**
         * The extra is read back with getSerializableExtra under the same GAME_RESULT_ARG key, so
         * callers should start this screen through this method.
         */
        fun newIntent(context: Context, gameResult: GameResult): Intent {
            return Intent(context, EndActivity::class.java).apply {
                putExtra(GAME_RESULT_ARG, gameResult)
            }
        }
    }

    private val wonSign by bind<View>(R.id.won_sign)
    private val lostSign by bind<View>(R.id.lost_sign)
    private val closeButton by bind<ShinyCloseButton>(R.id.close_button)

    private val shareButton by bind<ShinyTextButton>(R.id.share_button)

    private val winnersTextView by bind<TextView>(R.id.winners_text_view)
    private val prizeTextView by bind<TextView>(R.id.reward)

    private val avatarView by bind<AvatarView>(R.id.avatar_image_view)
    private val coinImageView by bind<ImageView>(R.id.coin_image_view)
    private val winnerList by bind<WinnersRecyclerView>(R.id.winners_list)

    /**
     * The cast runs on first access, in onCreate, and throws if the extra is missing or of another
     * type.
     */
    private val gameResult: GameResult by lazy { intent.getSerializableExtra(GAME_RESULT_ARG) as GameResult }

    private val winSound: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.ganaste_final)
    }

    private val loseSound: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.perdiste_final)
    }

    private val shareService by lazy { ShareServiceAdapterFactory.create(this) }
    private val shareAnalytics by lazy { ActionFactory.INSTANCE.`shareAnalytics$trivialive_release`(this) }

    private val downloadAvatarImage: DownloadAvatarImage by lazy { DownloadAvatarImage(this) }
    private val viewModel: GameFinishViewModel by lazy {
        GameFinishViewModelFactory.INSTANCE.create(this, TriviaLiveModule.INSTANCE.configuration)
    }

    /**
     * Back is ignored, so the close button is the only way out of this screen.
     */
    override fun onBackPressed() {
        //nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trivia_live_v3_fragment_end)

        if (gameResult.hasWon) {
            showWonState()
            winSound.start()
        } else {
            showLostSign()
            loseSound.start()
        }

        setupWinnerList()
        updateWinnersText()

        closeButton.setOnClickListener {
            startActivity(TriviaLiveActivity.newIntent(this))
        }
    }

    /**
     * Both players are touched here, so the lazy one not used in onCreate is created first and
     * then released with the other.
     */
    override fun onDestroy() {
        super.onDestroy()
        winSound.stop()
        winSound.release()
        loseSound.stop()
        loseSound.release()
    }

    /**
     * onChange runs the block for each user value. Each run replaces the share click listener, so
     * sharing uses the latest user.
     */
    private fun showWonState() {
        wonSign.visibility = View.VISIBLE
        updatePrize()
        onChange(viewModel.localUser) {
            showAvatarFor(it)
            bindShareButton(it)
        }
    }

    /**
     * A blank Facebook id counts as no id (see hasFacebookId), so the default avatar is shown for
     * it.
     */
    private fun showAvatarFor(user: LocalUser) {
        if (user.hasFacebookId()) {
            showUserAvatar(user)
        } else {
            showDefaultAvatar(user)
        }
    }

    private fun showDefaultAvatar(user: LocalUser) {
        avatarView.showAvatar(null, user.userName)
    }

    private fun showUserAvatar(user: LocalUser) {
        // hasFacebookId has already ruled out a null id on this path, which is what the !! relies
        // on.
        avatarView.showAvatar(user.facebookId!!, user.userName)
    }

    private fun bindShareButton(user: LocalUser) {
        shareButton.setOnClickListener { view ->
            trackGameWon()
            // The win is tracked before the avatar download, so it is counted even if the download
            // fails. Sharing only happens on a successful download: `findAvatarImage` ignores a
            // failed one.
            findAvatarImage(user) { image -> shareGameWon(view.context, image) }
        }
    }

    /**
     * A blank id is turned into null, matching the hasFacebookId rule. The empty onError drops
     * download failures, so onResult runs only with a downloaded bitmap.
     */
    private fun findAvatarImage(user: LocalUser, onResult: (Bitmap) -> Unit) {
        downloadAvatarImage(DownloadAvatarImage.ActionData(user.userName, user.facebookId?.ifBlank { null }))
                .onDefaultSchedulers()
                .subscribeBy(onError = { }, onSuccess = { onResult(it) })
    }

    private fun showLostSign() {
        lostSign.visibility = View.VISIBLE
    }

    private fun setupWinnerList() {
        winnerList.showWinners(buildWinnerItems(gameResult))
        winnerList.addDecorator(WinnerItemDecoration(this))
    }

    /**
     * Every item gets the same gameResult.reward, so each winner row shows the same prize.
     */
    private fun buildWinnerItems(gameResult: GameResult): List<WinnerItem> {
        return gameResult.winners.map { WinnerItem(it.name, it.facebookId, gameResult.reward) }
    }

    /**
     * totalWinners both picks the plural form and fills the number. For example, 1 selects the
     * singular wording and 250 the plural one.
     */
    private fun updateWinnersText() {
        winnersTextView.text = resources.getQuantityString(R.plurals.x_winners, gameResult.totalWinners, gameResult.totalWinners)
    }

    /**
     * The coin icon is hidden when the reward is money and shown for any other reward.
     */
    private fun updatePrize() {
        prizeTextView.text = MoneyExtensionsKt.toRewardAmountFormat(gameResult.reward)
        when {
            gameResult.hasMoneyReward() -> coinImageView.visibility = View.GONE
            else -> coinImageView.visibility = View.VISIBLE
        }
    }

    /**
     * The view is built from the activity's gameResult and the downloaded avatar.
     * "trivia_live_win" is the content tag handed to the share service.
     */
    private fun shareGameWon(context: Context, avatarBitmap: Bitmap) {
        val wonShareView = WonShareView(context, gameResult, avatarBitmap)
        shareService.share(wonShareView, ShareContent("trivia_live_win"))
    }

    /**
     * The reward amount is sent with the event. Unlike the other members this method is public,
     * and it is called from the share click before the avatar download.
     */
    fun trackGameWon() {
        shareAnalytics.trackGameWon(gameResult.reward.amount)
    }

}

// Whether the user has a Facebook id to load the avatar from
private fun LocalUser.hasFacebookId(): Boolean = !facebookId.isNullOrBlank()
