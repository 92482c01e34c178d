// Stand-in for the Mobile Ads SDK's signal load callback.
package callback;

public abstract class LoadCallback {}
