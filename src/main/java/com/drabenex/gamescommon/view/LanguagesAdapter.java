/*
 * Backs the language picker list: each row shows a flag image and its label, and tapping a row
 * writes that language's label and code into a shared text view and closes the popup that owns the
 * list. The text view and popup come in through the constructor from LanguagesListLayout, which
 * creates this adapter, and setFlagsList swaps the data and asks the list to redraw.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.List;

public class LanguagesAdapter extends BaseAdapter {

    /**
     * getCount, getItem and the click handlers all read this list, so replacing it should go
     * through setFlagsList so the list redraws.
     */
    private List<Flag> flagsLanguages;
    Context context;
    /**
     * Receives the pick: its text becomes the chosen label and its tag the chosen code, so callers
     * read the selection from the tag.
     */
    CustomFontTextView textView;
    LanguagesListLayout listLayout;

    public LanguagesAdapter(Context c,List<Flag> flags, CustomFontTextView tv, LanguagesListLayout lla){

        this.context = c;
        this.flagsLanguages = flags;
        this.textView = tv;
        this.listLayout = lla;
    }

    @Override
    public int getCount() {
        return flagsLanguages.size();
    }

    @Override
    public Object getItem(int pos) {

        return flagsLanguages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so they change whenever the list is replaced.
        return pos;
    }

    //create a new view for each item referenced by the Adapter
    @Override
    public View getView(final int pos, View view, ViewGroup group) {
        ViewGroup layout;

        final Flag item=(Flag) getItem(pos);

        // Inflating with attach set to false leaves adding the row to the ListView.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(group.getContext());
            layout = (ViewGroup)inflater.inflate(R.layout.flag_list_item_layout, group, false);
        } else {
            layout = (ViewGroup) view;
        }
        // Rebound on every call because a recycled row may have shown another position.
        layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Read at click time, so it uses whatever list is current then.
                Flag f = flagsLanguages.get(pos);
                textView.setText (context.getResources().getString(f.textResourceString));
                textView.setTag(f.code);

                listLayout.dismiss();
            }
        });

        TextView texto=(TextView)layout.findViewById(R.id.flag_list_item_text);
        // Passing the resource id makes the TextView resolve the string itself.
        texto.setText(item.textResourceString);

        ImageView icon = (ImageView)layout.findViewById(R.id.flag_list_item_image);
        icon.setImageDrawable(layout.getResources().getDrawable(item.flagResourceId));

        return layout;
    }

    public void setFlagsList(List<Flag> flagsLanguages) {
        this.flagsLanguages = flagsLanguages;
        this.notifyDataSetChanged();
    }
}
