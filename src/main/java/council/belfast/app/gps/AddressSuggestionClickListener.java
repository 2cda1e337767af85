/*
 * Handles a tap on an address suggestion. The chosen ADDRESS fills the input, its UPRN becomes the
 * activity's selection, and the keyboard is hidden.
 */
package council.belfast.app.gps;

import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.ADDRESS;
import council.belfast.app.utils.AppUtils;

class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
    final LLPGActivity.AddressListTask addressListTask;

    AddressSuggestionClickListener(LLPGActivity.AddressListTask addressListTask) {
        this.addressListTask = addressListTask;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ADDRESS address = (ADDRESS) adapterView.getItemAtPosition(i);
        this.addressListTask.activity.addressInput.setText(address.getFULLADDRESS());
        this.addressListTask.activity.selectedUprn = address.getUPRN();
        AppUtils.hideKeyboard(this.addressListTask.activity, this.addressListTask.activity.addressInput);
        // Starting the details lookup here means that a successful reply finishes the screen
        // without Done being pressed.
        this.addressListTask.activity.new AddressDetailsTask().execute(new String[]{address.getUPRN()});
    }
}
