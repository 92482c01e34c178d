// Stand-in for the consent SDK's request parameters and their builder.
package consentrequest;

public final class ConsentParams {
  public final boolean tagUnderAge;

  public ConsentParams(Builder builder) {
    tagUnderAge = builder.tagUnderAge;
  }

  public static final class Builder {
    public boolean tagUnderAge;
  }
}
