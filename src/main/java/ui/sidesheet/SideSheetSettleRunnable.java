package ui.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {

    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetSettleRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final void run() {
        // The behavior reads its view again at run time because this may run after a post. If it
        // has been cleared by then, only the state is recorded.
        behavior.setState(state);

    }

}
