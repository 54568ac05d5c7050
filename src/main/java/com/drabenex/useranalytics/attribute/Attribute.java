/*
 * Holds a named value of any type, where each concrete subclass decides in addTo how to pass
 * itself to an AttributeVisitor; equality and hashing combine the runtime class, name and value.
 */
package com.drabenex.useranalytics.attribute;

public abstract class Attribute<T> {
    private String mName;
    private T mValue;

    public Attribute(String name, T value) {
        mName = name;
        mValue = value;
    }

    public abstract void addTo(AttributeVisitor visitor);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means two subclasses with equal name and value are still
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;

        Attribute<?> attribute = (Attribute<?>) o;

        if (!mName.equals(attribute.mName)) return false;
        return mValue.equals(attribute.mValue);
    }

    @Override
    public int hashCode() {
        // Name and value must be non-null here and in equals, or these calls throw
        // NullPointerException.
        int result = mName.hashCode();
        result = 31 * result + mValue.hashCode();
        return result;
    }

    public String name() {
        return mName;
    }

    public T value() {
        return mValue;
    }
}
