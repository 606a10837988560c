// Stand-in for Play Core (com.google.android.play.core), which no registry serves: the state of an
// update being installed, as an InstallStateUpdatedListener hears it.
package com.google.android.play.core.install;

public abstract class InstallState {

    public abstract int installStatus();
}
