// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/view_progress.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("ViewProgressView")

package kotlinx.android.synthetic.main.view_progress.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.treasuremine.presentation.progress.CharacterView

val View.progressCharacter: CharacterView get() = requireViewById<CharacterView>(R.id.progressCharacter)
val View.progressLadderRecycler: RecyclerView get() = requireViewById<RecyclerView>(R.id.progressLadderRecycler)
