/*
 * Text watcher that CartAdapter attaches to each row's quantity field; it keeps a reference to the
 * adapter, but all three callbacks have empty bodies, so typing in the field triggers nothing from
 * it.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {
	
	final ProductCartFragment.CartAdapter cartAdapter;

	QuantityWatcher(ProductCartFragment.CartAdapter cartAdapter) {
		this.cartAdapter = cartAdapter;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	
	}

}
