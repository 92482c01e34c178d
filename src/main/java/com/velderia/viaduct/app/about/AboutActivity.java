package com.velderia.viaduct.app.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.velderia.viaduct.R;

import aboutlist.AboutAdapter;
import aboutlist.AboutItem;
import aboutlist.LicenseFragment;

import util.ClassInitRegistry;

import java.util.Arrays;

public final class AboutActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		Toolbar toolbar = findViewById(R.id.toolbar);
		ClassInitRegistry.setupToolbar(this, toolbar);
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		// The leading numbers 1 to 3 identify the rows, and onItemClick checks for 3, so changing
		// the license row's number needs a matching change there.
		AboutItem item1 = new AboutItem(1, getString(R.string.app_name), getString(R.string.txt_copyright));

		String versionText = "1.8.0";
		AboutItem item2 = new AboutItem(2, getString(R.string.txt_version), versionText);
		AboutItem item3 = new AboutItem(3, getString(R.string.txt_licenseinfo), getString(R.string.tap_to_view));
		AboutAdapter adapter = new AboutAdapter(this);
		// The items list is assigned straight to the adapter field, so the change is announced
		// before the adapter is attached to the list below.
		adapter.items = Arrays.asList(item1, item2, item3);
		adapter.notifyDataSetChanged();
		ListView listView = findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		// Item 3 opens the license information
		if(itemId == 3L) {
			FragmentManager fm = getSupportFragmentManager();
			// A new LicenseFragment is built on each tap and handed with the fragment manager and
			// a fixed tag to the shared dialog helper.
			ClassInitRegistry.showDialog(new LicenseFragment(), fm, "G2.c");
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow enabled in onCreate arrives as android.R.id.home and just closes the
		// screen; other items go to the superclass.
		if(id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
