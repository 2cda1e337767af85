package council.belfast.app.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.FieldTextView;
import council.belfast.app.MainActivity;
import council.belfast.app.R;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds and manages form field behaviour: date and time pickers with optional ranges, lookup code
 * resolution, cascading field resets and the language refresh restart.
 */
public class FormFieldFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	Context context;

	NoteVisibilityItemClickListener listener;

	/**
	 * Static: filled by getCouncilName and kept for the life of the process.
	 */
	public static Map<String, String> councilIdsByName = new HashMap<String, String>();

	private Map<String, String> fieldValues = new HashMap<String, String>();

	BoundedDatePickerDialog helper;

	TEXT_MESSAGES textMessages;

	public abstract class DrawableTouchListener implements View.OnTouchListener {

		/**
		 * The slop is in pixels and widens the hit box on every side.
		 */
		private int touchSlop = 10;

		Drawable drawable;

		public DrawableTouchListener(TextView view) {
			Drawable[] drawables = view.getCompoundDrawables();
			// Without four drawables the right drawable stays null and onTouch always returns
			// false.
			if (drawables == null || drawables.length != 4) {
				return;
			}
			// right-hand compound drawable
			drawable = drawables[2];
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the first touch-down counts, so a drag or release never triggers the drawable
			// action.
			if (event.getAction() != MotionEvent.ACTION_DOWN
					|| drawable == null) {
				return false;
			}
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();
			Rect drawableBounds = drawable.getBounds();
			// The hit box starts twice the drawable's width, plus slop, left of getRight() and
			// ends slop past the right padding. Vertically it spans the padded area widened by the
			// slop.
			if (touchX >= v.getRight() - drawableBounds.width() * 2
					- touchSlop
					&& touchX <= (v.getRight() - v.getPaddingRight()
							+ touchSlop)
					&& touchY >= (v.getPaddingTop() - touchSlop)
					&& touchY <= (v.getHeight() - v.getPaddingBottom()
							+ touchSlop)) {
				return onDrawableTouched(event);
			}
			return false;
		}

		public abstract boolean onDrawableTouched(final MotionEvent event);
	}

	private DatePickerDialog.OnDateSetListener dateSetListener;

	private DatePicker.OnDateChangedListener dateChangedListener;

	COUNCILS council = null;

	public void showDateTimePicker(final EditTextField field) {
		Logger.logError(getClass(), "Test:" + field.getI_CODE());
		final Dialog dateTimeDialog = new Dialog(context);
		dateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dateTimeDialog.setContentView(R.layout.date_time_picker_layout);
		dateTimeDialog.setCancelable(true);
		Logger.logError(getClass(), field.getI_KEYBOARD_TYPE() + "");
		final DatePicker datePicker = (DatePicker) dateTimeDialog
				.findViewById(R.id.datePicker1);
		final TimePicker timePicker = (TimePicker) dateTimeDialog
				.findViewById(R.id.timePicker1);
		Button btnConfirm = (Button) dateTimeDialog.findViewById(R.id.okBtn);
		timePicker.setIs24HourView(true);
		final Calendar calendar = Calendar.getInstance();
		timePicker.setOnTimeChangedListener(new CalendarTimeChangedListener(this));
		btnConfirm.setText(textMessages.getDONE_BUTTON());
		btnConfirm.setOnClickListener(new DateTimeConfirmClickListener(this, calendar, field, dateTimeDialog));

		final Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		// A TimePicker holds one time-changed listener, so this replaces the one set above.
		timePicker.setOnTimeChangedListener(new PickerTimeChangedListener(this));

		// A null or unrecognised keyboard type gets a plain date dialog starting at today, with no
		// range and no time part.
		if (field.getI_KEYBOARD_TYPE() == null
				|| !(field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")
						|| field.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE") || field
						.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME"))) {
			dateSetListener = new DateTimeSetListener(this,field);
			Calendar calendar1 = Calendar.getInstance();
			int year = calendar1.get(Calendar.YEAR);
			int month = calendar1.get(Calendar.MONTH);
			int day = calendar1.get(Calendar.DAY_OF_MONTH);
			helper = new BoundedDatePickerDialog(context,
					dateSetListener, year, month, day);
			helper.show();

		} else {
			dateSetListener = new DateSetLogListener(this,field);
			dateChangedListener = new DateChangedFieldListener(this,field);
			Calendar calendar1 = Calendar.getInstance();
			int year = calendar1.get(Calendar.YEAR);
			int month = calendar1.get(Calendar.MONTH);
			int day = calendar1.get(Calendar.DAY_OF_MONTH);
			int intMinYear = year;
			int intMinMonth = month;
			int intMinDay = day;
			int intMaxYear = year;
			int intMaxMonth = month;
			int intMaxDay = day;
			if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE().equalsIgnoreCase("DAYS_NOW")) {
				if (field.getI_MIN_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					// Offsets come from the field as decimal strings; a non-numeric value throws
					// NumberFormatException here. For example, I_MIN_VAL "30" on 15 March gives 14
					// February in a non-leap year.
					ca.add(Calendar.DAY_OF_YEAR,
							-Integer.parseInt(field.getI_MIN_VAL()));
					intMinDay = ca.get(Calendar.DAY_OF_MONTH);
					intMinMonth = ca.get(Calendar.MONTH);
					intMinYear = ca.get(Calendar.YEAR);
				}

				if (field.getI_MAX_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.DAY_OF_YEAR,
							Integer.parseInt(field.getI_MAX_VAL()));
					intMaxDay = ca.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = ca.get(Calendar.MONTH);
					intMaxYear = ca.get(Calendar.YEAR);
				}
			} else if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE().equalsIgnoreCase(
							"MONTHS_NOW")) {
				if (field.getI_MIN_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					// Calendar.add on MONTH clamps the day to the target month's length. For
					// example, 31 March minus 1 month gives 28 or 29 February.
					ca.add(Calendar.MONTH,
							-Integer.parseInt(field.getI_MIN_VAL()));
					intMinDay = ca.get(Calendar.DAY_OF_MONTH);
					intMinMonth = ca.get(Calendar.MONTH);
					intMinYear = ca.get(Calendar.YEAR);
				}

				if (field.getI_MAX_VAL() != null) {
					Calendar ca = GregorianCalendar.getInstance();
					ca.add(Calendar.MONTH,
							Integer.parseInt(field.getI_MAX_VAL()));
					intMaxDay = ca.get(Calendar.DAY_OF_MONTH);
					intMaxMonth = ca.get(Calendar.MONTH);
					intMaxYear = ca.get(Calendar.YEAR);
				}
			} else if (field.getI_VALIDATION_TYPE() != null
					&& field.getI_VALIDATION_TYPE()
							.equalsIgnoreCase("YEARS_NOW")) {
				if (field.getI_MIN_VAL() != null) {
					// Only the year moves; the minimum and maximum keep today's month and day. For
					// example, I_MIN_VAL "18" in 2030 gives a minimum of today's date in 2012.
					intMinYear = intMinYear
							- Integer.parseInt(field.getI_MIN_VAL());
				}

				if (field.getI_MAX_VAL() != null) {
					intMaxYear = intMaxYear
							+ Integer.parseInt(field.getI_MAX_VAL());
				}
			}
			helper = new BoundedDatePickerDialog(context,
					dateSetListener, year, month, day);
			datePicker.init(year, month, day, dateChangedListener);
			Logger.logError(getClass(), "KeyboardType:"
					+ field.getI_KEYBOARD_TYPE());

			Logger.logError(getClass(), "intMinDay:" + intMinDay);
			Logger.logError(getClass(), "intMaxDay:" + intMaxDay);
			Logger.logError(getClass(), "intMinMonth:" + intMinMonth);
			Logger.logError(getClass(), "intMaxMonth:" + intMaxMonth);
			Logger.logError(getClass(), "intMinYear:" + intMaxYear);
			// TIME ignores the computed range and opens a separate 24-hour time dialog.
			if (field.getI_KEYBOARD_TYPE() != null && field.getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
				showTimePicker(field);

			}
			else if ((field.getI_KEYBOARD_TYPE() != null && field
					.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE"))) {

				// Equal bounds mean no range was set, so the dialog opens unbounded. This also
				// happens when both offsets are zero, or when only one bound is set and it is
				// zero.
				if (intMinDay == intMaxDay && intMinMonth == intMaxMonth && intMaxYear == intMinYear) {
				new BoundedDatePickerDialog(context,
						dateSetListener, year, month, day).show();
				} else {
					helper.setDateRange(intMinYear, intMinMonth, intMinDay, intMaxYear, intMaxMonth,
							intMaxDay);
					helper.show();
					Calendar checkMax = Calendar.getInstance();
					// set() with five arguments leaves seconds and milliseconds at their current
					// values, so the bound is a few seconds past midnight of the minimum day.
					checkMax.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(checkMax.getTimeInMillis());

					checkMax.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(checkMax.getTimeInMillis());
				}
				Calendar newdate = Calendar.getInstance();
				dateSetListener = new DateSetTextListener(this,field);
			} else if ((field.getI_KEYBOARD_TYPE() != null && field
					.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))) {
				if (intMinDay != intMaxDay || intMinMonth != intMaxMonth
						|| intMaxYear != intMinYear) {
					Calendar checkMax = Calendar.getInstance();

					checkMax.set(intMinYear, intMinMonth, intMinDay, 0, 0);
					datePicker.setMinDate(checkMax.getTimeInMillis());

					checkMax.set(intMaxYear, intMaxMonth, intMaxDay, 0, 0);
					datePicker.setMaxDate(checkMax.getTimeInMillis());
					// The inline picker is initialised again with a listener that replaces the one
					// set above. This only happens when a range exists.
					datePicker.init(year, month, day, new DateChangedLogListener(this,field));

				}
				dateTimeDialog.show();
			}
		}
	}

	private void showTimePicker(final EditTextField field) {
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		TimePickerDialog timeDialog = new TimePickerDialog(context,
				new TimeSetTextListener(this,field), hour, minute, true);
		timeDialog.setTitle("Select Time");
		timeDialog.show();
	}

	LookupValues lookupValues;

	private String getLookupCode(String itemID, String value) {
		Logger.logError(getClass(), " sri    itemID:" + itemID);
		REGION currentRegion=ItemRepository.findRegionByItemId(itemID);
		Logger.logError(getClass(), "regionID:" + currentRegion.getR_ID());
		if(currentRegion!=null)
		{
			// Priority items are matched case-insensitively against the shared priority list.
			// Other items need an exact answer match. The first match wins, and null means no
			// region, item or match.
			for (ITEM item : currentRegion.getITEMS())
			{
				if(item.getI_ID().equals(itemID)){
					if(item.getI_TYPE().equalsIgnoreCase("Priority"))
					{
						for (int j = 0; j < lookupValues.getLOV_VALUES()
								.getPRIORITY().size(); j++) {
							if (lookupValues.getLOV_VALUES().getPRIORITY().get(j)
									.getVALUE().equalsIgnoreCase(value)) {
								return lookupValues.getLOV_VALUES().getPRIORITY()
										.get(j).getCODE();
							}
						}
					}else
					{
						if (item.getI_LOOKUPS() != null) {
							for (int j = 0; j < item.getI_LOOKUPS().size(); j++) {
								if (item.getI_LOOKUPS().get(j)
										.getI_LU_ANSWER().equals(value)) {
									return item.getI_LOOKUPS().get(j)
											.getI_LU_ANSWER_LOOKUP_CODE_ID();
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	private String getCountryName(String countryCode) {
		USER_COUNTRIES countries = AppUtils.getUserCountries(context);
		// Stays empty when the countries cannot be loaded or no code matches; the match ignores
		// case.
		String countryName = "";
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCode)) {
					countryName = countries.getCOUNTRIES().get(i).getNAME();
					break;
				}

			}

		}
		return countryName;
	}

	private String getRegionName(String countryCode, String regionId) {
		String regionName = "";
		USER_COUNTRIES countries = AppUtils.getUserCountries(context);
		if (countries != null) {
			for (int i = 0; i < countries.getCOUNTRIES().size(); i++) {
				if (countries.getCOUNTRIES().get(i).getCODE()
						.equalsIgnoreCase(countryCode)) {

					for (int j = 0; j < countries.getCOUNTRIES().get(i)
							.getREGIONS().size(); j++) {
						if (countries.getCOUNTRIES().get(i).getREGIONS().get(j)
								.getREGION_ID().equalsIgnoreCase(regionId)) {
							regionName = countries.getCOUNTRIES().get(i)
									.getREGIONS().get(j).getNAME();
							// The break ends only the region loop. A later country with the same
							// code can still overwrite the name.
							break;
						}
					}
				}

			}
		}

		return regionName;
	}

	private String getCouncilName(String countryCode, String regionId,
			String councilId) {
		String extraCode = AppUtils.getCouncilFileSuffix(countryCode, regionId,
				councilId, context);
		Logger.logError(getClass(), "extra code:" + extraCode);
		council = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(),
				context, extraCode);
		if (council != null) {
			for (int i = 0; i < council.getCOUNCILS().size(); i++) {
				if (council.getCOUNCILS().get(i).getREGION_ID()
						.equalsIgnoreCase(regionId)
						&& council.getCOUNCILS().get(i).getCOUNCIL_ID()
								.equalsIgnoreCase(councilId)) {
					String councilName = council.getCOUNCILS().get(i)
							.getCOUNCIL_NAME();
					// As a side effect this records name to id in the static map shared by all
					// instances. Duplicate names keep the last id stored.
					councilIdsByName.put(council.getCOUNCILS().get(i)
							.getCOUNCIL_NAME(), council.getCOUNCILS().get(i)
							.getCOUNCIL_ID());
					return councilName;
				}
			}
			// Returns an empty string both when the council file is missing and when no council
			// matches.
			return "";
		}
		return "";
	}

	private void populateItemViews(CustomEditText customEditText,
			ArrayList<ITEM> items) {
		AppUtils.hideKeyboard(context, customEditText);
		LinearLayout parent = (LinearLayout) customEditText.getParent();
		if (items.size() > 0) {
			LinearLayout ll = (LinearLayout) customEditText.getParent();

			int count = ll.getChildCount();
			for (int i = 0; i < count; i++) {
				View v = ll.getChildAt(i);
				if (v instanceof LinearLayout) {
					ll.removeViewAt(i);
					i--;
				}
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not density-independent units.
			params.setMargins(0, 5, 0, 5);
			for (ITEM item : items) {
				ll.addView(createItemView(item, item.getI_CODE(), false),
						params);
			}

		} else {
			LinearLayout ll = (LinearLayout) customEditText.getParent();

			int count = ll.getChildCount();
			// count is read once. After a removal, the later indexes run past the end, where
			// getChildAt returns null and the instanceof test fails.
			for (int i = 0; i < count; i++) {
				View v = ll.getChildAt(i);
				if (v instanceof LinearLayout) {
					ll.removeViewAt(i);
					i--;
				}
			}
		}
	}

	// Procedure to reset the fields belonging to item by its code

	private void resetFieldsByCode(CustomEditText customEditText, String code) {
		LinearLayout parent;

		// Searches the grandparent's children and one level inside each child layout.
		parent = (LinearLayout) customEditText.getParent().getParent();

		View v;

		for (int x = 0; x < parent.getChildCount(); x++) {
			v = parent.getChildAt(x);
			if (v instanceof LinearLayout) {
				LinearLayout l = (LinearLayout) parent.getChildAt(x);
				for (int index = 0; index < l.getChildCount(); index++) {
					if (l.getChildAt(index) instanceof CustomEditText) {
						if (((CustomEditText) l.getChildAt(index)).getI_CODE()
								.equalsIgnoreCase(code)) {
							CustomEditText v1 = (CustomEditText) l
									.getChildAt(index);
							// The text is cleared first. A default value then wins over a
							// placeholder, and a placeholder only sets the hint, so the field
							// stays empty.
							v1.setText("");
							if (v1.getI_DEFAULT_VALUE() != null) {
								v1.setText(v1.getI_DEFAULT_VALUE());
							} else if (v1.getI_PLACEHOLDER() != null) {
								v1.setHint(v1.getI_PLACEHOLDER());
							}
						}

					}
				}

			} else if (v instanceof CustomEditText) {
				if (((CustomEditText) v).getI_CODE()
						.equalsIgnoreCase(code)) {
					CustomEditText v1 = (CustomEditText) v;
					v1.setText("");
					if (v1.getI_DEFAULT_VALUE() != null) {
						v1.setText(v1.getI_DEFAULT_VALUE());
					} else if (v1.getI_PLACEHOLDER() != null) {
						v1.setHint(v1.getI_PLACEHOLDER());
					}
				}

			}
		}

	}

	// Procedure to reset the fields belonging to item by Parent

	private void resetChildFieldsByParent(CustomEditText customEditText,
			String code) {
		LinearLayout parent;

		parent = (LinearLayout) customEditText.getParent().getParent();

		View v;

		for (int x = 0; x < parent.getChildCount(); x++) {
			v = parent.getChildAt(x);
			if (v instanceof LinearLayout) {
				LinearLayout l = (LinearLayout) parent.getChildAt(x);
				for (int index = 0; index < l.getChildCount(); index++) {
					if (l.getChildAt(index) instanceof CustomEditText) {
						if (((CustomEditText) l.getChildAt(index))
								.getI_PARENT_ITEM_ID() != null) {
							if (((CustomEditText) l.getChildAt(index))
									.getI_PARENT_ITEM_ID().equalsIgnoreCase(
											code)) {
								CustomEditText v1 = (CustomEditText) l
										.getChildAt(index);
								v1.setText("");
								if (v1.getI_DEFAULT_VALUE() != null) {
									v1.setText(v1.getI_DEFAULT_VALUE());
								} else if (v1.getI_PLACEHOLDER() != null) {
									v1.setHint(v1.getI_PLACEHOLDER());
								}

								if (v1.getI_ID() != null) {
									// The reset cascades: each cleared child's own children are
									// cleared in turn. Parent ids must not form a cycle, or the
									// recursion never ends.
									resetChildFieldsByParent(v1,
											v1.getI_ID());
									// After the first matching child that has an id, the rest of
									// this row is skipped.
									break;
								}
							}

						}

					}
				}

			}
		}

	}

	private View findFieldByCode(View view, String code) {
		LinearLayout parent;
		parent = (LinearLayout) view.getParent().getParent();

		View relatedView = null;
		relatedView = new View(context);
		for (int x = 0; x < parent.getChildCount(); x++) {

			// Every child of the grandparent is cast to LinearLayout, so any other view type there
			// throws ClassCastException.
			LinearLayout l = (LinearLayout) parent.getChildAt(x);
			for (int index = 0; index < l.getChildCount(); index++) {
				if (l.getChildAt(index) instanceof CustomEditText) {
					if (((CustomEditText) l.getChildAt(index)).getI_CODE()
							.equalsIgnoreCase(code)) {
						relatedView = l.getChildAt(index);

					}

				}
				if (l.getChildAt(index) instanceof FieldTextView) {
					if (((FieldTextView) l.getChildAt(index)).getI_CODE()
							.equalsIgnoreCase(code)) {
						relatedView = l.getChildAt(index);

					}

				}
			}

		}

		// This is never null. With no match it returns a fresh empty View, and with several
		// matches the last one wins.
		return relatedView;
	}

	private View findFieldById(View view, String id) {
		LinearLayout parent;
		boolean isFound = false;
		View relatedView = null;
		// search from the great-grandparent first, then fall back to the grandparent
		if (view.getParent().getParent().getParent() instanceof LinearLayout) {
			parent = (LinearLayout) view.getParent().getParent().getParent();
			relatedView = new View(context);
			for (int x = 0; x < parent.getChildCount(); x++) {
				if (parent.getChildAt(x) instanceof LinearLayout) {
					LinearLayout l = (LinearLayout) parent.getChildAt(x);
					for (int index = 0; index < l.getChildCount(); index++) {
						if (l.getChildAt(index) instanceof CustomEditText) {
							if (((CustomEditText) l.getChildAt(index)).getI_ID()
									.equalsIgnoreCase(id)) {
								relatedView = l.getChildAt(index);
								isFound = true;
								// The break leaves only the row loop. Later rows are still
								// scanned, and a later match replaces this one.
								break;

							}

						}
					}

				}
			}
		}

		if (!isFound) {
			if (view.getParent().getParent() instanceof LinearLayout) {
				parent = (LinearLayout) view.getParent().getParent();
				relatedView = new View(context);
				for (int x = 0; x < parent.getChildCount(); x++) {
					if (parent.getChildAt(x) instanceof LinearLayout) {
						LinearLayout l = (LinearLayout) parent.getChildAt(x);
						for (int index = 0; index < l.getChildCount(); index++) {
							if (l.getChildAt(index) instanceof CustomEditText) {
								if (((CustomEditText) l.getChildAt(index))
										.getI_ID().equalsIgnoreCase(id)) {
									relatedView = l.getChildAt(index);
									break;

								}

							}
						}

					}
				}
			}
		}
		// This is never null when the grandparent is a LinearLayout. With no match, the caller
		// gets an empty View that belongs to no layout.
		return relatedView;
	}

	
	class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;

		@Override
		protected void onPostExecute(Void result) {
			restartApp(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The refresh runs off the main thread, behind the progress dialog shown in
			// onPreExecute.
			return clearCaches(params);
		}

		protected Void clearCaches(Void... params) {
			AppRefresher.refresh(context);
			return null;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(context, "",
					textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}

		protected void restartApp(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Restarts at MainActivity with flags that clear the existing activities.
			Intent intent = new Intent(context, MainActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			context.startActivity(intent);

		}

	}
}
