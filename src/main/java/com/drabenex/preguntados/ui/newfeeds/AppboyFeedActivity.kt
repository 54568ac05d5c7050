package com.drabenex.preguntados.ui.newfeeds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.braze.Braze
import com.braze.events.FeedUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.drabenex.preguntados.R

/**
 * The news screen (the menu's news entry and the news deep link open it): the Braze news feed's cards as text, newest
 * feed first from the cache, then refreshed. The Braze UI library's own feed screen is not used: its resources are not
 * linked into this build.
 */
class AppboyFeedActivity : AppCompatActivity() {

    private lateinit var braze: Braze
    private var cardsView: TextView? = null
    private val feedSubscriber = IEventSubscriber<FeedUpdatedEvent> { event ->
        runOnUiThread { showCards(event.feedCards) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appboy_feed)
        cardsView = findViewById<TextView>(R.id.news_feed_cards)
        braze = Braze.getInstance(this)
        braze.subscribeToFeedUpdates(feedSubscriber)
        braze.requestFeedRefreshFromCache()
        braze.requestFeedRefresh()
        braze.logFeedDisplayed()
    }

    override fun onDestroy() {
        braze.removeSingleSubscription(feedSubscriber, FeedUpdatedEvent::class.java)
        super.onDestroy()
    }

    private fun showCards(cards: List<Card>) {
        val texts = cards.mapNotNull { cardText(it) }
        cardsView?.text = if (texts.isEmpty()) getString(R.string.news_feed_empty) else texts.joinToString("\n\n")
    }

    private fun cardText(card: Card): String? = when (card) {
        is ShortNewsCard -> "${card.title}\n${card.description}"
        is TextAnnouncementCard -> "${card.title}\n${card.description}"
        is CaptionedImageCard -> "${card.title}\n${card.description}"
        else -> null
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, AppboyFeedActivity::class.java)
    }
}
