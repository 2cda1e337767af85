/*
 * Reads the contacts provider's data rows in a single query, restricted to phone and email rows
 * and sorted by display name, then folds them into one ContactInfo per contact id. A LinkedHashMap
 * keeps first-seen order, so the returned list follows that name sort.
 */
package council.belfast.app.safetyapp;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's contacts that have a number or an email, by name, for the friends tab. Each keeps its
 * mobile and home numbers and its home and work emails; numbers and emails of other types are left
 * out.
 */
public class ContactList {

	static List<ContactInfo> load(Context context) {
		Map<Long, ContactInfo> contacts = new LinkedHashMap<Long, ContactInfo>();
		// Columns by index: 0 contact id, 1 display name, 2 MIME type, 3 DATA1 holding the number
		// or address, 4 DATA2 holding its type code.
		Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI,
				new String[] { Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1, Data.DATA2 },
				Data.MIMETYPE + " IN (?, ?)", new String[] { Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE },
				Data.DISPLAY_NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A contact arrives as several rows, one per number or email; the first row
				// creates its entry and later rows fill further fields. Two numbers of the same
				// type leave the later row's value.
				ContactInfo info = contacts.get(cursor.getLong(0));
				if (info == null) {
					info = new ContactInfo();
					info.name = cursor.getString(1);
					contacts.put(cursor.getLong(0), info);
				}
				String value = cursor.getString(3);
				int type = cursor.getInt(4);
				// Any row that is not a phone row is an email row, because the query selects only
				// those two MIME types.
				if (Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(2))) {
					if (type == Phone.TYPE_MOBILE)
						info.mobileNumber = value;
					else if (type == Phone.TYPE_HOME)
						info.homeNumber = value;
				} else if (type == Email.TYPE_HOME) {
					info.homeEmail = value;
				} else if (type == Email.TYPE_WORK) {
					info.workEmail = value;
				}
			}
			cursor.close();
		}
		// Copies the map's values into a new list; it is empty when the query returned null or no
		// rows.
		return new ArrayList<ContactInfo>(contacts.values());
	}

	public static class ContactInfo {
		String name, mobileNumber, homeNumber, homeEmail, workEmail;

		public String getName() {
			return name;
		}

		public String getMobileNumber() {
			return mobileNumber;
		}

		public String getHomeNumber() {
			return homeNumber;
		}

		public String getHomeEmail() {
			return homeEmail;
		}

		public String getWorkEmail() {
			return workEmail;
		}
	}
}
