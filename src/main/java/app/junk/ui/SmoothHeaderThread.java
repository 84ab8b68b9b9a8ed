/*
 * Moves a StickyLayout header height step by step from its own thread. It posts one w_2 carrying
 * each height to the layout, with a 10 ms sleep between steps, so the whole run lasts about steps
 * times 10 ms.
 */
package app.junk.ui;

import com.google.android.gms.common.api.internal.w_2;
import com.ixvenex.antivirus.junkfilemanager.ui.StickyLayout;

/**
 * This Thread is used to set the height of the Header smoothly.
 */
public final class SmoothHeaderThread extends Thread {
    
	public final StickyLayout layout;
    public final int steps;
    public final int targetHeight;
    public final int startHeight;
    public final float stepDelta;
    public final boolean applyOriginalHeight;

    public SmoothHeaderThread(StickyLayout layout, int steps,
            int targetHeight, int startHeight, float stepDelta) {

        super("Thread#smoothSetHeaderHeight");
        this.layout = layout;
        this.steps = steps;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.stepDelta = stepDelta;
        this.applyOriginalHeight = false;
    }

    @Override
    public void run() {
        
        int tmpHeight = this.targetHeight;
        for (int i = 0; i < this.steps; i++) {

            tmpHeight = this.targetHeight;
            if (i != this.steps - 1) {
                // Every step but the last uses startHeight + stepDelta * i truncated to int, and
                // the last uses targetHeight exactly; steps 4, start 100, delta 12.5 and target
                // 140 post 100, 112, 125, 140.
                tmpHeight = (int) (this.startHeight + this.stepDelta * i);
            }
            final int heightToSet = tmpHeight;
            layout.post(new w_2(this, heightToSet, 2));

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt only cuts the current pause short; the loop carries on with the
                // next step.
                e.printStackTrace();
            }
        }

        if (this.applyOriginalHeight) {
            this.layout.setOriginalHeaderHeight(tmpHeight);
        }
    }
}
