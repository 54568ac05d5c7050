package com.drabenex.preguntados.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.ui.BaseLegacyChatActivity;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.preguntados.factory.ChatDataSourceFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.ranking.ExternalLinks;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

/**
 * The chat with one user: hosts the chat fragment under the user's name. Where the chat was
 * opened from and whether the user is a favourite are kept for the chat events that the
 * fragment reports; a tap on the name opens the user's profile. What is typed is sent to that user
 * through the game server.
 */
public class ChatActivity extends BaseLegacyChatActivity implements ChatFragment.Callback {

    private static final String EXTRA_USER_ID = "chat_user_id";
    private static final String EXTRA_USER_NAME = "chat_user_name";
    private static final String EXTRA_FAVOURITE = "chat_favourite";
    private static final String EXTRA_FROM = "chat_from";

    public static Intent getIntent(Context context, long userId, String userName, boolean isFavourite, ChatEvent.ChatEventFrom from) {
        return new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_FAVOURITE, isFavourite)
                .putExtra(EXTRA_FROM, from);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        favourite = intent.getBooleanExtra(EXTRA_FAVOURITE, false);
        ChatEvent.ChatEventFrom from = (ChatEvent.ChatEventFrom) intent.getSerializableExtra(EXTRA_FROM);
        chatEventFrom = from != null ? from : ChatEvent.ChatEventFrom.CHAT_LIST;
        super.onCreate(savedInstanceState);
        setTitle(intent.getStringExtra(EXTRA_USER_NAME));
        // The messages typed here go to the game server, to this chat's opponent; a chat opened
        // anew does not show the messages of the chat opened before it.
        ChatDataSource dataSource = ChatDataSourceFactory.create();
        if (savedInstanceState == null) {
            dataSource.clear();
        }
        ChatMessagesClient client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this, ChatMessagesClient.class);
        dataSource.setChatProvider(new ServerChatProvider(client, CredentialManagerFactory.provideUserId(),
                intent.getLongExtra(EXTRA_USER_ID, 0L), dataSource));
    }

    @Override
    public Fragment createMainFragment() {
        return ChatFragment.newFragment();
    }

    @Override
    public void onOpponentNameClicked() {
        new ExternalLinks(this).goToProfile(getIntent().getLongExtra(EXTRA_USER_ID, 0L));
    }
}
