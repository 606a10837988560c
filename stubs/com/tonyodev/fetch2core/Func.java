// Stand-in for com.tonyodev.fetch2core.Func of the Fetch2 download library (com.tonyodev.fetch2).
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
