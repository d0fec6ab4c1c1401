package com.ibm.bi.platform.moser.common.notify;

/**
 * Notification is object for handling notification
 * 
 */
public class Notification {
	/**
	 * These are the values for type. The constructor does not check that type is one of them.
	 */
	public static final int ADD = 1;
	public static final int REMOVE = 2;
	public static final int SET = 3;
	public static final int CREATE = 4;
	
	/**
	 * Pass this as position for changes that are not at an index of an ordered list.
	 */
	public static final int NO_POSITION = -1;
	/* type of notification */
	private final int type;
	/* notifying object */
	private final INotifier notifier;
	/* feature ID */
	private final int featureID;
	/* old value */
	private final Object oldValue;
	/* new value */
	private final Object newValue;
	/* position of change, only for ordered list */
	private final int position;
	
	/**
	 * Every field is final, so a notification cannot change after it is built.
	 */
	public Notification(int type, INotifier notifier, int featureID, Object oldValue, Object newValue, int position)
	{
		this.type = type;
		this.notifier = notifier;
		this.featureID = featureID;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.position = position;
	}
	
	public int getType()
	{
		return type;
	}
	
	/**
	 * This returns Object even though the stored notifier is an INotifier, so callers must cast.
	 */
	public Object getNotifier()
	{
		return notifier;
	}
	
	public int getFeatureID() {
		return featureID;
	}
	
	public Object getOldValue()
	{
		return oldValue;
	}
	
	public Object getNewValue() {
		return newValue;
	}
	
	public int getPosition() {
		return position;
	}
}
