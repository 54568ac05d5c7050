/*
 * Presenter for the edit-avatar button. It shows the button only when the toggle service reports
 * enabled. On click it tracks analytics first and then asks the view for the popup.
 */
package com.drabenex.preguntados.avatar.presentation.edit

import com.drabenex.preguntados.avatar.core.domain.AvatarSelectorAnalytics
import com.drabenex.preguntados.avatar.infrastructure.service.ToggleService
import java.lang.ref.WeakReference

internal class EditAvatarButtonPresenter(
    view: EditAvatarButtonContract.View,
    private val toggleService: ToggleService,
    private val analytics: AvatarSelectorAnalytics
) : EditAvatarButtonContract.Presenter {

    /**
     * The view is held weakly so the presenter does not keep it alive. Once the view is collected,
     * view calls do nothing.
     */
    private val viewWeakReference = WeakReference(view)

    private val view: EditAvatarButtonContract.View?
        get() = viewWeakReference.get()

    override fun onClick() {
        analytics.trackClickEditPicture()
        view?.showPopup()
    }

    override fun onFinishInflate() {
        if (toggleService.isEnabled()) {
            view?.makeVisible()
        }
    }
}
