/*
 * A named int attribute that passes itself, typed as IntegerAttribute, to a visitor's
 * addAttribute.
 */
package com.drabenex.useranalytics.attribute;

public class IntegerAttribute extends Attribute<Integer> {

    public IntegerAttribute(String name, int value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }

}
