// Stand-in for Play services' context wrappers: the wrapped context.
package wrappers;

import android.content.Context;

public final class ContextWrappers {
  public final Context context;

  private ContextWrappers(Context context) {
    this.context = context;
  }

  public static ContextWrappers of(Context context) {
    return new ContextWrappers(context);
  }
}
