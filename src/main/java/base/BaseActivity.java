/*
 * Base activity that forwards its resume and pause to the surface of any screen implementing
 * WorkspaceHost or WorkListView. A screen implementing both gets both calls.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import listing.WorkListView;
import ui.workspace.WorkspaceHost;

/** Base of the app's screens. A screen with a 3D view pauses and resumes it with itself. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        // The surfaces resume after the activity does and pause before it does, so they only run
        // while the activity is resumed.
        super.onResume();
        if (this instanceof WorkspaceHost) {
            ((WorkspaceHost) this).getSurface().onResume();
        }
        if (this instanceof WorkListView) {
            ((WorkListView) this).getSurfaceView().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (this instanceof WorkspaceHost) {
            ((WorkspaceHost) this).getSurface().onPause();
        }
        if (this instanceof WorkListView) {
            ((WorkListView) this).getSurfaceView().onPause();
        }
        super.onPause();
    }
}
