/*
 * Holds a work's title as a Serializable value, so it can be passed in a Bundle or Intent.
 */
package model;

import java.io.Serializable;

/** The title of a work; may be empty. */
public final class WorkTitle implements Serializable {
    public final String value;

    public WorkTitle(String value) {
        this.value = value;
    }
}
