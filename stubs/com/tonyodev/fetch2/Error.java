// Stand-in for com.tonyodev.fetch2.Error of the Fetch2 download library.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN,
    REQUEST_NOT_SUCCESSFUL
}
