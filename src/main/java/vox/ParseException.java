/*
 * Checked exception thrown for a .vox file that breaks the format.
 */
package vox;

/**
 * A .vox file that breaks the format: bad magic, version, chunk layout or sizes.
 */
public final class ParseException extends Exception {
  public ParseException() {
    super();
  }
}
