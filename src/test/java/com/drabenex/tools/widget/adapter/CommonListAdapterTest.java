/*
 * Tests how CommonListAdapter flattens ListSections into rows, and FilterableCommonListAdapter's
 * text filter. The populator records into shown each header, each item and the background picked
 * for it. One list therefore shows both the render order and each row's place within its section.
 * section builds a section whose items all share the section's type.
 */
package com.drabenex.tools.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonListAdapterTest {

    private final List<String> shown = new ArrayList<>();

    private final IListPopulator<String> populator = new IListPopulator<String>() {
        @Override public View newItemView(Context context) { return new View(context); }
        @Override public View newSectionView(Context context) { return new View(context); }
        @Override public void populateItem(BaseAdapter adapter, View view, ListItem<String> item) { shown.add(item.getItem()); }
        @Override public void populateSection(View view, ListSection<?> section) { shown.add("section " + section.getSectionType()); }
        @Override public void configureSingleItemBackground(View view) { shown.add("single"); }
        @Override public void configureFirstItemBackground(View view) { shown.add("first"); }
        @Override public void configureLastItemBackground(View view) { shown.add("last"); }
        @Override public void configureDefaultItemBackground(View view) { shown.add("middle"); }
    };

    private static ListSection<String> section(int type, boolean header, String... items) {
        List<ListItem<String>> list = new ArrayList<>();
        for (String item : items) {
            list.add(new ListItem<>(item, type));
        }
        return new ListSection<>(list, type, header);
    }

    @Test
    public void sectionsFlattenUnderTheirHeadersAndEachRowKnowsItsPlaceInItsRun() {
        // Only sections flagged true get a header row: 3 items plus a header, 1 item without one,
        // and 1 item plus a header make 7 rows.
        CommonListAdapter<String> adapter = new CommonListAdapter<>(RuntimeEnvironment.getApplication(),
                Arrays.asList(section(1, true, "a", "b", "c"), section(2, false, "d"), section(3, true, "e")), populator);

        assertEquals(7, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getView(i, null, null);
        }

        // The background follows the row's place in its section: first, middle and last for three
        // items, single for a lone item.
        assertEquals(Arrays.asList("section 1", "a", "first", "b", "middle", "c", "last", "d", "single",
                "section 3", "e", "single"), shown);
        // Row 5 is section 3's header and row 6 its item, so headers and items report view types 0
        // and 1 here.
        assertEquals(0, adapter.getItemViewType(5));
        assertEquals(1, adapter.getItemViewType(6));
    }

    @Test
    public void filteringMatchesTheTextLiterallyAndKeepsRowsWithoutText() throws Exception {
        // Local item type that gives its text to the filter through IFilterableSource; plain
        // ListItems do not implement it.
        class Named extends ListItem<String> implements IFilterableSource {
            Named(String name) { super(name, 0); }
            @Override public String getFilterableSource() { return getItem(); }
        }
        List<ListItem<String>> items = Arrays.<ListItem<String>>asList(new Named("Ana.B"), new Named("anaXb"), new ListItem<>("plain", 0));
        FilterableCommonListAdapter<String> adapter = new FilterableCommonListAdapter<>(RuntimeEnvironment.getApplication(),
                Arrays.asList(new ListSection<>(items, 0, true)), populator);

        // Filter results are published on the main looper. The loop idles it until the count
        // leaves 4 (header plus three items) or two seconds pass.
        adapter.getFilter().filter("ana.b");
        for (int i = 0; i < 200 && adapter.getCount() == 4; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // ana.b matches Ana.B regardless of case but not anaXb, so the dot is literal. plain has
        // no filter text and is kept; row 0 is the header.
        assertEquals(3, adapter.getCount());
        assertEquals("Ana.B", ((ListItem<?>) adapter.getItem(1)).getItem());
        assertEquals("plain", ((ListItem<?>) adapter.getItem(2)).getItem());

        // An empty constraint brings back every row.
        adapter.getFilter().filter("");
        for (int i = 0; i < 200 && adapter.getCount() == 3; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, adapter.getCount());
    }
}
