/*
 * Draws a contact row by reusing or inflating the row layout, then shows a default avatar, the
 * contact's display name and a last-seen status line. The status text and colour depend only on
 * the row position.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.chat.R;
import com.drabenex.chat.data.db.Contact;
import com.drabenex.chat.ui.Listable;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;

public class ContactItemDelegateAdapter implements DelegateAdapter {

    private Context mContext;
    private UserIconPopulator userIconPopulator;

    public ContactItemDelegateAdapter(UserIconPopulator userIconPopulator, Context c) {
        this.mContext = c;
        this.userIconPopulator = userIconPopulator;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup, LayoutInflater inflater, Listable item) {

        ViewGroup row;
        // A null convertView means no recycled row is available, so a new one is inflated without
        // being attached to the parent.
        if(convertView == null){
            row = (ViewGroup)inflater.inflate(R.layout.list_item_contact, viewGroup, false);
        } else {
            row = (ViewGroup) convertView;
        }

        // item must be a Contact; any other Listable fails this cast.
        String name = ((Contact) item).getmUserDbo().getDisplayName();

        ViewSwitcher viewSwitcher = (ViewSwitcher) row.findViewById(R.id.user_avatar);
        userIconPopulator.showDefaultImage(viewSwitcher, name);


        TextView uaNombre_Contacto = (TextView)row.findViewById(R.id.nombreContacto);
        uaNombre_Contacto.setText(name);

        // Positions 1, 4 and 9 get the online text in green, and all other positions get a fixed
        // last-seen text in dark grey. Both branches set the text and the colour, so a recycled
        // row keeps nothing from its previous use.
        if(position == 1 || position == 4 || position == 9){
            ((TextView) row.findViewById(R.id.last_time)).setText("En linea");
            ((TextView) row.findViewById(R.id.last_time)).setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else {
            ((TextView) row.findViewById(R.id.last_time)).setText("Ult. vez ayer 10.30 AM");
            ((TextView) row.findViewById(R.id.last_time)).setTextColor(mContext.getResources().getColor(R.color.grayDark));
        }

        return row;
    }

}
