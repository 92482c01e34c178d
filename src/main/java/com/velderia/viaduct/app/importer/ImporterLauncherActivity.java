/*
 * Lists the apps that answer a GET_CONTENT request for openable ZIP documents in a spinner, lets
 * the user browse with the chosen one, and hands the picked URI to ImporterActivity2 as a VIEW
 * intent. The two request codes chain these steps in onActivityResult: a browse result starts the
 * importer, and an importer success is passed to this screen's caller as RESULT_OK before the
 * screen closes. onCreate creates the spinner and adapter that onClick reads. When no app answers,
 * one placeholder item is shown and the spinner and browse button are disabled.
 */
package com.velderia.viaduct.app.importer;

import target.TargetAdapter;
import target.TargetItem;
import target.TargetList;
import target.LocalStorageItem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.velderia.viaduct.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import packagequery.ActivityQueries;

import ui.ViewTints;

import util.ClassInitRegistry;

import java.util.ArrayList;

/**
 * Activity that allows user to select a view action document via the current importers.
 */
public final class ImporterLauncherActivity extends AppCompatActivity implements View.OnClickListener {
  public static final int REQUEST_NONE = 0;
  /**
   * Request codes that tell the two results in onActivityResult apart; they only need to differ
   * from each other.
   */
  private static final int REQUEST_BROWSE = 1;
  private static final int REQUEST_IMPORTER = 2;

  static {
    ClassInitRegistry.register(ImporterLauncherActivity.class);
  }

  /**
   * Its items list is replaced in onCreate rather than being filled through the adapter.
   */
  public TargetAdapter adapter;
  public View browseButton;
  /**
   * True when the query found at least one activity; it decides whether the spinner and button are
   * enabled.
   */
  public boolean hasImporters;
  public Spinner spinner;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other result code, such as a cancelled pick or import, is ignored and this screen stays
    // open.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_BROWSE:
          // A browse result with no Intent or no data URI starts nothing.
          Uri startUri = data == null ? null : data.getData();
          if (startUri != null) {
            showImporter(startUri);
          }
          break;

        case REQUEST_IMPORTER:
          setResult(RESULT_OK);
          finish();
          break;
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.browse_button) {
      // A null selection, or an item whose activity info is null, makes the click do nothing.
      TargetItem item = (TargetItem)spinner.getSelectedItem();
      ActivityInfo activityInfo = item == null ? null : item.getActivityInfo();
      if (activityInfo != null) {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("application/zip");
        getIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Setting the class name makes the intent explicit, so the request goes straight to the
        // selected app instead of a system chooser.
        getIntent.setClassName(activityInfo.packageName, activityInfo.name);
        try {
          // If that activity can no longer be started, the exception is swallowed and the click
          // has no effect.
          startActivityForResult(getIntent, REQUEST_BROWSE);
        } catch (ActivityNotFoundException ignored) {
        }
      }
    }
  }

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.importer_launcher_layout);

    Toolbar toolbar = findViewById(R.id.toolbar);
    ClassInitRegistry.setupToolbar(this, toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Build the spinner with no importers

    hasImporters = false;

    int selectorBackgroundColor = ViewTints.defaultTint;
    spinner = findViewById(R.id.selector);
    browseButton = findViewById(R.id.browse_button);

    adapter = new TargetAdapter(this);
    spinner.setAdapter(adapter);
    ViewTints.applyTo(this, browseButton);

    // Query the activities that can pick a ZIP document; each of them is offered as an importer.

    Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
    getIntent.setType("application/zip");
    getIntent.addCategory(Intent.CATEGORY_OPENABLE);

    // Get handlers for the intent and build the spinner items from them

    ArrayList activityInfoList = ActivityQueries.queryActivities(getPackageManager(), getIntent);
    // Converts the queried activity infos into the spinner's item list.
    ArrayList infoList = TargetList.build(activityInfoList);

    // If no importers, show a placeholder spinner item

    if (activityInfoList.isEmpty()) {
      hasImporters = false;
      // The test above uses the raw query result, so this placeholder is never counted as an
      // importer; it gives the disabled spinner a message to display.
      infoList.add(new LocalStorageItem("", getString(R.string.error_noImporterAvailable)));
    } else {
      hasImporters = true;
    }

    // Set the importer info as the spinner adapter data

    adapter.items = infoList;
    // The items field was assigned directly, so the adapter must be told to redraw the spinner.
    adapter.notifyDataSetChanged();

    // Enable the selector only if importers are available

    boolean enabled = hasImporters;

    spinner.setEnabled(enabled);
    browseButton.setEnabled(enabled);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    switch (itemId) {
      case android.R.id.home:
        finish();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void showImporter(Uri uri) {
    // An explicit intent with the VIEW action and the picked URI as data; REQUEST_IMPORTER routes
    // its outcome back to onActivityResult.
    Intent getIntent = new Intent(getApplicationContext(), ImporterActivity2.class);
    getIntent.setAction(Intent.ACTION_VIEW);
    getIntent.setData(uri);
    startActivityForResult(getIntent, REQUEST_IMPORTER);
  }
}
