package db;

/** Base of the string helpers; declares nothing of its own. */
public class HelperBase {
}
