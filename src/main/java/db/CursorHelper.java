/*
 * Declares an empty subclass of TableHelper that adds no members.
 */
package db;

public class CursorHelper extends TableHelper {
}
