/*
 * Callback interface whose single method receives a JSONObject.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface Il
{
    public abstract void b(JSONObject jsonobject);
}
