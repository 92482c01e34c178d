/*
 * Serves three unrelated callers through one delegate. It writes voxels and model metadata as
 * JSON, forwards get to another value source, and turns numeric overlay event codes into named
 * bridge dispatches or a state reset.
 */
package ad.overlay;

import android.text.TextUtils;

import app.voxel2.CoordinateKey;
import app.voxel2.VoxelBounds;
import app.voxel2.VoxelCoordinate;

import adsclient.AdsSettings;

import com.google.android.gms.internal.ads.KG;
import com.google.android.gms.internal.ads.W8;
import com.google.android.gms.internal.ads.h9;

import java.io.IOException;
import java.util.HashMap;

import inject.ValueSource;
import json.JsonDocument;
import tile.TileStyle;
import work.Work;
import crypto.VolumeSize;

/**
 * The delegate's type depends on the method: JsonDocument for writing, ValueSource for get,
 * OverlayEventBridge for events. A mismatch throws ClassCastException.
 */
public final class JsonOverlayWriter implements ValueSource {

	public Object delegate;

	public JsonOverlayWriter() {}

	public JsonOverlayWriter(Object delegate) {
		super();
		this.delegate = delegate;
	}

	/**
	 * Writes one voxel object with x, y and z. The colour is written as palette index "i" when the
	 * style is in the palette, and otherwise as raw hex "c".
	 */
	public void writeVoxel(VoxelCoordinate xyz, CoordinateKey key, HashMap<TileStyle, Integer> palette) throws IOException {
		TileStyle style = key.key;
		// Null when the style has no palette entry, which selects the hex branch below.
		Integer index = palette.get(style);
		JsonDocument out = (JsonDocument) this.delegate;

		out.jsonWriter.beginObject(); //voxel begin

		out.jsonWriter.name("x");
		out.writeInt(xyz.x);

		out.jsonWriter.name("y");
		out.writeInt(xyz.y);

		out.jsonWriter.name("z");
		out.writeInt(xyz.z);

		if (index != null) {
			out.jsonWriter.name("i");
			out.jsonWriter.value(index);
		} else {
			out.writeName("c");
			// Hex is not zero-padded: argb 0xFF00FF00 gives "ff00ff00", but 0x0000FF00 gives
			// "ff00".
			out.jsonWriter.value(Integer.toHexString(style.argb()));
		}

		out.jsonWriter.endObject(); //voxel end
	}

	/**
	 * Writes a nested meta object, then the bounding box corners and the voxel count as fields of
	 * the model object opened here.
	 */
	public void writeMetadata(Work meta, VolumeSize params) throws IOException {
		JsonDocument out = (JsonDocument) this.delegate;

		out.jsonWriter.beginObject(); // begin model

		out.writeName("meta");
		out.jsonWriter.beginObject(); //meta begin
		out.jsonWriter.name("title").value(meta.getTitle().value);
		// Timestamps are written as JSON strings, not numbers: 42 becomes "42".
		out.jsonWriter.name("creationTimestamp").value(Long.toString(meta.getCreationTimestamp()));
		out.jsonWriter.name("modificationTimestamp").value(Long.toString(meta.getModificationTimestamp()));
		out.jsonWriter.endObject(); //meta end

		VoxelBounds boundingBox = params.boundingBox;

		out.jsonWriter.name("beginX");
		out.writeInt(boundingBox.bounds.minX());

		out.jsonWriter.name("beginY");
		out.writeInt(boundingBox.bounds.minY());

		out.jsonWriter.name("beginZ");
		out.writeInt(boundingBox.bounds.minZ());

		out.jsonWriter.name("endX");
		out.writeInt(boundingBox.bounds.maxX());

		out.jsonWriter.name("endY");
		out.writeInt(boundingBox.bounds.maxY());

		out.jsonWriter.name("endZ");
		out.writeInt(boundingBox.bounds.maxZ());

		out.jsonWriter.name("voxelCount");
		out.writeInt(params.voxelCount);
	}

	@Override
	public Object get() {
		ValueSource source = (ValueSource) delegate;
		// A null delegate casts without error, so this check is what reports an unset source.
		if (source == null) {
			throw new IllegalStateException();
		}
		return source.get();
	}

	public void handleOverlayEvent(KG kg) {
		OverlayEventBridge bridge = (OverlayEventBridge) this.delegate;
		// Throws NullPointerException here when no delegate is set, before any state changes.
		bridge.getClass();
		String str = kg.b;
		// A non-empty id replaces currentId unless the Y8 flag is true. This runs before the code
		// is examined, so even code 8157 sets the id first and then clears it.
		if (!TextUtils.isEmpty(str)) {
			W8 w8 = h9.Y8;
			AdsSettings adsSettings = AdsSettings.instance;
			if (!((Boolean) adsSettings.flags.a(w8)).booleanValue()) {
				bridge.currentId = str;
			}
		}
		int i = kg.a;
		if (i == 8152) {
			bridge.dispatch("onLMDOverlayOpened", new HashMap());
			return;
		}
		if (i == 8153) {
			bridge.dispatch("onLMDOverlayClicked", new HashMap());
			return;
		}
		// Code 8157 resets the bridge's id, data and active state without dispatching anything.
		if (i == 8157) {
			bridge.currentId = null;
			bridge.currentData = null;
			bridge.active = false;
			return;
		}
		if (i == 8155) {
			bridge.dispatch("onLMDOverlayClose", new HashMap());
			return;
		}
		// Codes 8160 to 8162 report failure and carry the code as text, for example "8161". Any
		// other unlisted code only updates the id.
		if (i == 8160 || i == 8161 || i == 8162) {
			HashMap hashMap = new HashMap();
			hashMap.put("error", String.valueOf(kg.a));
			bridge.dispatch("onLMDOverlayFailedToOpen", hashMap);
		}
	}
}
