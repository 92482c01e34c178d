package db;

/** Base of the update helpers; everything comes from SqlHelper. */
public class SqlHelperBase extends SqlHelper {
}
