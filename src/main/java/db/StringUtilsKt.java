/*
 * Provides static string helpers: a char search whose start index a mask flag can reset to zero,
 * and extraction of the text after the final dot.
 */
package db;

public class StringUtilsKt extends HelperBase {
    public static int indexOfChar(String str, char c, int startIndex, int defaultMask)
    {
        int indexOf;
        // Bit 2 of the mask selects the default start index.
        if ((defaultMask & 2) != 0) {
            indexOf = 0;
        } else {
           indexOf = startIndex;
        }
        return str.indexOf(c, indexOf);
    }

    public static String substringAfterLastDot(String str)
    {
        // 46 is '.'
        int lastIndexOf = str.lastIndexOf(46, str.length() - 1);
        // With no dot the string is returned whole; "a.b.c" yields "c" and "abc." yields "".
        if (lastIndexOf != -1) {
            lastIndexOf++;
            str = str.substring(lastIndexOf, str.length());
        }
        return str;
    }
}
