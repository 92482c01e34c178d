/*
 * Holds three untyped slots, contract, messenger and target, whose types depend on which methods
 * are used. accept, clear and rebuild treat messenger as a NodeProvider and target as the
 * Renderable it built. The e and h callbacks cast the same slots to types from
 * com.google.android.gms.internal.ads, so an instance must be set up for one use or the other.
 */
package app.scene;

import adsclient.AdsSettings;
import runtime.AdsRuntime;
import common.Logger;
import app.gl.mesh.Renderable;
import traversal.NodeVisitor;

import android.content.Context;

import com.google.android.gms.internal.ads.GE;
import com.google.android.gms.internal.ads.I9;
import com.google.android.gms.internal.ads.Qc;
import com.google.android.gms.internal.ads.SE;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.ads.W8;
import com.google.android.gms.internal.ads.eK;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.ui;
import com.google.android.gms.internal.ads.xw;
import com.google.android.gms.internal.ads.yw;
import com.google.android.gms.internal.ads.zE;

public final class WebBridge implements ui, eK {
	public Object contract;
	public Object messenger;
	public Object target;
	
	public WebBridge (ObjectProvider provider) {
		contract = provider;
		messenger = null;
		target = null;
	}
	
	public WebBridge() {}
	
	/**
	 * Visits the provider only when one is set, and returns this so calls can be chained.
	 */
	public WebBridge accept(NodeVisitor visitor) {
		NodeProvider provider = (NodeProvider) messenger;
		if (provider != null) {
			visitor.visit(provider);
		}
		return this;
	}
	
	/**
	 * Releases the built node before dropping it; clearing messenger means a later rebuild builds
	 * nothing.
	 */
	public void clear() {
		Renderable node = (Renderable) target;
		if (node != null) {
			node.release();
			target = null;
		}
		messenger = null;
	}
	
	/**
	 * The old node is released before the new one is built, so at most one is held; a null result
	 * from buildNode leaves target null.
	 */
	public void rebuild() {
		Renderable node = (Renderable) target;
		if (node != null) {
			node.release();
			target = null;
		}
		NodeProvider provider = (NodeProvider) messenger;
		if (provider != null) {
			target = provider.buildNode();
		}
	}
	
	@Override
	public void e(Object value) {
		Qc p = (Qc) value;
			
				// All changes happen while holding the lock on target's a, so the reset of g, the
				// swap of f to contract and the follow-up call form one step for other code that
				// locks the same object.
				synchronized (((fd) target).a) {
				fd engines = (fd) target;
				engines.g = 0;
				
				ed previous = engines.f;
				// Compared by reference: loading the same object again skips the call on the
				// previous one.
				if (previous != null && (ed) contract != previous) {
					Logger.info("New JS engine is loaded, marking previous one as destroyable.");
					((fd) target).f.f();
				}
				
				((fd) target).f = (ed) contract;
				
				boolean enabled = (Boolean) I9.d.g();
				
				// The call on target's e happens only when the flag read from I9.d is true and e
				// is set.
				if (enabled) {
					GE ad = ((fd) target).e;
					
					if (ad != null) {
						zE request = (zE) messenger;
						request.e0(true);
						ad.b(request.m());
					}
				}
			}
	}
	
	@Override
	public void v(Throwable value) {}
	
	/**
	 * When p.x().i0 is false, the text goes to messenger's a with null and nothing else happens.
	 * Otherwise a yw record is built from the current time, p.A().b, the text and an error type,
	 * and is passed to target's b. The error type is 2 when connected. Offline, it becomes 1
	 * unless both the h9.n5 flag and p.x().S are true; for example, offline with the flag true and
	 * S false gives 1.
	 */
	@Override
	public void h(Object value) {
		String text = (String) value;
		
		Uj p = (Uj) contract;
		
		if (!p.x().i0) {
			((SE) messenger).a(text, null);
			return;
		}
	
		AdsRuntime ads = AdsRuntime.instance;
		
		long time = System.currentTimeMillis();
		
		String id = p.A().b;
		
		Context context = p.getContext();
		
		boolean connected = ads.connectivity.isConnected(context);
		
		int errorType = 2;
		
		if (!connected) {
			W8 flag = h9.n5;
			if (!(Boolean) AdsSettings.instance.flags.get(flag) || !p.x().S) {
				errorType = 1;
			}
		}
		
		xw x = (xw) target;
		x.b(new yw(time, id, text, errorType));
	}
}
