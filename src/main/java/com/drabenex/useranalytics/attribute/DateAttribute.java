/*
 * Attribute holding a named Date; addTo routes it to the visitor's DateAttribute overload.
 */
package com.drabenex.useranalytics.attribute;

import java.util.Date;

public class DateAttribute extends Attribute<Date> {

    public DateAttribute(String name, Date value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor attributeVisitor) {
        attributeVisitor.addAttribute(this);
    }

}
