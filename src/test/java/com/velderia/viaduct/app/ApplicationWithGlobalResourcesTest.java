/*
 * Checks that the app class, created by Robolectric with onCreate already run, has started the ads
 * settings manager, and that a second onCreate leaves the manager alone.
 */
package com.velderia.viaduct.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adsclient.MobileAdsSettingManager;
import adsclient.SettingsListener;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationWithGlobalResourcesTest {

  @Test
  public void startsTheAdsManagerOnceOnly() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof ApplicationWithGlobalResources);
    MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
    assertTrue(manager.initialized);
    assertFalse(manager.initializing);
    assertTrue(manager.listeners.isEmpty());
    SettingsListener first = manager.client.initializationListener;

    app.onCreate();

    // The client keeps the very same listener object, so the second onCreate began no new
    // initialization, and no listeners are left waiting.
    assertSame(first, manager.client.initializationListener);
    assertTrue(manager.listeners.isEmpty());
  }
}
