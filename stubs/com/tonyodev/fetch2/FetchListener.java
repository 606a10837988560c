// Stand-in for com.tonyodev.fetch2.FetchListener of the Fetch2 download library (only the called events).
package com.tonyodev.fetch2;

public interface FetchListener {

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    /**
     * The ETA and speed come from Fetch2 itself.
     */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCancelled(Download download);
}
