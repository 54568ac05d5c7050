/*
 * List item for a section header, always of type SECTION. Its Section pairs a string resource for
 * the title with a color resource for the background, and the adapter reads both when binding the
 * header row.
 */
package com.drabenex.gamescommon.user.list;

import com.drabenex.gamescommon.R;

public class UserListItemSection extends BaseUserListItem {

    public enum Section {
        FOLLOWED(R.string.following, R.color.graySection),
        OTHER(R.string.other_plural, R.color.graySection),
        RECENT_SEARCHES(R.string.recent_searches, R.color.graySection);

        private final int mNameResId;
        private final int mColorResId;

        Section(int nameResId, int colorResId) {
            mNameResId = nameResId;
            mColorResId = colorResId;
        }

        public static Section[] getAll() {
            return new Section[]{FOLLOWED, OTHER, RECENT_SEARCHES};
        }

        public int getColorResId() {
            return mColorResId;
        }

        /**
         * Returns the string resource id, not the text. The adapter resolves it through getString.
         */
        public int getName() {
            return mNameResId;
        }

    }

    private Section mSection;

    public UserListItemSection(Section section) {
        super(ItemType.SECTION);
        mSection = section;
    }

    public int getColorResId() {
        return mSection.getColorResId();
    }

    public Section getSection() {
        return mSection;
    }

    public int getSectionName() {
        return mSection.getName();
    }
}
