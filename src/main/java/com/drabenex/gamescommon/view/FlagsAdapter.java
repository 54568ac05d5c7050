/*
 * Backs a list of language rows for an AdapterView. Each row shows the language's name and a
 * nationality-aware flag, and a click reports the row's position to the FlagsListLayout listener.
 * setFlagsList swaps the whole list and asks the view to redraw.
 */
package com.drabenex.gamescommon.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

import java.util.List;

public class FlagsAdapter extends BaseAdapter {

    private List<Language> mFlagsLanguages;
    private FlagsListLayout.OnItemFlagSelectListener mFlagsListener;

    public FlagsAdapter(List<Language> flagsLanguages, FlagsListLayout.OnItemFlagSelectListener flagsListener) {
        this.mFlagsLanguages = flagsLanguages;
        this.mFlagsListener = flagsListener;
    }

    @Override
    public int getCount() {
        return mFlagsLanguages.size();
    }

    @Override
    public Object getItem(int position) {
        return mFlagsLanguages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setFlagsList calls.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        Language language = (Language) getItem(pos);
        ViewGroup newView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            newView = (ViewGroup) inflater.inflate(R.layout.flags_list_item, parent, false);
        } else {
            newView = (ViewGroup) view;
        }

        // A new listener is set on every bind, including recycled rows, so a click reports the
        // position the row now shows rather than the one it was first built for.
        newView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlagsListener.selectFlag(pos);

            }
        });

        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(language);
        TextView textView = ((TextView) newView.findViewById(R.id.flag_name));
        textView.setText(languageResourceMapper.getNameResource());
        ImageView imageView = (ImageView) newView.findViewById(R.id.flag_image);
        imageView.setImageDrawable(newView.getResources().getDrawable(FlagUtils.getLanguageFlag(parent.getContext(), languageResourceMapper)));

        return newView;
    }

    public void setFlagsList(List<Language> flags) {
        // The list is kept by reference, so later changes the caller makes to it show only after
        // another notifyDataSetChanged.
        mFlagsLanguages = flags;
        notifyDataSetChanged();
    }
}
