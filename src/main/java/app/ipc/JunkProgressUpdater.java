/*
 * Refreshes the scan progress text and bar of a JunkCleanActivity for one reported item, adding
 * the given label after the scanning string. It does nothing once the activity's scanning flag is
 * false. It takes its progress from one of three sources, tried in order: a directory count that
 * JunkScanRunnable mode 0 stores in lastRefreshTime, the duration of a previous scan in
 * lastScanCostTime, or, when both are zero, a creeping estimate kept in the activity's phase
 * field.
 */
package app.ipc;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;

/**
 * Updates the scan progress text and bar; falls back to time-based steps
 * when no totals are known.
 */
public final class JunkProgressUpdater implements Runnable {

    /**
     * The first object must be a JunkCleanActivity and the second a String, because run casts
     * both, and the int is divided by lastRefreshTime to give a percentage.
     */
    public JunkProgressUpdater(int i, Object obj, Object obj2) {
        label = obj2;
        count = i;
        activity = obj;
    }

    public void run() {
        JunkCleanActivity junkcleanactivity = (JunkCleanActivity)activity;
        if(!junkcleanactivity.scanning)
            return;
        byte step;
        if(junkcleanactivity.lastRefreshTime > 0L)
        {
            // Share of the counted total as a percentage; for example, count 250 with
            // lastRefreshTime 1000 gives 25.
            int j = (int)(((float)count / (float)junkcleanactivity.lastRefreshTime) * 100F);
            junkcleanactivity.progressText.setText((new StringBuilder(String.valueOf(junkcleanactivity.getResources().getString(R.string.clean_scaning_data)))).append((String)label).toString());
            // The bar moves only once phase exceeds 10 and the percentage has reached phase, and
            // it is capped at 99.
            if(junkcleanactivity.phase > 10 && j >= junkcleanactivity.phase)
                if(j < 99)
                    junkcleanactivity.progressBar.setProgress(j);
                else
                    junkcleanactivity.progressBar.setProgress(99);
        } else
        if(junkcleanactivity.lastScanCostTime > 0L)
        {
            // Elapsed time as a share of the last scan's duration: 4000 ms elapsed against 8000 ms
            // gives phase 50, and from 96 on the bar is left where it is.
            junkcleanactivity.phase = (int)(((float)(System.currentTimeMillis() - junkcleanactivity.scanStartTime) / (float)junkcleanactivity.lastScanCostTime) * 100F);
            junkcleanactivity.progressText.setText((new StringBuilder(String.valueOf(junkcleanactivity.getResources().getString(R.string.clean_scaning_data)))).append((String)label).toString());
            if(junkcleanactivity.phase < 96)
                junkcleanactivity.progressBar.setProgress(junkcleanactivity.phase);
        } else
        {
            // With no total known, each run adds 1 to phase up to a ceiling that grows with
            // elapsed time: 5 under 3 s, 10 under 6 s, 15 under 10 s, 20, 26, 35, 50 and 75 in
            // later bands, and 90 under 6 minutes, after which phase stops growing. At 7 s, for
            // example, phase climbs one step per run until it reaches 15.
            long l = System.currentTimeMillis() - junkcleanactivity.scanStartTime;
            if(l < 3000L)
            {
                if(junkcleanactivity.phase < 5)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 6000L)
            {
                if(junkcleanactivity.phase < 10)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 10000L)
            {
                if(junkcleanactivity.phase < 15)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 20000L)
            {
                if(junkcleanactivity.phase < 20)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 40000L)
            {
                if(junkcleanactivity.phase < 26)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 60000L)
            {
                if(junkcleanactivity.phase < 35)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 90000L)
            {
                if(junkcleanactivity.phase < 50)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 180000L)
            {
                if(junkcleanactivity.phase < 75)
                {
                    int current = junkcleanactivity.phase;
                    step = 1;
                    junkcleanactivity.phase = current + step;
                }
            } else
            if(l < 360000L && junkcleanactivity.phase < 90)
            {
                int current = junkcleanactivity.phase;
                step = 1;
                junkcleanactivity.phase = current + step;
            }
            junkcleanactivity.progressText.setText((new StringBuilder(String.valueOf(junkcleanactivity.getResources().getString(R.string.clean_scaning_data)))).append((String)label).toString());
            junkcleanactivity.progressBar.setProgress(junkcleanactivity.phase);
        }
    }

    public final Object activity;
    public final int count;
    public final Object label;
}
