// Stand-in for the Mobile Ads SDK's ad request as the loaders take it: its request data.
package ads.api;

import client.RequestConfig;

public class AdLoadRequest {
  public RequestConfig requestData;
}
