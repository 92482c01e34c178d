/*
 * Handles the export button. It saves the work through SaveListener kind 1 when it has unsaved
 * edits or no id yet. It then opens ExporterActivity with the stored work's id.
 */
package overlay;

import android.content.Intent;
import android.view.View;

import com.velderia.viaduct.app.exporter.ExporterActivity;
import save.SaveListener;
import ui.workspace.WorkspaceController;
import ui.workspace.WorkspaceState;
import voxel.export.WorkId;

/**
 * Opens the exporter on the work. The exporter reads the stored work, so a work never saved, or
 * one with unsaved edits, is saved first.
 */
public final class ExportListener implements View.OnClickListener {
    public final OverlayViews views;

    public ExportListener(OverlayViews views) {
        this.views = views;
    }

    @Override
    public void onClick(View view) {
        WorkspaceController controller = views.controller();
        WorkspaceState state = controller.presenter.workspace;
        // Any unsaved edit, or a document without an id, triggers the save before export.
        if (!state.edits.isEmpty() || state.document.workId() == null) {
            new SaveListener(1, views).onClick(view);
        }
        // The id is read again because the save may have given the document one.
        Long workId = state.document.workId();
        // If the work still has no id, the exporter is not opened.
        if (workId != null) {
            controller.activity.startActivity(new Intent(controller.activity, ExporterActivity.class)
                    .putExtra("exporterParameter", new WorkId(workId)));
        }
    }
}
