/*
 * A static slot, null until some code assigns the instance.
 */
package shared;

/**
 * The one instance shared by every ViewOffsetHelper.
 */
public final class SharedInstance {
    public static SharedInstance instance;
}
