/*
 * Chooses where a work comes from and builds the document the workspace edits. load first settles
 * on an id: for a sample it asks the store whether that sample was saved, and otherwise it takes
 * workId. With an id it reads the work record and that work's voxels from the store. Without one
 * it parses the sample's .vox resource, turns its palette into tile colours and maps every voxel
 * to a cell keyed by its colour.
 */
package parameter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.RawResource;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import colors.TileColor;
import document.Document;
import pool.ObjectPool;
import storage.StorageProvider;
import tile.TileStyle;
import vox.LoadResult;
import vox.Model;
import vox.Palette;
import vox.ParseException;
import vox.VoxLoader;
import vox.Voxel;
import voxel.export.WorkId;
import voxel.export.WorkRecord;
import work.WorkData;

/**
 * The work the workspace opens (intent extra "workParameter"): a saved work by its id, or a bundled
 * sample by its raw .vox resource. load returns the work as a document.Document.
 */
public class WorkParameter implements Serializable {
    public final Long workId;
    public final int rawResId;
    public final String rawResName;

    /**
     * Leaves every source empty, for subclasses such as DefaultWorkParameter that override load.
     */
    protected WorkParameter() {
        this.workId = null;
        this.rawResId = 0;
        this.rawResName = null;
    }

    /** A saved work. */
    public WorkParameter(long workId) {
        this.workId = workId;
        this.rawResId = 0;
        this.rawResName = null;
    }

    /**
     * A bundled sample: its raw resource id and that resource's name (the raw_resource_works key).
     * Once the sample has been saved, the work it was saved as opens instead.
     */
    public WorkParameter(int rawResId, String rawResName) {
        this.workId = null;
        this.rawResId = rawResId;
        this.rawResName = rawResName;
    }

    public Object load(StorageProvider storage) {
        ObjectPool store = storage.getPool();
        // A non-null rawResName always wins over workId, so a sample reopens as its saved copy
        // once it is linked; a missing link falls through to parsing.
        Long id = rawResName == null ? workId : store.findRawResourceWork(rawResName);
        if (id != null) {
            WorkRecord record = WorkRecord.load(new WorkId(id), store);
            // A saved work passes null for the palette, while the sample path below passes the
            // parsed one.
            return new Document((WorkData) record.work, rawResName, store.loadVoxels(id), null);
        }
        LoadResult result;
        try {
            result = VoxLoader.load(new RawResource(storage.getResources(), rawResId));
        } catch (IOException | ParseException e) {
            // Wrapping the checked read and parse errors keeps load free of a throws clause, so
            // callers see an unchecked failure.
            throw new IllegalStateException(e);
        }
        List<TileStyle> palette = new ArrayList<>();
        for (int color : ((Palette) result.palette).colors) {
            palette.add(new TileColor(color));
        }
        // The file's z axis points up; the board's y does.
        HashMap<VoxelCoordinate, CoordinateKey> cells = new HashMap<>();
        for (Model model : (List<Model>) result.models) {
            for (Voxel voxel : (List<Voxel>) model.voxels) {
                // colorIndex picks from the converted palette, so it must lie inside it or get
                // throws; when two models fill the same cell, the later model's voxel replaces the
                // earlier one.
                cells.put(new VoxelCoordinate(voxel.x, voxel.z, voxel.y), new CoordinateKey(palette.get(voxel.colorIndex)));
            }
        }
        return new Document(null, rawResName, cells, palette);
    }
}
