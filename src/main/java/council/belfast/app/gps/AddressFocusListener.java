/*
 * Opens the suggestion dropdown when the address input gains focus, but only after AddressListTask
 * has loaded at least one address into the activity's list.
 */
package council.belfast.app.gps;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {
    final LLPGActivity.AddressListTask addressListTask;

    AddressFocusListener(LLPGActivity.AddressListTask addressListTask) {
        this.addressListTask = addressListTask;
    }

    public void onFocusChange(View view, boolean z) {
        if (z && this.addressListTask.activity.addresses.size() > 0) {
            this.addressListTask.activity.addressInput.showDropDown();
        }
    }
}
