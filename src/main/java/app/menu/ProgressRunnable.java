/*
 * Carries one progress snapshot to the main thread. DownloadCallback posts it to a main-Looper
 * Handler, and run forwards the values to the listener through dispatchProgress.
 */
package app.menu;

public final class ProgressRunnable implements java.lang.Runnable {
    public final FileDownloader.Listener listener;
    public final double progress;
    public final long current;
    public final long total;
    public ProgressRunnable(FileDownloader.Listener listener, double progress, long current, long total) {
        this.listener = listener;
        this.progress = progress;
        this.current = current;
        this.total = total;
    }
    @Override
    public final void run() {
        DownloadCallback.dispatchProgress(listener, progress, current, total);
    }
}
