/*
 * Defines the status constant OK as zero and registers the class.
 */
package app.zip.reader;

import util.ClassInitRegistry;

public final class ZipConstants {
   public static final int OK;

   static {
      OK = 0;
      ClassInitRegistry.register(ZipConstants.class);
   }
}
