package voxel.export;

import util.ClassInitRegistry;

import java.io.Serializable;

public final class ExportSettings
    implements Serializable
{
    static
    {
        ClassInitRegistry.register(ExportSettings.class);
    }

    /**
     * Defaults to 1 and is passed to ExportFormats.typeOf to choose the job.
     */
    public int version = 1;

    /**
     * The file name base that the running export started with; ExporterActivity names the file by it.
     */
    public String fileName;
}
