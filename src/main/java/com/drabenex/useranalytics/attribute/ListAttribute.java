/*
 * Attribute holding a named list of strings; addTo calls the visitor's ListAttribute overload, and
 * toJSONString renders the list as a JSON array, such as ["a","b"].
 */
package com.drabenex.useranalytics.attribute;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

public class ListAttribute extends Attribute<List<String>> {

    public ListAttribute(String name, List<String> value) {
        super(name, value);
    }

    @Override
    public void addTo(AttributeVisitor attributeVisitor) {
        attributeVisitor.addAttribute(this);
    }

    public String toJSONString() {
        return new JSONArray((Collection) value()).toString();
    }

}
