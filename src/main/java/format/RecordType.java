package format;

/**
 * The kind of a stored work record (ResourceQueryHelper.createRecord).
 */
public enum RecordType {
}
