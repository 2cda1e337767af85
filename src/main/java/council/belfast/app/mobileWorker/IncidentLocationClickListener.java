/*
 * Opens the map screen for one task location when a location row is tapped. The row's tag, a
 * CursorDataHolder filled in SrDetailsPageFragment.bindDetails, is wrapped in a one-element list
 * and sent with the task type, sub parameter and tab.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.view.View;

import council.belfast.app.database.DbQueries;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;

import java.util.ArrayList;

class IncidentLocationClickListener implements View.OnClickListener {
	final SrDetailsPageFragment fragment;

	IncidentLocationClickListener(SrDetailsPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ArrayList<CursorDataHolder> dataHolderList = new ArrayList<>();
		// The clicked view must carry a CursorDataHolder tag; any other tag makes this cast throw
		// ClassCastException.
		CursorDataHolder holder = (CursorDataHolder) view.getTag();
		dataHolderList.add(holder);
		Intent intent = new Intent(fragment.hostActivity,
				MCSMapActivity.class);
		intent.putExtra("TYPE", DbQueries.taskType);
		intent.putExtra("INCIDENT_LOCATION", dataHolderList);
		intent.putExtra("SUB_PARAM", fragment.subParam);
		intent.putExtra("TAB", fragment.tab);
		fragment.startActivity(intent);
	}
}
