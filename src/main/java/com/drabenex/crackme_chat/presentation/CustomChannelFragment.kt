package com.drabenex.crackme_chat.presentation

import android.view.View
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.CrackmeChatPlugin
import com.drabenex.crackme_chat.sendCustomUserMessage
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.uikit.activities.viewholder.c
import com.sendbird.uikit.activities.viewholder.e_2
import com.sendbird.uikit.fragments.d2_2
import channel.n1_2
import channel.t0_2
import channel.v_2
import chat.message.g_2
import chat.message.o0_2
import chat.message.p_2

internal class CustomChannelFragment : d2_2() {

    fun isAccepted(channel: t0_2?): Boolean {
        // Only the exact string "true" counts. A null channel or a missing key gives false, which
        // blocks media actions.
        return channel?.J()?.get("accepted") == "true"
    }


    fun sendNotFriendMessage(type: String) {
        val channel = x().r()
        // A null channel or a null i() yields an empty nickname.
        val otherNickname: String = channel?.U1()?.first {
            it.n() != ChatService.userId
        }?.i() ?: ""

        CrackmeChatPlugin.communicationService.invokeCrackmeChatMethod(
            "multimediaContentNotFriend",
            listOf(type, otherNickname),
        )
    }

    override fun U0(view: View, position: Int, message: g_2) {
        // Only succeeded image messages open CustomPhotoActivity. Every other message falls
        // through to the default handling.
        if (message.X() == o0_2.SUCCEEDED) {
            when (e_2.c(message)) {
                c.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME,
                c.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER,
                -> {
                    val intent =
                        CustomPhotoActivity.newIntent(
                            requireContext(),
                            v_2.GROUP,
                            message as p_2,
                        )
                    startActivity(intent)
                    // Returning here keeps super.U0 from also handling the same tap.
                    return
                }

                else -> Unit
            }
        }

        super.U0(view, position, message)
    }

    override fun l1(params: UserMessageCreateParams) {
        val channel = x().r()
        if (channel != null) {
            channel.sendCustomUserMessage(params, null)
        }

        // "messageSent" is reported after the send call, whether or not the channel was null. It
        // carries whether the first entry other than the current user is not OPERATOR, then that
        // entry's n().
        val otherMembers = x().r()?.U1()?.filter { member ->
            member.n() != ChatService.userId
        }

        // Nothing is reported when there is no entry other than the current user.
        if (!otherMembers.isNullOrEmpty()) {
            val member = otherMembers.first()
            val isNotOperator = member.B() != n1_2.OPERATOR

            CrackmeChatPlugin.communicationService.invokeCrackmeChatMethod(
                "messageSent",
                listOf(
                    isNotOperator,
                    member.n(),
                ),
            )
        }
    }

    /**
     * When the channel is not accepted, the action reports "multimedia" instead of opening the
     * picker. takeVoiceRecorder reports "audio".
     */
    override fun takeCamera() {
        if (!isAccepted(x().r())) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeCamera()
        }
    }

    override fun takeFile() {
        if (!isAccepted(x().r())) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeFile()
        }
    }

    override fun takePhoto() {
        if (!isAccepted(x().r())) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takePhoto()
        }
    }

    override fun takeVideo() {
        if (!isAccepted(x().r())) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeVideo()
        }
    }

    override fun takeVoiceRecorder() {
        if (!isAccepted(x().r())) {
            sendNotFriendMessage("audio")
        } else {
            super.takeVoiceRecorder()
        }
    }
}
