// Stand-in for com.tonyodev.fetch2.Download of the Fetch2 download library.
package com.tonyodev.fetch2;

public interface Download {

    /** The file the download writes to. */
    String getFile();

    /** Percent done, -1 while the size is unknown. */
    int getProgress();
}
