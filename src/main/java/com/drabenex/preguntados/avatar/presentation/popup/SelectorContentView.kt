/*
 * View for the avatar selector popup: a preview of the selection, a grid of six avatars and a
 * confirm button. Every click goes to the presenter, which drives the view back through the
 * contract methods. The view keeps the user and the current selection to decide which image goes
 * where. The selected avatar's grid cell shows the user's profile picture and the preview shows
 * that avatar's icon. With nothing selected, the preview shows the profile picture.
 */
package com.drabenex.preguntados.avatar.presentation.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.avatar.core.domain.AvatarName
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_1
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_2
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_3
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_4
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_5
import com.drabenex.preguntados.avatar.core.domain.AvatarName.AVATAR_6
import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.avatar.databinding.AvatarSelectorAvatarGridLayoutBinding
import com.drabenex.preguntados.avatar.databinding.AvatarSelectorPopupContentBinding
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageLoader
import com.drabenex.preguntados.avatar.presentation.provider.AvatarResourcesProvider
import com.drabenex.preguntados.user.User

internal class SelectorContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), AvatarSelector.View {

    /**
     * Set by the host. dismiss invokes it once and then clears it, so later dismiss calls do
     * nothing.
     */
    var onDismiss: (() -> Unit)? = null

    private val binding = AvatarSelectorPopupContentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The grid views are looked up in the hierarchy already inflated above, so this binding needs
     * no inflation of its own.
     */
    private val avatarsBinding = AvatarSelectorAvatarGridLayoutBinding.bind(binding.root)

    /**
     * Must be set by configureUser before any profile picture is loaded. Otherwise reading it in
     * setProfileImageWith throws.
     */
    private lateinit var user: User
    private var selectedAvatar: SelectedAvatar? = null

    /**
     * Property initializers run in declaration order, so the bindings exist before the presenter
     * is created and init runs after both.
     */
    private var presenter: AvatarSelector.Presenter =
        AvatarSelectorFactory.createPresenter(this, context.applicationContext)

    /**
     * Listeners are bound before onViewInit so the grid and button are wired before the presenter
     * starts pushing state.
     */
    init {
        bindAvatarClicks()
        bindConfirmButton()
        presenter.onViewInit()
    }

    fun close() {
        presenter.close()
    }

    /**
     * A non-null value is remembered, its icon goes into the preview when one exists, and its grid
     * cell gets the profile picture. Unlike updateSelection, this does not restore a previously
     * selected cell to its icon.
     */
    override fun configureSelectedAvatar(selectedAvatar: SelectedAvatar?) {
        if (selectedAvatar != null) {
            this.selectedAvatar = selectedAvatar
            AvatarResourcesProvider.iconForAvatarName(selectedAvatar.name)?.let { setSelectedAvatarImageWith(it) }
            setProfileImageInAvatarPlaceholderFrom(selectedAvatar.name)
        } else {
            setProfileImageWith(binding.avatarSelectorAvatarSelected)
        }
    }

    override fun configureUser(user: User) {
        this.user = user
    }

    /**
     * Restores the avatar's icon in its cell. If it is the current pick, the preview falls back to
     * the profile picture and the presenter is notified. When the avatar has no icon, nothing
     * happens at all.
     */
    override fun markAvatarAsNotSelected(avatarName: AvatarName) {
        AvatarResourcesProvider.iconForAvatarName(avatarName)?.let { imageResId ->
            setAvatarImage(avatarName, imageResId)
            if (isSelected(avatarName)) {
                setProfileImageWith(binding.avatarSelectorAvatarSelected)
                presenter.onProfileImageSelected()
            }
        }
    }

    override fun markAvatarAsSelected(avatarName: AvatarName) {
        updateSelection(avatarName)
    }

    override fun dismiss() {
        onDismiss?.invoke()
        onDismiss = null
    }

    /**
     * Each cell maps to a fixed AvatarName, matching the mapping in getAvatarImageView.
     */
    private fun bindAvatarClicks() {
        avatarsBinding.avatarSelectorAvatar1.setOnClickListener { onAvatar1Click(it) }
        avatarsBinding.avatarSelectorAvatar2.setOnClickListener { onAvatar2Click(it) }
        avatarsBinding.avatarSelectorAvatar3.setOnClickListener { onAvatar3Click(it) }
        avatarsBinding.avatarSelectorAvatar4.setOnClickListener { onAvatar4Click(it) }
        avatarsBinding.avatarSelectorAvatar5.setOnClickListener { onAvatar5Click(it) }
        avatarsBinding.avatarSelectorAvatar6.setOnClickListener { onAvatar6Click(it) }
    }

    private fun bindConfirmButton() {
        binding.avatarSelectorConfirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onAvatar1Click(view: View) {
        presenter.onAvatarSelected(AVATAR_1)
    }

    private fun onAvatar2Click(view: View) {
        presenter.onAvatarSelected(AVATAR_2)
    }

    private fun onAvatar3Click(view: View) {
        presenter.onAvatarSelected(AVATAR_3)
    }

    private fun onAvatar4Click(view: View) {
        presenter.onAvatarSelected(AVATAR_4)
    }

    private fun onAvatar5Click(view: View) {
        presenter.onAvatarSelected(AVATAR_5)
    }

    private fun onAvatar6Click(view: View) {
        presenter.onAvatarSelected(AVATAR_6)
    }

    private fun onConfirmClick(view: View) {
        presenter.onConfirm()
    }

    @MainThread
    private fun setProfileImageInAvatarPlaceholderFrom(avatarName: AvatarName) {
        setProfileImageWith(getAvatarImageView(avatarName))
    }

    @MainThread
    private fun setProfileImageWith(view: ImageView) {
        // Loads the user's own picture from their id, name, Facebook id and photo URL into the
        // given view.
        AvatarImageLoader.with(this)
            .disableCustomAvatar()
            .displayIn(view)
            .show(user.id, user.name, user.facebook.id, user.photoUrl)
    }

    @MainThread
    private fun setSelectedAvatarImageWith(imageResId: Int) {
        binding.avatarSelectorAvatarSelected.setImageResource(imageResId)
    }

    @MainThread
    private fun getAvatarImageView(avatarName: AvatarName): ImageView {
        // The when has no else branch, so it covers every AvatarName value. A new value will not
        // compile until it is mapped here.
        return when (avatarName) {
            AVATAR_1 -> avatarsBinding.avatarSelectorAvatar1
            AVATAR_2 -> avatarsBinding.avatarSelectorAvatar2
            AVATAR_3 -> avatarsBinding.avatarSelectorAvatar3
            AVATAR_4 -> avatarsBinding.avatarSelectorAvatar4
            AVATAR_5 -> avatarsBinding.avatarSelectorAvatar5
            AVATAR_6 -> avatarsBinding.avatarSelectorAvatar6
        }
    }

    @MainThread
    private fun isSelected(avatarName: AvatarName): Boolean {
        // Returns false when nothing is selected.
        return selectedAvatar?.name == avatarName
    }

    @MainThread
    private fun selectAvatar(avatarName: AvatarName) {
        // If the avatar has no icon, nothing changes: grid, selection state and preview all stay
        // as they were.
        AvatarResourcesProvider.iconForAvatarName(avatarName)?.let { imageResId ->
            setProfileImageInAvatarPlaceholderFrom(avatarName)
            selectedAvatar = SelectedAvatar(avatarName)
            setSelectedAvatarImageWith(imageResId)
        }
    }

    @MainThread
    private fun setAvatarImage(avatarName: AvatarName, @DrawableRes imageResId: Int) {
        getAvatarImageView(avatarName).setImageResource(imageResId)
    }

    @MainThread
    private fun updateSelection(avatarName: AvatarName) {
        // The old cell must be restored before selectAvatar overwrites selectedAvatar, which
        // refreshSelectedAvatar reads. For example, with AVATAR_2 selected and AVATAR_5 picked,
        // cell 2 gets its icon back, cell 5 gets the profile picture and the preview shows icon 5.
        // Picking the same avatar again ends in the same state.
        refreshSelectedAvatar()
        selectAvatar(avatarName)
    }

    private fun refreshSelectedAvatar() {
        selectedAvatar?.name?.let { avatarName ->
            AvatarResourcesProvider.iconForAvatarName(avatarName)?.let { imageResId ->
                setAvatarImage(avatarName, imageResId)
            }
        }
    }
}
