/*
 * Keeps the chat screen's in-memory message list, feeds the ChatAdapter, and links outgoing and
 * incoming messages. sendChat hands a message to the registered ChatProvider and then passes it to
 * onMessageRecieved, which adds a date divider to an empty list, appends the message, re-flags the
 * grouping of recent items through ChatUtils and notifies the ChatEvents listener. Conversation
 * history is read and written through Conversation objects backed by DataBaseHelper, and incoming
 * pages are merged by timestamp before being committed. getInstance shares one object, while the
 * bean path builds its own object and swaps in injected collaborators through initialize.
 */
package com.drabenex.chat.data;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.chat.data.db.ChatUserDBO;
import com.drabenex.chat.data.db.Contact;
import com.drabenex.chat.data.db.Conversation;
import com.drabenex.chat.data.db.DataBaseHelper;
import com.drabenex.chat.data.db.MessageDBO;
import com.drabenex.chat.data.db.ParticipantDBO;
import com.drabenex.chat.ui.adapter.ChatAdapter;
import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.ToolModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Repository for Chat data.
 *
 */
public class ChatDataSource {

    /**
     * Created on the first getInstance call; objects built through the protected bean constructor
     * are not stored here.
     */
    private static @Nullable
    ChatDataSource instance;
    private CredentialsManager mCredentialsManager;
    private ChatEvents mChatEvents;
    private ChatAdapter mChatAdapter;
    private ChatProvider mChatProvider;
    private DataBaseHelper mDataBaseHelper;
    /**
     * Senders keyed by Facebook id and filled by setSender; getSender returns null for an id that
     * was never stored.
     */
    private HashMap<String, Sender> mSenders;

    /**
     * The local user, built once in the constructor from the credentials available then; it is not
     * rebuilt when initialize swaps the credentials manager.
     */
    private Sender mMe;
    /**
     * Backing list for the chat screen; setMessagesList replaces the reference, so the caller's
     * list itself becomes this list.
     */
    private ArrayList<ChatMessage> mMessages;
    /**
     * Null until one of the test-contact builders runs, and getContacts treats non-null as already
     * built; each builder replaces the list, so the last one called wins.
     */
    ArrayList<Contact> mTestContacts;
    /**
     * Null until getConversations first builds the test conversations, then reused.
     */
    ArrayList<Conversation> mTestConversations;

    /**
     * Set by the AndroidAnnotations bean (ChatDataSource_) before initialize.
     */
    protected CredentialsManager credentialsManager;
    protected DataBaseHelper dataBaseHelper;
    protected ChatAdapter chatAdapter;

    /**
     * The bean's (ChatDataSource_) constructor: the data source of the application's context,
     * until initialize hands it the bean's collaborators.
     */
    protected ChatDataSource() {
        // Goes through the private constructor with the application-wide context, so the adapter,
        // lists and local sender exist before the bean injects its fields.
        this(ToolModule.getContext());
    }

    /**
     * The bean's hook once its fields are set: the data source works with the credentials,
     * database helper and adapter that the bean injected.
     */
    protected void initialize() {
        // Must run after the three protected fields are set, because they are copied as they are
        // and a field still null here replaces the working collaborator with null.
        mCredentialsManager = credentialsManager;
        mDataBaseHelper = dataBaseHelper;
        mChatAdapter = chatAdapter;
    }

    private ChatDataSource(Context context) {
        // The adapter gets the application context, not the caller's context, and a back-reference
        // to this data source.
        mChatAdapter = new ChatAdapter(context.getApplicationContext(), this);
        mMessages = new ArrayList<>();
        mSenders = new HashMap<>();
        mCredentialsManager = CredentialsManager.getInstance();
        mDataBaseHelper = DataBaseHelper.getInstance(context);

        mMe = new Sender();
        mMe.setFacebookId(mCredentialsManager.getFacebookId());
        // The display name prefers the Facebook name and falls back to the username when that name
        // is null.
        mMe.setDisplayName((null == mCredentialsManager.getFacebookName()) ? mCredentialsManager.getUsername() : mCredentialsManager.getFacebookName());
        mMe.setIsMe(true);
    }

    /**
     * Creates a dummy list of test conversation, for testing purposes only.
     */
    private ArrayList<Conversation> createTestConversations() {
        mTestConversations = new ArrayList<>();

        Conversation testConversation;
        ParticipantDBO testParticipant1, testParticipant2;
        ArrayList<ParticipantDBO> testParticipantList;

        // Builds conversations with ids 0 to 5; each pairs the local user with a participant whose
        // user id equals the conversation id, so conversation 3 gets user 3.
        int testConversationCount = 6;
        for (int i = 0; i < testConversationCount; i++) {
            long conversationId = (long)i;
            testConversation = new Conversation(mDataBaseHelper, conversationId);

            testParticipant1 = new ParticipantDBO();
            testParticipant1.setConversationId(conversationId);
            testParticipant1.setUserId(mMe.getUserId());

            testParticipant2 = new ParticipantDBO();
            testParticipant2.setConversationId(conversationId);
            testParticipant2.setUserId(conversationId);

            testParticipantList = new ArrayList<>();
            testParticipantList.add(testParticipant1);
            testParticipantList.add(testParticipant2);

            testConversation.setParticipants(testParticipantList);
            mTestConversations.add(testConversation);
        }

        return mTestConversations;
    }

    /**
     * Appends newMessages into the stored list itself, sorts by ascending time and keeps only the
     * first message of each run of equal times; the sort is stable, so a stored message wins over
     * a new one with the same time. Example: stored times 10, 20 plus new times 20, 30 sort to 10,
     * 20, 20, 30 and return 10, 20, 30. Because previousTime starts at 0, a message whose time is
     * 0 is dropped too.
     */
    private ArrayList<MessageDBO> mergeMessages(ArrayList<MessageDBO> potencialHolesMessages, ArrayList<MessageDBO> newMessages) {
        ArrayList<MessageDBO> newMessagesList = new ArrayList<>();
        potencialHolesMessages.addAll(newMessages);
        Collections.sort(potencialHolesMessages, new MessageTimeComparator());
        long previousTime = 0;
        for (MessageDBO message: potencialHolesMessages) {
            if (message.getTime() != previousTime) {
                newMessagesList.add(message);
                previousTime = message.getTime();
            }
        }
        return newMessagesList;
    }

    /**
     * Lazily creates the shared object with the given context; later calls ignore the context
     * argument.
     */
    public static ChatDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDataSource(context);
        }
        return instance;
    }

    public void clear(){
        // Empties only the in-memory list; no adapter or listener is notified.
        mMessages.clear();
    }

    public void clearChatHistory(){
        // Clears the whole local database, for every conversation.
        mDataBaseHelper.clearDB();
    }

    public void clearChatHistory(long conversationId) {
        // getConversation may fill in default participants first; after that, only this
        // conversation's stored messages are cleared.
        Conversation conversation = getConversation(conversationId);
        conversation.clearMessages(mDataBaseHelper);
    }

    public ChatAdapter getChatAdapter() {
        return mChatAdapter;
    }

    public ArrayList<MessageDBO> getChatHistory(long conversationId) {
        Conversation conversation = getConversation(conversationId);
        return conversation.getMessageDBOs();
    }

    public ArrayList<Contact> getContacts() {
        // Returns whichever test list was built last, and builds the 50-contact list on first use.
        if (mTestContacts != null)
            return mTestContacts;
        else
            return initTestContacts();
    }

    public Conversation getConversation(long conversationId) {
        // Loads the conversation by id. When it has no participants, it gets the local user plus a
        // user whose id equals the conversation id, as the test conversations do. This method does
        // not call comit, so those defaults are only set on the returned object.
        Conversation targetConversation = new Conversation(mDataBaseHelper, conversationId);
        if (targetConversation.getParticipants().isEmpty()) {
            ParticipantDBO testParticipant1, testParticipant2;
            ArrayList<ParticipantDBO> testParticipantList;

            testParticipant1 = new ParticipantDBO();
            testParticipant1.setConversationId(conversationId);
            testParticipant1.setUserId(mMe.getUserId());

            testParticipant2 = new ParticipantDBO();
            testParticipant2.setConversationId(conversationId);
            testParticipant2.setUserId(conversationId);

            testParticipantList = new ArrayList<>();
            testParticipantList.add(testParticipant1);
            testParticipantList.add(testParticipant2);

            targetConversation.setParticipants(testParticipantList);
        }
        return targetConversation;
    }

    public ArrayList<Conversation> getConversations() {
        if (mTestConversations != null)
            return mTestConversations;
        else
            return createTestConversations();
    }

    public Sender getMe() {
        return mMe;
    }

    public ArrayList<ChatMessage> getMessages() {
        return mMessages;
    }

    public Sender getSender(String facebookId) {
        return mSenders.get(facebookId);
    }

    /**
     * Creates a dummy list of test contacts, for testing purposes only.
     */
    public ArrayList<Contact> initTestContacts() {
        mTestContacts = new ArrayList<>();

        Contact testContact;
        ChatUserDBO testUser;
        ArrayList<String> names = new ArrayList<>();
        names.add("Alberto");
        names.add("Armando");
        names.add("Beatriz");
        names.add("Beto");
        names.add("Corina");
        names.add("Carlos");
        names.add("Daniel");
        names.add("Ezequiel");
        names.add("Fernando");
        names.add("Guillermo");
        names.add("Roberto");
        names.add("Pitu");
        names.add("Pollo");
        names.add("Manuel");
        names.add("Melina");
        names.add("Liliana");
        names.add("Laura");
        names.add("Leonel");
        names.add("Lucia");
        names.add("Christian");
        names.add("Rosa");
        names.add("Ana");
        names.add("Vieja");
        names.add("Diego");
        names.add("Ernesto");
        names.add("Ariel");
        names.add("Tomas");
        names.add("Tatiana");
        names.add("Nadia");
        names.add("Nicolas");
        names.add("Norma");
        names.add("Hector");
        names.add("Pablo");
        names.add("Pepe");
        names.add("Jaime");
        names.add("Adrian");
        names.add("Lujan");
        names.add("Javier");
        names.add("Ramiro");
        names.add("Lalo");
        names.add("Vicky");
        names.add("Virginia");
        names.add("Sofia");
        names.add("Silvio");
        names.add("Ignacio");
        names.add("Nahuel");
        names.add("Fede");
        names.add("Profe guitarra");
        names.add("Lucas");
        names.add("Julieta");

        // Must not exceed the number of names above, or names.get throws; the names are sorted
        // first, so user ids 0 to 49 follow alphabetical order.
        int testContactCount = 50;

        Collections.sort(names);
        for (int i = 0; i < testContactCount; i++) {
            testContact = new Contact();
            testUser = new ChatUserDBO();
            testUser.setDisplayName(names.get(i));
            testUser.setUserId(i);
            testUser.setUsername("username" + i);
            testContact.setmUserDbo(testUser);
            mTestContacts.add(testContact);
        }

        return mTestContacts;
    }

    public void onMessageRecieved(ChatMessage message) {
        if (mMessages == null) {
            mMessages = new ArrayList<ChatMessage>();
        }

        // An empty list gets a DATE divider stamped with the current time, so the first message
        // always follows a date header.
        if (mMessages.isEmpty()) {
            ChatMessage dateDividerMessage = new ChatMessage(ChatMessageType.DATE);
            dateDividerMessage.setDate(new Date());
            mMessages.add(dateDividerMessage);
        }

        mMessages.add(message);

        // Re-flags grouping for at most the last 10 items rather than the whole list;
        // ChatUtils.fixArrangementsFlags also resets the list's first and last items.
        int numMessagesToFix = 10;
        ChatUtils.fixArrangementsFlags(mMessages, numMessagesToFix);

        // The listener is optional; with none registered, the list still changes but nothing is
        // notified.
        if (mChatEvents != null) {
            mChatEvents.onMessageRecieved();
        }
    }

    /**
     * Fires the same callback as a new message, without changing the list.
     */
    public void refreshMessages(){
        if (mChatEvents != null) {
            mChatEvents.onMessageRecieved();
        }
    }

    public void registerChatEventsListener(ChatEvents chatEvents) {
        this.mChatEvents = chatEvents;
    }

    public void removeMessage(int position) {
        // Throws IndexOutOfBoundsException for a bad position; the neighbours' grouping flags are
        // not recomputed.
        mMessages.remove(position);
    }

    /**
     * Stores each of the page messages into the local DB, appending them with the previous ones, and prevents DBO duplication.
     * @param messageListDTO The page of incoming messages to be stored.
     * @param conversationId The id of the conversation the page of messages belongs to.
     * @return Returns a list of the merged messages.
     */
    public ArrayList<MessageDBO> saveChatHistoryAppendPage(MessageListDTO messageListDTO, long conversationId) {
        ArrayList<MessageDBO> newMessages = new ArrayList<>();
        MessageDBO newMessage;

        // A null page or a null list yields no new messages, but the stored history is still
        // merged and committed.
        if (messageListDTO != null && messageListDTO.getList() != null) {
            for (MessageDTO getMessage : messageListDTO.getList()) {
                newMessage = new MessageDBO();
                newMessage.setMessage(getMessage.getMessage());
                // The message time is the parsed date in milliseconds, which mergeMessages uses
                // both for ordering and for detecting duplicates.
                newMessage.setTime(getMessage.getParsedDate().getTime());
                newMessage.setType(getMessage.getType().toString());
                newMessage.setSenderId(getMessage.getUserId());
                newMessage.setConversationId(conversationId);
                // Optional enum fields are stored as their string names, or as null when absent.
                newMessage.setReason((getMessage.getReason() == null) ? null : getMessage.getReason().toString());
                newMessage.setApplication((getMessage.getSourceApplication() == null) ? null : getMessage.getSourceApplication().toString());
                newMessage.setUserToMention(getMessage.getUser_to_mention());
                newMessages.add(newMessage);
            }
        }

        Conversation conversation = getConversation(conversationId);
        // The merged list replaces the stored one before comit writes it.
        conversation.setMessageDBOs(mergeMessages(conversation.getMessageDBOs(), newMessages));
        conversation.comit(mDataBaseHelper);
        return conversation.getMessageDBOs();
    }

    /**
     * Comparator for MessageDBO objects.
     */
    class MessageTimeComparator implements Comparator<MessageDBO> {
        /**
         * Orders by ascending time, comparing the longs directly so that no subtraction can
         * overflow an int result.
         */
        @Override
        public int compare(MessageDBO messageA, MessageDBO messageB)
        {
            if (messageA.getTime() == messageB.getTime()) return 0;
            return (messageA.getTime() > messageB.getTime()) ? 1 : -1;
        }
    }

    public void sendChat(ChatMessage message) {
        // Without a provider, the message is neither sent nor added to the local list.
        if (mChatProvider == null) {
            return;
        }

        mChatProvider.sendTextChat(message);
        // The message is added locally only after the provider call returns, so a provider
        // exception keeps it out of the list.
        onMessageRecieved(message);
    }

    public void setChatProvider(ChatProvider chatProvider) {
        this.mChatProvider = chatProvider;
    }

    public void setMessagesList(ArrayList<ChatMessage> messageList){
        mMessages = messageList;
        // Notifies the adapter directly, then the listener.
        mChatAdapter.notifyDataSetChanged();

        if (mChatEvents != null) {
            mChatEvents.onMessageRecieved();
        }
    }

    public void setSender(String facebookId, Sender sender) {
        mSenders.put(facebookId, sender);
    }

    /**
     * Replaces the test contacts with 4 sorted names with ids 0 to 3, so later getContacts calls
     * return this set.
     */
    public ArrayList<Contact> setTestContactsContacts() {
        mTestContacts = new ArrayList<>();

        ArrayList<String> contactEmails = new ArrayList<>();

        contactEmails.add("Nicolas");
        contactEmails.add("Pablo");
        contactEmails.add("Pepe");
        contactEmails.add("Jaime");

        Collections.sort(contactEmails);
        for (int i = 0; i < contactEmails.size(); i++){
            Contact testContact = new Contact();

            ChatUserDBO testUser = new ChatUserDBO();
            testUser.setDisplayName(contactEmails.get(i));
            testUser.setUserId(i);
            testUser.setUsername("username" + i);

            testContact.setmUserDbo(testUser);
            mTestContacts.add(testContact);
        }
        return  mTestContacts;
    }

    /**
     * Works like setTestContactsContacts but with 9 names and ids 0 to 8.
     */
    public ArrayList<Contact> setTestContactsFacebook(){
        mTestContacts = new ArrayList<>();

        ArrayList<String> facebookContacts = new ArrayList<>();

        facebookContacts.add("Leonel");
        facebookContacts.add("Lucia");
        facebookContacts.add("Christian");
        facebookContacts.add("Diego");
        facebookContacts.add("Ernesto");
        facebookContacts.add("Ariel");
        facebookContacts.add("Virginia");
        facebookContacts.add("Sofia");
        facebookContacts.add("Silvio");

        Collections.sort(facebookContacts);
        for (int j = 0; j < facebookContacts.size(); j++){
            Contact testContact = new Contact();

            ChatUserDBO testUser = new ChatUserDBO();

            testUser.setDisplayName(facebookContacts.get(j));
            testUser.setUserId(j);
            testUser.setUsername("username" + j);

            testContact.setmUserDbo(testUser);
            mTestContacts.add(testContact);
        }
        return mTestContacts;
    }

    /**
     * The callback carries no data; the current list is available from getMessages.
     */
    public interface ChatEvents {
        void onMessageRecieved();
    }

    /**
     * Outbound transport that sendChat calls before the message is shown locally.
     */
    public interface ChatProvider {
        void sendTextChat(ChatMessage textMessage);
    }


}
