// Stand-in for com.tonyodev.fetch2core.Downloader of the Fetch2 download library (com.tonyodev.fetch2).
package com.tonyodev.fetch2core;

/**
 * No methods here, unlike the Fetch2 interface.
 */
public interface Downloader {

    enum FileDownloaderType {
        SEQUENTIAL,
        PARALLEL
    }
}
