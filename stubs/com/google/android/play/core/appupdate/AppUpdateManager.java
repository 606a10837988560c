// Stand-in for Play Core's in-app update manager (com.google.android.play.core), which no registry
// serves: there is no Google Play here, so it always answers that no update is available, and an
// update flow never starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    /** InstallStatus.UNKNOWN: nothing is being installed. */
    private static final int INSTALL_STATUS_UNKNOWN = 0;

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, INSTALL_STATUS_UNKNOWN));
    }

    /**
     * Drops the listener, so no install state is ever reported.
     */
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    public Task<Void> completeUpdate() {
        return new Task<>(null);
    }
}
