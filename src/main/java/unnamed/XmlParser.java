/*
 * Builds a DOM tree from an XML string with a default JAXP factory. Any failure, whether in parser
 * setup or in malformed text, comes back as an IllegalArgumentException that carries the original
 * cause.
 */
package unnamed;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses XML text (SVG documents and fonts) into a DOM document.
 */
public final class XmlParser {
    private XmlParser() {
    }

    public static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespace awareness off, a prefixed name stays whole in the node name.
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid XML document", e);
        }
    }
}
