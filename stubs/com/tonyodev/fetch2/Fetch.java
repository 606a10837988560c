// Stand-in for com.tonyodev.fetch2.Fetch of the Fetch2 download library: downloads each request's URL to
// its file with OkHttp on a worker thread and tells the listeners on the main thread, as Fetch does;
// cancelAll stops the queued and running downloads without telling an error.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public interface Fetch {

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch cancelAll();

    void close();

    class Impl implements Fetch {

        private final Handler uiHandler = new Handler(Looper.getMainLooper());
        private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
        private final OkHttpClient client = new OkHttpClient();
        private final ExecutorService executor;
        private final int autoRetryMaxAttempts;
        private final Set<Call> calls = new CopyOnWriteArraySet<>();
        private final Set<Request> queued = new CopyOnWriteArraySet<>();
        private final Set<Request> cancelled = new CopyOnWriteArraySet<>();
        private volatile boolean closed;

        private Impl(FetchConfiguration configuration) {
            executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
            autoRetryMaxAttempts = configuration.autoRetryMaxAttempts;
        }

        public static Fetch getInstance(FetchConfiguration fetchConfiguration) {
            return new Impl(fetchConfiguration);
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            if (closed) {
                throw new IllegalStateException("This fetch instance has been closed. Create a new instance using the builder.");
            }
            queued.add(request);
            executor.execute(() -> download(request));
            uiHandler.post(() -> func.call(request));
            return this;
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            listeners.remove(listener);
            return this;
        }

        /**
         * Listeners hear nothing of the cancel, whereas Fetch calls onCancelled for each download
         * it cancels.
         */
        @Override
        public Fetch cancelAll() {
            cancelled.addAll(queued);
            for (Call call : calls) {
                call.cancel();
            }
            return this;
        }

        @Override
        public void close() {
            closed = true;
            for (Call call : calls) {
                call.cancel();
            }
            listeners.clear();
            executor.shutdownNow();
        }

        private void download(Request request) {
            Item item = new Item(request.getFile());
            Throwable failure = null;
            for (int attempt = 0; attempt <= autoRetryMaxAttempts && !closed && !cancelled.contains(request); attempt++) {
                try {
                    transfer(request, item);
                    queued.remove(request);
                    cancelled.remove(request);
                    uiHandler.post(() -> tell(l -> l.onCompleted(item)));
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            queued.remove(request);
            if (closed || cancelled.remove(request)) {
                return;
            }
            final Throwable cause = failure;
            // Every failure is reported as REQUEST_NOT_SUCCESSFUL, where Fetch picks an Error that
            // matches the cause, such as a lost connection.
            uiHandler.post(() -> tell(l -> l.onError(item, Error.REQUEST_NOT_SUCCESSFUL, cause)));
        }

        private void transfer(Request request, Item item) throws Exception {
            Call call = client.newCall(new okhttp3.Request.Builder().url(request.getUrl()).build());
            calls.add(call);
            if (cancelled.contains(request)) {
                call.cancel();
            }
            File file = new File(request.getFile());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long total = response.body().contentLength();
                long done = 0;
                long start = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : -1;
                        // Progress is told on each change of whole percent rather than at Fetch's
                        // timed progress-reporting interval.
                        if (progress != item.progress) {
                            item.progress = progress;
                            long elapsed = Math.max(1, System.currentTimeMillis() - start);
                            long perSecond = done * 1000 / elapsed;
                            long eta = total > 0 && perSecond > 0 ? (total - done) * 1000 / perSecond : -1;
                            uiHandler.post(() -> tell(l -> l.onProgress(item, eta, perSecond)));
                        }
                    }
                }
                item.progress = 100;
            } catch (Exception e) {
                file.delete();
                throw e;
            } finally {
                calls.remove(call);
            }
        }

        private void tell(java.util.function.Consumer<FetchListener> event) {
            for (FetchListener listener : listeners) {
                event.accept(listener);
            }
        }

        private static final class Item implements Download {
            private final String file;
            private volatile int progress = -1;

            Item(String file) {
                this.file = file;
            }

            @Override
            public String getFile() {
                return file;
            }

            @Override
            public int getProgress() {
                return progress;
            }
        }
    }
}
