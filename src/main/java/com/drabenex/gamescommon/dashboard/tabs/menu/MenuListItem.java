/*
 * Immutable model for one entry of a menu list, created through the nested ItemBuilder, whose
 * chained setters collect values and whose build() hands them to the private constructor.
 * MenuListItemView reads the getters to fill a row: the text, the icon resource, a count badge
 * shown only when the count is above zero, a notification key for live badge updates and a "new"
 * marker.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

public class MenuListItem {

    /**
     * The builder starts with NORMAL, so an item whose type is never set is NORMAL.
     */
    public enum ItemType {NORMAL, FACEBOOK, TWITTER, PROFILE, PRO}

    private final int imageResource;
    private final int itemCount;
    private final ItemType type;
    private final String text;
    private final boolean newItem;
    private final int id;
    private final String notificationKey;

    public int getId() {
        return id;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public String getText() {
        return text;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isNew() {
        return newItem;
    }

    /**
     * Private, so instances come only from ItemBuilder.build(); the parameter order (id, text,
     * image resource, count, type, new flag, key) differs from the field order.
     */
    private MenuListItem(int id, String text, int imageResourceId, int itemCount, ItemType type, boolean newItem, String notificationKey) {
        this.id = id;
        this.text = text;
        this.imageResource = imageResourceId;
        this.itemCount = itemCount;
        this.type = type;
        this.newItem = newItem;
        this.notificationKey = notificationKey;
    }

    /**
     * Unset values keep Java defaults (id, image resource and count 0, newItem false, text and
     * notificationKey null); a builder can be reused, and each build() makes a new item from its
     * current values.
     */
    public static class ItemBuilder {
        private int id, imageResource, itemCount;
        private ItemType type = ItemType.NORMAL;
        private String text;
        private boolean newItem;
        private String notificationKey;

        public MenuListItem build() {
            return new MenuListItem(id, text, imageResource, itemCount, type, newItem, notificationKey);
        }

        public ItemBuilder id(int id) {
            this.id = id;
            return this;
        }

        public ItemBuilder imageResource(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public ItemBuilder itemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public ItemBuilder newItem(boolean newItem) {
            this.newItem = newItem;
            return this;
        }

        public ItemBuilder notificationKey(String notificationKey) {
            this.notificationKey = notificationKey;
            return this;
        }

        public ItemBuilder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * Passing null replaces the NORMAL default with null.
         */
        public ItemBuilder type(ItemType type) {
            this.type = type;
            return this;
        }
    }
}
