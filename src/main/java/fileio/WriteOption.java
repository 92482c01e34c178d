package fileio;

/**
 * Options of a file write; the callers pass none, so a write always replaces the file.
 */
public enum WriteOption {
}
