/*
 * Checks NativeImpl's reflective calls on a small enum and a class built from JSON. The supported
 * calls are value on an instance, and fromValue and fromJSON as static methods. A name the class
 * lacks, or one outside these, returns null, while an exception thrown by the called method
 * reaches the caller.
 */
package com.ibm.bi.platform.moser.common.nativeImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.ibm.bi.platform.moser.common.generated.metadata.ObjectFactory;
import com.ibm.json.java.JSONObject;

public class NativeImplTest {

	public enum Color {
		RED("red");

		private final String value;

		Color(String value) {
			this.value = value;
		}

		public String value() {
			return value;
		}

		public static Color fromValue(String v) {
			for (Color c : values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
			// The unknown value "blue" used by the third test ends up here.
			throw new IllegalArgumentException(v);
		}
	}

	public static class Shape {
		final String name;

		Shape(String name) {
			this.name = name;
		}

		public static Shape fromJSON(JSONObject json, ObjectFactory factory) {
			return new Shape((String) json.get("name"));
		}
	}

	@Test
	public void invokesSupportedMethods() {
		assertEquals("red", NativeImpl.invokeMethodByReflection(Color.class, "value", Color.RED, null, null));
		// A static method is called by passing null as the target.
		assertEquals(Color.RED, NativeImpl.invokeMethodByReflection(Color.class, "fromValue", null, "red", null));
		JSONObject json = new JSONObject();
		json.put("name", "circle");
		Shape shape = (Shape) NativeImpl.invokeMethodByReflection(Shape.class, "fromJSON", null, json, new ObjectFactory());
		assertEquals("circle", shape.name);
	}

	@Test
	public void returnsNullForUnsupportedOrMissingMethods() {
		// name exists on every enum but is not a supported method name, so the expected result is
		// null.
		assertNull(NativeImpl.invokeMethodByReflection(Color.class, "name", Color.RED, null, null));
		// Color has no fromJSON, so the lookup finds nothing and null is expected.
		assertNull(NativeImpl.invokeMethodByReflection(Color.class, "fromJSON", null, new JSONObject(), null));
	}

	@Test
	public void passesOnExceptionThrownByInvokedMethod() {
		// The IllegalArgumentException from fromValue must come out as itself, not wrapped in a
		// reflection exception.
		assertThrows(IllegalArgumentException.class,
				() -> NativeImpl.invokeMethodByReflection(Color.class, "fromValue", null, "blue", null));
	}
}
