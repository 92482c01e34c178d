/*
 * Concrete ColorProgram with one lazily created instance per thread. Creating it on a thread
 * triggers that thread's program compilation on first use.
 */
package app.gl.mesh2;

import util.ClassInitRegistry;

public final class ColorProgramHolder extends ColorProgram {
    
    static {
        ClassInitRegistry.register(ColorProgramHolder.class);
    }
    
    public static final ThreadLocal<ColorProgramHolder> threadLocalInstance = new ThreadLocal<ColorProgramHolder>() {
        @Override
        public final ColorProgramHolder initialValue() {
            return new ColorProgramHolder();
        }
    };
    
}
