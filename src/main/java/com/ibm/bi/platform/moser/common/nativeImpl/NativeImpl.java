package com.ibm.bi.platform.moser.common.nativeImpl;

import com.ibm.bi.platform.moser.common.generated.metadata.ObjectFactory;
import com.ibm.json.java.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class contains implementations of some methods
 *
 */
public class NativeImpl {
	/**
    * 
    * This method contains an implementation of
    * object.(reflection)invokedMethod(objectOrClass, param1, param2)
    * objectOrClass can be object or class depending on getMethod context
    * 
    * Since the arguments are dynamic depending on the passed 
    * invokedMethod, Objects type is used and passed irrespective
    * of the original invokedMethod invocation. some can pass null 
    * depending on the need
    * 
    * 
    * Currently supported methods are
    * 
    * enum -> value()
    * fromValue()
    * fromJSON()
    * @return The returned instance of the object after invoking the referred 
    * method in objectOrClass, or null if the method is not supported or cannot be invoked
    * @throws RuntimeException the exception thrown by the invoked method, wrapped if checked
    * TODO: Currently arguments are limited upto 2 for ease, can be made
    * as an array of Object to support any number of arguments
    */
   
	public static Object invokeMethodByReflection(Class<?> objectOrClass, String invokedMethod, 
				Object object/*only for non-static*/, Object objParam1, Object objParam2)
	{
		// This stays null for any method name other than the three below, and after a reflection
		// failure other than an exception thrown by the invoked method.
		Object invokedObj = null;
		
		Method methodToInvoke = null;
		try
		{
			// getMethod only finds public methods. Here object is the receiver and must be an
			// instance of objectOrClass.
			if("value".equals(invokedMethod))// non-static method without params
			{
				methodToInvoke = objectOrClass.getMethod(invokedMethod);
				invokedObj = methodToInvoke.invoke(object);
			}
			else if("fromValue".equals(invokedMethod))//static method with one param
			{
				methodToInvoke = objectOrClass.getMethod(invokedMethod, String.class);
				// Method.invoke ignores the receiver for a static method, so object may be null.
				// objParam1 must be a String or null.
				invokedObj = methodToInvoke.invoke(object, objParam1);
			}
			else if("fromJSON".equals(invokedMethod)) //static method with 2 param
			{
				// Parameter types must match exactly: a public fromJSON(JSONObject, metadata
				// ObjectFactory).
				methodToInvoke = objectOrClass.getMethod(invokedMethod, JSONObject.class, ObjectFactory.class);
				invokedObj = methodToInvoke.invoke(object, objParam1, objParam2);
			}
		} catch (InvocationTargetException e) {
			// An exception thrown by the invoked method goes to the caller, so that it is not taken for a null result.
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (Exception e) {
			// Other reflection failures go to standard output and the caller sees null.
			e.printStackTrace(System.out);
		}
		return invokedObj;
	}
   private NativeImpl(){}
}
