// Stand-in for the consent SDK's host of the consent manager: the screen that reloads its banner.
package delegate;

public interface DelegateHost {
  void clearAdView();
}
