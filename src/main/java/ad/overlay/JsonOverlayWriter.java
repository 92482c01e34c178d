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
import project.ModelMetadata;
import crypto.EncryptionParams;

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
	 * Writes one voxel as x, y, z plus either palette index "i" or hex colour "c".
	 */
	public void writeVoxel(VoxelCoordinate xyz, CoordinateKey key, HashMap<TileStyle, Integer> palette) throws IOException {
		TileStyle style = key.key;
		Integer index = palette.get(style);
		JsonDocument out = (JsonDocument) this.delegate;

		out.writer.beginObject(); //voxel begin

		out.writer.name("x");
		out.writeNumber(xyz.x);

		out.writer.name("y");
		out.writeNumber(xyz.y);

		out.writer.name("z");
		out.writeNumber(xyz.z);

		// Styles missing from the palette fall back to the raw colour. toHexString drops leading
		// zeros, so 0x0000FF00 is written as "ff00".
		if (index != null) {
			out.writer.name("i");
			out.writer.value(index);
		} else {
			out.writeName("c");
			out.writer.value(Integer.toHexString(style.getColor()));
		}

		out.writer.endObject(); //voxel end
	}

	/**
	 * Opens the model object and leaves it open. The caller must write the rest and close it.
	 */
	public void writeMetadata(ModelMetadata meta, EncryptionParams params) throws IOException {
		JsonDocument out = (JsonDocument) this.delegate;

		out.writer.beginObject(); // begin model

		out.writeName("meta");
		out.writer.beginObject(); //meta begin
		out.writer.name("title").value(meta.getTitle().value);
		// Timestamps are written as decimal strings, so readers must parse them back to long.
		out.writer.name("creationTimestamp").value(Long.toString(meta.getCreationTimestamp()));
		out.writer.name("modificationTimestamp").value(Long.toString(meta.getModificationTimestamp()));
		out.writer.endObject(); //meta end

		VoxelBounds boundingBox = params.boundingBox;

		out.writer.name("beginX");
		out.writeNumber(boundingBox.bounds.beginX());

		out.writer.name("beginY");
		out.writeNumber(boundingBox.bounds.beginY());

		out.writer.name("beginZ");
		out.writeNumber(boundingBox.bounds.beginZ());

		out.writer.name("endX");
		out.writeNumber(boundingBox.bounds.endX());

		out.writer.name("endY");
		out.writeNumber(boundingBox.bounds.endY());

		out.writer.name("endZ");
		out.writeNumber(boundingBox.bounds.endZ());

		out.writer.name("voxelCount");
		out.writeNumber(params.voxelCount);
	}

	@Override
	public Object get() {
		// Throws when no delegate was set, for example after the no-argument constructor.
		ValueSource source = (ValueSource) delegate;
		if (source == null) {
			throw new IllegalStateException();
		}
		return source.get();
	}

	public void handleOverlayEvent(KG kg) {
		OverlayEventBridge bridge = (OverlayEventBridge) this.delegate;
		bridge.getClass();
		String str = kg.b;
		// A non-empty id replaces currentId unless the flag is true.
		if (!TextUtils.isEmpty(str)) {
			W8 w8 = h9.Y8;
			AdsSettings adsSettings = AdsSettings.instance;
			if (!((Boolean) adsSettings.flags.a(w8)).booleanValue()) {
				bridge.currentId = str;
			}
		}
		int i = kg.a;
		// Only the codes below are handled. Any other code does nothing beyond the id update.
		if (i == 8152) {
			bridge.dispatch("onLMDOverlayOpened", new HashMap());
			return;
		}
		if (i == 8153) {
			bridge.dispatch("onLMDOverlayClicked", new HashMap());
			return;
		}
		if (i == 8157) {
			// Resets the bridge state without dispatching an event.
			bridge.currentId = null;
			bridge.currentData = null;
			bridge.active = false;
			return;
		}
		if (i == 8155) {
			bridge.dispatch("onLMDOverlayClose", new HashMap());
			return;
		}
		// The three failure codes share one event and pass the code as the "error" string.
		if (i == 8160 || i == 8161 || i == 8162) {
			HashMap hashMap = new HashMap();
			hashMap.put("error", String.valueOf(kg.a));
			bridge.dispatch("onLMDOverlayFailedToOpen", hashMap);
		}
	}
}
