/*
 * Contract that turns UserSection lists into flat list rows; UserSectionAdapter hands it sections,
 * then delegates row count, items, view types, enabled state and view creation to it.
 */
package com.drabenex.gamescommon.findfriend;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.List;

public interface IUserSectionPopulator {

    void loadSections(List<UserSection> sections);

    View populateView(final Context context, final View view, BaseAdapter adapter, final int position);

    Object getItem(int position);

    void loadSectionEmptyItem();

    int getSize();

    int getTypeSection(int position);

    boolean isEnabled(int position);
}
