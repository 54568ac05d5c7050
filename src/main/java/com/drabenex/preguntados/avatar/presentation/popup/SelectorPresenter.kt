/*
 * Keeps the avatar choice for the selector view, records analytics, and saves the choice when the
 * user confirms. The starting selection is read from the repository when the presenter is built.
 * Taps toggle that selection, and onConfirm stores it, clears the stored avatar or leaves it as it
 * was. The view is held through a weak reference, so once it has been collected every view call is
 * silently skipped while analytics and repository calls still run.
 */
package com.drabenex.preguntados.avatar.presentation.popup

import com.drabenex.preguntados.avatar.core.domain.AvatarName
import com.drabenex.preguntados.avatar.core.domain.AvatarSelectorAnalytics
import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.avatar.core.repository.SelectedAvatarRepository
import com.drabenex.preguntados.user.UserModule
import java.lang.ref.WeakReference

class SelectorPresenter(
    view: AvatarSelector.View,
    private val analytics: AvatarSelectorAnalytics,
    private val selectedAvatarRepository: SelectedAvatarRepository,
    private val userModule: UserModule
) : AvatarSelector.Presenter {

    private val viewWeakReference = WeakReference(view)
    /**
     * Read once at construction, so the view opens with the avatar that was stored last.
     */
    private var selectedAvatar: SelectedAvatar? = selectedAvatarRepository.find()
    private var profileImageSelected = false

    private val view
        get() = viewWeakReference.get()

    fun configureView() {
        view?.configureUser(userModule.provideUser())
        view?.configureSelectedAvatar(selectedAvatar)
    }

    fun trackChooseAvatar() {
        // With no selection, the literal DEFAULT is reported as the avatar name.
        val name = selectedAvatar?.name?.name ?: DEFAULT
        analytics.trackChooseAvatar(name)
    }

    override fun close() {
        analytics.trackClosePopup()
    }

    fun trackConfirmClick() {
        val name = selectedAvatar?.name?.name ?: DEFAULT
        analytics.trackClickConfirm(name)
    }

    override fun onAvatarSelected(avatarName: AvatarName) {
        SelectedAvatar(avatarName).also { avatar ->
            if (selectedAvatar != avatar) {
                view?.markAvatarAsSelected(avatar.name)
                // The new avatar is marked before the previous one is unmarked.
                selectedAvatar?.let { view?.markAvatarAsNotSelected(it.name) }
                selectedAvatar = avatar
            } else {
                view?.markAvatarAsNotSelected(avatar.name)
                selectedAvatar = null
            }
        }
        // Tracks the selection that results from the tap, so a deselection reports DEFAULT.
        trackChooseAvatar()
    }

    override fun onConfirm() {
        // With no selection nothing is stored, so the repository keeps whatever it held before,
        // unless the profile image was chosen, which removes any stored avatar.
        val avatar = selectedAvatar
        if (avatar != null) selectedAvatarRepository.put(avatar)
        else if (profileImageSelected) selectedAvatarRepository.clear()
        trackConfirmClick()
        view?.dismiss()
    }

    override fun onProfileImageSelected() {
        // Choosing a profile image removes any stored avatar once confirmed.
        profileImageSelected = true
    }

    override fun onViewInit() {
        analytics.trackShowSelector()
        configureView()
    }

    private companion object {
        const val DEFAULT = "DEFAULT"
    }
}
