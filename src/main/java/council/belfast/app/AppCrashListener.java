/*
 * Crash-report listener for HockeyApp's CrashManager that makes stored crash reports upload
 * without first asking the user.
 */
package council.belfast.app;

/**
 * Keeps the application it was built with; shouldAutoUploadCrashes() always returns true.
 */
class AppCrashListener extends net.hockeyapp.android.CrashManagerListener {
    final MCSApplication app;

    AppCrashListener(MCSApplication app) {
        this.app = app;
    }

    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }
}
