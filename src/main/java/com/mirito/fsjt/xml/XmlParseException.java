/*
 * Checked exception raised by XmlParser when reading or parsing XML fails.
 */
package com.mirito.fsjt.xml;

public class XmlParseException extends Exception {
	public XmlParseException() {
		super();
	}

	public XmlParseException(String message) {
		super(message);
	}
}
