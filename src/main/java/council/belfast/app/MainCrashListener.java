/*
 * HockeyApp crash listener bound to a MainActivity; returning true makes pending crash reports
 * send with no confirmation dialog.
 */
package council.belfast.app;

/**
 * Keeps the main activity it was built with; shouldAutoUploadCrashes() always returns true.
 */
class MainCrashListener extends net.hockeyapp.android.CrashManagerListener {
    final MainActivity act;

    MainCrashListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }
}
