package app.export.ui;

import app.util.AdUtils;

/**
 * Runs on the UI thread and writes the export percentage into the owner's progressText, computed
 * as progress / total × 100 and truncated to an int. For example, 45 of 90 gives 50.
 */
public class ProgressTextUpdater implements Runnable {
    public final int progress;
    public final int total;
    public final ExportCallback owner;

    public ProgressTextUpdater(ExportCallback owner, int progress, int total) {
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        // Percentage text, capped at 100%
        int percent = (int) (((float) progress / total) * 100);
        // Values above 100 are capped. With total 0 and progress above 0, the float division gives
        // Infinity, which casts to Integer.MAX_VALUE and shows "100%"; 0 of 0 gives NaN, which
        // casts to 0.
        if (percent > 100) {
            owner.progressText.setText("100%");
        } else {
            owner.progressText.setText(AdUtils.appendAndBuild(AdUtils.newStringBuilder(""), (int) (((float) progress / total) * 100), " %"));
        }
    }
}
