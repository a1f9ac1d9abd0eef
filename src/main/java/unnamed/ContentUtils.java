/*
 * Static XML and path helpers: parsing, child text and path joining pass straight to ListShuffler,
 * and only the tag lookup uses the DOM here.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ContentUtils {
    private ContentUtils() {}

    public static Document parseXml(String xml) {
        return ListShuffler.parseXml(xml);
    }

    /** The text of the first element of the document with that tag, or "". */
    public static String getTagValue(Document doc, String tag) {
        // item(0) is null when no element has the tag, which yields "" rather than an exception.
        Node node = doc.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent();
    }

    public static String getChildValue(Element element, String tag) {
        return ListShuffler.getChildText(element, tag);
    }

    public static String joinPath(String... parts) {
        return ListShuffler.joinPath(parts);
    }
}
