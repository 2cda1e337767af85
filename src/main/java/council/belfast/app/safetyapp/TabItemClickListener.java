/*
 * Opens MapActivity for a tapped grid cell, passing its position as "index" and the owner's tab
 * id, parsed as an integer, as "tab_id", as onListItemClick does for list mode.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener implements AdapterView.OnItemClickListener {
	final TabListFragment owner;

	TabItemClickListener(TabListFragment tabListFragment) {
		owner = tabListFragment;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(owner.activity, MapActivity.class);
		intent.putExtra("index", position);
		intent.putExtra("tab_id", Integer.parseInt(owner.tab.getTAB_ID()));

		owner.startActivity(intent);
	}

}
