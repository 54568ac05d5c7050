/*
 * Maps a Context to a FragmentActivity, or null.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity

interface FragmentActivityProvider {
  fun toActivity(context: Context): FragmentActivity?
}
