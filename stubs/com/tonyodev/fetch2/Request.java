// Stand-in for com.tonyodev.fetch2.Request of the Fetch2 download library.
package com.tonyodev.fetch2;

public class Request {

    private final String url;
    private final String file;
    private NetworkType networkType = NetworkType.ALL;
    /**
     * Requests start at HIGH priority in this stub, whereas Fetch2 defaults them to NORMAL.
     */
    private Priority priority = Priority.HIGH;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
