/*
 * One Runnable type whose kind selects one of three tasks. It reinterprets owner, payload and
 * callback for each kind. Kind 0 forwards an event name and map to the bridge's event target, kind
 * 1 starts a pf load, and any other kind finishes a D3_2 request.
 */
package ad.overlay;

import callback.LoadCallback;
import client.RequestConfig;
import request.RequestWrapper;

import android.content.Context;

import com.google.android.gms.internal.ads.D3_2;
import com.google.android.gms.internal.ads.H3_2;
import com.google.android.gms.internal.ads.I3_2;
import com.google.android.gms.internal.ads.L3_2;
import com.google.android.gms.internal.ads.Oc;
import com.google.android.gms.internal.ads.pf;

import java.util.Map;

public final class TaskRunnable implements Runnable {
	public final int kind;
	public final Object owner;
	public final Object payload;
	public final Object callback;

	public TaskRunnable(Object owner, Object payload, Object callback, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
		this.callback = callback;
	}

	@Override // java.lang.Runnable
	public final void run() {
		switch (this.kind) {
			case 0:
				OverlayEventBridge bridge = (OverlayEventBridge) this.owner;
				final Oc target = bridge.eventTarget;
				// With no event target set, the event is dropped silently.
				if (target != null) {
					target.b((String) this.payload, (Map) this.callback);
				}
				return;
			case 1:
				RequestWrapper wrapper = (RequestWrapper) this.payload;
				// A null wrapper gives pf a null config rather than failing here.
				RequestConfig config = wrapper == null ? null : wrapper.config;
				Context context = (Context) this.owner;
				new pf(context, config).b((LoadCallback) this.callback);
				return;
			default:
				((D3_2) this.owner).o();
				L3_2 entry = ((I3_2) this.payload).c;
				// With no c entry, a is passed to h and the handler is not called.
				if (entry == null) {
					((D3_2) this.owner).h(((I3_2) this.payload).a);
				} else {
					D3_2 request = (D3_2) this.owner;
					H3_2 handler;
					// The handler is read under the request's j lock, but it is called after the
					// lock is released.
					synchronized (request.j) {
						handler = request.k;
					}
					handler.a(entry);
				}
				// A d flag marks the result as intermediate, so g is called instead of i("done").
				if (((I3_2) this.payload).d) {
					((D3_2) this.owner).g("intermediate-response");
				} else {
					((D3_2) this.owner).i("done");
				}
				Runnable runnable = (Runnable) this.callback;
				// The follow-up callback is optional and runs last, after the request has been
				// marked.
				if (runnable != null) {
					runnable.run();
				}
		}
	}
}
