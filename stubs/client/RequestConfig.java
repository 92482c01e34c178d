// Stand-in for the Mobile Ads SDK's ad request data.
package client;

public final class RequestConfig {}
