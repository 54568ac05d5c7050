/*
 * Base for the rows of the user list, carrying the item type that the list adapter turns into a
 * view type through its ordinal.
 */
package com.drabenex.gamescommon.user.list;

public class BaseUserListItem {

    public enum ItemType {
        SECTION,
        USER;

        public static ItemType[] getAll() {
            return new ItemType[]{SECTION, USER};
        }

        /**
         * Ordinals at or past the count give null. A negative one throws.
         */
        public static ItemType fromOrdinal(int ordinal) {
            ItemType[] values = values();
            return ordinal < values.length ? values[ordinal] : null;
        }
    }

    private ItemType mType;

    public BaseUserListItem(ItemType type) {
        mType = type;
    }

    public ItemType getItemType() {
        return mType;
    }

}
