/*
 * Declares an empty subclass of SqlHelper, inheriting its static helpers.
 */
package db;

public class TableHelper extends SqlHelper {
}
