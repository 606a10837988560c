// Stand-in for com.tonyodev.fetch2.AbstractFetchListener of the Fetch2 download library.
package com.tonyodev.fetch2;

public abstract class AbstractFetchListener implements FetchListener {

    @Override
    public void onCompleted(Download download) {
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void onCancelled(Download download) {
    }
}
