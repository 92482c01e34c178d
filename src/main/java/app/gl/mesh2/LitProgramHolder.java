/*
 * Concrete LitProgram with one lazily created instance per thread. Creating it on a thread
 * triggers that thread's program compilation on first use.
 */
package app.gl.mesh2;

import util.ClassInitRegistry;

public final class LitProgramHolder extends LitProgram {
    
    static {
        ClassInitRegistry.register(LitProgramHolder.class);
    }
    
    public static final ThreadLocal<LitProgramHolder> threadLocalInstance = new ThreadLocal<LitProgramHolder>() {
        @Override
        public final LitProgramHolder initialValue() {
            return new LitProgramHolder();
        }
    };
    
}
