/*
 * Analytics event for lists whose id is passed in by the caller, for example one of the four
 * BLOCK_LIST or FRIEND_LIST constants. setType, setAmount and setAction store their values under
 * the fixed keys type, amount and action. The other public constants supply candidate values for
 * those parameters.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ListEvent extends CommonBaseEvent {
    public static String BLOCK_LIST_VIEW = "block_list_view";
    public static String BLOCK_LIST_ACTION = "block_list_action";
    public static String FRIEND_LIST_VIEW = "friend_list_view";
    public static String FRIEND_LIST_ACTION = "friend_list_action";

    public static String CHAT = "chat";
    public static String OTHER = "other";

    public static String UNBLOCK = "unblock";
    public static String VIEW_PROFILE = "view_profile";

    private static String typeKey = "type";
    private static String amountKey = "amount";
    private static String actionKey = "action";

    public static String FRIEND = "friend";
    public static String OWN = "own";

    public  ListEvent(String eventId){
        setEventId(eventId);
    }
    public void setType(String type) {
        setParameter(typeKey, type);
    }

    /**
     * The amount is sent as decimal text, so 12 becomes "12".
     */
    public void setAmount(int amount) { setParameter(amountKey, String.valueOf(amount)); }

    public void setAction(String action) { setParameter(actionKey, action); }
}
