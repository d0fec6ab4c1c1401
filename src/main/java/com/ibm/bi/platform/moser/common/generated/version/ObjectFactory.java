/*
 * JAXB registry that creates empty MoserVersion and nested Component objects for XML binding of
 * version data.
 */
package com.ibm.bi.platform.moser.common.generated.version;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
	public MoserVersion createMoserVersion() {
		return new MoserVersion();
	}
	
	public MoserVersion.Component createMoserVersionComponent() {
		return new MoserVersion.Component();
	}
}
