// Stand-in for Play Core (com.google.android.play.core), which no registry serves: what Google Play
// knows of an update of the app.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /**
     * Always false here.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
