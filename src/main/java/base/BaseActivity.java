package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ui.workspace.WorkspaceHost;

/** Base of the app's screens. A screen with a 3D view pauses and resumes it with itself. */
public class BaseActivity extends AppCompatActivity {

    public AppCompatDelegate getCompatDelegate() {
        return getDelegate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof WorkspaceHost) {
            ((WorkspaceHost) this).getSurface().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (this instanceof WorkspaceHost) {
            ((WorkspaceHost) this).getSurface().onPause();
        }
        super.onPause();
    }
}
