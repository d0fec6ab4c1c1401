/*
 * Declares a change notifier that has a parent notifier, keeps listeners and sends them
 * Notification objects, and reports set and list changes keyed by integer feature or reference
 * ids.
 */
package com.ibm.bi.platform.moser.common.notify;

/**
 * INotifier is a change notifier interface.
 *
 */
public interface INotifier {
	public INotifier getParent();
	public void addListener(INotificationListener listener, boolean chainable);
	public void removeListener(INotificationListener listener);
	public void notify(Notification notification, boolean chain);

	// set notifications
	public void set(int featureName, Object changeValue);

	// list notifications
	public void addAt(int eReferenceName, int index, Object changeValue);
	public void add(int eReferenceName, Object changedValue);
	public void removeAt(int eReferenceName, int index);
	public void remove(int eReferenceName, Object removedValue);
}
