/*
 * Attribute holding a named long, boxed to Long; addTo calls the visitor's LongAttribute overload.
 */
package com.drabenex.useranalytics.attribute;

public class LongAttribute extends Attribute<Long> {
    public LongAttribute(String name, long value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor attributeVisitor) {
        attributeVisitor.addAttribute(this);
    }
}
