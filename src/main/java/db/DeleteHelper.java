/*
 * Declares an empty subclass of UpdateHelper that adds no members.
 */
package db;

public class DeleteHelper extends UpdateHelper {
}
