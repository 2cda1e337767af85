/*
 * Re-filters HomeFragment's listAdapter with the full field text on every edit. The before and
 * after callbacks are left empty, so filtering runs only from onTextChanged.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class FilterTextWatcher implements TextWatcher {
   final HomeFragment holder;

   FilterTextWatcher(HomeFragment holder) {
      this.holder = holder;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      this.holder.listAdapter.filter(text.toString());
   }
}
