// Stand-in for com.tonyodev.fetch2.FetchConfiguration of the Fetch2 download library.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {

    final Context appContext;
    final int concurrentLimit;
    final int autoRetryMaxAttempts;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext();
        concurrentLimit = builder.concurrentLimit;
        autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
    }

    public static class Builder {

        private final Context context;
        private int concurrentLimit = 1;
        private int autoRetryMaxAttempts;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
            this.autoRetryMaxAttempts = autoRetryMaxAttempts;
            return this;
        }

        /**
         * Ignores the downloader, which Fetch uses for its HTTP transfers; downloads here always
         * go through OkHttp.
         */
        public Builder setHttpDownloader(Downloader httpDownloader) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
