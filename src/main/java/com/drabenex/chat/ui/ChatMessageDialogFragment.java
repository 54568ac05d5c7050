/*
 * Shows a list of actions for one chat message: copy, retry, delete or cancel for a message that
 * failed to send, and copy, forward or cancel otherwise. The host sets the message, its list
 * position and the listener through setters before showing the dialog. Each tapped item index maps
 * to one listener call, and cancel dismisses the dialog. The instance is retained across
 * configuration changes so that these fields survive.
 */
package com.drabenex.chat.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class ChatMessageDialogFragment extends BaseDialogFragment {

    public interface ChatMessageDialogListener {
        void onRetryMessage(ChatMessage chatMessage, int position);

        void onDeleteMessageSendingError(ChatMessage chatMessage, int position);

        void onForwardMessage(ChatMessage chatMessage);

        void onCopyMessage(ChatMessage chatMessage);
    }

    private ChatMessage chatMessage;
    private ChatMessageDialogListener listener;
    /**
     * Row of the original message in the chat list, passed back so that retry and delete can
     * remove it.
     */
    private int position;

    public static ChatMessageDialogFragment newInstance() {
        return new ChatMessageDialogFragment();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the message, position and listener across configuration
        // changes, since they are set through setters rather than arguments.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (chatMessage == null) {
            // The message is not kept when the process is recreated, so close instead.
            dismissAllowingStateLoss();
            return builder.create();
        }
        String[] items;

        // Item indexes must stay in step with the switch cases: index 1 means retry here but
        // forward in the other list.
        if (chatMessage.getChatMessageStatus() == ChatMessageStatus.SENDING_ERROR) {
            items = new String[]{getString(R.string.copy), getString(R.string.retry), getString(R.string.delete_), getString(R.string.cancel)};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            listener.onCopyMessage(chatMessage);
                            break;

                        case 1:
                            listener.onRetryMessage(chatMessage, position);
                            break;

                        case 2:
                            listener.onDeleteMessageSendingError(chatMessage, position);
                            break;

                        // Cancel (index 3) and any other index simply dismiss the dialog.
                        default:
                            dismissAllowingStateLoss();
                            break;
                    }
                }
            });
        } else {
            items = new String[]{getString(R.string.copy), getString(R.string.forward), getString(R.string.cancel)};
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            listener.onCopyMessage(chatMessage);
                            break;

                        case 1:
                            listener.onForwardMessage(chatMessage);
                            break;

                        // Cancel is index 2 in this shorter list.
                        default:
                            dismissAllowingStateLoss();
                            break;
                    }
                }
            });
        }

        AlertDialog dialog = builder.create();
        // Tapping outside the dialog cancels it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setChatDialogListener(ChatMessageDialogListener listener) {
        this.listener = listener;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
