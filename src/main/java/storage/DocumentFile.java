package storage;

/** A document reached through a content URI. */
public abstract class DocumentFile {
}
