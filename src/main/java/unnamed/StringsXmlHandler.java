package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/*
 * <resources>
 *     <string name="key_a">value_a</string>
 *     <string-array name="key_b">
 *         <item>value_b1</item>
 *         <item>value_b2</item>
 *     </string-array>
 *     <string name="key_c">value_c</string>
 * </resources>
 */
public final class StringsXmlHandler extends DefaultHandler {

	private final HashMap strings;
	private final HashMap stringArrays;

	private String currentName;
	private String currentValue;

	private String currentArrayName;
	private ArrayList currentItems = new ArrayList();
	private String currentItem;
	private boolean inItem;

	public StringsXmlHandler(HashMap strings, HashMap stringArrays) {
		this.strings = strings;
		this.stringArrays = stringArrays;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) {
		if ("string".equals(qName)) {
			currentName = atts.getValue("name");
		} else if ("string-array".equals(qName)) {
			currentArrayName = atts.getValue("name");
		} else if ("item".equals(qName)) {
			inItem = true;
		}
	}

	@Override
	public final void characters(char ch[], int start, int length) {
		String value = new String(ch, start, length);
		// Whitespace between item elements is not collected, because inItem is false there. The
		// parser may hand one text over in several chunks, so the chunks are joined.
		if (currentName != null) {
			currentValue = (currentValue == null) ? value : currentValue + value;
		} else if (currentArrayName != null && inItem) {
			currentItem = (currentItem == null) ? value : currentItem + value;
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("string".equals(qName)) {
			if (currentName != null && currentValue != null) {
				strings.put(currentName, currentValue);
			}
			// Reset, stored or empty, so the next element starts empty.
			currentValue = null;
			currentName = null;
		} else if ("string-array".equals(qName)) {
			if (currentArrayName != null) {
				// Copied into a new array before the shared list is cleared for the next
				// string-array.
				stringArrays.put(currentArrayName, currentItems.toArray(new String[currentItems.size()]));
				currentArrayName = null;
				currentItems.clear();
			}
		} else if ("item".equals(qName)) {
			if (currentItem != null) {
				currentItems.add(currentItem);
			}
			currentItem = null;
			inItem = false;
		}
	}
}
