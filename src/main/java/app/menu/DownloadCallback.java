/*
 * Receives the OkHttp result for a download started by FileDownloader and streams the response
 * body into directory/fileName. It reports progress, success or failure to the Listener by posting
 * each report to a Handler on the main Looper, so listener methods run on the main thread while
 * copying runs on OkHttp's callback thread. ProgressRunnable reaches the private progress path
 * through dispatchProgress.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    final FileDownloader.Listener listener;
    final String directory;
    final String fileName;

    DownloadCallback(FileDownloader.Listener listener, String dir, String name) {
        this.listener = listener;
        this.directory = dir;
        this.fileName = name;
    }

    /**
     * Gives ProgressRunnable package-level access, since notifyProgress itself is private. Byte
     * counts are formatted by SizeFormatter before reaching the listener.
     */
    public static void dispatchProgress(final FileDownloader.Listener listener, double progress, long cur, long total) {
        notifyProgress(listener, progress, cur, total);
    }

    /**
     * Each failure helper passes only the exception message to onFail, and that message may be
     * null.
     */
    private static void notifyFailure(final FileDownloader.Listener listener, final IOException error) {
        listener.onFail(error.getMessage());
    }

    private static void notifyProgress(final FileDownloader.Listener listener, double progress, long cur, long total) {
        listener.onProgress(progress, SizeFormatter.format(cur), SizeFormatter.format(total));
    }

    private static void notifySuccess(final FileDownloader.Listener listener, final File target) {
        listener.onSuccess(target.getPath());
    }

    private static void notifyError(final FileDownloader.Listener listener, final Exception error) {
        listener.onFail(error.getMessage());
    }

    private static void notifyIoFailure(final FileDownloader.Listener listener, final IOException error) {
        listener.onFail(error.getMessage());
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                notifyFailure(listener, e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File dir = new File(directory);
        // Missing parent folders are created first. If mkdirs fails, the failure shows up when the
        // output stream cannot be opened.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            is = response.body().byteStream();
            // The body stream is taken before the status check so the finally block can close it.
            // A non-2xx code such as 404 becomes an IOException "HTTP 404" that is reported
            // through onFail.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            double lastProgress = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The percentage is bytes read so far over contentLength: with a total of
                // 1,000,000, 8,192 bytes give 0 and 10,240 bytes give 1.
                int progress = (int) (sum * 1.0f / total * 100);
                // A report is posted only when the integer percentage has risen at least one point
                // since the last post, or has reached 100. The main thread therefore gets about
                // one update per percent rather than one per 2048-byte chunk.
                if ((progress - lastProgress) >= 1 || progress > 99.9) {
                    lastProgress = progress;
                    // 下载中
                    double p = progress;
                    long s = sum;
                    long t = total;
                    Handler mainThread = new Handler(Looper.getMainLooper());
                    mainThread.post(new ProgressRunnable(listener, p, s, t));
                }
            }
            fos.flush();
            // 下载完成
            Handler mainThread = new Handler(Looper.getMainLooper());
            // Success is posted only after every chunk has been written and flushed, and it
            // carries the file's path.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess(listener, file);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(listener, e);
                }
            });
        } finally {
            // A failed close also posts onFail, so the listener can receive it after an earlier
            // success or error.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyIoFailure(listener, e);
                    }
                });
            }
        }
    }

}
