/*
 * Shows the teaser screen for an upcoming live trivia game: either a "coming soon" state or the
 * scheduled game's prize, a live countdown and a share button. The schedule travels from
 * newFragment through the arguments Bundle into the lazily built view model, whose
 * gameScheduleLiveData drives which of the two states is shown. Showing a schedule in turn
 * subscribes to the view model's countdown, which refreshes the labels or hides the countdown when
 * it ends. A money-support toggle decides whether the terms link and info button appear, and the
 * sign lights animate only while the fragment is resumed.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drabenex.preguntados.sharing.service.ShareContent
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule
import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService
import com.drabenex.preguntados.trivialive.v3.core.tracker.SharingAnalytics
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule
import com.drabenex.preguntados.trivialive.v3.menu.MenuActivity
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.TriviaLiveSignLights
import com.drabenex.preguntados.trivialive.v3.toc.presentation.ShowTermsOfService
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.trivialive.v3.utils.extensions.StringExtensionsKt
import com.drabenex.preguntados.trivialive.v3.utils.extensions.MoneyExtensionsKt
import com.drabenex.preguntados.widgets.ShinyCloseButton
import com.drabenex.preguntados.widgets.ShinyTextButton
import java.text.DecimalFormat
import org.joda.time.Period

class TeaserFragment : Fragment() {
    private val comingSoonTextView by bind<TextView>(R.id.coming_soon_text_view)
    private val prizeTextView by bind<TextView>(R.id.prize_text_view)
    private val coinImageView by bind<ImageView>(R.id.coin_image_view)
    private val willyWithReward by bind<FrameLayout>(R.id.willy_with_reward_container)
    private val willyWithoutReward by bind<View>(R.id.willy_without_reward)
    private val shareButton by bind<ShinyTextButton>(R.id.share_button)
    private val closeButton by bind<ShinyCloseButton>(R.id.close_button)
    private val signLights by bind<TriviaLiveSignLights>(R.id.sign_lights)
    private val countdownView by bind<View>(R.id.trivia_live_v3_countdown_view)
    private val daysLabel by bind<TextView>(R.id.countdown_days_text)
    private val timeRemainingLabel by bind<TextView>(R.id.countdown_hours_text)
    private val infoButton by bind<InfoButton>(R.id.menu_button)
    private val termsTextView by bind<TextView>(R.id.terms)
    private val toggleService: ToggleService by lazy { TriviaLiveModule.INSTANCE.toggleService }
    /**
     * Throws if the fragment was built without arguments; newFragment always sets them, but the
     * stored schedule itself may be null.
     */
    private val gameSchedule: GameSchedule? by lazy { arguments!!.getSerializable(
        GAME_SCHEDULE) as GameSchedule? }
    /**
     * The !! on context means these lazy values must first be touched while the fragment is
     * attached, which is the case for the click handlers that use them.
     */
    private val shareService: ShareServiceAdapter by lazy {
        ShareServiceAdapterFactory.create(context!!)
    }
    private val shareAnalytics: SharingAnalytics by lazy {
        ActionFactory.INSTANCE.`shareAnalytics$trivialive_release`(context!!)
    }
    private val showTermsAndConditions: ShowTermsOfService by lazy {
        ShowTermsOfService(ActionFactory.INSTANCE.`findTermsOfService$trivialive_release`(context!!))
    }

    /**
     * Built on first access from this fragment and the schedule read out of the arguments.
     */
    private val viewModel: TeaserViewModel by lazy {
        TeaserViewModelFactory.INSTANCE.create(this, gameSchedule)  }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.trivia_live_v3_fragment_teaser, container, false)

    /**
     * Stopping here and starting in onResume keeps the lights animating only while the fragment is
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        signLights.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        signLights.startAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSchedule()
        setupButtons()
    }

    private fun observeSchedule(){
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // does not pile up observers from earlier views.
        viewModel.gameScheduleLiveData.observe(viewLifecycleOwner, Observer { onScheduleChanged(it) })
        setupTermsLink()
    }

    /**
     * Without money support the terms view is left exactly as the layout defines it.
     */
    private fun setupTermsLink(){
        if (isMoneySupported()) termsTextView.apply {
            visibility = View.VISIBLE
            text = StringExtensionsKt.decodeHtml(getTermsText())
            setOnClickListener { showTermsAndConditions(activity!!) }
        }
    }

    private fun getTermsText(): String{
        // The underline tag is inserted as raw HTML text, which is why the caller passes the
        // result through decodeHtml before showing it.
        return getString(R.string.agree_terms_and_conditions,
            "<u>${getString(R.string.trl_rules_of_game)}</u>")
    }

    private fun setupButtons(){
        closeButton.setOnClickListener { activity!!.finish() }
        if (isMoneySupported()){
            infoButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { openMenu() }
            }
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun openMenu() = activity?.let{ startActivity(MenuActivity.Companion(null).newIntent(it)) }

    /**
     * A null schedule selects the coming-soon state; any non-null one shows the schedule.
     */
    private fun onScheduleChanged(schedule: GameSchedule?) = schedule?.let { showSchedule(it) } ?: run{ showComingSoon() }

    private fun isMoneySupported() = toggleService.isTriviaLiveMoneySupported()


    private fun showComingSoon() {
        willyWithReward.visibility = View.GONE
        shareButton.visibility = View.GONE
        countdownView.visibility = View.GONE
        comingSoonTextView.visibility = View.VISIBLE
        willyWithoutReward.visibility = View.VISIBLE
    }

    private fun showSchedule(gameSchedule: GameSchedule){
        // This runs on every schedule emission, so earlier countdown observers are removed first
        // to keep exactly one updating the labels.
        viewModel.countdownLiveData.removeObservers(this)
        viewModel.countdownLiveData.observe(this, Observer<Period?> { updateCountdown(it) })
        comingSoonTextView.visibility = View.GONE
        willyWithReward.visibility = View.VISIBLE
        showReward(gameSchedule)
        shareButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { shareTeaser(it, gameSchedule) }
        }
        countdownView.visibility = View.VISIBLE
    }

    private fun showReward(schedule: GameSchedule){
        if (schedule.hasMoneyReward()){
            coinImageView.visibility = View.GONE
            // A money reward requires a non-null currency here, otherwise the !! throws.
            prizeTextView.text = MoneyExtensionsKt.toMoneyFormat(schedule.reward.amount, schedule.currency!!.symbol)
        }else{
            coinImageView.visibility = View.VISIBLE
            // Non-money rewards are shown as a whole number beside the coin image, so an amount of
            // 250.9 displays as "250".
            prizeTextView.text = schedule.reward.amount.toInt().toString()
        }
    }

    private fun shareTeaser(view: View, schedule: GameSchedule){
        // The analytics event is recorded before the share sheet is requested, so it is logged
        // even if sharing fails afterwards.
        trackTeaserStart(schedule)
        shareSchedule(view.context, schedule)
    }

    private fun trackTeaserStart(schedule: GameSchedule) = shareAnalytics.trackStartGameOnTeaser(schedule.reward.amount)

    private fun shareSchedule(context: Context, schedule: GameSchedule) = shareService.share(TeaserShareView(context, schedule),
        ShareContent("trivia_live_teaser"))

    @SuppressLint("SetTextI18n")
    private fun updateCountdown(period: Period?)  = period?.let {
        daysLabel.text = it.days.toString()
        timeRemainingLabel.text = formatTimeUnit(it.hours) + ":" + formatTimeUnit(it.minutes) + ":" + formatTimeUnit(it.seconds)
    } ?: run { countdownView.visibility = View.GONE }

    /**
     * The "00" pattern pads to at least two digits: 7 becomes "07", while 123 stays "123".
     */
    private fun formatTimeUnit(timeUnit : Int) = DecimalFormat("00").format(timeUnit)

    companion object {
        // The same key is used to write the schedule in createArguments and to read it back in the
        // gameSchedule property.
        private const val GAME_SCHEDULE = "GAME_SCHEDULE"

        private fun createArguments(schedule: GameSchedule?): Bundle = Bundle().apply {
            putSerializable(GAME_SCHEDULE, schedule)
        }

        // Calling it without a schedule stores null, so the fragment opens in the coming-soon
        // state.
        fun newFragment(schedule: GameSchedule? = null): TeaserFragment {
            return TeaserFragment().apply {
                arguments = createArguments(schedule)
            }
        }
    }
}
