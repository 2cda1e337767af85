/*
 * Menu open and close callbacks for MWHomeFragmentActivity's slide-out menu; both bodies are
 * empty, so opening or closing the menu runs no extra work here.
 */
package council.belfast.app.mobileWorker;

class HomeEmptyCallbacks implements com.special.ResideMenu.ResideMenu.OnMenuListener {
    final MWHomeFragmentActivity activity;

    HomeEmptyCallbacks(MWHomeFragmentActivity mWHomeFragmentActivity) {
        this.activity = mWHomeFragmentActivity;
    }

    @Override // com.special.ResideMenu.ResideMenu.OnMenuListener
    public void openMenu() {
    }

    @Override // com.special.ResideMenu.ResideMenu.OnMenuListener
    public void closeMenu() {
    }
}
