// The view accessor that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/classic_tournament_activity_ranking.xml: it finds its view by id in the activity.
@file:JvmName("ClassicTournamentActivityRanking")

package kotlinx.android.synthetic.main.classic_tournament_activity_ranking

import android.app.Activity
import android.widget.TextView
import com.drabenex.preguntados.classic.tournament.R

val Activity.rewardTextView: TextView get() = requireViewById<TextView>(R.id.rewardTextView)
