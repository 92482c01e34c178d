package app.parcel.data;

import feature.ApiFeature;

/**
 * ALL_TAGS lists the declared features. APP_SET_ID is currently its only entry.
 */
public final class AppSetIdConstants {
    public static final ApiFeature APP_SET_ID = new ApiFeature("app_set_id");
    public static final ApiFeature[] ALL_TAGS = {AppSetIdConstants.APP_SET_ID};
}
