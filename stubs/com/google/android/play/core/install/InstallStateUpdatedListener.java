// Stand-in for Play Core (com.google.android.play.core), which no registry serves.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
