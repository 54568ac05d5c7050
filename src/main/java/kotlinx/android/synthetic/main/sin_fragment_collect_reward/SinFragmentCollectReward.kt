// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/sin_fragment_collect_reward.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("SinFragmentCollectReward")

package kotlinx.android.synthetic.main.sin_fragment_collect_reward

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.triviathon.R

val Fragment.collectRewardSubtitle: TextView get() = requireView().requireViewById<TextView>(R.id.collectRewardSubtitle)
val Fragment.collectRewardAmount: TextView get() = requireView().requireViewById<TextView>(R.id.collectRewardAmount)
val Fragment.collectButton: View get() = requireView().requireViewById<View>(R.id.collectButton)
