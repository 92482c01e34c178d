// Stand-in for the Mobile Ads SDK's injected value provider.
package inject;

public interface ValueSource {
  Object get();
}
