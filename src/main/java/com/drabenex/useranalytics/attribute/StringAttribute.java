/*
 * A named string attribute that passes itself, typed as StringAttribute, to a visitor's
 * addAttribute.
 */
package com.drabenex.useranalytics.attribute;

public class StringAttribute extends Attribute<String> {

    public StringAttribute(String name, String value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor visitor) {
        visitor.addAttribute(this);
    }

}
