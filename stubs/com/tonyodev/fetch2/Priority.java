// Stand-in for com.tonyodev.fetch2.Priority of the Fetch2 download library.
package com.tonyodev.fetch2;

public enum Priority {
    /**
     * Only HIGH; Fetch2 also has LOW and NORMAL.
     */
    HIGH
}
