/*
 * Serializable holder of a work's numeric database id.
 */
package voxel.export;

import java.io.Serializable;

public final class WorkId
    implements Serializable
{
    public final long id;
                            public WorkId(long id)
    {
        this.id = id;
    }
}
