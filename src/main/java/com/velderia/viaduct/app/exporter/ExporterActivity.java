/*
 * Exports a work, loaded from the WorkId passed in the launching Intent, as an application/zip
 * file, then delivers it to a share target or to local storage chosen in a spinner. Local storage
 * goes through the system document picker when documentPickerEnabled is set; otherwise the file is
 * written under the public Downloads folder, after a write-permission check below API 30. The
 * export runs as a FileExporter inside a TaskFragment, which reports back through onProgress and
 * onResult, and onResult renames the produced file and then copies or shares it. The
 * ExportSettings and any picked destination Uri are kept across recreation through the saved
 * instance state, and updateControls keeps the buttons and fields in step with whether a task is
 * running.
 */
package com.velderia.viaduct.app.exporter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import com.velderia.viaduct.R;

import app.async.CommandResult;
import app.async.ProgressHolder;
import app.async.TaskCallback;
import app.async.TaskFragment;
import config.ConfigProvider;
import config.TitleResolver;
import dialogs.MessageDialogs;
import document.DocumentInfo;
import voxel.export.DateStamp;
import voxel.export.ExportSettings;
import voxel.export.FileExporter;
import voxel.export.WorkId;
import voxel.export.WorkRecord;
import archive.ArchiveReader;
import format.FileExtensions;
import packagequery.ActivityQueries;
import pool.ObjectPool;
import app.resources.TextResource;
import storage.SingleDocumentFile;
import app.strings.StringUtils;
import target.LocalStorageItem;
import target.TargetAdapter;
import target.TargetItem;
import target.TargetList;
import text.FileNameFilters;
import text.SimpleTextWatcher;
import util.ClassInitRegistry;
import util.StreamUtils;
import views.ViewUtils;
import widgets.EditTextUtils;
import widgets.TextFields;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ExporterActivity extends AppCompatActivity implements View.OnClickListener, TaskCallback<File> {
	/**
	 * Fixed to true in the static block; when false, local exports skip the picker and write into
	 * the Downloads folder, and the path view is shown for the local entry.
	 */
	public static final boolean documentPickerEnabled;
	/**
	 * Request code for the ACTION_CREATE_DOCUMENT picker, matched in onActivityResult.
	 */
	private static final int LOCAL_DESTINATION_REQUEST = 1;
	public Spinner destinationSpinner;
	public TargetAdapter targetAdapter;
	/**
	 * Taken once in onCreate, so the generated name keeps the same stamp while the screen is open.
	 */
	public DateStamp fileNamer;
	public TextView pathView;
	public EditText fileNameInput;
	public TextView fileNameView;
	public TextInputLayout fileNameLayout;
	public CheckBox customNameCheckBox;
	public View exportButton;
	public View cancelButton;
	public ProgressBar progressBar;
	public ConfigProvider configProvider;
	/**
	 * Restored from saved state when present; its fileName is set when an export starts and later
	 * used to name the output.
	 */
	public ExportSettings configuration;
	/**
	 * The work being exported; onCreate finishes the activity when it cannot be loaded, so the
	 * other methods use it without a null check.
	 */
	public WorkRecord exportSession;
	/**
	 * Looked up by tag in onCreate, so a recreated activity uses the fragment already added
	 * instead of adding a second one.
	 */
	public TaskFragment<File> commandFragment;
	/**
	 * Uri returned by the document picker; onResult takes and clears it, and it is saved across
	 * recreation.
	 */
	public Uri localDestinationUri;

	static {
		ClassInitRegistry.register(ExporterActivity.class);
		documentPickerEnabled = true;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.export_button) {
			// Start the export, but first we need to check if we have permission to write
			TargetItem item = (TargetItem)destinationSpinner.getSelectedItem();
			// A share target, or every target when the picker is disabled, starts the export
			// directly, asking for write permission first below API 30. A null selection fails the
			// first test and, with the picker on, is handled as local storage.
			if((item != null && !item.getKey().equals("local_storage")) || !documentPickerEnabled) {
				if(Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					startExport();
				}
				else {
					// Request code 1 routes the answer to onRequestPermissionsResult, which starts
					// the export when it is granted.
					ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
				}
			}
			else {
				if(documentPickerEnabled) {
					try {
						// The picker suggests the current built name; the chosen Uri comes back to
						// onActivityResult under LOCAL_DESTINATION_REQUEST, which then starts the
						// export.
						Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
						intent.setType("application/zip");
						String fileName = buildFileName();
						intent.putExtra(Intent.EXTRA_TITLE, fileName);
						startActivityForResult(intent, LOCAL_DESTINATION_REQUEST);
					}
					catch(ActivityNotFoundException ignored) {
						// Without a picker app, the null Uri makes saveExportedFile write into the
						// Downloads folder instead, so the permission check is needed here too.
						localDestinationUri = null;
						if(Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
							startExport();
						}
						else {
							ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
						}
					}
				}
			}
		}
		else if(id == R.id.cancel_button) {
			// Cancel the export
			if(commandFragment.isTaskRunning()) {
				// cancel(true) may interrupt the worker thread, and the fragment's reference to
				// the task is then dropped.
				TaskFragment<File> fragment = commandFragment;
				AsyncTask task = fragment.task;
				if(task != null) {
					task.cancel(true);
					fragment.task = null;
				}
			}
			updateControls();
		}
		else if(id == R.id.custom_name_checkbox) {
			// Show or hide the custom name field
			String fileName = buildFileName();
			fileNameView.setText(fileName);
			validateFileName();
			updateControls();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exporter);
		Toolbar toolbar = findViewById(R.id.toolbar);
		ClassInitRegistry.setupToolbar(this, toolbar);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		configProvider = new ConfigProvider(this);
		FragmentManager fm = getSupportFragmentManager();
		commandFragment = (TaskFragment<File>)fm.findFragmentByTag("AsyncCommandFragment");
		if(commandFragment == null) {
			commandFragment = new TaskFragment<>();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(commandFragment, "AsyncCommandFragment");
			ft.commit();
		}
		destinationSpinner = findViewById(R.id.destination_spinner);
		pathView = findViewById(R.id.path_view);
		// The timestamp for generated names is fixed here, so the preview does not drift while the
		// user edits.
		fileNamer = DateStamp.now();
		fileNameView = findViewById(R.id.file_name_view);
		customNameCheckBox = findViewById(R.id.custom_name_checkbox);
		fileNameLayout = findViewById(R.id.file_name_layout);
		fileNameInput = fileNameLayout.getEditText();
		exportButton = findViewById(R.id.export_button);
		cancelButton = findViewById(R.id.cancel_button);
		progressBar = findViewById(R.id.progress_bar);
		targetAdapter = new TargetAdapter(this);
		destinationSpinner.setAdapter(targetAdapter);
		destinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
				// The local-storage entry is appended last in onCreate, so the last position means
				// local.
				boolean isLocal = pos == targetAdapter.items.size() - 1;
				// With the picker on, the folder path is never shown because the user picks the
				// location; otherwise it is shown only for the local entry.
				if(documentPickerEnabled) {
					if(pathView != null && pathView.getVisibility() != View.GONE)
						pathView.setVisibility(View.GONE);
				}
				else {
					if(isLocal) {
						if(pathView != null && pathView.getVisibility() != View.VISIBLE)
							pathView.setVisibility(View.VISIBLE);
					}
					else {
						if(pathView != null && pathView.getVisibility() != View.GONE)
							pathView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {
				if(documentPickerEnabled) {
					if(pathView != null && pathView.getVisibility() != View.GONE) {
						pathView.setVisibility(View.GONE);
					}
				}
				else {
					if(pathView != null && pathView.getVisibility() != View.GONE) {
						pathView.setVisibility(View.GONE);
					}
				}
			}
		});
		exportSession = null;
		Intent intent = getIntent();
		// With no WorkId extra, or a record that cannot be loaded, control falls through to the
		// cancelled result and finish at the end.
		WorkId exportWorkId = (WorkId)(intent == null ? null : intent.getSerializableExtra("exporterParameter"));
		if(exportWorkId != null) {
			WorkRecord session = WorkRecord.load(exportWorkId, configProvider.getPool());
			if(session != null) {
				exportSession = session;
				TitleResolver titleResolver = new TitleResolver(configProvider.context);
				String title = exportSession.work.getTitle().value;
				// An empty work title is shown as the untitled string.
				if(TextUtils.isEmpty(title))
					title = titleResolver.context.getString(R.string.untitled);
				actionBar = getSupportActionBar();
				if(actionBar != null)
					actionBar.setTitle(title);
				// Fresh settings on first launch; after recreation the saved ones, or new ones if
				// none were stored.
				if(savedInstanceState == null) {
					configuration = new ExportSettings();
				}
				else {
					configuration = (ExportSettings)savedInstanceState.getSerializable("exporterConfiguration");
					if(configuration == null)
						configuration = new ExportSettings();
				}
				{
					File publicDownloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					// Only a display path with a trailing slash; saveExportedFile builds the same
					// folder again when it writes.
					String path = new File(publicDownloadFolder, "viaduct").toString() + "/";
					if(pathView != null)
						pathView.setText(path);
				}
				ViewUtils.setOnClickListener(this, exportButton, cancelButton, customNameCheckBox);
				{
					// Every edit rebuilds the preview name and re-validates, keeping the export
					// button's state current.
					fileNameInput.addTextChangedListener(new SimpleTextWatcher() {
						@Override
						public void afterTextChanged(Editable s) {
							String fileName = buildFileName();
							fileNameView.setText(fileName);
							validateFileName();
							updateControls();
						}
					});
					fileNameInput.setFilters(new InputFilter[] { FileNameFilters.FILE_NAME_FILTER });
					if(savedInstanceState == null) {
						String s = "";
						TextFields.setText(fileNameInput, s);
						if(!StringUtils.isEmpty(s)) {
							customNameCheckBox.setChecked(true);
						}
					}
				}
				// After recreation, a picker Uri chosen earlier is restored so onResult can still
				// write to it.
				localDestinationUri = savedInstanceState == null ? null : (Uri)savedInstanceState.getParcelable("localDestinationUri");
				List<ResolveInfo> packages = new ArrayList<>();
				{
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("application/zip");
					// Every activity that accepts an application/zip ACTION_SEND is a candidate
					// target before the name check below.
					for(ResolveInfo curPackage : ActivityQueries.queryActivities(getPackageManager(), shareIntent)) {
						// Skip the vendor's own activities, except for the file transfer ones
						if(StringUtils.startsWith(curPackage.activityInfo.name, "com.velderia.shareviaftp.app.filetransfer.") || !StringUtils.startsWith(curPackage.activityInfo.name, "com.velderia.")) {
							packages.add(curPackage);
						}
					}
				}
				List<TargetItem> targetItems = TargetList.build(packages);
				// Local storage goes after the share targets, which the spinner listener relies on
				// when it checks the last position.
				targetItems.add(new LocalStorageItem("local_storage", getString(R.string.local_storage)));
				targetAdapter.items = targetItems;
				targetAdapter.notifyDataSetChanged();
				// Selects the first entry whose key matches; when none does, index stays -1 and
				// the spinner keeps its default selection.
				int index = -1;
				for(int i = 0; i < targetItems.size(); i += 1) {
					TargetItem item = targetItems.get(i);
					if(item != null && "".equals(item.getKey())) {
						index = i;
						break;
					}
				}
				if(index >= 0) {
					destinationSpinner.setSelection(index);
				}
				String fileName = buildFileName();
				fileNameView.setText(fileName);
				validateFileName();
				updateControls();
				// Returning here skips the cancel-and-finish path below, which is reached only
				// when no work could be loaded.
				return;
			}
		}
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The picker Uri is saved only when set, while the configuration is always saved and
		// onCreate replaces a missing one.
		if(localDestinationUri != null) {
			outState.putParcelable("localDestinationUri", localDestinationUri);
		}
		outState.putSerializable("exporterConfiguration", configuration);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode) {
			// Only request code 1 is handled, and both permission requests in onClick use it; an
			// empty result array counts as denied.
			case 1:
				// If request is cancelled, the result arrays are empty
				if(grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission was granted, start the export
					startExport();
				}
				else {
					// Permission denied
					String title = getString(R.string.dlg_title_err);
					String details = getString(R.string.unable_to_save_file);
					showMessage(title, details);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onProgress(ProgressHolder progressHolder) {
		int maxProgress = progressBar.getMax();
		int max = progressHolder.max;
		// The maximum is reset only when the task reports a different one, then the current
		// progress is applied.
		if(maxProgress != max) {
			progressBar.setMax(max);
		}
		progressBar.setProgress(progressHolder.progress);
	}

	@Override
	public final void onResult(CommandResult<File> result) {
		DocumentInfo destinationDocumentInfo = null;
		// The picker Uri is read and cleared first so a later export cannot reuse it, then queried
		// for the document's name and size.
		Uri uri = localDestinationUri;
		if(uri != null) {
			localDestinationUri = null;
			ContentResolver resolver = getContentResolver();
			// Only the first row is read into DocumentInfo; its size lets deleteEmptyDocument
			// remove a picked document that is still empty.
			Cursor cursor = resolver.query(uri, null, null, null, null);
			try {
				if(cursor != null) {
					if(cursor.moveToFirst()) {
						destinationDocumentInfo = new DocumentInfo(uri, cursor);
					}
				}
			}
			finally {
				// Errors while closing are swallowed so they cannot stop the result handling that
				// follows.
				try {
					if(cursor != null)
						cursor.close();
				}
				catch(RuntimeException ignored) {
				}
			}
		}
		updateControls();
		// A null result is handled as an aborted export: only an empty picked document is cleaned
		// up and no message is shown.
		if(result == null) {
			deleteEmptyDocument(destinationDocumentInfo);
		}
		else {
			try {
				CommandResult<File> fileResult = result;
				// A failure carried in the result is rethrown, so the catch below reports it the
				// same way as a failed copy or share.
				if(fileResult.exception != null)
					throw fileResult.exception;
				File file = fileResult.value;
				// The produced file is renamed to the chosen name before being copied or shared; a
				// missing file means nothing was exported.
				if(file.exists()) {
					file = resolveUniqueFile(file);
					saveExportedFile(file, uri, destinationDocumentInfo);
				}
				else {
					deleteEmptyDocument(destinationDocumentInfo);
					String title = getString(R.string.dlg_title_err);
					String details = getString(R.string.txt_could_not_export);
					showMessage(title, details);
				}
			}
			catch(ExecutionException ex) {
				// Any failure removes an empty picked document and shows an error dialog that has
				// a title only.
				deleteEmptyDocument(destinationDocumentInfo);
				String title = getString(R.string.dlg_title_err);
				String details = null;
				showMessage(title, details);
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int result, Intent data) {
		if(requestCode == LOCAL_DESTINATION_REQUEST) {
			// A cancelled picker clears the Uri and starts nothing; a picked Uri starts the
			// export, which writes to it in saveExportedFile.
			if(result == RESULT_OK && data != null) {
				Uri uri = data.getData();
				localDestinationUri = uri;
				startExport();
			}
			else {
				localDestinationUri = null;
			}
		}
		else {
			super.onActivityResult(requestCode, result, data);
		}
	}

	public final void deleteEmptyDocument(DocumentInfo destination) {
		// Deletes only when both the earlier cursor snapshot and a fresh size read give zero
		// bytes, so a document that holds data is kept. Errors are ignored because this is only
		// cleanup.
		if(destination != null && destination.size != null && destination.size == 0L) {
			Uri uri = destination.uri;
			if(uri != null) {
				try {
					Context context = this;
					if(DocumentsContract.isDocumentUri(context, uri)) {
						SingleDocumentFile documentFile = new SingleDocumentFile();
						documentFile.context = context;
						documentFile.uri = uri;
						if(0L == documentFile.getSize()) {
							ContentResolver cr = context.getContentResolver();
							// Delete the new document that we created
							DocumentsContract.deleteDocument(cr, uri);
						}
					}
				}
				catch(Exception ignored) {
				}
			}
		}
	}
	
	public final void updateControls() {
		// While a task runs only Cancel is usable and the progress bar is shown; otherwise Export
		// is enabled only when validateFileName left no error on the layout.
		if(commandFragment.isTaskRunning()) {
			destinationSpinner.setEnabled(false);
			customNameCheckBox.setEnabled(false);
			fileNameLayout.setEnabled(false);
			exportButton.setEnabled(false);
			cancelButton.setEnabled(true);
			progressBar.setVisibility(View.VISIBLE);
		}
		else {
			destinationSpinner.setEnabled(true);
			customNameCheckBox.setEnabled(true);
			validateFileName();
			exportButton.setEnabled(fileNameLayout.getError() == null);
			cancelButton.setEnabled(false);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The name comes from fileNameBase, plus the extension for the configured version.
	 */
	public final String buildFileName() {
		// The extension depends on configuration.version, so the preview name follows the
		// configured version.
		String extension = FileExtensions.getExtension(configuration.version);
		String name = fileNameBase();
		return name + extension;
	}

	/**
	 * A checked box with a typed name gives that name; otherwise the name comes from the session
	 * and the DateStamp taken in onCreate.
	 */
	public final String fileNameBase() {
		CharSequence text = fileNameInput.getText();
		// A checked box with an empty field still falls back to the generated name, while
		// validateFileName marks it as an error.
		return customNameCheckBox.isChecked() && text.length() > 0 ? text.toString() : exportSession.fileName(fileNamer);
	}

	/**
	 * Delivers the renamed export to the picked document, to a Downloads subfolder, or to the
	 * selected share activity; every failure is rethrown as ExecutionException for onResult to
	 * report.
	 */
	public final void saveExportedFile(File file, Uri localDestination, DocumentInfo destinationDocumentInfo) throws ExecutionException {
		TargetItem item = (TargetItem)destinationSpinner.getSelectedItem();
		// A null selection is handled as local storage.
		if(item == null || item.getKey().equals("local_storage")) {
			if(localDestination != null) {
				ContentResolver cr = getContentResolver();
				try {
					// Mode "rwt" truncates, so any earlier content of the picked document is
					// replaced. The local file is deleted only after a successful copy and close.
					OutputStream writer = cr.openOutputStream(localDestination, "rwt");
					try {
						ArchiveReader.copy(file, writer);
						// Closing inside the try lets a failed final write surface as IOException
						// before the local file is deleted.
						writer.close();
						file.delete();
					}
					catch(IOException ioEx) {
						throw new ExecutionException(ioEx);
					}
					finally {
						StreamUtils.closeQuietly(writer);
					}
				}
				catch(FileNotFoundException fnfEx) {
					throw new ExecutionException(fnfEx);
				}
				catch(RuntimeException rEx) {
					throw new ExecutionException(rEx);
				}
				// The saved message names the picked document when its details could be read;
				// otherwise it shows only the title.
				String title = getString(R.string.info_saved);
				if(destinationDocumentInfo != null)
					showMessage(title, destinationDocumentInfo.displayName);
				else
					showMessage(title, null);
			}
			else {
				File publicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				String sharedRootDirectoryName = "viaduct";
				File sharedFolder = new File(publicFolder, sharedRootDirectoryName);
				// An existing folder is reused; if it cannot be made, the export fails.
				if(!sharedFolder.exists()) {
					if(!sharedFolder.mkdirs())
						throw new ExecutionException(new IOException("Couldn't make the destination directory"));
				}
				File destinationFile = new File(sharedFolder, file.getName());
				try {
					ArchiveReader.copy(file, destinationFile);
					try {
						// The media scan adds the copy to the media store; any failure there is
						// ignored because the file is already written.
						MediaScannerConnection.scanFile(this, new String[] {destinationFile.getAbsolutePath()}, null, null);
					}
					catch(Throwable th) {
						// Ignore
					}
					String title = getString(R.string.info_saved);
					String details = destinationFile.toString();
					showMessage(title, details);
				}
				catch(IOException ioEx) {
					throw new ExecutionException(ioEx);
				}
			}
		}
		else {
			ActivityInfo destinationActivity = item.getActivityInfo();
			// The authority must match a FileProvider declared for this package; the Uri goes with
			// read permission straight to the chosen activity through its explicit class name.
			String authority = getPackageName() + ".fileprovider";
			Uri uri = FileProvider.getUriForFile(this, authority, file);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("application/zip");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setClassName(destinationActivity.packageName, destinationActivity.name);
			try {
				// Request code 0 is not matched in onActivityResult, so its result is passed to
				// the superclass.
				startActivityForResult(shareIntent, 0);
			}
			catch(ActivityNotFoundException anfEx) {
				throw new ExecutionException(anfEx);
			}
		}
	}

	/**
	 * Tries the base name saved at export start, then suffixes 1 to 99: for a base of "trip" it
	 * tries "trip", "trip_1", "trip_2" and so on, each with the version's extension, and fails
	 * after "trip_99".
	 */
	public final File resolveUniqueFile(File file) throws ExecutionException {
		// The name the export started with, as the field is emptied once it starts.
		String renamedFileNameBase = configuration.fileName + FileExtensions.getExtension(configuration.version);
		File newFile = ClassInitRegistry.renameFile(file, renamedFileNameBase);
		if(newFile != null)
			return newFile;
		for(int i = 1; i <= 99; i++) {
			String extension = FileExtensions.getExtension(configuration.version);
			String newFileName = configuration.fileName + '_' + i + extension;
			newFile = ClassInitRegistry.renameFile(file, newFileName);
			if(newFile != null)
				return newFile;
		}
		throw new ExecutionException(new IOException("Couldn't rename"));
	}
	
	public final void validateFileName() {
		String error = null;
		// With the box checked, the field is shown and an empty name sets the required-name error;
		// unchecked, the field is hidden and its error cleared so it cannot block Export.
		if(customNameCheckBox.isChecked()) {
			fileNameLayout.setEnabled(true);
			fileNameLayout.setVisibility(View.VISIBLE);
			CharSequence text = fileNameInput == null ? null : fileNameInput.getText();
			if((text == null ? 0 : text.length()) <= 0)
				error = getString(R.string.dlg_fil_req);
			fileNameLayout.setError(error);
		}
		else {
			fileNameLayout.setError(null);
			fileNameLayout.setEnabled(false);
			fileNameLayout.setVisibility(View.GONE);
		}
	}

	public final void showMessage(String title, CharSequence details) {
		// An empty title or empty details are passed to the dialog as null instead of a resource.
		TextResource titleResource = StringUtils.isEmpty(title) ? null : new TextResource(title, new Object[0]);
		TextResource detailsResource = StringUtils.isEmpty(details) ? null : new TextResource(details, new Object[0]);
		MessageDialogs.show(titleResource, detailsResource, getSupportFragmentManager());
	}

	public final void startExport() {
		// Ignored while a task is running, so a second tap cannot start another export.
		if(!commandFragment.isTaskRunning()) {
			ObjectPool pool = configProvider.getPool();
			progressBar.setProgress(0);
			FileExporter task = new FileExporter(this, pool, exportSession, configuration);
			// Set before the task starts and before the name field is cleared on the line below.
			configuration.fileName = fileNameBase();
			commandFragment.startTask(task);
			EditTextUtils.clearInput(fileNameInput);
		}
		updateControls();
	}
}
