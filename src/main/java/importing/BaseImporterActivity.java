/*
 * Runs a ZIP import for the URI in the launching intent and reflects its state in a status line, a
 * progress bar and a password field. The import task lives in a fragment looked up by tag, so a
 * recreated activity reattaches to a task that is still running. onResult routes the outcome to a
 * password prompt, an error dialog or the subclass's onImportFinished. A retry starts a new
 * UriZipImporter with the typed password.
 */
package importing;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import com.velderia.viaduct.R;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.exception.ZipExceptionConstants;

import app.async.CommandResult;
import app.async.ProgressHolder;
import app.async.TaskCallback;
import app.async.TaskFragment;
import app.resources.TextResource;
import app.zip.reader.UriZipImporter;
import dialogs.MessageDialogs;
import util.ClassInitRegistry;

/**
 * Imports the ZIP named by the intent's data into new works. The import runs in a retained task
 * fragment; a password-protected file asks for the password and is tried again with it.
 */
public abstract class BaseImporterActivity extends AppCompatActivity implements View.OnClickListener, TaskCallback<Integer> {
  /**
   * Looked up by the tag "AsyncCommandFragment" in onCreate, so the task it holds outlives a
   * recreation of the activity.
   */
  public TaskFragment<Integer> commandFragment;
  public TextView statusView;
  public ProgressBar progressBar;
  public TextInputLayout passwordLayout;
  public EditText passwordInput;
  public View importButton;
  public View cancelButton;
  public Uri uri;

  static {
    ClassInitRegistry.register(BaseImporterActivity.class);
  }

  /** Called once every volume of the file is stored. */
  public abstract void onImportFinished();

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_importer);
    Toolbar toolbar = findViewById(R.id.toolbar);
    ClassInitRegistry.setupToolbar(this, toolbar);

    statusView = findViewById(R.id.status_view);
    progressBar = findViewById(R.id.progress_bar);
    passwordLayout = findViewById(R.id.password_layout);
    passwordInput = passwordLayout.getEditText();
    importButton = findViewById(R.id.import_button);
    cancelButton = findViewById(R.id.cancel_button);
    importButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    // commitNow attaches the fragment at once, so startImport below can use it in the same
    // onCreate.
    FragmentManager fm = getSupportFragmentManager();
    commandFragment = (TaskFragment<Integer>) fm.findFragmentByTag("AsyncCommandFragment");
    if (commandFragment == null) {
      commandFragment = new TaskFragment<>();
      fm.beginTransaction().add(commandFragment, "AsyncCommandFragment").commitNow();
    }

    uri = getIntent().getData();
    // Without a URI there is nothing to import: the caller gets RESULT_CANCELED.
    if (uri == null) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // Only a fresh start begins an import. After recreation the task may still be running in the
    // fragment, so only the controls are restored.
    if (state == null) {
      startImport(null);
    } else {
      updateControls(state.getBoolean("passwordRequested"));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Whether the password field was shown is the only screen state kept across recreation.
    outState.putBoolean("passwordRequested", passwordLayout.getVisibility() == View.VISIBLE);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.import_button) {
      // Retries the import with the typed password; an empty field gives an empty string, not
      // null.
      startImport(passwordInput.getText().toString());
    } else if (id == R.id.cancel_button) {
      cancelImport();
      setResult(RESULT_CANCELED);
      finish();
    }
  }

  @Override
  public void onDestroy() {
    // Cancels only when the activity is really closing, not on a configuration change, so the
    // import survives a rotation.
    if (isFinishing()) {
      cancelImport();
    }
    super.onDestroy();
  }

  @Override
  public void onProgress(ProgressHolder progressHolder) {
    // The maximum is set only when it changes; the progress is set on every update.
    if (progressBar.getMax() != progressHolder.max) {
      progressBar.setMax(progressHolder.max);
    }
    progressBar.setProgress(progressHolder.progress);
  }

  @Override
  public void onResult(CommandResult<Integer> result) {
    // A null result stands for a cancelled task.
    if (result == null) {
      // Cancelled
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    if (result.exception != null) {
      Throwable cause = result.exception.getCause();
      // Only a wrong-password failure, seen as the cause of the result's exception, shows the
      // password field for a retry; any other failure shows the generic error.
      if (cause instanceof ZipException && ((ZipException) cause).getCode() == ZipExceptionConstants.WRONG_PASSWORD) {
        updateControls(true);
        statusView.setText(R.string.import_password_required);
      } else {
        updateControls(false);
        statusView.setText(null);
        showError(R.string.import_failed);
      }
    } else if (result.value == null || result.value == 0) {
      updateControls(false);
      statusView.setText(null);
      showError(R.string.import_nothing_found);
    } else {
      onImportFinished();
    }
  }

  public final void startImport(String password) {
    // A second tap while a task runs starts no second import, but the status and controls are
    // still refreshed.
    if (!commandFragment.isTaskRunning()) {
      progressBar.setProgress(0);
      commandFragment.startTask(new UriZipImporter(getApplicationContext(), uri, password));
    }
    statusView.setText(R.string.import_running);
    updateControls(false);
  }

  public final void cancelImport() {
    AsyncTask task = commandFragment.task;
    if (task != null) {
      // Interrupts the running task and drops the fragment's reference to it.
      task.cancel(true);
      commandFragment.task = null;
    }
  }

  /** While a task runs only cancel is enabled; the password field shows only when asked for. */
  public final void updateControls(boolean passwordRequested) {
    boolean running = commandFragment.isTaskRunning();
    // INVISIBLE keeps the progress bar's space in the layout, while GONE removes the password
    // field's space.
    progressBar.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
    passwordLayout.setVisibility(passwordRequested ? View.VISIBLE : View.GONE);
    importButton.setVisibility(passwordRequested ? View.VISIBLE : View.GONE);
    importButton.setEnabled(!running);
  }

  public final void showError(int messageId) {
    MessageDialogs.show(new TextResource(R.string.import_error_title), new TextResource(messageId),
        getSupportFragmentManager());
  }
}
