/*
 * Declares the app_set_id feature and an array holding it as its only entry.
 */
package app.parcel.data;

import common.Feature;

public final class AppSetIdConstants {
    public static final Feature APP_SET_ID = new Feature("app_set_id");
    public static final Feature[] ALL_TAGS = {AppSetIdConstants.APP_SET_ID};
}
