/*
 * Empty item click handler for a list on the form screen; taps on rows run no code, and the
 * fragment is unread.
 */
package council.belfast.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class IgnoreItemClickListener implements AdapterView.OnItemClickListener {

    final FormFragment fragment;

    IgnoreItemClickListener(FormFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

    }
}
