/*
 * Feeds a list view with the data source's contacts followed by one footer row, and lets a fast
 * scroller jump to the first contact of each initial letter. Each position maps to a view type,
 * the view type picks a registered delegate, and the delegate draws the row from getItem. The
 * section index is rebuilt by init and by each test-data setter, and those setters then call
 * notifyDataSetChanged so the list redraws from the new data.
 */
package com.drabenex.chat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.drabenex.chat.data.db.Contact;
import com.drabenex.chat.ui.adapter.delegate.ContactItemDelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.DelegateAdapter;
import com.drabenex.chat.ui.adapter.delegate.FooterDelegateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class ContactsAdapter extends BaseListAdapter implements SectionIndexer{

    /**
     * Maps each uppercase initial to the position of its first contact; buildSectionIndex fills
     * it.
     */
    HashMap<String, Integer> sectionIndex;
    /**
     * The initials from sectionIndex in ascending order; the section numbers passed to
     * getPositionForSection index this array.
     */
    String[] sectionTitles;

    public final int VIEW_TYPE_CONTACT = 0;
    public final int VIEW_TYPE_FOOTER = 1;


    @Override
    public int getCount() {
        // The extra row is the footer, so an empty contact list still gives a count of 1.
        return dataSource.getContacts().size()+1;
    }

    @Override
    protected void init() {
        super.init();
        buildSectionIndex();
    }

    private void buildSectionIndex() {
        // first position of each initial letter
        sectionIndex = new HashMap<String, Integer>();
        int size = dataSource.getContacts().size();
        for(int contactIndex = 0; contactIndex < size ;contactIndex++){
             // For example, the names "ana", "Bob" and "alex" give A at 0 and B at 1, and "alex"
             // is skipped because A is already mapped. Each display name needs at least one
             // character, or substring throws.
             String sectionName = dataSource.getContacts().get(contactIndex).getmUserDbo().getDisplayName().substring(0,1).toUpperCase();
             if(!sectionIndex.containsKey(sectionName)){
                 sectionIndex.put(sectionName,contactIndex);
             }
        }
        Set<String> keys = sectionIndex.keySet();
        ArrayList<String> list = new ArrayList<String>(keys);
        Collections.sort(list);
        sectionTitles = new String[list.size()];
        sectionTitles = list.toArray(sectionTitles);
    }

    @Override
    public Contact getItem(int i) {
        try{
            // At the footer position, which equals the list size, get raises an index exception.
            // One of the catch blocks handles it and null is returned, and the footer delegate
            // never reads the item.
            return dataSource.getContacts().get(i);
        } catch (ArrayIndexOutOfBoundsException e) {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemViewType (int position){
        if(dataSource.getContacts().size() == position ) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_CONTACT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        DelegateAdapter delegateAdapter = delegateAdapters.get((long) getItemViewType(position));
        if (delegateAdapter != null) {
            return delegateAdapter.getView(position, convertView, viewGroup, LayoutInflater.from(context), getItem(position));
        }

        return convertView;
    }

    @Override
    protected void registerDelegates() {
        super.registerDelegates();
        delegateAdapters.put(VIEW_TYPE_CONTACT, new ContactItemDelegateAdapter(userIconPopulator, context));
        delegateAdapters.put(VIEW_TYPE_FOOTER, new FooterDelegateAdapter(50, 80, context));

    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndex.get(sectionTitles[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    public void setTestContactsFriends(){
        dataSource.initTestContacts();
        buildSectionIndex();
        notifyDataSetChanged();
    }

    public void setTestContactsFacebook(){
        dataSource.setTestContactsFacebook();
        buildSectionIndex();
        notifyDataSetChanged();
    }

    public void setTestContactsContacts(){
        dataSource.setTestContactsContacts();
        buildSectionIndex();
        notifyDataSetChanged();
    }

}
