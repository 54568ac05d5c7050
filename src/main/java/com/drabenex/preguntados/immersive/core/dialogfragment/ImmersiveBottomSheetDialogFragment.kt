/*
 * Abstract base class for bottom-sheet dialog fragments that passes its onViewCreated and onResume
 * callbacks to a BottomSheetDialogFragmentImmersiveDelegate, each after the superclass call.
 */
package com.drabenex.preguntados.immersive.core.dialogfragment

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ImmersiveBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate, which runs before onViewCreated and onResume, so both hooks find it
     * initialised.
     */
    private lateinit var immersiveDelegate: BottomSheetDialogFragmentImmersiveDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        immersiveDelegate = BottomSheetDialogFragmentImmersiveDelegate()
    }

    override fun onResume() {
        super.onResume()
        immersiveDelegate.onResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        immersiveDelegate.onViewCreated(this)
    }
}
