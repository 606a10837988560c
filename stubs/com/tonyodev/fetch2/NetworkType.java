// Stand-in for com.tonyodev.fetch2.NetworkType of the Fetch2 download library.
package com.tonyodev.fetch2;

public enum NetworkType {
    /**
     * Only ALL; Fetch2 also has WIFI_ONLY and others.
     */
    ALL
}
