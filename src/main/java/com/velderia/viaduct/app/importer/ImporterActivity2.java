/*
 * Hosts the import screen on the shared importer base. A finished import reports RESULT_OK to the
 * caller and closes the screen, while the toolbar's up button closes it without setting a result.
 */
package com.velderia.viaduct.app.importer;

import importing.BaseImporterActivity;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.MenuItem;

public final class ImporterActivity2 extends BaseImporterActivity {
  public static final int RESULT_NONE = 0;

  @Override
  public final void onImportFinished() {
    // ImporterLauncherActivity starts this screen with its importer request code and, on this
    // RESULT_OK, passes success on to its own caller.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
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
}
