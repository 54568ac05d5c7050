/*
 * Collects named, typed user attributes in a map keyed by name, so adding a value under an
 * existing name replaces the earlier attribute whatever its type. Each add overload wraps the
 * value in the matching attribute class. Callers read entries back one at a time, as a copied
 * list, or by walking them with a visitor through addAttributesTo. Iteration follows HashMap
 * order, which is unspecified, so neither visitor calls nor toString keep insertion order.
 */
package com.drabenex.useranalytics;

import com.drabenex.useranalytics.attribute.Attribute;
import com.drabenex.useranalytics.attribute.AttributeSet;
import com.drabenex.useranalytics.attribute.AttributeVisitor;
import com.drabenex.useranalytics.attribute.BooleanAttribute;
import com.drabenex.useranalytics.attribute.DateAttribute;
import com.drabenex.useranalytics.attribute.FloatAttribute;
import com.drabenex.useranalytics.attribute.IntegerAttribute;
import com.drabenex.useranalytics.attribute.ListAttribute;
import com.drabenex.useranalytics.attribute.LongAttribute;
import com.drabenex.useranalytics.attribute.StringAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserInfoAttributes {

    /**
     * Each value is stored under the same string that every add passes as the attribute's own
     * name.
     */
    Map<String,Attribute> mAttributes = new HashMap<>();


    public void add(String attribute, int value) {
        mAttributes.put(attribute, new IntegerAttribute(attribute, value));
    }

    public void add(String attribute, String value) {
        mAttributes.put(attribute, new StringAttribute(attribute, value));
    }

    public void add(String attribute, float value) {
        mAttributes.put(attribute, new FloatAttribute(attribute, value));
    }

    public void add(String attribute, long value) {
        mAttributes.put(attribute, new LongAttribute(attribute, value));
    }

    public void add(String attribute, boolean value) {
        mAttributes.put(attribute, new BooleanAttribute(attribute, value));
    }

    public void add(String attribute, Date value) {
        mAttributes.put(attribute, new DateAttribute(attribute, value));
    }

    public void add(String attribute, Set<String> value) {
        mAttributes.put(attribute, new AttributeSet(attribute,  value));
    }

    public void add(String attribute, List<String> value) {
        mAttributes.put(attribute, new ListAttribute(attribute, value));
    }

    /**
     * Hands each stored attribute to the visitor through that attribute's own addTo, so the
     * attribute decides which visitor method runs.
     */
    public void addAttributesTo(AttributeVisitor visitor) {
        for (Attribute attribute: mAttributes.values()) {
            attribute.addTo(visitor);
        }
    }

    /**
     * Returns null when no attribute has that name.
     */
    public Attribute get(String attribute) {
        return mAttributes.get(attribute);
    }

    /**
     * The list is a new copy, so changing it leaves this object's map untouched.
     */
    public List<Attribute> getAllAttributes(){
        return new ArrayList<>(mAttributes.values());
    }

    public boolean isEmpty() {
        return mAttributes.isEmpty();
    }

    /**
     * Returns the removed attribute, or null when the name was absent.
     */
    public Attribute remove(String attribute) {
        return mAttributes.remove(attribute);
    }

    @Override
    public String toString() {
        // Puts ", " before every entry except the first. Entries a=1 and b="x" give "[a:1, b:x]"
        // or "[b:x, a:1]", depending on map order, and an empty set gives "[]".
        boolean isFirst = true;
        String result = "[";

        for(Attribute attribute: mAttributes.values()) {
            if (!isFirst) result += ", ";
            else isFirst = false;

            result += attribute.name() + ":"+ attribute.value();
        }
        result += "]";
        return result;
    }
}
