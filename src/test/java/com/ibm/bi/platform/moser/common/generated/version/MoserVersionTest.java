/*
 * Checks that the generated version classes read a document with two components and repeated
 * version elements, then write it back out and read it again unchanged. Both passes use the same
 * context, and the version lists must keep their order.
 */
package com.ibm.bi.platform.moser.common.generated.version;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class MoserVersionTest {

	private static final String XML = "<moserVersion>"
			+ "<component><version>1.0</version><version>1.1</version></component>"
			+ "<component><version>2.0</version></component>"
			+ "</moserVersion>";

	@Test
	public void readsAndWritesVersionDocument() throws Exception {
		// The context is built from the package name, the same way Example.java builds it.
		JAXBContext context = JAXBContext.newInstance(MoserVersion.class.getPackage().getName());
		MoserVersion version = (MoserVersion) context.createUnmarshaller().unmarshal(new StringReader(XML));
		assertEquals(2, version.getComponent().size());
		assertEquals(Arrays.asList("1.0", "1.1"), version.getComponent().get(0).getVersion());
		assertEquals(Arrays.asList("2.0"), version.getComponent().get(1).getVersion());

		StringWriter written = new StringWriter();
		// Marshals the object that was just read, so the second read shows whether the nested
		// lists survive a write.
		context.createMarshaller().marshal(version, written);
		MoserVersion reread = (MoserVersion) context.createUnmarshaller().unmarshal(new StringReader(written.toString()));
		assertEquals(Arrays.asList("1.0", "1.1"), reread.getComponent().get(0).getVersion());
		assertEquals(Arrays.asList("2.0"), reread.getComponent().get(1).getVersion());
	}
}
