package com.ibm.bi.platform.moser.common.notify;

/**
 * NotificationListener is a notification listener for notifier.
 *
 */
@FunctionalInterface
public interface INotificationListener {
   /**
    * Called with each Notification that a notifier delivers to this listener.
    */
   public void notifyChanged(Notification notification);
}
