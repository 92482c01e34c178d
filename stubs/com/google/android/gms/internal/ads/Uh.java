// Stand-in for the Mobile Ads SDK's executors (shrunk name Uh): a is a background pool, b a serial queue.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Uh {
  public static final ExecutorService a = Executors.newCachedThreadPool();
  public static final ExecutorService b = Executors.newSingleThreadExecutor();

  private Uh() {}
}
