/*
 * Runs a chat screen. It lists the messages of a chat data source, sends typed text, and switches
 * a sticker panel against the soft keyboard. For the user's own messages it opens a dialog whose
 * copy, retry, forward and delete actions come back through listener methods. Sending passes
 * through two Handler posts: sendChat() to sendTypedMessage() to sendChat(message) to
 * sendMessage(), which clears the input, hands the message to the data source and scrolls. The
 * flags keyboardVisible, stickerPanelVisible and stickerPanelRequested are shared between the
 * button, touch and keyboard callbacks, and panel visibility survives saved state. Data-source
 * events reach the fragment only between onResume and onPause.
 */
package com.drabenex.preguntados.ui.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;
import com.drabenex.chat.data.ChatMessageType;
import com.drabenex.chat.ui.BaseLegacyChatActivity;
import com.drabenex.chat.ui.ChatMessageDialogFragment;
import com.drabenex.chat.ui.adapter.ChatAdapter;
import com.drabenex.chat.widget.KeyboardNotificatorRelativeLayout;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.AnalyticsLoggerInstanceProvider;
import com.drabenex.preguntados.factory.ChatDataSourceFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.utils.ViewUtils;
import com.drabenex.tools.widget.CustomFontEditText;

import java.util.Date;
import java.util.Locale;

/**
 * Acts as listener for data-source events, message-dialog actions and keyboard show and hide
 * notifications from the root layout.
 */
public class ChatFragment extends NavigationFragment<ChatFragment.Callback> implements ChatDataSource.ChatEvents, ChatMessageDialogFragment.ChatMessageDialogListener, KeyboardNotificatorRelativeLayout.IKeyboardChanged {
    /**
     * Bundle key for panel visibility; onCreateView reads it back so that onResume can reopen the
     * panel.
     */
    private static final String STICKER_PANEL_STATE_VISIBLE = "stickerPanelStateVisible";

    /**
     * Created in onCreate; supplies the adapter, the local user, the message list and the send and
     * remove operations.
     */
    private ChatDataSource dataSource;
    ChatAdapter adapter;
    private ListView messageList;
    private AnalyticsLogger analyticsLogger;
    private CredentialsManager credentialsManager;



    @Override
    public Callback getDummyCallbacks() {
        // Returns a Callback whose only method does nothing.
        return () -> noOp();
    }

    /**
     * Implemented by the host; called when the toolbar title area is tapped.
     */
    public interface Callback {
        void onOpponentNameClicked();
    }

    ImageButton sendButton;
    CustomFontEditText inputMessage;


    private ChatMessageDialogFragment dialogFragment;
    /**
     * Set by showKeyboard, hideKeyboard and the keyboard callbacks; showStickerPanel shows the
     * panel at once only while this is false.
     */
    private Boolean keyboardVisible = false;
    /**
     * Set from saved state and used up once by onResume.
     */
    private Boolean restoreStickerPanel = false;
    /**
     * True while the panel is wanted but the keyboard may still cover it; onKeyboardHidden then
     * makes the panel visible and clears this.
     */
    private Boolean stickerPanelRequested = false;
    /**
     * The panel's logical state, which may be true before the panel view is actually visible.
     */
    boolean stickerPanelVisible = false;
    private ImageButton stickerButton;
    private View stickerPanel;

    private ViewUtils viewUtils = new ViewUtils();


    public static ChatFragment newFragment() {
        return new ChatFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = ChatDataSourceFactory.create();
        analyticsLogger = AnalyticsLoggerInstanceProvider.provide();
        this.credentialsManager = CredentialManagerFactory.provide();

        // Keeps the soft keyboard closed when the window first opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat, container, false);
        KeyboardNotificatorRelativeLayout chatRoot = v.findViewById(R.id.chat_root);
        // Registers this fragment for the keyboard show and hide callbacks that drive the panel
        // logic.
        chatRoot.addKeyboardStateChangedListener(this);
        messageList = v.findViewById(R.id.message_list);
        adapter = dataSource.getChatAdapter();
        messageList.setAdapter(adapter);
        messageList.setOnItemLongClickListener(longClickListener);
        messageList.setOnItemClickListener(clickListener);
        stickerButton = v.findViewById(R.id.sticker_button);
        stickerButton.setOnClickListener(stickerButtonListener);
        stickerButton.setContentDescription(getString(R.string.chat_plural));
        stickerPanel = v.findViewById(R.id.sticker_panel_content);
        // Every adapter data change is routed to refreshMessages through a posted Runnable.
        adapter.setScrollCallback(new ChatAdapter.ScrollCallback() {
            @Override
            public void onDataSetChanged() {
                scrollAfterDataChange();
            }
        });
        // Resetting to 0 makes the first data change that brings any messages scroll to the
        // bottom, because the count then differs; an empty list keeps its position.
        lastItemCount = 0;

        inputMessage = v.findViewById(R.id.input_message);
        inputMessage.setSingleLine();
        inputMessage.setOnTouchListener(touchListener);

        inputMessage.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    // Routes the keyboard's send action through the button's click listener, so
                    // both paths run sendChat().
                    sendButton.performClick();
                    return true;
                }
                return false;
            }
        });

        inputMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the panel is open, closing it; returning false
                // otherwise leaves normal back handling intact.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (stickerPanelVisible) {
                        hideStickerPanel();
                        return true;
                    }
                }
                return false;
            }
        });

        // Tinted icon rendered to a bitmap for the enabled state, plain selector otherwise
        Drawable sendImage = ContextCompat.getDrawable(getContext(), R.drawable.ic_chat_send);
        // Mutating gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        sendImage.mutate();
        sendImage.setColorFilter(viewUtils.getSolidColorFilter(getContext().getResources().getColor(R.color.primary)));
        Drawable[] drawables = {sendImage};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        Bitmap bitmap = Bitmap.createBitmap(sendImage.getIntrinsicWidth(), sendImage.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight());
        layerDrawable.draw(canvas);
        StateListDrawable listDrawable = new StateListDrawable();
        // A StateListDrawable uses the first matching entry, so the enabled entry must come first;
        // the empty state set then matches everything else, which here is the disabled state.
        listDrawable.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(getContext().getResources(), bitmap));
        listDrawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), R.drawable.pressed_list_selector));
        sendButton = v.findViewById(R.id.btn_right);
        sendButton.setImageDrawable(listDrawable);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChat();
            }
        });
        inputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables sending, whitespace included; sendTypedMessage still drops
                // whitespace-only text.
                if(s.length() > 0){
                    sendButton.setEnabled(true);
                }else{
                    sendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets both flags so that onResume calls showStickerPanel and restores the panel's height
        // and icon.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STICKER_PANEL_STATE_VISIBLE)) {
                stickerPanelVisible = true;
                restoreStickerPanel = true;
            }
        }

        final Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.drabenex.utils.Utils.showLongToast(getActivity(), "navigation on click");
            }
        });

        final View titleLayout = v.findViewById(R.id.toolbar_layout);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the title tap to the host's callback.
                mCallbacks.onOpponentNameClicked();
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // Clears the scroll callback so later adapter changes post no refreshes against this
        // destroyed list.
        adapter.setScrollCallback(null);
        messageList.setAdapter(null);
        super.onDestroyView();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the input closes the panel; returning false lets the EditText still take
            // focus and handle the touch.
            if (stickerPanelVisible) {
                hideStickerPanel();
            }
            return false;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STICKER_PANEL_STATE_VISIBLE, stickerPanelVisible);
    }

    public void hideKeyboard(View input) {
        // Hides the keyboard for whichever view currently has focus in the activity and records it
        // as hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        keyboardVisible = false;
    }

    public void showKeyboard(View input) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input,0);
        input.requestFocus();
        keyboardVisible = true;
    }

    /**
     * Restores the sticker icon, hides the panel and clears both the visible and requested flags.
     */
    public void hideStickerPanel() {
        stickerButton.setImageResource(R.drawable.ic_keyboard_sticker);
        stickerPanel.setVisibility(View.GONE);
        stickerPanelVisible = false;
        stickerPanelRequested = false;
    }

    public void showStickerPanel() {
        inputMessage.requestFocus();
        int heightDP;

        // Height is 190 dp in landscape and 250 dp otherwise, converted to pixels; at density 2.0,
        // 250 dp gives 500 px.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            heightDP = dipsToPixelsInt(190);
        }else{
            heightDP = dipsToPixelsInt(250);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
        params.height = heightDP;

        stickerButton.setImageResource(R.drawable.ic_keyboard_back);
        stickerPanel.setLayoutParams(params);
        // With the keyboard up the panel stays gone; hideKeyboard below then triggers
        // onKeyboardHidden, which shows it because stickerPanelRequested is true.
        if(!keyboardVisible){
            stickerPanel.setVisibility(View.VISIBLE);
        }
        stickerPanelVisible = true;
        stickerPanelRequested = true;
        hideKeyboard(inputMessage);
    }

    public int dipsToPixelsInt(int dips) {
        // applyDimension multiplies by display density and the cast truncates, e.g. 190 dp at
        // density 1.33 gives 252.7, stored as 252.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getActivity().getResources().getDisplayMetrics());
    }


    private ImageButton.OnClickListener stickerButtonListener = new ImageButton.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the panel; closing it opens the keyboard so the input takes the panel's
            // place.
            if (!stickerPanelVisible) {
                showStickerPanel();
            } else {
                hideStickerPanel();
                showKeyboard(inputMessage);
            }
        }
    };


    public void sendChat() {
        // Defers sending to a later turn of the calling thread's message loop; new Handler() needs
        // that thread to have a Looper.
        new Handler().post(() ->  sendTypedMessage());
    }

    private void sendTypedMessage() {
        // Rejects empty and whitespace-only input: "  " matches \s* and is dropped, while " hi" is
        // sent.
        if(inputMessage.getText().toString().length() > 0 && !inputMessage.getText().toString().matches("\\s*")){
            ChatMessage message = new ChatMessage(ChatMessageType.TEXT);
            message.setSender(dataSource.getMe());
            message.setDate(new Date());
            message.setTextMessage(inputMessage.getText().toString());
            // The message is posted again, so trackMessageSent below runs before sendMessage does.
            sendChat(message);

            trackMessageSent();
        }
    }

    public void sendChat(ChatMessage chatMessage) {
        new Handler().post(() ->  sendMessage(chatMessage));
    }

    private void sendMessage(ChatMessage chatMessage) {
        // Clearing the text fires the TextWatcher, which disables the send button.
        inputMessage.setText(null);
        dataSource.sendChat(chatMessage);
        scrollToBottom();
    }

    private void trackMessageSent() {
        ChatEvent event = new ChatEvent(ChatEvent.ChatEventId.CHAT_MESSAGE);
        event.setFrom(BaseLegacyChatActivity.getChatEventFrom());
        event.setMessageType(ChatEvent.ChatEventType.TEXT);

        // Country and gender are added only when the credentials hold them; FRIEND versus
        // NO_FRIEND comes from static state on the chat activity.
        if (this.credentialsManager.getNationality() != null) {
            event.setCountry(NationalityManager.getName(getActivity(), this.credentialsManager.getNationality()));
        }
        event.setLang(Locale.getDefault().getLanguage());
        if (this.credentialsManager.getGender() != null) {
            event.setGender(this.credentialsManager.getGender().toString());
        }
        if (BaseLegacyChatActivity.isFavourite()) {
            event.setUser(ChatEvent.ChatUserType.FRIEND);
        } else {
            event.setUser(ChatEvent.ChatUserType.NO_FRIEND);
        }

        analyticsLogger.tagEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics session start and stop follow this fragment's visibility.
        analyticsLogger.onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        analyticsLogger.onStop(getActivity());
    }

    @Override
    public void onKeyboardHidden() {
        // Completes a panel show that showStickerPanel deferred while the keyboard was up,
        // recomputing the height for the current orientation.
        if (stickerPanelRequested) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.height = dipsToPixelsInt(190);
            } else {
                params.height = dipsToPixelsInt(250);
            }
            stickerButton.setImageResource(R.drawable.ic_keyboard_back);
            stickerPanel.setVisibility(View.VISIBLE);
            stickerPanelRequested = false;
        }
        keyboardVisible = false;
    }

    @Override
    public void onKeyboardShown() {
        scrollToBottom();
        keyboardVisible = true;
        // Keyboard and panel are exclusive; hideStickerPanel also clears any pending request.
        hideStickerPanel();
    }

    private void scrollToLastMessage() {
        // Uses the data source's message count as the target position.
        messageList.setSelection(dataSource.getMessages().size());
    }

    protected void scrollToBottom() {
        new Handler().post(() ->  scrollToLastMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        dataSource.registerChatEventsListener(this);
        // The TextWatcher fires only on edits, so the button state is synced here with text
        // restored or left from before.
        if(inputMessage.getText().toString().length() > 0){
            sendButton.setEnabled(true);
        }else{
            sendButton.setEnabled(false);
        }
        // A restored panel is reopened once; in every other case the panel starts hidden.
        if (restoreStickerPanel) {
            showStickerPanel();
            restoreStickerPanel = false;
        } else {
            hideStickerPanel();
        }
        if (keyboardVisible) {
            showKeyboard(inputMessage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null stops event delivery while paused.
        dataSource.registerChatEventsListener(null);
    }

    @Override
    public void onMessageRecieved() {
        // Refreshes the adapter on each incoming message event.
        adapter.refresh();
    }

    // Makes the next data change scroll to the bottom
    public void forceScroll() {
        // -1 never equals a count, so the next refreshMessages always scrolls to the bottom.
        lastItemCount = -1;
    }

    protected void scrollAfterDataChange() {
        new Handler().post(() ->  refreshMessages());
    }

    // Scrolls to the bottom when the item count changed, otherwise keeps the current position
    private void refreshMessages() {
        adapter.notifyDataSetChanged();
        // Captures the first visible position and its top offset before the check; an empty list
        // has no child, so the offset is 0.
        int lastVisibleItem = this.messageList.getFirstVisiblePosition();
        View itemView = this.messageList.getChildAt(0);
        int positionItemView = itemView == null ? 0 : itemView.getTop();

        // Example: 10 items before and 11 now scrolls to the bottom and stores 11; if it is still
        // 11, the list returns to, say, item 4 at -30 px.
        if (adapter.getCount() != lastItemCount) {
            scrollToBottom();
            lastItemCount = adapter.getCount();
        } else {
            this.messageList.setSelectionFromTop(lastVisibleItem, positionItemView);
        }
    }

    /**
     * Item count last seen by refreshMessages: 0 after view creation, -1 when forced.
     */
    int lastItemCount = 0;


    AdapterView.OnItemLongClickListener longClickListener =  new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            ChatMessage message = (ChatMessage) parent.getItemAtPosition(position);
            // Only the user's own messages open the dialog, yet returning true consumes every long
            // press.
            if (message.getSender() != null && message.getSender().isIsMe()) {
                showMessageDialog(message, position);
            }
            return true;
        }
    };

    AdapterView.OnItemClickListener clickListener =  new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatMessage message = (ChatMessage) parent.getItemAtPosition(position);
            // A plain tap opens the dialog only for the user's own messages whose status is
            // SENDING_ERROR.
            if (message.getSender() != null && message.getSender().isIsMe() && message.getChatMessageStatus() == ChatMessageStatus.SENDING_ERROR) {
                showMessageDialog(message, position);
            }
        }
    };

    /**
     * Hands the dialog a fresh TEXT message with the local user as sender, the current date and
     * the original status and text, along with the list position used for removal.
     */
    final void showMessageDialog(ChatMessage m, int position) {
        ChatMessage message = new ChatMessage(ChatMessageType.TEXT);
        message.setChatMessageStatus(m.getChatMessageStatus());
        message.setSender(dataSource.getMe());
        message.setDate(new Date());
        message.setTextMessage(m.getTextMessage());
        // The dialog is created once, wired to this fragment and reused for later messages.
        if (dialogFragment == null) {
            dialogFragment = ChatMessageDialogFragment.newInstance();
            dialogFragment.setChatDialogListener(this);
        }
        dialogFragment.setPosition(position);
        dialogFragment.setChatMessage(message);
        dialogFragment.show(getFragmentManager(), null);
    }

    @Override
    public void onCopyMessage(ChatMessage message) {
        ClipboardManager clipMan = (ClipboardManager) this.getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the message text on the clipboard as plain text labelled chatMessage.
        ClipData cd = ClipData.newPlainText("chatMessage", message.getTextMessage());
        clipMan.setPrimaryClip(cd);
    }

    @Override
    public void onRetryMessage(ChatMessage message, int position) {
        // Forcing the scroll makes the resent message's data change jump to the bottom even when
        // the item count ends up unchanged.
        forceScroll();
        sendChat(message);
        // The send was only posted, so the failed entry is removed at its position before the copy
        // is actually sent.
        dataSource.removeMessage(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onForwardMessage(ChatMessage message) {
        // Sends the dialog's copy as a new message.
        sendChat(message);
    }

    @Override
    public void onDeleteMessageSendingError(ChatMessage message, int position) {
        // Removes the failed message by position and redraws the list.
        dataSource.removeMessage(position);
        adapter.notifyDataSetChanged();
    }

    private static void noOp() {
    }
}
