package council.belfast.app.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import council.belfast.app.AnonymousRegistrationActivity;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.ParamButton;
import council.belfast.app.myreports.FilterOptionsActivity;
import council.belfast.app.pojos.BUTTON;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ChoiceKeyListener;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a PAGE into a header with title and buttons, a scrollable list of regions, and a footer of
 * buttons. Every button created here uses this instance as its click listener.
 */
public class PageViewFactory implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Static, so it is shared by every instance and outlives any one page.
	 */
	public static Map<String, String> savedValues = new HashMap<>();
	static ArrayList<ITEM> itemList = new ArrayList<>();
	ChoiceKeyListener choiceKeyListener;
	private DatePickerDialog.OnDateSetListener dateSetListener;
	private DatePicker.OnDateChangedListener dateChangedListener;
	ButtonClickListener buttonListener;
	OnItemPickedListener listener;
	ArrayAdapter<String> tAdapter;
	Forms_Categories tForms_Categories;
	private String statusTextColor;
	private String priorityTextColor;
	private String statusColor;
	private String priorityColor;
	String[] keyArray;
	String[] valueArray;
	String fieldValue;
	String fieldCode;
	String fieldName;
	String[] spinnerItems;
	int year;
	int month;
	int day;
	private int selectedIndex;
	boolean validationSuccess;
	private String[] codeArray;
	String[] nameArray;
	TEXT_MESSAGES textMessages;
	COUNCILS councils = null;
	private Map<String, String> answers = new HashMap<>();
	String selectedCode = "";
	String selectedName = "";
	Context context;
	private LanguageAdapter formDataLoader;
	LookupValues lookupValues;
	private CLIENT client;
	private CLIENT_PARAMS client_params;

	/**
	 * Constructor for Activity Object.
	 *
	 **/
	public PageViewFactory(Context context, Activity activity) {
		// Listeners are set only for AnonymousRegistrationActivity and FilterOptionsActivity, and
		// both stay null for any other activity. The casts throw ClassCastException if those
		// activities do not implement both interfaces. Lookup values, client and client params are
		// not loaded by this constructor.
		this.context = context;

		if (activity instanceof AnonymousRegistrationActivity) {
			buttonListener = (ButtonClickListener) activity;
			listener = (OnItemPickedListener) activity;
		} else if (activity instanceof FilterOptionsActivity) {
			buttonListener = (ButtonClickListener) activity;
			listener = (OnItemPickedListener) activity;
		}
	}

	/**
	 * Constructor for Fragment.
	 *
	 **/
	public PageViewFactory(Context context, Fragment fragment) {
		// Only FormFragment, ItemRepository and SearchFragment get listeners. Any other fragment
		// leaves buttonListener and listener null.
		this.context = context;
		formDataLoader = new LanguageAdapter(this.context);

		lookupValues = AppUtils.getLookupValues(this.context);

		client = AppUtils.getClient(this.context);

		client_params = AppUtils.getClientParams(this.context);

		if (fragment instanceof FormFragment) {
			buttonListener = (ButtonClickListener) fragment;
			listener = (OnItemPickedListener) fragment;
		}

		if (fragment instanceof ItemRepository) {
			buttonListener = (ButtonClickListener) fragment;
			listener = (OnItemPickedListener) fragment;
		}

		if (fragment instanceof SearchFragment) {
			buttonListener = (ButtonClickListener) fragment;
			listener = (OnItemPickedListener) fragment;
		}
	}

	/***
	 * Creates the view for a page.
	 *
	 * @param page                  The page to build.
	 * @param separatorCode         The separator code.
	 * @param defaultAnswersCheck   The map of answers.
	 * @param tab                   The selected tab.
	 */

	public View buildPage(Object page, String separatorCode, Map<String, String> defaultAnswersCheck, Tab tab) {
		// The page must be a PAGE. Any other object leaves this null, and getP_NAME() below then
		// throws a NullPointerException.
		PAGE separatorPage = null;

		if (page instanceof PAGE) {
			separatorPage = (PAGE) page;
		}

		textMessages = AppUtils.getTextMessages(context);

		// A null map keeps the previous answers, which start out empty. A non-null map replaces
		// them by reference, so region views share the caller's map.
		if (defaultAnswersCheck != null) {
			answers = defaultAnswersCheck;
		}

		Logger.logError(this.getClass(), "--------Page Construction--------" + separatorCode);

		ScrollView pagePane = null;
		ArrayList<REGION> regions = null;
		LinearLayout pageLayout = null;

		// Widths scale with the screen. On a 1080 px wide display, each button gets 324 px and the
		// title gets 432 px.
		int mw = context.getResources().getDisplayMetrics().widthPixels;

		int buttonMargin = (int) (0.3 * mw);
		int headerMargin = (int) (0.4 * mw);

		pagePane = new ScrollView(context);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		frameLayoutParams.setMargins(5, 5, 5, 5);
		pagePane.setLayoutParams(frameLayoutParams);
		// TAB_BG_COLOR must be a colour string that Color.parseColor accepts. Here it is parsed
		// without the null or empty check used for the region layout.
		pagePane.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		pageLayout = new LinearLayout(context);
		LinearLayout.LayoutParams pageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pageLayout.setLayoutParams(pageLayoutParams);
		pageLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout headerLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

				MCSApplication.pageHeaderHeight);
		headerLayout.setLayoutParams(headLayoutParams);
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView pageName = new TextView(context);
		pageName.setText(separatorPage.getP_NAME());
		pageName.setGravity(Gravity.CENTER);
		pageName.setWidth(headerMargin);
		pageName.setSingleLine(true);
		pageName.setEllipsize(TruncateAt.END);
		pageName.setTextSize(20);

		pageName.setTag(separatorPage.getP_CODE());

		if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
			pageName.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

		}

		ParamButton[] buttons = null;
		ArrayList<BUTTON> newButtons = new ArrayList<BUTTON>();
		// getBUTTONS() must not be null, because addAll(null) throws a NullPointerException. After
		// this line newButtons is never null, only possibly empty.
		newButtons.addAll(separatorPage.getBUTTONS());

		if (newButtons != null && newButtons.size() > 0) {
			buttons = new ParamButton[newButtons.size()];

			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = new ParamButton(context);

				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT);

				buttons[i].setLayoutParams(buttonLayoutParams);

				buttons[i].setText(newButtons.get(i).getB_NAME());
				buttons[i].setTag(newButtons.get(i).getB_BRANCH());
				buttons[i].setB_ACTION_CODE(newButtons.get(i).getB_ACTION_CODE());
				buttons[i].setB_CODE(newButtons.get(i).getB_CODE());
				buttons[i].setB_ID(newButtons.get(i).getB_ID());
				buttons[i].setB_BRANCH(newButtons.get(i).getB_BRANCH());
				buttons[i].setB_ALIGN(newButtons.get(i).getB_ALIGN());

				buttons[i].setOnClickListener(this);
				buttons[i].setGravity(Gravity.CENTER);
				buttons[i].setWidth(buttonMargin);
				buttons[i].setTextSize(18);
				buttons[i].setBackgroundResource(0);

				if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
					buttons[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

				}

				buttons[i].setSingleLine(true);
				buttons[i].setEllipsize(TruncateAt.END);

				// The title is added exactly once. With a single button it goes in on the only
				// pass (i == 0); with two or more it is added when i == 1, so it sits between the
				// first and second header buttons.
				if (buttons.length == 1) {
					RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					pageNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(pageName, pageNameParams);
				}

				if (i == 1) {
					RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					pageNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
					headerLayout.addView(pageName, pageNameParams);
				}
				// A button whose B_DISP_POS is neither "header" nor "footer", or a header button
				// aligned other than "left" or "right", is created and styled but never added to
				// any layout.
				if ("header".equalsIgnoreCase(newButtons.get(i).getB_DISP_POS())) {
					if ("right".equalsIgnoreCase(newButtons.get(i).getB_ALIGN())) {
						RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttons[i], buttonParams);
					} else if ("left".equalsIgnoreCase(newButtons.get(i).getB_ALIGN())) {
						RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
						headerLayout.addView(buttons[i], buttonParams);
					}
				} else if ("footer".equalsIgnoreCase(newButtons.get(i).getB_DISP_POS())) {
					headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

							MCSApplication.pageHeaderHeight));
					buttons[i].setBackgroundResource(0);

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						buttons[i].setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));

					}

					LinearLayout.LayoutParams buttonCompoundParams = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// A 5 px bottom margin separates footer buttons stacked vertically.
					buttonCompoundParams.setMargins(0, 0, 0, 5);
					buttons[i].setLayoutParams(buttonCompoundParams);
					footerLayout.addView(buttons[i]);
				}
			}
		} else {
			// With no buttons, the title is simply centred in the header.
			RelativeLayout.LayoutParams pageNameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			pageNameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			headerLayout.addView(pageName, pageNameParams);
		}

		pageLayout.addView(headerLayout);

		// Footer buttons are attached only through footerLayout, which is added in this block. A
		// page with no regions therefore shows its header but none of its footer buttons.
		if (separatorPage.getREGIONS() != null) {
			LinearLayout regionLayout = new LinearLayout(context);

			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
				regionLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			}

			regionLayout.setOrientation(LinearLayout.VERTICAL);

			regions = AppUtils.filterRegions(separatorPage.getREGIONS(), context);

			for (int a = 0; a < regions.size(); a++) {
				// The match on "HTML" is case-sensitive. For such regions, R_HEADER is the HTML
				// body itself rather than a title.
				if (regions.get(a).getR_TEXT_TYPE() != null && regions.get(a).getR_TEXT_TYPE().equals("HTML")) {
					WebView webPanel = new WebView(context);
					webPanel.getSettings().setJavaScriptEnabled(true);
					webPanel.loadDataWithBaseURL(null, regions.get(a).getR_HEADER(), "text/html", "UTF-8", null);
					if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
						webPanel.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
					}

					regionLayout.addView(webPanel);
				} else {
					TextView header = new TextView(context);

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						header.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					}

					Logger.logError(this.getClass(), "---Region Title--------" + regions.get(a).getR_HEADER());

					// When R_HEADER is null or empty, the region name is shown as the title
					// instead.
					if (regions.get(a).getR_HEADER() != null && !regions.get(a).getR_HEADER().equals("")) {
						header.setText(regions.get(a).getR_HEADER());
						header.setTextSize(20);
						header.setPadding(10, 8, 8, 8);

						LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						headerLayoutParams.setMargins(0, 0, 0, 0);
						header.setLayoutParams(headerLayoutParams);
						regionLayout.addView(header);
					} else {
						header.setText(regions.get(a).getR_NAME());
						header.setTextSize(20);
						header.setPadding(10, 8, 8, 8);
						LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						headerLayoutParams.setMargins(0, 0, 0, 0);
						header.setLayoutParams(headerLayoutParams);
						regionLayout.addView(header);
					}

				}

				TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				tableParams.setMargins(0, 5, 0, 5);
				regionLayout.addView(createRegionView(regions.get(a), answers, false, separatorPage.getP_ID()),
						tableParams);

				// A footer line is shown only when R_FOOTER is non-empty; case is irrelevant for
				// an empty string.
				if (regions.get(a).getR_FOOTER() != null && !regions.get(a).getR_FOOTER().equalsIgnoreCase("")) {
					TextView footer = new TextView(context);
					footer.setText(regions.get(a).getR_FOOTER());

					if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
						footer.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
					}

					footer.setTextSize(18);
					LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					footerLayoutParams.setMargins(0, 0, 0, 0);
					regionLayout.addView(footer);
				}

			}

			// Footer buttons come after all regions, inside the scroll view, so they scroll with
			// the content.
			regionLayout.addView(footerLayout);
			pagePane.addView(regionLayout);
		}
		pageLayout.addView(pagePane);

		ViewUtils.applyStyle(pageLayout);

		return pageLayout;
	}

	/**
	 * Calls onDrawableTouched only when a press lands on the view's right compound drawable. Index
	 * 2 of getCompoundDrawables() is the right-hand one.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener {
		public DrawableTouchListener(TextView view) {
			Drawable[] compoundDrawables = view.getCompoundDrawables();
			if (compoundDrawables != null && compoundDrawables.length == 4) {
				// Only care if there is a right compound drawable
				drawable = compoundDrawables[2];
			}
		}

		Drawable drawable;
		// Default touch slop
		private int touchSlop = 10;

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only ACTION_DOWN is checked. Every other event returns false, so normal touch
			// handling continues.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
				int x = (int) motionEvent.getX();
				int y = (int) motionEvent.getY();
				Rect bounds = drawable.getBounds();
				// Check bounds are within the bounds of the text field
				// and the x position is at the location of the drawable
				if (x >= view.getRight() - bounds.width() * 2 - touchSlop
						&& x <= view.getRight() - view.getPaddingRight() + touchSlop
						&& y >= view.getPaddingTop() - touchSlop && y <= view.getHeight() - view.getPaddingBottom()
						+ touchSlop) {
					return onDrawableTouched(motionEvent);
				}
			}
			return false;
		}

		public abstract boolean onDrawableTouched(final MotionEvent event);

	}

	/**
	 * Shows a progress dialog, updates the language off the UI thread, then relaunches
	 * MainActivity with the existing activities cleared so screens reload in the new language.
	 */
	class LanguageUpdateTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// textMessages is set by buildPage, so buildPage must run before this task executes or
			// this line throws a NullPointerException.
			progressDialog = ProgressDialog.show(context, "", textMessages.getSETTING_LANGUAGE_UPDATE_INFO());

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			AppRefresher.updateLanguage(context);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed only if it is still showing.
			if (progressDialog != null)
				if (progressDialog.isShowing())
					progressDialog.dismiss();

			Intent launchIntent = new Intent(context, MainActivity.class);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(launchIntent);
		}

	}

	/**
	 * Subclasses implement only onTextValueChanged, since the TextWatcher methods are final. The
	 * value passed on is read from the wrapped edit text after each change.
	 */
	public abstract class EditTextWatcher implements TextWatcher {

		private CustomEditText edt;

		public EditTextWatcher(CustomEditText editText) {
			edt = editText;
		}

		public abstract void onTextValueChanged(CustomEditText editText, String s);

		@Override
		public final void afterTextChanged(Editable s) {
			final String valueString = edt.getText().toString();

			onTextValueChanged(edt, valueString);

		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	/**
	 * Hosts passed to the constructors are cast to this interface.
	 */
	public interface OnItemPickedListener {

		void onItemPicked(AdapterView<?> parent, View view, final int position, long id);
	}

	/**
	 * Hosts passed to the constructors are cast to this interface as well.
	 */
	public interface ButtonClickListener {

		void onButtonClicked(View v);

	}

}
