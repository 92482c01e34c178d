/*
 * Declares the CLIENT_TELEMETRY feature and a one-element array holding it.
 */
package app.ipc;

import common.Feature;

public final class TelemetryFeatures {

    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY");

    public static final Feature[] features = new Feature[] {
            telemetryFeature
    };

}
