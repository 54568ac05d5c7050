// Stand-in for com.appboy.ui.inappmessage.listeners.IHtmlInAppMessageActionListener of the Braze UI SDK before 25.0.0
// (not served): the older name of the served listener of HTML in-app message actions, whose callbacks it keeps.
package com.appboy.ui.inappmessage.listeners;

public interface IHtmlInAppMessageActionListener
        extends com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener {
}
