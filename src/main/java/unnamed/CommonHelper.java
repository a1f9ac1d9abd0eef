package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.Arrays;
import java.util.Collections;

public final class CommonHelper {
    /** Competition levels of the course adviser, lowest first; levels are stored 1-based. */
    public static final String[] LEVELS = {"Very Low", "Low", "Moderate", "High", "Very High"};
    /** The grades a subject result can have, best first. */
    public static final String[] GRADES = {"A", "B", "C", "D", "E", "F"};

    private CommonHelper() {}

    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** The text of the first child element named tag, or "" when there is none. */
    public static String childText(Element element, String tag) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && tag.equals(node.getNodeName())) {
                return node.getTextContent();
            }
        }
        return "";
    }

    /** The numbers from first to last, both included. */
    public static int[] range(int first, int last) {
        int count = Math.max(0, last - first + 1);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = first + i;
        }
        return values;
    }

    public static void shuffle(Object[] values) {
        Collections.shuffle(Arrays.asList(values), ListShuffler.random == null ? new java.util.Random() : ListShuffler.random);
    }
}
