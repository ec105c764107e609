/*
 * Turns an XML feed of pricing and feature entries into FULL_ADS_DETAILS objects through a SAX
 * handler. Character data is collected in a shared buffer. On each closing tag whose local name
 * matches one of the tag constants, ignoring case, the buffer is copied into the matching field of
 * the current entry, and the buffer is then emptied. A "root" start tag opens a new entry and a
 * "root" end tag adds it to the static adsDetails list, which must exist before parsing because
 * nothing here creates it.
 */
package temp.app.galleryv2;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class INAPP_Parser {
	/**
	 * This is an inner, non-static class, so instances need an enclosing INAPP_Parser; each field
	 * stays null until its tag has been seen.
	 */
	public class FULL_ADS_DETAILS {
		public String fullApp1, fullApp2, fullApp3, fullAppPrice, introPrice, fullAppUrl, label, norAppPrice, norPromoPrice, norUrl, norText,
				adFeature, featureName, featureSiteId, price;

	}

	/**
	 * The names are compared with each element's local name ignoring case, so "Price" also fills
	 * price.
	 */
	public String norAppPriceTag = "norappprice", norPromoPriceTag = "norpromoprice", norUrlTag = "norurl", norTextTag = "nortext",

	fullApp1Tag = "fullapp1", fullApp2Tag = "fullapp2", fullApp3Tag = "fullapp3", fullAppPriceTag = "fullappprice", introPriceTag = "introprice",
			fullAppUrlTag = "fullappurl", labelTag = "label",

	adFeatureTag = "adfeature",

	featureNameTag = "featurename",

	featureSiteIdTag = "featuresiteid",

	priceTag = "price", rootTag = "root";

	public StringBuilder textBuffer;

	public FULL_ADS_DETAILS currentDetails;
	/**
	 * Static, so entries from every parse and every parser instance accumulate in one shared list.
	 */
	public static ArrayList<FULL_ADS_DETAILS> adsDetails;

	public class RssHandler extends DefaultHandler {

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// SAX may deliver one element's text in several chunks, so each chunk is appended
			// rather than assigned.
			getTextBuffer().append(ch, start, length);
			System.out.println("+++++2 Builder.String=" + new String((getTextBuffer())));
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);

			if (localName.equalsIgnoreCase(fullAppPriceTag)) {
				currentDetails.fullAppPrice = getTextBuffer().toString();
				System.out.println("Adding SRC_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(introPriceTag)) {
				currentDetails.introPrice = getTextBuffer().toString();
				System.out.println("Adding LINK_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(fullAppUrlTag)) {
				currentDetails.fullAppUrl = getTextBuffer().toString();
				System.out.println("Adding ID_TAG " + getTextBuffer().toString());
			}

			if (localName.equalsIgnoreCase(labelTag)) {
				currentDetails.label = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}

			if (localName.equalsIgnoreCase(fullApp1Tag)) {
				currentDetails.fullApp1 = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(fullApp2Tag)) {
				currentDetails.fullApp2 = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(fullApp3Tag)) {
				currentDetails.fullApp3 = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(norAppPriceTag)) {
				currentDetails.norAppPrice = getTextBuffer().toString();
				System.out.println("Adding SRC_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(norPromoPriceTag)) {
				currentDetails.norPromoPrice = getTextBuffer().toString();
				System.out.println("Adding LINK_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(norUrlTag)) {
				currentDetails.norUrl = getTextBuffer().toString();
				System.out.println("Adding ID_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(norTextTag)) {
				currentDetails.norText = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(adFeatureTag)) {
				currentDetails.adFeature = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(featureNameTag)) {
				currentDetails.featureName = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(featureSiteIdTag)) {
				currentDetails.featureSiteId = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			if (localName.equalsIgnoreCase(priceTag)) {
				currentDetails.price = getTextBuffer().toString();
				System.out.println("Adding COUNTER_TAG " + getTextBuffer().toString());
			}
			// The end of a root adds whatever currentDetails holds; the same object is added again
			// if a second root end arrives without a new root start.
			if (localName.equalsIgnoreCase(rootTag)) {
				adsDetails.add(currentDetails);
				System.out.println("Adding Root " + adsDetails);
			}

			// Cleared after every end tag, matched or not, so each field gets only the text that
			// followed the previous closing tag.
			getTextBuffer().setLength(0);
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// A fresh buffer per document replaces any text left from an earlier parse.
			setTextBuffer(new StringBuilder());
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

			if (localName.equalsIgnoreCase(rootTag)) {
				// Only a root start creates an entry; a field tag before any root start would
				// dereference a null currentDetails.
				currentDetails = new FULL_ADS_DETAILS();
			}
		}

	}

	private StringBuilder getTextBuffer() {
		return textBuffer;
	}

	private StringBuilder setTextBuffer(StringBuilder textBuffer) {
		this.textBuffer = textBuffer;
		return this.textBuffer;

	}
}
