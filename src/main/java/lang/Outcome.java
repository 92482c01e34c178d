/*
 * Lets a plain Object carry either a value or a Failure, with errorOf telling the two apart.
 */
package lang;

/**
 * An outcome is either a plain value or a Failure holding an error.
 */
public final class Outcome {
   /**
    * Any value that is not a Failure, null included, gives null.
    */
   public static Throwable errorOf(Object outcome) {
      return outcome instanceof Failure ? ((Failure) outcome).error : null;
   }

   public static final class Failure {
      public final Throwable error;

      public Failure(Throwable error) {
         this.error = error;
      }
   }
}
