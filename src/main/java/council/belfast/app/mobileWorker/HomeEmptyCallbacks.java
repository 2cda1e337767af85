package council.belfast.app.mobileWorker;

/**
 * Both callbacks do nothing, so this implementation reacts to neither event.
 */
class HomeEmptyCallbacks implements com.c.a.b.a_2 {
    final MWHomeFragmentActivity activity;

    HomeEmptyCallbacks(MWHomeFragmentActivity mWHomeFragmentActivity) {
        this.activity = mWHomeFragmentActivity;
    }

    @Override // com.c.a.b.a_2
    public void a() {
    }

    @Override // com.c.a.b.a_2
    public void b() {
    }
}
