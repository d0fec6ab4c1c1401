package com.ibm.bi.platform.moser.common.generated.metadata;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry of the metadata package. NativeImpl names it in the fromJSON signature it looks up.
 */
@XmlRegistry
public class ObjectFactory {
}
