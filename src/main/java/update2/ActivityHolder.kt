/*
 * Keeps the FragmentActivity to update with; getActivity throws IllegalStateException until one is
 * set.
 */
package update2

import androidx.fragment.app.FragmentActivity

class ActivityHolder {
    @JvmField
    var activity: FragmentActivity? = null

    fun getActivity(): FragmentActivity {
        return activity
            ?: throw IllegalStateException("Must register an activity before trying to update.")
    }
}
