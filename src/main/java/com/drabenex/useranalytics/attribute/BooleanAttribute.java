/*
 * A named boolean attribute that passes itself, typed as BooleanAttribute, to a visitor's
 * addAttribute.
 */
package com.drabenex.useranalytics.attribute;

public class BooleanAttribute extends Attribute<Boolean> {

    public BooleanAttribute(String name, boolean value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }

}
