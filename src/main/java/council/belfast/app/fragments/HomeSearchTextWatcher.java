/*
 * Both listeners and the before and after callbacks are empty, so only onTextChanged acts.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.utils.Logger;

/**
 * Filters the holder's list adapter with the full text on every change, and logs each new text
 * through Logger.logError.
 */
class HomeSearchTextWatcher implements TextWatcher {
   final HomeFragment holder;

   HomeSearchTextWatcher(HomeFragment holder) {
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
      // The text is logged at error level before filtering. The log call has no effect on the
      // filter.
      Logger.logError(this.getClass(), text+"");
      // The holder's listAdapter is read on each change, so the text reaches whichever adapter the
      // fragment holds at that moment.
      this.holder.listAdapter.filter(text.toString());
   }
}
