/*
 * ObjectProvider whose get returns a new LightNode on every call. SceneController uses it as the
 * light controller's provider. The class also has three static string and int helpers that do not
 * depend on each other.
 */
package app.scene.render;

import app.scene.ObjectProvider;
import lighting.LightNode;

import com.google.android.gms.internal.ads.SP;

public final class ViewabilityUtils implements ObjectProvider {
    /**
     * Maps codes 1 to 4 to their names. Any other code throws a NullPointerException.
     */
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "beginToRender";
        }
        if (i == 2) {
            return "definedByJavascript";
        }
        if (i == 3) {
            return "onePixel";
        }
        if (i == 4) {
            return "unspecified";
        }
        throw null;
    }

    /**
     * The result is SP.q(i) plus i1 and i2.
     */
    public static int combine(int i, int i1, int i2) {
        return SP.q(i) + i1 + i2;
    }

    /**
     * Returns the builder's whole content, including any text it held before these two appends.
     */
    public static String concat(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    @Override
    public Object get() {
        return new LightNode();
    }
}
