// Stand-in for com.tonyodev.fetch2.HttpUrlConnectionDownloader of Fetch2 (the HTTP is done by Fetch with OkHttp).
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public class HttpUrlConnectionDownloader implements Downloader {

    /**
     * The type is ignored here; Fetch2 keeps it.
     */
    public HttpUrlConnectionDownloader(Downloader.FileDownloaderType fileDownloaderType) {
    }
}
