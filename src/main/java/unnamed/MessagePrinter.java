/*
 * Turns a message object into an indented text listing by reflecting over its public getters, then
 * appends its unknown fields. printMessage finds the printable values and hands each to
 * printField. printField writes one line per value, converts keys to snake_case and escapes
 * strings. It recurses into nested messages and map entries with two more spaces of indent, and
 * appendIndent writes that indentation from a shared buffer of spaces.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Renders message objects as indented text, found through their getter methods.
 */
public abstract class MessagePrinter {
  /**
   * Shared source of blank characters. appendIndent copies from it in slices of up to 80, so its
   * contents must stay spaces.
   */
  public static final char[] SPACES = new char[80];
  static {
    Arrays.fill(SPACES, ' ');
  }

    /**
     * Every value starts a new line, so the output begins with a newline. Lists and maps are
     * flattened, so each element prints under the same key.
     */
    public static void printField(
        StringBuilder buffer,
        int indent,
        String key,
        Object value) {
        if (value instanceof List<?>) {
            for (Iterator<?> itr = ((List<?>)value).iterator(); itr.hasNext();) {
                printField(buffer, indent, key, itr.next());
            }
        } else if (value instanceof Map<?, ?>) {
            for (Iterator<?> itr = ((Map<?, ?>)value).entrySet().iterator(); itr.hasNext();) {
                printField(buffer, indent, key, itr.next());
            }
        } else {
            buffer.append('\n');
            appendIndent(indent, buffer);
            // Converts camelCase to snake_case: "fooBar" becomes "foo_bar". Every capital gets its
            // own underscore, so "URLPath" becomes "u_r_l_path". Numeric keys from unknown fields
            // pass through unchanged.
            if (!key.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(key.charAt(0)));
                for (int i = 1; i < key.length(); i++) {
                    char c = key.charAt(i);
                    if (Character.isUpperCase(c)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(c));
                }
                key = sb.toString();
            }
            buffer.append(key);

            if (value instanceof String) {
                buffer.append(": \"");
                String string = (String) value;
                boolean containsUnprintable = false;
                boolean containsBackslashOrQuote = false;
                boolean containsDoubleQuote = false;
                for (int i = 0; i < string.length(); i++) {
                    char ch = string.charAt(i);
                    // Any character outside 32..126 switches the whole string to byte escaping and
                    // stops the scan, so the quote flags are not needed in that case.
                    if (ch < 32 || ch > 126) {
                        containsUnprintable = true;
                        break;
                    }
                    // Backslash and single quote share one flag, so both replacements below run
                    // when either character appears.
                    if (ch == '\\') {
                        containsBackslashOrQuote = true;
                    }
                    if (ch == '\'') {
                        containsBackslashOrQuote = true;
                    }
                    if (ch == '"') {
                        containsDoubleQuote = true;
                    }
                }
                if (containsUnprintable) {
                    string =
                        AndroidUtils.escapeBytes(string.getBytes(StandardCharsets.UTF_8));
                } else {
                    if (containsBackslashOrQuote)  {
                        // Backslashes are doubled before the quotes are escaped. In the other
                        // order, the backslashes just added would be doubled too, turning a'b into
                        // a\\'b rather than a\'b.
                        string = string.replace("\\", "\\\\");
                    }
                    if (containsBackslashOrQuote) {
                        string = string.replace("'", "\\\'");
                    }
                    if (containsDoubleQuote) {
                        string = string.replace("\"", "\\\"");
                    }
                }
                buffer.append(string);
                buffer.append('"');
            } else if (value instanceof ByteString) {
                buffer.append(": \"");
                ByteString bs = (ByteString) value;
                int size = bs.size();
                byte [] s;
                // An empty value reuses the shared empty array instead of allocating a zero-length
                // one.
                if (size == 0) {
                    s = ByteArrays.EMPTY;
                } else {
                    s = new byte[size];
                    bs.copyTo(s, size);
                }
                buffer.append(AndroidUtils.escapeBytes(s));
                buffer.append('"');
            } else if (value instanceof GeneratedMessageBase) {
                buffer.append(" {");
                // Nested messages recurse with two more spaces, and the closing brace goes back at
                // the current indent.
                printMessage((GeneratedMessageBase) value, buffer, indent + 2);
                buffer.append("\n");
                appendIndent(indent, buffer);
                buffer.append("}");
            } else if (value instanceof Map.Entry<?, ?>) {
                buffer.append(" {");
                // The entry's key and value print as fields named "key" and "value" inside braces,
                // one level deeper.
                indent += 2;
                @SuppressWarnings("unchecked")
                Map.Entry<?, ?> me = (Map.Entry<?, ?>)value;
                String k = "key";
                printField(buffer, indent, k, me.getKey());
                k = "value";
                printField(buffer, indent, k, me.getValue());
                indent -= 2;
                buffer.append("\n");
                appendIndent(indent, buffer);
                buffer.append("}");
            } else {
                // Any other value, including numbers, booleans, enums and null, is written through
                // StringBuilder.append(Object), which appends its string form.
                buffer.append(": ");
                buffer.append(value);
            }
        }
    }

    /**
     * Writes indent spaces in chunks of at most 80, so 170 appends 80, 80 and then 10. A zero or
     * negative indent appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder buf) {
        for (; indent > 0; indent -= 80) {
            final int spaces = (indent > 80) ? 80 : indent;
            buf.append(SPACES, 0, spaces);
        }
    }

    /**
     * Only methods declared on the message's own class are scanned, not inherited ones. Setter
     * names decide which getters count as fields, and has-methods decide presence. Getters are
     * kept in a TreeMap, so fields print in alphabetical getter order.
     */
    public static void printMessage(GeneratedMessageBase message, StringBuilder buffer, int indent) {
        Class<? extends GeneratedMessageBase> messageClass = message.getClass();
        Set<String> writeMethodNames = new HashSet<String>();
        Map<String, Method> readMethodNames = new HashMap<String, Method>();
        Map<String, Method> fieldMethodNames = new TreeMap<String, Method>();

        /**
         * Populate methods hash maps
         */
        for ( Method method : messageClass.getDeclaredMethods() ) {
            int modifiers = method.getModifiers();
            if ( Modifier.isStatic(modifiers) ) {
                continue; // only use instance methods
            }
            String methodName = method.getName();
            // Skips names too short to hold a three-letter prefix.
            if ( methodName.length() < 3 ) {
                continue;
            } else if ( methodName.startsWith("set") ) {
                writeMethodNames.add(methodName);
            } else if ( Modifier.isPublic(modifiers)
                        && (method.getParameterTypes().length == 0) ) {
                if ( methodName.startsWith("has") ) {
                    readMethodNames.put(methodName, method);
                } else if ( methodName.startsWith("get") ) {
                    fieldMethodNames.put(methodName, method);
                }
            }
        }

        /*
         * Print every field read by a public getter, in name order.
         */
        for ( Map.Entry<String, Method> fieldMethodEntry : fieldMethodNames.entrySet() ) {
            String methodName = fieldMethodEntry.getKey();
            String methodShortName =  methodName.substring(3);
            // list fields
            if ( methodShortName.endsWith("List")
                    && !methodShortName.endsWith("OrBuilderList")
                    && !methodShortName.equals("List") ) {
                Method readMethod = fieldMethodEntry.getValue();
                if ((readMethod != null)
                        && readMethod.getReturnType().equals(List.class)) {
                    Object value =
                        GeneratedMessageBase.invokeGetter(readMethod, message);
                    printField(buffer, indent,
                            methodShortName.substring(0,
                                methodShortName.length() - 4), value);
                    continue;
                }
            }
            // Map fields: a public, non-deprecated getFooMap returning Map prints under "Foo".
            if ( methodShortName.endsWith("Map") && !methodShortName.equals("Map")) {
              Method readMethod = fieldMethodEntry.getValue();
              if (readMethod != null &&
                  readMethod.getReturnType().equals(Map.class) &&
                  !readMethod.isAnnotationPresent(Deprecated.class) &&
                  Modifier.isPublic(readMethod.getModifiers())) {
                Object value = GeneratedMessageBase.invokeGetter(readMethod, message);
                printField(buffer, indent,
                    methodShortName.substring(0, methodShortName.length() - 3), value);
                continue;
              }
            }
            // Any other getter is printed only when a setter with the matching name exists.
            if ( writeMethodNames.contains("set" + methodShortName) ) {
                // ignore the set XBytes where is also the setX
                if ( methodShortName.endsWith("Bytes") &&
                        (fieldMethodNames.containsKey("get"+ methodShortName.substring(
                        0, methodShortName.length() - 5))) ) {
                    continue;
                }
                Method readMethod = fieldMethodEntry.getValue();
                Method hasMethod = readMethodNames.get("has" + methodShortName);
                if (readMethod != null) {
                    Object value = GeneratedMessageBase.invokeGetter(readMethod, message);
                    boolean hasValue;
                    // Without a hasX method, a value counts as absent when it equals its default.
                    // The defaults are false, 0, an empty string, empty bytes and enum ordinal 0.
                    // A message also counts as absent when it is identical to what its own
                    // dynamicMethod(6) returns.
                    if ( hasMethod == null ) {
                      if (value instanceof Boolean) {
                        hasValue = (Boolean) value;
                      } else if (value instanceof Integer) {
                        hasValue = (Integer) value != 0;
                      } else if (value instanceof Float) {
                        // Raw bits are compared, so -0.0 counts as set while +0.0 does not.
                        hasValue = Float.floatToRawIntBits((Float) value)
                                != Float.floatToRawIntBits(0.0f);
                      } else if (value instanceof Double) {
                        hasValue = Double.doubleToRawLongBits((Double) value)
                                != Double.doubleToRawLongBits(0.0d);
                      } else if (value instanceof String) {
                        hasValue = !value.equals("");
                      } else if (value instanceof ByteString) {
                        hasValue = !value.equals(ByteString.EMPTY);
                      } else if (value instanceof ProtoMessage) {
                        hasValue = (value != (GeneratedMessageBase) ((GeneratedMessageBase) (ProtoMessage) value).dynamicMethod(6));
                      } else if (value instanceof Enum<?>) {
                        hasValue = (((Enum<?>) value).ordinal() != 0);
                      } else {
                        hasValue = true;
                      }
                    } else {
                      // When a hasX method exists, it alone decides presence, even if the value is
                      // a default.
                      hasValue = (Boolean) GeneratedMessageBase.invokeGetter(hasMethod, message);
                    }
                    if ( hasValue ) {
                        printField(buffer, indent, methodShortName, value);
                    }
                }
            }
        }

        // print unknown fields
        UnknownFieldSet unknownFields = message.unknownFields;
        if ( unknownFields != null ) {
            for ( int index = 0; index < unknownFields.count; index++ ) {
                int tag = unknownFields.tags[index];
                // The low three bits of each tag are dropped, so tag 26 prints under key "3".
                int marker = tag >>> 3;
                String key = String.valueOf(marker);
                Object value = unknownFields.objects[index];
                printField(buffer, indent, key, value);
            }
        }
    }
}
