/*
 * Starts an asynchronous HTTP GET that saves a URL's content to a file and delivers results
 * through the nested Listener.
 */
package app.menu;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class FileDownloader {

    /**
     * The method returns as soon as the call is enqueued. Each call builds a new OkHttpClient with
     * 20-second connect, read and write timeouts, and DownloadCallback then writes dir/name and
     * posts the callbacks on the main thread.
     */
    public static void download(String url, String dir, String name, FileDownloader.Listener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new DownloadCallback(listener, dir, name));
    }

    public interface Listener {

        void onSuccess(String target);

        void onProgress(double progress, String current, String total);

        void onFail(String error);

    }

}
