/*
 * Declares an empty subclass of SqlHelperBase that adds no members.
 */
package db;

public class UpdateHelper extends SqlHelperBase {
}
