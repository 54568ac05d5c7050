/*
 * Attribute holding a named set of strings; addTo dispatches to the visitor's AttributeSet
 * overload.
 */
package com.drabenex.useranalytics.attribute;

import java.util.Set;

public class AttributeSet extends Attribute<Set<String>> {

    public AttributeSet(String name, Set<String> value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor attributeVisitor) {
        attributeVisitor.addAttribute(this);
    }

}
