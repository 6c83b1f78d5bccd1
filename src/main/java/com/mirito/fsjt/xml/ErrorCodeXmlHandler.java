/*
 * SAX handler that captures the text of ErrorCode elements and exposes it through getErrorCode.
 */
package com.mirito.fsjt.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ErrorCodeXmlHandler extends DefaultHandler {

	private final String errorCodeTag = "ErrorCode";
	/**
	 * Stays null when the document has no ErrorCode element; with several, the last one wins.
	 */
	private String errorCode;
	StringBuilder text = new StringBuilder();

	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing here keeps only the text read after the latest start tag.
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (errorCodeTag.equals(localName)) {
			// Trimmed, so " 0 " is stored as "0".
			errorCode = text.toString().trim();
		}
	}

}
