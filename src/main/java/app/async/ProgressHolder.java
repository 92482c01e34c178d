package app.async;

/**
 * A POJO class for holding and reporting the progress of a progressive AsyncCommandTask.
 */
public final class ProgressHolder {
    
    /**
     * The current progress.
     */
    public int progress;
    
    /**
     * The progress value at completion.
     */
    public int max;
    
    
    /**
     * Starts at zero; nothing bounds progress by max. new ProgressHolder(100) prints
     * progress=0/100.
     */
    public ProgressHolder(final int progressMax) {
        this.progress = 0;
        this.max = progressMax;
    }
    
    
    @Override
    public final String toString() {
        return "ProgressHolder{progress=" + progress + "/" + max + "}";
    }
    
}
