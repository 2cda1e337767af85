package council.belfast.app;

/**
 * Keeps the main activity it was built with; a() always returns true.
 */
class MainUpdateListener extends net.hockeyapp.android.g {
    final MainActivity act;

    MainUpdateListener(MainActivity act) {
        this.act = act;
    }

    @Override
    public boolean a() {
        return true;
    }
}
