/*
 * Opens a blank work with no saved record, no sample name, no palette and an empty cell map.
 */
package parameter;

import java.util.HashMap;

import document.Document;
import storage.StorageProvider;

/** A new, empty work. */
public final class DefaultWorkParameter extends WorkParameter {
    @Override
    public Object load(StorageProvider storage) {
        return new Document(null, null, new HashMap<>(), null);
    }
}
