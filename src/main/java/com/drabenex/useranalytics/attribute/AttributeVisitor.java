/*
 * One addAttribute overload per attribute type; each attribute's addTo picks the matching
 * overload, so implementers handle values by type without casts.
 */
package com.drabenex.useranalytics.attribute;

public interface AttributeVisitor {
    void addAttribute(FloatAttribute floatAttribute);

    void addAttribute(IntegerAttribute integerAttribute);

    void addAttribute(StringAttribute stringAttribute);

    void addAttribute(LongAttribute longAttribute);

    void addAttribute(BooleanAttribute booleanAttribute);

    void addAttribute(DateAttribute dateAttribute);

    void addAttribute(AttributeSet attributeSet);

    void addAttribute(ListAttribute listAttribute);
}
