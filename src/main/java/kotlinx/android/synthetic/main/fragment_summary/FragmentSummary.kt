// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/fragment_summary.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("FragmentSummary")

package kotlinx.android.synthetic.main.fragment_summary

import android.view.View
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.presentation.features.PlayElreRioView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressDigestView
import com.drabenex.preguntados.ladder.presentation.progress.ProgressView
import com.drabenex.preguntados.widgets.design.time.ClockView

/**
 * Typed only as View, so callers get click and visibility methods but need a cast for anything a
 * subclass adds.
 */
val Fragment.summaryCloseButton: View get() = requireView().requireViewById<View>(R.id.summaryCloseButton)
val Fragment.summaryInfoButton: View get() = requireView().requireViewById<View>(R.id.summaryInfoButton)
/**
 * Each read calls requireView, which throws IllegalStateException outside the span between
 * onCreateView and onDestroyView.
 */
val Fragment.summaryProgress: ProgressView get() = requireView().requireViewById<ProgressView>(R.id.summaryProgress)
val Fragment.summaryProgressDigest: ProgressDigestView get() = requireView().requireViewById<ProgressDigestView>(R.id.summaryProgressDigest)
val Fragment.summaryPlayElreRio: PlayElreRioView get() = requireView().requireViewById<PlayElreRioView>(R.id.summaryPlayElreRio)
/**
 * requireViewById throws IllegalArgumentException when the id is absent below the fragment's root,
 * and the view is looked up anew on every read.
 */
val Fragment.summaryRemainingTime: ClockView get() = requireView().requireViewById<ClockView>(R.id.summaryRemainingTime)
