/*
 * Keeps a group of three switches (female, male, others) from all being off at once. Each switch
 * gets an id from 0 to 2, and its checked state is recorded under that id in a map. The switches
 * are linked in a ring: when switching one off leaves every entry false, its linked switch is
 * toggled back on.
 */
package com.drabenex.socialmatch.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;

import java.util.HashMap;

public class GenderSelector extends LinearLayout {

    /**
     * Maps option ids 0 to 2 to their checked state; 3 is only the initial capacity.
     */
    HashMap<Integer, Boolean> selectedOptions = new HashMap<Integer, Boolean>(3);

    public GenderSelector(Context context) {
        super(context);
        init();
    }

    public GenderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gender_selector, this, true);
        setOrientation(VERTICAL);

        OptionSwitchView female = (OptionSwitchView) findViewById(R.id.female_option);
        OptionSwitchView male = (OptionSwitchView) findViewById(R.id.male_option);
        OptionSwitchView others = (OptionSwitchView) findViewById(R.id.others_option);

        // The ids must be set before the listeners are attached, because the listeners read them
        // through getOptionId.
        female.setOptionId(0);
        male.setOptionId(1);
        others.setOptionId(2);

        // These toggles run before any listener is attached, so they do not reach the map, which
        // is filled by hand below.
        female.toggle();
        male.toggle();
        others.toggle();

        selectedOptions.put(0, true);
        selectedOptions.put(1, true);
        selectedOptions.put(2, true);

        // The ring is female to others, male to female and others to male. For example, with male
        // and others already off, switching female off makes every entry false, so others is
        // toggled back on.
        linkSwitches(female, others);
        linkSwitches(male, female);
        linkSwitches(others, male);
    }

    // When the last selected option is switched off, the linked option is switched back on.
    private void linkSwitches(final OptionSwitchView source, final OptionSwitchView target) {
        source.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The target's toggle fires the target's own listener, which records true.
                // noneSelected then returns false, so the chain stops after one step.
                selectedOptions.put(source.getOptionId(), isChecked);
                if (noneSelected()) {
                    target.toggle();
                }
            }
        });
    }

    /**
     * Returns true only when every entry is false. After init the map always holds three entries.
     */
    final boolean noneSelected() {
        for (Boolean isChecked : selectedOptions.values()) {
            if (isChecked) {
                return false;
            }
        }
        return true;
    }
}
