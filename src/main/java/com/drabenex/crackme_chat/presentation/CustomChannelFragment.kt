/*
 * Customizes the Sendbird channel screen so that media actions run only in channels whose metadata
 * marks them accepted, and reports the refusal through invokeCrackmeChatMethod otherwise. Tapping
 * a succeeded image message opens CustomPhotoActivity instead of the default handling. A user
 * message is sent through sendCustomUserMessage, and then "messageSent" is reported with details
 * of the first other member. Every report passes a method name and positional arguments to
 * CrackmeChatPlugin.communicationService.
 */
package com.drabenex.crackme_chat.presentation

import android.view.View
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.CrackmeChatPlugin
import com.drabenex.crackme_chat.sendCustomUserMessage
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.uikit.activities.viewholder.MessageType
import com.sendbird.uikit.activities.viewholder.MessageViewHolderFactory
import com.sendbird.uikit.fragments.ChannelFragment
import channel.OperatorMode
import channel.GroupChannel
import channel.RoomType
import chat.message.BaseMessage
import chat.message.SendingStatus
import chat.message.FileMessage2

internal class CustomChannelFragment : ChannelFragment() {

    /**
     * Only the exact string "true" under "accepted" counts, so a null channel, missing metadata or
     * any other value gives false.
     */
    fun isAccepted(channel: GroupChannel?): Boolean {
        return channel?.metaData?.get("accepted") == "true"
    }


    /**
     * Reports "multimediaContentNotFriend" with the given type and the nickname of the first
     * member whose userId differs from ChatService.userId. The nickname is empty when the channel
     * is null or has no such member.
     */
    fun sendNotFriendMessage(type: String) {
        val channel = this.channel
        val otherNickname: String = channel?.members?.firstOrNull {
            it.userId != ChatService.userId
        }?.nickname ?: ""

        CrackmeChatPlugin.communicationService.invokeCrackmeChatMethod(
            "multimediaContentNotFriend",
            listOf(type, otherNickname),
        )
    }

    override fun onItemClicked(view: View, position: Int, message: BaseMessage) {
        if (message.sendingStatus == SendingStatus.SUCCEEDED) {
            // Pending or failed messages skip this check and go straight to the default handler.
            when (MessageViewHolderFactory.getViewType(message)) {
                MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_ME,
                MessageType.VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER,
                -> {
                    // The cast throws ClassCastException if an image view type ever belongs to a
                    // message that is not a FileMessage2.
                    val intent =
                        CustomPhotoActivity.newIntent(
                            requireContext(),
                            RoomType.GROUP,
                            message as FileMessage2,
                        )
                    startActivity(intent)
                    // Returning here keeps super.onItemClicked from also handling the same tap.
                    return
                }

                else -> Unit
            }
        }

        super.onItemClicked(view, position, message)
    }

    override fun sendUserMessage(params: UserMessageCreateParams) {
        val channel = this.channel
        if (channel != null) {
            channel.sendCustomUserMessage(params, null)
        }

        // "messageSent" is reported after the send call, whether or not the channel was null. It
        // carries whether the first entry other than the current user is not OPERATOR, then that
        // entry's userId.
        val otherMembers = channel?.members?.filter { member ->
            member.userId != ChatService.userId
        }

        // Nothing is reported when the channel is null or the current user is its only member.
        if (!otherMembers.isNullOrEmpty()) {
            val member = otherMembers.first()
            // Example: if the other member's role is OPERATOR, false is sent; any other role sends
            // true.
            val isNotOperator = member.role != OperatorMode.OPERATOR

            CrackmeChatPlugin.communicationService.invokeCrackmeChatMethod(
                "messageSent",
                listOf(
                    isNotOperator,
                    member.userId,
                ),
            )
        }
    }

    /**
     * Each take override below checks acceptance first. In an unaccepted channel it reports
     * "multimedia" instead of calling the default picker, except the voice recorder, which reports
     * "audio".
     */
    override fun takeCamera() {
        if (!isAccepted(channel)) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeCamera()
        }
    }

    override fun takeFile() {
        if (!isAccepted(channel)) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeFile()
        }
    }

    override fun takePhoto() {
        if (!isAccepted(channel)) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takePhoto()
        }
    }

    override fun takeVideo() {
        if (!isAccepted(channel)) {
            sendNotFriendMessage("multimedia")
        } else {
            super.takeVideo()
        }
    }

    override fun takeVoiceRecorder() {
        if (!isAccepted(channel)) {
            sendNotFriendMessage("audio")
        } else {
            super.takeVoiceRecorder()
        }
    }
}
