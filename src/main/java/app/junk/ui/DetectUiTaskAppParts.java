package app.junk.ui;

import com.ixvenex.antivirus.scan.ScanSession;

/**
 * App kinds of DetectUiTask whose classes are not in the build yet: kind 7 starts the SD-card
 * scan session's client (com.ixvenex.antivirus.scan.ScanSession), kind 15 resets the trigger
 * button (com.facebook.d_2). They return to DetectUiTask's run() when those join (see README.md).
 */
final class DetectUiTaskAppParts {

    public final void run() {
        switch (this.action) {
            case 7:
                // A fresh client is created on every run. The session is registered as its d
                // before c is called with scanPath.
                ScanSession scanSession = (ScanSession) this.target;
                scanSession.client = new x_2(scanSession.context);
                scanSession.client.d = scanSession;
                try {
                    ((ScanSession) this.target).client.c(((ScanSession) this.target).scanPath);
                    return;
                } catch (Exception e) {
                    scanSession = (ScanSession) this.target;
                    if (scanSession.callback != null) {
                        scanSession.callback.onStateChanged(2);
                        return;
                    }
                    return;
                }
            case 15:
                ((com.facebook.d_2) this.target).b(0);
                return;
        }
    }
}
