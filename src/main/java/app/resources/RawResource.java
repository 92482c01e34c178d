/*
 * Opens a raw Android resource by id and turns Resources.NotFoundException into an IOException, so
 * callers handle a single checked exception; the caller must close the returned stream.
 */
package app.resources;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class RawResource {

    public final Resources resources;
    public final int resId;

    public RawResource(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    public final InputStream open() throws IOException {
        try {
            return resources.openRawResource(resId);
        }
        catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
    }
}
