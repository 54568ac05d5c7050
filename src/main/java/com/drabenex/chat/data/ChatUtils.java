package com.drabenex.chat.data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *         Util class to handle chat logic
 */
public class ChatUtils {

    /**
     * @param messages array of messages
     * @return An array of messages with date separators on every new date. Ej: 2015-09-18
     */
    public static ArrayList<ChatMessage> addDateSeparators(ArrayList<ChatMessage> messages) {
        // Every message needs a non-null date. Position comes from indexOf, which compares
        // ChatMessage by identity, so a message object listed twice takes its first position both
        // times.
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        // Day boundaries follow the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (ChatMessage message : messages) {
            int index = messages.indexOf(message);
            if (index == 0) {
                // Insert date before first message
                ChatMessage dateMessage = new ChatMessage(ChatMessageType.DATE);
                dateMessage.setDate(message.getDate());
                messageList.add(dateMessage);

                messageList.add(message);
            } else if (index > 0) {
                Date prevDate = null;
                Date actualDate = null;
                try {
                    // Formatting then parsing drops the time of day and leaves midnight, so only
                    // calendar days are compared.
                    prevDate = sdf.parse(sdf.format(messages.get(index - 1).getDate()));
                    actualDate = sdf.parse(sdf.format(messages.get(index).getDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A divider goes in only when this day is later than the previous one. Messages at
                // 23:59 and 00:01 of the next day get one; a message on an earlier day gets none.
                if (actualDate.after(prevDate)) {
                    // Insert date before sending new chatMessage
                    ChatMessage dateMessage = new ChatMessage(ChatMessageType.DATE);
                    dateMessage.setDate(message.getDate());
                    messageList.add(dateMessage);
                }

                messageList.add(message);
            }
        }

        // The whole list is recomputed here.
        return fixArrangementsFlags(messageList, messageList.size());
    }

    /**
     * Fixes the item arrangement for the list of chats
     *
     * @param messages   list of chat messages to be fixed
     * @param totalItems number of items to change the arrangements, it should depend on the max page of the list of messages
     */
    public static ArrayList<ChatMessage> fixArrangementsFlags(ArrayList<ChatMessage> messages, int totalItems) {

        // Null or empty input is returned as it is. Otherwise the same list is changed in place
        // and returned.
        if (messages == null || messages.size() == 0) return messages;

        int numElementsToFix = Math.min(messages.size(), totalItems);

        if (messages.size() > 1) {

            // Only the interior entries of the last numElementsToFix are recomputed. Example: 15
            // messages with totalItems 10 give j from 13 down to 6. Index 5 keeps its old value,
            // and index 14 is set below.
            for (int j = messages.size() - 2; j >= messages.size() - numElementsToFix + 1; j--) {
                ChatMessage prev = messages.get(j - 1);
                ChatMessage elem = messages.get(j);
                ChatMessage next = messages.get(j + 1);

                if (elem.sameAs(prev) && elem.sameAs(next)) {
                    elem.setItemArrangement(ChatMessage.ItemArrangement.MIDDLE_IN_GROUP);
                } else if (!elem.sameAs(prev) && elem.sameAs(next)) {
                    elem.setItemArrangement(ChatMessage.ItemArrangement.FIRST_IN_GROUP);
                } else if (!elem.sameAs(prev) && !elem.sameAs(next)) {
                    elem.setItemArrangement(ChatMessage.ItemArrangement.SINGLE);
                } else {
                    elem.setItemArrangement(ChatMessage.ItemArrangement.LAST_IN_GROUP);
                }
            }
            // TODO: validar cuando los items de la lista son "date", peude que se recorten valores y no cambien los arreglos de manera correcta
            if (messages.get(0).getType() == messages.get(1).getType()) {
                // The first entry of the list is judged by type alone, not by sender.
                messages.get(0).setItemArrangement(ChatMessage.ItemArrangement.FIRST_IN_GROUP);
            } else {
                messages.get(0).setItemArrangement(ChatMessage.ItemArrangement.SINGLE);
            }

            if (messages.get(messages.size() - 1).sameAs(messages.get(messages.size() - 2))) {
                messages.get(messages.size() - 1).setItemArrangement(ChatMessage.ItemArrangement.LAST_IN_GROUP);
            } else {
                messages.get(messages.size() - 1).setItemArrangement(ChatMessage.ItemArrangement.SINGLE);
            }

        } else if (messages.size() == 1) {
            messages.get(0).setItemArrangement(ChatMessage.ItemArrangement.SINGLE);

        }
        return messages;
    }
}
