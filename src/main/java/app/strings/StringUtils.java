/*
 * Null-tolerant string checks.
 */
package app.strings;

public final class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        boolean empty;
        if(str == null || str.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }

    /**
     * Case-sensitive. A null str matches only a null prefix, and a non-null str needs a non-null
     * prefix or prefix.length() throws.
     */
    public static boolean startsWith(String str, String prefix) {
        if(str != null) {
            return prefix.length() <= str.length() && str.regionMatches(false, 0, prefix, 0, prefix.length());
        }

        return str == prefix;
    }
}
