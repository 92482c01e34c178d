package ad.overlay;

/**
 * Callbacks for overlay lifecycle events; onStateChanged receives an integer state code.
 */
public interface OverlayEvents {
	public void onClose();
	public void onShow();
	public void onClick();
	public void onBack();
	public void onDismiss();
	public void onStateChanged(int state);
}
