package council.belfast.app.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MainActivity;
import council.belfast.app.R;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormFieldFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	COUNCILS council = null;
	String[] categoryNames;
	String defaultCategoryId = "";
	ArrayAdapter<String> adapter;
	String currentValue = "";
	private int selectedIndex;
	OnItemPickedListener listener;
	Context context;
	LookupValues lookupValues;
	private String statusColor;
	private String priorityColor;
	TEXT_MESSAGES textMessages;
	String countryCode, regionCode, councilValue;
	/**
	 * Static and shared by every instance. It maps the display text shown in any list to its code
	 * or id. Keys are names, so two entries with the same text overwrite each other and the last
	 * one put wins.
	 */
	public static Map<String, String> councilIdsByName = new HashMap<String, String>();

	String[] choiceLabels;
	String[] choiceValues;
	private Map<String, String> answers = new HashMap<String, String>();

	// Checking for Default fields Names
	private String resolveDefaults(String defaultValue) {
		// The lazy pattern matches one #TOKEN# at a time, and there is a single group, so the loop
		// below runs once. Each branch replaces that token and recurses, so a value like
		// "#CUR_DATE# #USER_COUNTRY#" is resolved left to right until no #...# pair remains.
		Pattern p = Pattern.compile("#(.*?)#");
		Matcher m = p.matcher(defaultValue);

		Logger.logError(getClass(), "###############################"
				+ m.groupCount());
		String finalValue = defaultValue;
		if (m.find()) {

			for (int i = 1; i <= m.groupCount(); i++) {
				Logger.logError(getClass(), "==Default value for===" + m.group(i));

				if (m.group(i).equalsIgnoreCase("CUR_DATE")) {
					String dname = AppUtils.formatDate(Calendar.getInstance().getTime());
					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
				if (m.group(i).equalsIgnoreCase("CUR_DATE_TIME")) {
					String dname = AppUtils.formatDateTime(Calendar.getInstance().getTime());
					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
				// Hour and minute are not zero-padded, so 9:05 is written as "9:5".
				if (m.group(i).equalsIgnoreCase("CUR_TIME")) {

					Calendar c = Calendar.getInstance();
					String dname = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
					dname += ":";
					dname += String.valueOf(c.get(Calendar.MINUTE));

					finalValue = defaultValue.replace("#" + m.group(1) + "#",
							dname);

					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}

				// A token with no stored setting (null) is replaced by an empty string, so "Ref
				// #X#" becomes "Ref " rather than keeping the raw marker.
				String valueForFiledCode = readSetting(m.group(1));

				if (valueForFiledCode == null) {
					finalValue = defaultValue.replace("#" + m.group(i)
							+ "#", "");
					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}

				if (m.group(i).equalsIgnoreCase("USER_COUNTRY")) {

					USER_COUNTRIES userCountries = (USER_COUNTRIES) ObjectStore
							.load(USER_COUNTRIES.class.getSimpleName(),
									context, null);
					for (int ind = 0; ind < userCountries
							.getCOUNTRIES().size(); ind++) {

						if (userCountries.getCOUNTRIES().get(ind)
								.getCODE()
								.equalsIgnoreCase(valueForFiledCode)) {

							finalValue = defaultValue.replace("#"
									+ m.group(i) + "#", userCountries
									.getCOUNTRIES().get(ind).getNAME());
							finalValue = resolveDefaults(finalValue);
							return finalValue;
						}

					}
				} else if (m.group(i).equalsIgnoreCase("REGION_ID")) {

					// The region name is looked up only inside the country saved as USER_COUNTRY,
					// so both settings must agree for a match.
					String countryCode = readSetting("USER_COUNTRY");
					USER_COUNTRIES userCountries = (USER_COUNTRIES) ObjectStore
							.load(USER_COUNTRIES.class.getSimpleName(),
									context, null);
					for (int ind = 0; ind < userCountries
							.getCOUNTRIES().size(); ind++) {

						if (userCountries.getCOUNTRIES().get(ind).getCODE()
								.equalsIgnoreCase(countryCode)) {

							for (int reg = 0; reg < userCountries
									.getCOUNTRIES().get(ind).getREGIONS()
									.size(); reg++) {

								if (userCountries.getCOUNTRIES().get(ind)
										.getREGIONS().get(reg).getREGION_ID()
										.equalsIgnoreCase(valueForFiledCode)) {

									finalValue = defaultValue.replace("#"
											+ m.group(1) + "#",
											userCountries.getCOUNTRIES()
													.get(ind).getREGIONS()
													.get(reg).getNAME());
									finalValue = resolveDefaults(finalValue);
									return finalValue;
								}
							}
						}

					}

				} else if (m.group(i).equalsIgnoreCase("COUNCIL_ID")) {

					String cntryCode = readSetting("USER_COUNTRY");
					String regnId = readSetting("REGION_ID");
					// The councils file is chosen from a suffix built from the saved country and
					// region, so a COUNCIL_ID default only resolves within that file.
					String extraCode = AppUtils.getCouncilFileSuffix(
							cntryCode, regnId, "", context);
					COUNCILS councilsObj = (COUNCILS) ObjectStore.load(
							COUNCILS.class.getSimpleName(), context,
							extraCode);

					for (int councilsIndex = 0; councilsIndex < councilsObj
							.getCOUNCILS().size(); councilsIndex++) {

						if (councilsObj.getCOUNCILS()
								.get(councilsIndex).getCOUNCIL_ID()
								.equalsIgnoreCase(valueForFiledCode)
								&& valueForFiledCode != null) {

							Logger.logError(getClass(),
									"######### default value ##########"
											+ valueForFiledCode);

							finalValue = defaultValue
									.replace("#" + m.group(i)
											+ "#", councilsObj
											.getCOUNCILS()
											.get(councilsIndex)
											.getCOUNCIL_NAME());
							finalValue = resolveDefaults(finalValue);
							return finalValue;
						}
					}
				} else {
					Logger.logError(getClass(),
							"######### default value ##########"
									+ valueForFiledCode);
					finalValue = defaultValue.replace("#" + m.group(i)
							+ "#", valueForFiledCode);
					finalValue = resolveDefaults(finalValue);
					return finalValue;
				}
			}
			finalValue = resolveDefaults(finalValue);
		}
		return finalValue;
	}

	// Fills the list dialog with the field's lookup answers
	private void showLookupList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {
		// hiding softinput from dialog

		AppUtils.hideKeyboard(context, listView);
		String countries[] = new String[view.getI_LOOKUPS_LIST().size()];
		for (int i = 0; i < countries.length; i++) {
			countries[i] = view.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER();
			councilIdsByName.put(countries[i], view.getI_LOOKUPS_LIST().get(i)
					.getI_LU_ANSWER_LOOKUP_CODE_ID());
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				countries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {

				TextView textViewItem = ((TextView) arg1
						.findViewById(R.id.textview_list_item));
				view.setText(textViewItem.getText().toString());
				if (listener != null) {
					// selectedIndex is passed as the listener's id argument, not the adapter row
					// id.
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}

				listDialog.dismiss();
			}
		});

	}

	private void showChildLookupList(final CustomEditText view,
			ListView listView, final Dialog listDialog) {

		// hiding softinput from dialog
		AppUtils.hideKeyboard(context, listView);

		// Retrieving value based on parent item id
		View vParent = findFieldById(view, ((CustomEditText) view)
				.getI_PARENT_ITEM_ID());

		String countries[];
		CustomEditText parent;
		// When the parent id does not resolve to a CustomEditText, nothing is listed and the
		// dialog is not shown.
		if (vParent instanceof CustomEditText) {
			parent = (CustomEditText) vParent;

			Logger.logError(getClass(), "====item parent id===" + parent);

			String parentValue = parent.getText().toString();

			// If the parent's text matches none of its lookups, parentAnswerId stays "", and only
			// children whose parent code is "" are listed.
			String parentAnswerId = "";
			if (parent.getText() != null && parent.getText().toString() != null
					&& !parent.getText().toString().isEmpty()) {

				for (int i = 0; i < parent.getI_LOOKUPS_LIST().size(); i++) {

					if (parent.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER()
							.equalsIgnoreCase(parentValue)) {
						parentAnswerId = parent.getI_LOOKUPS_LIST().get(i)
								.getI_LU_ANSWER_LOOKUP_CODE_ID();
						break;
					}
				}
			} else {

				// A child list needs its parent's value first. Without it the dialog is closed and
				// the user is prompted instead.
				listDialog.dismiss();
				showMessage("Please enter value for " + parent.getI_NAME());
				return;
			}

			ArrayList<String> countriesList = new ArrayList<String>();

			for (int i = 0; i < view.getI_LOOKUPS_LIST().size(); i++) {

				if (view.getI_LOOKUPS_LIST().get(i)
						.getI_LU_PARENT_ANSWER_CODE_ID()
						.equalsIgnoreCase(parentAnswerId)) {

					countriesList.add(view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER());

					councilIdsByName.put(view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER(), view.getI_LOOKUPS_LIST().get(i)
							.getI_LU_ANSWER_LOOKUP_CODE_ID());
				}
			}
			countries = countriesList
					.toArray(new String[countriesList.size()]);
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					countries);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}
					listDialog.dismiss();
				}
			});
			listDialog.setCancelable(true);
			listDialog.show();
		}
	}

	// creating country list
	private void showCountryList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Loading country list
		final USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);

		String countries[] = new String[userCountries.getCOUNTRIES().size()];
		// Inside the loop the field's country code is overwritten on every pass, so it ends up
		// holding the last country's code until an item is picked. The click handler then sets the
		// code for the chosen index, which lines up because the array is built in list order.
		for (int i = 0; i < countries.length; i++) {
			view.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(i)
					.getCODE());
			countries[i] = userCountries.getCOUNTRIES().get(i).getNAME();

			councilIdsByName.put(userCountries.getCOUNTRIES().get(i).getNAME(),
					userCountries.getCOUNTRIES().get(i).getCODE());

		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				countries);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {

				view.setText(((TextView) arg1
						.findViewById(R.id.textview_list_item)).getText()
						.toString());
				// pop up country list and set country code
				view.setI_COUNTRY_CODE(userCountries.getCOUNTRIES().get(index)
						.getCODE());

				if (listener != null) {
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}

				listDialog.dismiss();

			}
		});

	}

	// Creating region list for the selected country

	private void showRegionList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Regions are built once, from the country picked in the USER_COUNTRY field
		if (choiceLabels == null) {

			String currentSelectedCountryName = ((CustomEditText) (findFieldByCode(
					view, "USER_COUNTRY"))).getText().toString();
			USER_COUNTRY selectedCountryRegions = new USER_COUNTRY();
			USER_COUNTRIES userCountries = AppUtils.getUserCountries(context);
			for (int i = 0; i < userCountries.getCOUNTRIES().size(); i++) {
				if (userCountries.getCOUNTRIES().get(i).getNAME()
						.equalsIgnoreCase(currentSelectedCountryName)) {
					selectedCountryRegions = userCountries.getCOUNTRIES()
							.get(i);
					break;
				}

			}

			choiceLabels = new String[selectedCountryRegions.getREGIONS()
					.size()];
			for (int i = 0; i < choiceLabels.length; i++) {
				choiceLabels[i] = selectedCountryRegions.getREGIONS().get(i)
						.getNAME();

				councilIdsByName.put(selectedCountryRegions.getREGIONS().get(i)
						.getNAME(), selectedCountryRegions.getREGIONS().get(i)
						.getREGION_ID());

			}
		}
		adapter = new ArrayAdapter<String>(context,
				R.layout.customtextview_layout, R.id.textview_list_item,
				choiceLabels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				view.setText(((TextView) arg1
						.findViewById(R.id.textview_list_item)).getText()
						.toString());

				if (listener != null) {
					listener.onItemPicked(arg0, arg1, index,
							selectedIndex);
				}
				listDialog.dismiss();
			}
		});

	}

	// Lookup values
	private String lookupLovValue(String lookupType, String lookupValue) {
		String lookupText = "";
		if (lookupValues == null) {
			return "";
		}
		if (lookupType.equalsIgnoreCase("TASK_STATUS")) {
			// There is no break, so if a code appears more than once the last match supplies both
			// the text and statusColor. The result is "" when lookupValues is null or no code
			// matches.
			for (int i = 0; i < lookupValues.getLOV_VALUES()
					.getTASK_STATUS().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES()
							.getTASK_STATUS().get(i).getVALUE();
					Logger.logError(getClass(), "TASK_STATUS:" + lookupText);
					statusColor = lookupValues.getLOV_VALUES()
							.getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}
		}

		if (lookupType.equalsIgnoreCase("TASK_TYPE")) {

			for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_TYPE()
					.size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_TYPE().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES().getTASK_TYPE()
							.get(i).getVALUE();
					Logger.logError(getClass(), "TASK_TYPE:" + lookupText);
				}
			}
		}
		if (lookupType.equalsIgnoreCase("TASK_PRIORITY")) {

			for (int i = 0; i < lookupValues.getLOV_VALUES()
					.getTASK_PRIORITY().size(); i++) {
				if (lookupValues.getLOV_VALUES().getTASK_PRIORITY().get(i)
						.getCODE().equalsIgnoreCase(lookupValue)) {
					lookupText = lookupValues.getLOV_VALUES().getTASK_PRIORITY()
							.get(i).getVALUE();
					Logger.logError(getClass(), "TASK_PRIORITY:" + lookupText);
					priorityColor = lookupValues.getLOV_VALUES()
							.getTASK_STATUS().get(i).getCOLOR_CODE();
				}
			}
		}

		return lookupText.trim();
	}

	private void showCouncilList(final CustomEditText view, ListView listView,
			final Dialog listDialog) {

		// Once a non-empty council list has been built, it is reused on every later call, even if
		// country or region change.
		if (choiceValues != null && choiceValues.length > 0) {
			Logger.logError(getClass(), "mCouncil----" + "--->"
					+ choiceValues.length);
			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());

					// Here the dialog is dismissed before the listener runs, unlike the other
					// lists.
					listDialog.dismiss();
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}

				}
			});
		} else {

			// The field's grandparent holds one LinearLayout per form row. Each row is scanned for
			// the USER_COUNTRY and REGION_ID fields.
			LinearLayout currentLinearLayout = (LinearLayout) (view.getParent()
					.getParent());
			String currentSelectedRegionId = "";
			for (int i = 0; i < currentLinearLayout.getChildCount(); i++) {
				LinearLayout linearLayout = ((LinearLayout) currentLinearLayout
						.getChildAt(i));
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					if (linearLayout.getChildAt(j) instanceof CustomEditText) {
						if (((CustomEditText) linearLayout.getChildAt(j))
								.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
							CustomEditText countryEditText = ((CustomEditText) linearLayout
									.getChildAt(j));
							// Country and region codes come from the text shown in those fields,
							// mapped through councilIdsByName. A value typed by hand, or one never
							// listed, gives null.
							countryCode = councilIdsByName
									.get(countryEditText.getText().toString());
						}
						if (((CustomEditText) linearLayout.getChildAt(j))
								.getI_CODE().equalsIgnoreCase("REGION_ID")) {
							CustomEditText regionEditText = ((CustomEditText) linearLayout
									.getChildAt(j));
							regionCode = councilIdsByName
									.get(regionEditText.getText().toString());
							currentSelectedRegionId = regionEditText.getText()
									.toString();
						}

					}
				}
			}

			ArrayList<String> councils = new ArrayList<String>();

			String extraCode = AppUtils.getCouncilFileSuffix(countryCode,
					regionCode, "", context);

			Logger.logError(getClass(), "extraCode---2940--->" + extraCode);

			List<COUNCIL> updatedCouncils = new ArrayList<COUNCIL>();

			// The councils file is loaded only when a suffix exists. Otherwise the list stays
			// empty, and an empty array is not reused on the next call because of the length check
			// above.
			if (extraCode != null && !extraCode.isEmpty()) {
				council = ((COUNCILS) ObjectStore.load(
						COUNCILS.class.getSimpleName(), context, extraCode));
				updatedCouncils.addAll(council.getCOUNCILS());

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils.size());

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils);

				Logger.logError(getClass(), "=====councils size======="
						+ updatedCouncils.size());
			}

			for (int i = 0; i < updatedCouncils.size(); i++) {
				// The region field holds a name. It is turned back into a region id through
				// councilIdsByName, so the region list must have filled that map before councils
				// can be filtered.
				if (councilIdsByName.get(currentSelectedRegionId)
						.equalsIgnoreCase(
								updatedCouncils.get(i).getREGION_ID())) {
					councils.add(updatedCouncils.get(i).getCOUNCIL_NAME());
					councilIdsByName.put(updatedCouncils.get(i)
							.getCOUNCIL_NAME(), updatedCouncils.get(i)
							.getCOUNCIL_ID());
				}
			}

			choiceValues = councils.toArray(new String[councils.size()]);

			Logger.logError(getClass(), "mCouncils=======" + choiceValues.length);

			adapter = new ArrayAdapter<String>(context,
					R.layout.customtextview_layout, R.id.textview_list_item,
					choiceValues);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {

					view.setText(((TextView) arg1
							.findViewById(R.id.textview_list_item)).getText()
							.toString());

					listDialog.dismiss();
					if (listener != null) {
						listener.onItemPicked(arg0, arg1, index,
								selectedIndex);
					}
				}
			});
		}
	}

	// text watcher reporting the field's current value
	public abstract class EditTextWatcher implements TextWatcher {
		private CustomEditText editText;

		public EditTextWatcher(CustomEditText view) {
			editText = view;
		}

		@Override
		public final void afterTextChanged(Editable text) {
			// The value is read back from the field rather than from the Editable argument. Only
			// afterTextChanged reports, and the other callbacks are final no-ops.
			String textValue = editText.getText().toString();

			onTextValueChanged(editText, textValue);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {

		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		/**
		 * When the editText's value changed, this method will notice you the
		 * current value
		 * 
		 * @param editText
		 *            which value is changed
		 * @param value
		 *            EditText's current value
		 */
		public abstract void onTextValueChanged(CustomEditText editText,
				String value);

	}

	// touch listener for the right compound drawable
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		Drawable drawable;
		private int touchSlop = 10;

		public DrawableTouchListener(TextView view) {
			Drawable[] drawables = view.getCompoundDrawables();
			if (drawables != null && drawables.length == 4) {
				// getCompoundDrawables returns left, top, right, bottom, so index 2 is the
				// right-hand drawable. Without one, touches are never claimed.
				drawable = drawables[2];
			}
		}

		@Override
		public boolean onTouch(View img, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& drawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				Rect drawableBounds = drawable.getBounds();
				// The hit box spans twice the drawable's width plus the slop, measured from
				// getRight(). For example, with getRight() 500, a 40 px drawable, right padding 8
				// and slop 10, x must fall between 410 and 502.
				if (x >= (img.getRight() - drawableBounds.width() * 2 - touchSlop)
						&& x <= (img.getRight() - img.getPaddingRight() + touchSlop)
						&& y >= (img.getPaddingTop() - touchSlop)
						&& y <= (img.getHeight() - img.getPaddingBottom() + touchSlop)) {
					return onDrawableTouched(event);
				}
			}
			// Touches other than ACTION_DOWN on the drawable return false, so the field still
			// handles normal typing and focus.
			return false;
		}

		public abstract boolean onDrawableTouched(final MotionEvent event);
	}

	public interface OnItemPickedListener {

		public abstract void onItemPicked(AdapterView<?> adapter, View item,
				int pos, long id);
	}

	public interface ButtonClickListener {
		public abstract void onButtonClicked(View button);
	}

	class LanguageUpdateTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			// textMessages must be set before execute, or building the dialog fails.
			pd = ProgressDialog.show(context, "", textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread. The dialog stays up until it finishes.
			AppRefresher.refresh(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (pd != null && pd.isShowing())
				pd.dismiss();

			Intent intent = new Intent(context, MainActivity.class);
			// Clearing the task restarts MainActivity from scratch, so every screen is rebuilt
			// with the refreshed data.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}

	class CountryArrayAdapter extends ArrayAdapter {

		String[] countries;

		public CountryArrayAdapter(Context context, int textViewResourceId,
				String[] countries) {
			super(context, textViewResourceId, countries);
			this.countries = countries;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger.logError(getClass(), "countryList[position]---->"
					+ countries[position]);
			// A new TextView is created on every call and convertView is not reused.
			TextView view = new TextView(context);
			view.setText(countries[position]);
			view.setPadding(10, 0, 0, 0);
			view.setTextSize(18f);
			return view;
		}

		public int positionOfName(String name) {
			return super.getPosition(name);
		}

		public String getItemText(int index) {
			return (String) super.getItem(index);
		}

		@Override
		public Object getItem(int position) {
			return getItemText(position);
		}

		@Override
		public int getPosition(Object item) {
			return positionOfName((String) item);
		}

		@Override
		public int getCount() {
			// The count comes from this adapter's own array, while item lookups go through the
			// superclass built from the same array.
			return countries.length;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			TextView txtView = (TextView) View.inflate(context,
					R.layout.spinner_textview, null);
			// Row 0 is given zero height in the drop-down, so it can be the closed spinner's value
			// but never appears as a choice.
			if (position == 0) {
				// the first entry is collapsed in the drop-down
				txtView.setHeight(0);
				txtView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				txtView.setText(countries[position]);
			}

			return txtView;
		}
	}

}
