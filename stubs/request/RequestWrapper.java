// Stand-in for the Mobile Ads SDK's ad request: its request data.
package request;

import client.RequestConfig;

public class RequestWrapper {
  public RequestConfig config;
}
