/*
 * An AttributeVisitor that also returns its result as type T.
 */
package com.drabenex.useranalytics.tracker;

import com.drabenex.useranalytics.attribute.AttributeVisitor;

public interface TrackerAttributes<T> extends AttributeVisitor {

    T getAttributes();

}
