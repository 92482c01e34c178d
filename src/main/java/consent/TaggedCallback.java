/*
 * Dispatches consent callbacks by kind over a single target object.
 */
package consent;

/**
 * The app's consent callbacks, one class told apart by kind: 0 is the success of the consent
 * information update on a ConsentManager target; 2 only holds the work list presenter.
 */
public final class TaggedCallback {
  public final int kind;
  public final Object target;

  public TaggedCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public void onConsentInfoUpdateSuccess() {
    // Other kinds ignore the update; kind 0 needs target to be a ConsentManager, otherwise the
    // cast throws.
    if (kind == 0) {
      ((ConsentManager) target).onConsentInfoUpdated();
    }
  }
}
