package common;

/** Marks the SQL helper classes. */
public interface Helper {
}
