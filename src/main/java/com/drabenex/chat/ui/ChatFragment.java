/*
 * Runs the chat screen: a list of messages backed by the data source's shared adapter, a
 * single-line input with a send button, and a sticker panel that takes turns with the soft
 * keyboard. Sending builds a TEXT ChatMessage and hands it to ChatDataSource in a Handler-posted
 * task, then scrolls to the latest row. Tapping or long-pressing your own messages opens
 * ChatMessageDialogFragment, whose choices come back through the listener methods here. The
 * keyboard and panel are coordinated through shared boolean flags that are changed by the layout's
 * keyboard callbacks, by the panel methods and by saved state. Views are built in onCreateView, so
 * onResume and every listener depend on it having run, and chat events are received only between
 * onResume and onPause.
 */
package com.drabenex.chat.ui;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;
import com.drabenex.chat.data.ChatMessageType;
import com.drabenex.chat.ui.adapter.ChatAdapter;
import com.drabenex.chat.widget.KeyboardNotificatorRelativeLayout;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.utils.ViewUtils;
import com.drabenex.tools.widget.CustomFontEditText;
import com.drabenex.utils.Utils;

import java.util.Date;
import java.util.Locale;

public class ChatFragment extends NavigationFragment<ChatFragment.Callback>
        implements KeyboardNotificatorRelativeLayout.IKeyboardChanged, ChatDataSource.ChatEvents,
        ChatMessageDialogFragment.ChatMessageDialogListener {

    public static ChatFragment newFragment() {
        return new ChatFragment();
    }

    public interface Callback {
        void onOpponentNameClicked();
    }

    @Override
    public Callback getDummyCallbacks() {
        return () -> {};
    }

    /**
     * Bundle key under which onSaveInstanceState stores mStickerPanelVisible; onCreateView reads
     * it back to reopen the panel.
     */
    static final String STICKER_STATE_VISIBLE = "stickerPanelStateVisible";

    ChatAdapter mAdapter;


    CustomFontEditText mTextInput;
    ImageButton rightButton;

    private ImageButton mStickerButton;
    private View mStickerContent;
    private ListView mListView;

    /**
     * Believed keyboard state, set directly by showKeyboard/hideKeyboard and by the layout's
     * keyboard callbacks; onResume reopens the keyboard when it is true.
     */
    private Boolean mKeyboardVisible = false;
    /**
     * Set only from saved state in onCreateView, so that onResume reopens the panel once and then
     * clears the flag.
     */
    private Boolean mPreStickerPanelVisible = false;
    /**
     * Set by showStickerPanel when it hides the keyboard, so that onKeyboardHidden reveals the
     * panel only after the keyboard is gone; hideStickerPanel clears it to cancel that pending
     * reveal.
     */
    private Boolean mShowStickerPanelOnKeyboardHidden = false;
    private boolean mStickerPanelVisible = false;

    private ChatDataSource mChatDataSource;
    private CredentialsManager mCredentialsManager;

    private AnalyticsLogger mAnalyticsLogger;
    private ChatMessageDialogFragment messageDialog;

    private ViewUtils viewUtils = new ViewUtils();

    /**
     * Converts dp to pixels with the activity's display metrics, truncating toward zero; for
     * example, 250 dp at density 2.0 gives 500 px. Needs the fragment to be attached to an
     * activity.
     */
    public int dipsToPixelsInt(int dips) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dips, getActivity().getResources().getDisplayMetrics());
    }

    /**
     * Touching the input closes an open sticker panel; returning false lets the EditText still
     * handle the touch for focus, cursor and keyboard.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mStickerPanelVisible) {
                hideStickerPanel();
            }
            return false;
        }
    };

    /**
     * Toggles between panel and keyboard: opening the panel also hides the keyboard, and closing
     * it brings the keyboard back on the input.
     */
    private View.OnClickListener emojiOnClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            if (!mStickerPanelVisible) {
                showStickerPanel();
            } else {
                hideStickerPanel();
                showKeyboard(mTextInput);
            }
        }
    };

    /**
     * Only messages whose sender is the current user open the dialog, but the press is consumed
     * for every row so no item click follows it.
     */
    AdapterView.OnItemLongClickListener chatMessageListItemLongClick = new AdapterView.OnItemLongClickListener() {
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            ChatMessage message = (ChatMessage) adapterView.getItemAtPosition(position);
            if (message.getSender() != null && message.getSender().isIsMe()) {
                showMessageDialog(message, position);
            }
            return true;
        }
    };

    /**
     * A short tap opens the dialog only for your own messages that failed to send, giving quick
     * access to retry or delete.
     */
    AdapterView.OnItemClickListener chatMessageListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatMessage message = (ChatMessage) parent.getItemAtPosition(position);
            if (message.getSender() != null && message.getSender().isIsMe() && message.getChatMessageStatus() == ChatMessageStatus.SENDING_ERROR) {
                showMessageDialog(message, position);
            }
        }
    };

    /**
     * The dialog gets a fresh TEXT copy that carries over the status and text, with the sender set
     * to the current user and the date set to now, so its actions never modify the list item
     * itself. The position is passed along so that retry and delete can remove the original row. A
     * single dialog is created on first use and then reused, and its listener is set once.
     */
    private void showMessageDialog(ChatMessage message, int position) {
        ChatMessage copyMessage = new ChatMessage(ChatMessageType.TEXT);
        copyMessage.setChatMessageStatus(message.getChatMessageStatus());
        copyMessage.setSender(mChatDataSource.getMe());
        copyMessage.setDate(new Date());
        copyMessage.setTextMessage(message.getTextMessage());

        if (messageDialog == null) {
            messageDialog = ChatMessageDialogFragment.newInstance();
            messageDialog.setChatDialogListener(this);
        }
        messageDialog.setPosition(position);
        messageDialog.setChatMessage(copyMessage);
        messageDialog.show(getFragmentManager(), null);
    }

    int mPreviousChatSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton data source also owns the adapter attached in onCreateView, so that
        // adapter lives longer than this fragment's views.
        mChatDataSource = ChatDataSource.getInstance(getActivity());
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        // Keeps the soft keyboard hidden when the window first takes focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        KeyboardNotificatorRelativeLayout rl = (KeyboardNotificatorRelativeLayout) rootView.findViewById(R.id.chat_root);
        // The root layout reports keyboard visibility changes to onKeyboardShown and
        // onKeyboardHidden.
        rl.addKeyboardStateChangedListener(this);

        mListView = (ListView) rootView.findViewById(R.id.message_list);
        mAdapter = mChatDataSource.getChatAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(chatMessageListItemLongClick);
        mListView.setOnItemClickListener(chatMessageListItemClick);

        mStickerButton = (ImageButton) rootView.findViewById(R.id.sticker_button);
        mStickerButton.setOnClickListener(emojiOnClickListener);
        mStickerButton.setContentDescription(getString(R.string.chat_plural));
        mStickerContent = rootView.findViewById(R.id.sticker_panel_content);

        // The adapter calls updateListScroll when it changes. Resetting the count to 0 means that,
        // for a fresh view, the first callback scrolls to the bottom unless the adapter is empty.
        mAdapter.setScrollCallback(this::updateListScroll);
        mPreviousChatSize = 0;

        mTextInput = (CustomFontEditText) rootView.findViewById(R.id.input_message);

        mTextInput.setSingleLine();
        mTextInput.setOnTouchListener(onTouchListener);
        // The keyboard's Send action clicks the send button, so both run the same sendChat path.
        mTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    rightButton.performClick();
                    return true;
                }
                return false;
            }
        });

        // Back closes an open sticker panel and consumes the key; otherwise it returns false and
        // the back press proceeds normally.
        mTextInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mStickerPanelVisible) {
                        hideStickerPanel();
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

        //region Convert color button right
        Drawable enabledDrawable = ContextCompat.getDrawable(getFragmentContext(), R.drawable.icon_chat_send_enabled);
        // mutate() keeps the color filter from spreading to other users of the same drawable
        // resource.
        enabledDrawable.mutate();
        enabledDrawable.setColorFilter(viewUtils.getSolidColorFilter(getFragmentContext().getResources().getColor(R.color.primary)));

        // The tinted icon is wrapped in a LayerDrawable and rendered into an ARGB_8888 bitmap at
        // its intrinsic size, so the tint is baked into a plain BitmapDrawable. The icon's
        // intrinsic width and height must be positive, because createBitmap rejects zero or
        // negative sizes.
        Drawable[] drawable = new Drawable[1];
        drawable[0] = enabledDrawable;
        LayerDrawable coloredEnabledDrawable = new LayerDrawable(drawable);

        Bitmap bitmapEnabled = Bitmap.createBitmap(enabledDrawable.getIntrinsicWidth(), enabledDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasEnabled = new Canvas(bitmapEnabled);
        coloredEnabledDrawable.setBounds(0, 0, coloredEnabledDrawable.getIntrinsicWidth(), coloredEnabledDrawable.getIntrinsicHeight());
        coloredEnabledDrawable.draw(canvasEnabled);

        Drawable disabledDrawable = ContextCompat.getDrawable(getFragmentContext(), R.drawable.icon_chat_send_disabled);

        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so the disabled icon must be added after the enabled one.
        StateListDrawable iconRight = new StateListDrawable();
        iconRight.addState(new int[]{android.R.attr.state_enabled}, new BitmapDrawable(getFragmentContext().getResources(), bitmapEnabled));
        iconRight.addState(new int[]{}, disabledDrawable);
        //endregion

        rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);
        rightButton.setImageDrawable(iconRight);
        rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendChat();
            }
        });

        // Any non-empty text enables the button, including whitespace only; sendChat filters out
        // blank text later.
        mTextInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    rightButton.setEnabled(true);
                } else {
                    rightButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restores an open panel. mPreStickerPanelVisible makes onResume actually show it once the
        // views are ready.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STICKER_STATE_VISIBLE)) {
            mStickerPanelVisible = true;
            mPreStickerPanelVisible = true;
        }

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            Utils.showLongToast(getActivity(), "navigation on click");
        });
        // Tapping the toolbar area is reported to the host through onOpponentNameClicked.
        rootView.findViewById(R.id.toolbar_layout).setOnClickListener(v -> {
            mCallbacks.onOpponentNameClicked();
        });
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STICKER_STATE_VISIBLE, this.mStickerPanelVisible);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives this view, so its scroll callback and the list binding are removed;
        // otherwise it would keep calling into a fragment whose views are destroyed.
        mAdapter.setScrollCallback(null);
        mListView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAnalyticsLogger.onStart(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment receives chat events only while it is resumed; onPause unregisters by
        // passing null.
        mChatDataSource.registerChatEventsListener(this);

        // Brings the send button's state in line with any text restored into the input.
        if (mTextInput.getText().toString().length() > 0) {
            rightButton.setEnabled(true);
        } else {
            rightButton.setEnabled(false);
        }

        // Reopens the panel if it was restored as open, consuming the flag; otherwise hides it,
        // which also resets the panel flags.
        if (mPreStickerPanelVisible) {
            showStickerPanel();
            mPreStickerPanelVisible = false;
        } else {
            hideStickerPanel();
        }

        if (mKeyboardVisible == true) {
            showKeyboard(mTextInput);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mChatDataSource.registerChatEventsListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        mAnalyticsLogger.onStop(getActivity());
    }

    /**
     * No adapter count equals -1, so the next updateListScroll always scrolls to the bottom.
     */
    public void forceScroll() {
        mPreviousChatSize = -1;
    }

    /**
     * The posted task refreshes the adapter and records the first visible row and its pixel
     * offset. If the count has changed since the last call, it jumps to the latest message and
     * stores the new count; otherwise it restores the recorded position. For example, going from
     * 10 rows to 11 scrolls to the end, and a later call that still sees 11 keeps the user's
     * position.
     */
    protected void updateListScroll() {
        Handler h = new Handler();
        h.post(() -> {
            mAdapter.notifyDataSetChanged();

            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = 0;
            if (mListView.getChildAt(0) != null) {
                top = mListView.getChildAt(0).getTop();
            }

            if (mAdapter.getCount() != mPreviousChatSize) {
                scrollToLastMessage();
                mPreviousChatSize = mAdapter.getCount();
            } else {
                mListView.setSelectionFromTop(firstVisiblePosition, top);
            }
        });
    }

    /**
     * Posted so that the selection is applied after work already queued on this thread's looper,
     * such as a pending adapter refresh.
     */
    protected void scrollToLastMessage() {
        Handler h = new Handler();
        h.post(() -> mListView.setSelection(mChatDataSource.getMessages().size()));
    }

    /**
     * The keyboard shrinks the list, so this jumps to the latest message and closes the sticker
     * panel so the two are not shown together.
     */
    @Override
    public void onKeyboardShown() {
        scrollToLastMessage();
        mKeyboardVisible = true;
        hideStickerPanel();
    }

    @Override
    public void onMessageRecieved() {
        mAdapter.refresh();
    }

    /**
     * sendChat only posts its work, so the failed row is removed and the list refreshed before the
     * resent copy reaches the data source. forceScroll guarantees that the next refresh scrolls to
     * the bottom.
     */
    @Override
    public void onRetryMessage(ChatMessage chatMessage, int position) {
        forceScroll();
        sendChat(chatMessage);
        mChatDataSource.removeMessage(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteMessageSendingError(ChatMessage chatMessage, int position) {
        mChatDataSource.removeMessage(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Resends the copy as a new message. The posted send also clears whatever is typed in the
     * input.
     */
    @Override
    public void onForwardMessage(ChatMessage chatMessage) {
        sendChat(chatMessage);
    }

    /**
     * Puts the message text on the clipboard as a plain-text clip labelled "chatMessage".
     */
    @Override
    public void onCopyMessage(ChatMessage chatMessage) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("chatMessage", chatMessage.getTextMessage());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Second half of opening the panel. It acts only when showStickerPanel requested it: it sizes
     * the panel by orientation (190 dp in landscape, 250 dp otherwise), shows it, and clears the
     * request.
     */
    @Override
    public void onKeyboardHidden() {
        if (mShowStickerPanelOnKeyboardHidden) {
            LayoutParams params = (LayoutParams) mStickerContent.getLayoutParams();
            params.height = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? dipsToPixelsInt(190) : dipsToPixelsInt(250);
            mStickerButton.setImageResource(R.drawable.icon_chat_keyboard);
            mStickerContent.setVisibility(View.VISIBLE);
            mShowStickerPanelOnKeyboardHidden = false;
        }
        mKeyboardVisible = false;
    }

    /**
     * The text is read when the posted task runs. Empty or whitespace-only input is skipped
     * because the regex must match the whole string: "   " is not sent, while " hi " is sent
     * unchanged. The analytics event is logged after the message is handed off.
     */
    public void sendChat() {
        Handler h = new Handler();
        h.post(() -> {
            if (mTextInput.getText().toString().length() > 0
                    && !mTextInput.getText().toString().matches("\\s*")) {

                ChatMessage chatMessage = new ChatMessage(ChatMessageType.TEXT);
                chatMessage.setSender(mChatDataSource.getMe());
                chatMessage.setDate(new Date());
                chatMessage.setTextMessage(mTextInput.getText().toString());

                sendChat(chatMessage);

                logChatEvent();
            }
        });
    }

    /**
     * Builds the analytics event: source from BaseLegacyChatActivity, type TEXT, a country name
     * and gender only when known, the device's language code, and friend or non-friend status.
     */
    private void logChatEvent() {
        ChatEvent chatEvent = new ChatEvent(ChatEvent.ChatEventId.CHAT_MESSAGE);
        chatEvent.setFrom(BaseLegacyChatActivity.getChatEventFrom());
        chatEvent.setMessageType(ChatEvent.ChatEventType.TEXT);

        if (mCredentialsManager.getNationality() != null) {
            String countryName = NationalityManager.getName(
                    getActivity(),
                    mCredentialsManager.getNationality()
            );
            chatEvent.setCountry(countryName);
        }
        chatEvent.setLang(Locale.getDefault().getLanguage());
        if (mCredentialsManager.getGender() != null) {
            chatEvent.setGender(mCredentialsManager.getGender().toString());
        }
        if(BaseLegacyChatActivity.isFavourite()) {
            chatEvent.setUser(ChatEvent.ChatUserType.FRIEND);
        } else {
            chatEvent.setUser(ChatEvent.ChatUserType.NO_FRIEND);
        }

        mAnalyticsLogger.tagEvent(chatEvent);
    }

    /**
     * Posted to this thread's looper. It clears the input before handing the message to the data
     * source, then schedules a scroll to the latest row.
     */
    public void sendChat(ChatMessage chatMessage) {
        Handler h = new Handler();
        h.post(() -> {
            mTextInput.setText(null);
            mChatDataSource.sendChat(chatMessage);
            scrollToLastMessage();
        });
    }

    /**
     * Focuses the input, sizes the panel by orientation and switches the button icon to the
     * keyboard icon. While the keyboard is up, the panel stays hidden; onKeyboardHidden reveals it
     * through mShowStickerPanelOnKeyboardHidden after hideKeyboard takes effect.
     */
    public void showStickerPanel() {
        mTextInput.requestFocus();

        int newHeight = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newHeight = dipsToPixelsInt(190);
        } else {
            newHeight = dipsToPixelsInt(250);
        }
        LayoutParams params = (LayoutParams) mStickerContent.getLayoutParams();
        params.height = newHeight;
        mStickerButton.setImageResource(R.drawable.icon_chat_keyboard);
        mStickerContent.setLayoutParams(params);

        if (!mKeyboardVisible) {
            mStickerContent.setVisibility(View.VISIBLE);
        }

        mStickerPanelVisible = true;
        mShowStickerPanelOnKeyboardHidden = true;
        hideKeyboard(mTextInput);
    }

    /**
     * Clearing both flags also cancels a pending reveal that onKeyboardHidden would otherwise
     * perform.
     */
    public void hideStickerPanel() {
        mStickerButton.setImageResource(R.drawable.icon_chat_sticker);
        mStickerContent.setVisibility(View.GONE);
        mStickerPanelVisible = false;
        mShowStickerPanelOnKeyboardHidden = false;
    }

    /**
     * Hides the keyboard using the window token of the activity's currently focused view. The flag
     * is set right away rather than waiting for the layout callback.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        mKeyboardVisible = false;
    }

    /**
     * Requests the keyboard for the given view and focuses it. The flag is set right away, before
     * the layout reports the keyboard as shown.
     */
    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
        view.requestFocus();
        mKeyboardVisible = true;
    }
}
