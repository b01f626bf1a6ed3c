package com.dorretor.xhj.bean;

/**
 * A download the page asks for (NativeApi.downloadFile): only its url is read.
 */
public class WebDownloadInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
