/*
 * Stand-in for the JSONObject class of the outside JSON library, which is not served from Maven
 * Central. A JSON object is a map of names to values; this adds nothing to HashMap.
 */
package com.ibm.json.java;

import java.util.HashMap;

public class JSONObject extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
