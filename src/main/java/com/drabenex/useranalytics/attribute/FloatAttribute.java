/*
 * Attribute holding a named float, boxed to Float; addTo calls the visitor's FloatAttribute
 * overload.
 */
package com.drabenex.useranalytics.attribute;

public class FloatAttribute extends Attribute<Float> {
    public FloatAttribute(String name, float value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor attributeVisitor) {
        attributeVisitor.addAttribute(this);
    }
}
