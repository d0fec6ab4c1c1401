/*
 * Exercises the identifier, version, reflection and notification helpers on fixed sample input and
 * prints each result to standard output. Identifier names are converted in one batch, checked one
 * at a time against a case-insensitive map of names already used, and tested for validity. A small
 * version XML document is unmarshalled with JAXB, the nested Unit enum and Column class are driven
 * through NativeImpl's reflective calls, and a lambda listener receives one notification. The
 * steps share no state, so their order only sets the order of the printed lines.
 */
import java.io.StringReader;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import com.ibm.bi.platform.moser.common.generated.metadata.ObjectFactory;
import com.ibm.bi.platform.moser.common.generated.version.MoserVersion;
import com.ibm.bi.platform.moser.common.nativeImpl.NativeImpl;
import com.ibm.bi.platform.moser.common.notify.INotificationListener;
import com.ibm.bi.platform.moser.common.notify.Notification;
import com.ibm.bi.platform.moser.common.utils.IdentifierUtil;
import com.ibm.json.java.JSONObject;

/**
 * Runs each job of the library on input it holds and prints the results.
 */
public class Example {

	public enum Unit {
		METRE("m"), SECOND("s");

		private final String value;

		Unit(String value) {
			this.value = value;
		}

		public String value() {
			return value;
		}

		public static Unit fromValue(String v) {
			// Looks up by the short value, not the constant name, so "m" gives METRE; with no
			// match, Optional.get throws NoSuchElementException.
			return Arrays.stream(values()).filter(u -> u.value.equals(v)).findFirst().get();
		}
	}

	public static class Column {
		private final String name;

		Column(String name) {
			this.name = name;
		}

		public static Column fromJSON(JSONObject json, ObjectFactory factory) {
			return new Column((String) json.get("name"));
		}

		public String toString() {
			return "Column " + name;
		}
	}

	public static void main(String[] args) throws Exception {
		String[] names = { "order date", "select", "Sales", "sales", "2nd__value" };
		System.out.println(Arrays.toString(names) + " -> "
				+ Arrays.toString(IdentifierUtil.convertToValidUniqueIdentifiers(names)));

		// The map ignores case, so "region" already counts "Region" as taken; the tests expect a
		// taken name to get a "_1" suffix, as with "Name" becoming "Name_1".
		CaseInsensitiveMap used = new CaseInsensitiveMap();
		used.put("region", Boolean.TRUE);
		System.out.println("Region, with region used -> " + IdentifierUtil.makeUniqueAndValidIdentifier("Region", used));

		// "FROM" is a keyword and "" is empty, and the tests expect isIdValid to reject both.
		for (String id : new String[] { "customer_id", "FROM", "" }) {
			System.out.println("isIdValid(\"" + id + "\") = " + IdentifierUtil.isIdValid(id));
		}

		String xml = "<moserVersion><component><version>1.0</version><version>1.1</version></component>"
				+ "<component><version>2.0</version></component></moserVersion>";
		// Building the context from the package name needs that package to hold an ObjectFactory
		// or a jaxb.index listing its classes.
		MoserVersion version = (MoserVersion) JAXBContext.newInstance(MoserVersion.class.getPackage().getName())
				.createUnmarshaller().unmarshal(new StringReader(xml));
		for (MoserVersion.Component component : version.getComponent()) {
			System.out.println("component versions: " + component.getVersion());
		}

		JSONObject json = new JSONObject();
		json.put("name", "revenue");
		// The arguments are the class, the method name, the target instance and then up to two
		// arguments; the instance call on Unit.SECOND prints "s".
		System.out.println("value: " + NativeImpl.invokeMethodByReflection(Unit.class, "value", Unit.SECOND, null, null));
		// Static methods get a null target, and "m" resolves to METRE.
		System.out.println("fromValue: " + NativeImpl.invokeMethodByReflection(Unit.class, "fromValue", null, "m", null));
		System.out.println("fromJSON: "
				+ NativeImpl.invokeMethodByReflection(Column.class, "fromJSON", null, json, new ObjectFactory()));

		// The interface is implemented here by a lambda, which prints every field the notification
		// carries.
		INotificationListener listener = n -> System.out.println("notified: type " + n.getType() + ", feature "
				+ n.getFeatureID() + ", " + n.getOldValue() + " -> " + n.getNewValue() + " at " + n.getPosition());
		// Prints type SET, feature 7 and "draft -> final" at NO_POSITION.
		listener.notifyChanged(new Notification(Notification.SET, null, 7, "draft", "final", Notification.NO_POSITION));
	}
}
