// Stand-in for the fragment wrapper of the chat UI kit's plug-in support (not served by the registry): a fragment
// that embeds the fragment its subclass builds in its own view, once, when it is first created.
package androidx.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class FragmentWrapper : Fragment() {
    abstract fun embeddedFragment(savedInstanceState: Bundle?): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(view.id, embeddedFragment(savedInstanceState)).commit()
        }
    }
}
