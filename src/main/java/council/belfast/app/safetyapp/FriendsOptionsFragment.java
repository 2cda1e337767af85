/*
 * Loads the contacts once when the activity is created, shows their names in a simple list and
 * keeps the ContactInfo list in parallel, so a row's position picks the matching contact. The Tab
 * given through setTab is passed on to the details fragment.
 */
package council.belfast.app.safetyapp;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import council.belfast.app.R;
import council.belfast.app.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * The FRIENDS_OPTIONS tab: the phone's contacts by name. A tap opens that contact's numbers and
 * emails (ContactDetailsFragment) in the tab content, with Back returning here.
 */
public class FriendsOptionsFragment extends ListFragment {
	private Tab tab;
	private List<ContactList.ContactInfo> contacts;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs the provider query on the main thread; the list is not refreshed while the fragment
		// lives, so contacts added later appear only after it is recreated.
		contacts = ContactList.load(getActivity());
		List<String> names = new ArrayList<String>();
		for (ContactList.ContactInfo contact : contacts)
			names.add(contact.getName());
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		ContactDetailsFragment details = new ContactDetailsFragment();
		details.setTab(tab);
		// position indexes contacts directly, which holds because names was built from the same
		// list in the same order.
		details.setContactInfo(contacts.get(position));
		// replace swaps the list out of the tab content, and addToBackStack keeps the transaction
		// so Back can undo it.
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.realtabcontent, details).addToBackStack(null).commit();
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}
}
