package council.belfast.app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.FieldTextView;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.R;
import council.belfast.app.forms.ControlType;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppRefresher;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.FormUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Builds the views for the items of a form page.
 */
public class PageViewFactory 
	implements AdapterView.OnItemSelectedListener, View.OnClickListener{ 

	Context context;
	String currentValue = "";
	/**
	 * Static, so every instance and screen shares these entries; it maps a shown country, region
	 * or council name back to its stored id.
	 */
	public static Map<String, String> councilIdsByName = new HashMap<String, String>();

	private Map<String, String> answers = new HashMap<String, String>();

	OnItemPickedListener listener;

	boolean helpEnabled;

	FormUtils formUtils;

	public interface OnItemPickedListener{
		public abstract void onItemPicked(AdapterView<?> parent, View view, int pos, long id);
	}

	public interface OnButtonClickedListener{
		void onButtonClicked(View view);
	}

	COUNCILS council = null;
	String defaultCategoryId = "";
	

	/**
	 * Builds one row for a form item: a label plus the control that fits I_TYPE. With
	 * twoElementView the row is horizontal and the label and control share the width 40/60 by
	 * weight; otherwise they stack vertically. An item whose I_TYPE is null gets an empty layout.
	 */
	public View createItemView(
			ITEM item, String groupName, boolean twoElementView) {
		Logger.logError(
				this.getClass(),
				"-----createItemView for reports Type is------------"
						+ item.getI_TYPE());
		LinearLayout layoutf = new LinearLayout(context);
		if (item.getI_TYPE() != null) {
			// Only the label colour uses this flag: two-element rows take the title colour from
			// MCSApplication, stacked rows are black.
			helpEnabled = twoElementView;
			layoutf.setBackgroundColor(context.getResources().getColor(
					R.color.item_bg_color));
			layoutf.setGravity(Gravity.LEFT);
			layoutf.setTag(groupName);
			if (twoElementView) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				// The 2 px bottom margin leaves a gap between rows.
				params.setMargins(0, 0, 0, 2);
				layoutf.setLayoutParams(params);
				layoutf.setOrientation(LinearLayout.HORIZONTAL);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 2);
				layoutf.setLayoutParams(params);
				layoutf.setOrientation(LinearLayout.VERTICAL);
			}
			TextView label = new TextView(context);
			label.setTextSize(18);
			label.setText(item.getI_NAME());
			if (helpEnabled) {
				label.setTextColor(Color
						.parseColor(MCSApplication.titleFontColour));
			} else {
				label.setTextColor(Color.BLACK);
			}
			label.setPadding(0, 5, 0, 5);
			if (twoElementView) {
				// Width 0 with weight 0.4 lets the weight alone set the width. The field beside it
				// uses 0.6, so a row splits 40/60.
				label.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f));
				if (item.getI_IS_REQUIRED() != null
						&& item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
					label.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.star), null,
							null, null);
				} else {
					label.setPadding(15, 5, 0, 5);
				}
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				label.setLayoutParams(params);
				label.setBackgroundColor(context.getResources().getColor(
						R.color.report_question_bg_color));
				if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")
						&& item.getI_HELP_TEXT() != null) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.progress_info);
					drawable.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					label.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.star),
							null, drawable, null);
					// Required item with help text: a star on the left and the tinted info icon on
					// the right, which the touch listener tests for.
					label.setOnTouchListener(new HelpIconTouchListener(this, label,
							item));
				} else if (item.getI_HELP_TEXT() != null) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.progress_info);
					drawable.setColorFilter(
							Color.parseColor(MCSApplication.themeColour),
							PorterDuff.Mode.SRC_ATOP);
					label.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawable, null);
					label.setPadding(15, 5, 0, 5);
					label.setOnTouchListener(new HelpIconTouchListener2(this, label,
							item));
				} else {
					if (item.getI_IS_REQUIRED().equalsIgnoreCase("1")) {
						label.setCompoundDrawablesWithIntrinsicBounds(context
								.getResources().getDrawable(R.drawable.star),
								null, null, null);
						label.setOnTouchListener(new HelpLabelTouchListener2(
								this, label, item));
					} else {
						label.setPadding(15, 5, 0, 5);
					}
				}
			}
			// A DISPLAY_LOCATION label gets zero weight and is never added. HTML_TEXT items get no
			// label either.
			if (item.getI_TYPE().equalsIgnoreCase(
					ControlType.DISPLAY_LOCATION.getLabel()) == true) {
				label.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			} else if (item.getI_TYPE() != null
					&& !item.getI_TYPE().equalsIgnoreCase(
							ControlType.HTML_TEXT.getLabel())) {
				layoutf.addView(label);
			}
			
		
			// These three codes get spinners here. The select-list branch below leaves out the
			// same codes, so a code added here must also be excluded there, or the row gets two
			// controls.
			if (item.getI_CODE().equalsIgnoreCase("LANGUAGE")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
				Spinner spinner = createLanguageSpinner(item);
				spinner.setLayoutParams(params);
				layoutf.addView(spinner);
			} else if (item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				ItemSpinner spinner = new ItemSpinner(context);
				spinner.setP_ID(item.getP_ID());
				spinner = createSpinner(item);
				spinner.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
				layoutf.addView(spinner);
			} else if (item.getI_CODE() != null
					&& item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
				Spinner spinner = createLookupSpinner(item);
				spinner.setLayoutParams(params);
				layoutf.addView(spinner);
			}
			
			// Toggle switches and static or dynamic select lists are shown as a CustomEditText
			// rather than a Spinner.
			if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TOGGLE_SWITCH.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.SELECT_LIST.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase("SELECT_LIST_DYNAMIC"))
					&& !item.getI_CODE().equalsIgnoreCase("DISPLAY_MESSAGES")
					&& !item.getI_CODE().equalsIgnoreCase("LANGUAGE")
					&& !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				CustomEditText field = createTextField(item);
				field.setPAGE_ID(item.getP_ID());
				if (twoElementView) {
					field.setLayoutParams(new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					layoutf.addView(field);
				} else {
					layoutf.addView(field);
				}
				Logger.logError(
						this.getClass(),
						"########################::::"
								+ item.getI_DEFAULT_VALUE());
				// A saved answer wins over I_DEFAULT_VALUE. The placeholder is shown only when
				// there is neither.
				if (answers != null && answers.get(item.getI_ID()) != null) {

					if (item.getI_CODE().equalsIgnoreCase("USER_COUNTRY")) {
						String displayText = getCountryName(answers.get(item
								.getI_ID()));
						if (displayText != null && displayText.equals("")) {
							field.setHint(field.getI_PLACEHOLDER());
						} else {
							field.setText(displayText);
						}
						// The entry is stored even when the shown name is empty or null, so that
						// key can be overwritten by another item.
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));
						countryCode = answers.get(item.getI_ID());

					} else if (item.getI_CODE().equalsIgnoreCase("REGION_ID")) {
						// answers is keyed by item id, so this lookup assumes the country item's
						// I_ID is "USER_COUNTRY". The council lookup below assumes the same for
						// "REGION_ID" and "COUNCIL_ID".
						String displayText = getRegionName(
								answers.get("USER_COUNTRY"),
								answers.get(item.getI_ID()));
						if (displayText != null && displayText.equals("")) {
							field.setHint(field.getI_PLACEHOLDER());
						} else {
							field.setText(displayText);
						}
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));
						regionCode = answers.get(item.getI_ID());

					} else if (item.getI_CODE().equalsIgnoreCase("COUNCIL_ID")) {
						String displayText = getCouncilName(
								answers.get("USER_COUNTRY"),
								answers.get("REGION_ID"),
								answers.get("COUNCIL_ID"));
						// The test is inverted from the two branches above: here a null name also
						// falls back to the hint, while above null goes to setText.
						if (displayText != null && displayText.equals("") == false) {
							field.setText(displayText);
						} else {
							field.setHint(field.getI_PLACEHOLDER());
						}
						councilIdsByName.put(displayText,
								answers.get(item.getI_ID()));

					} else if (field.getI_KEYBOARD_TYPE() != null
							&& (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
									"TASK_TYPE")
									|| field.getI_KEYBOARD_TYPE()
											.equalsIgnoreCase("TASK_PRIORITY") || field
									.getI_KEYBOARD_TYPE().equalsIgnoreCase(
											"TASK_STATUS"))) {
						field.setText(lookupLovValue(
								field.getI_KEYBOARD_TYPE(),
								answers.get(field.getI_ID())));
						if (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"TASK_STATUS")) {
							if (statusColor != null
									&& statusColor.equals("") == false) {
								field.setTextColor(Color
										.parseColor(statusColor));
							}
						}

						if (field.getI_KEYBOARD_TYPE().equalsIgnoreCase(
								"TASK_PRIORITY")) {
							if (priorityColor != null
									&& priorityColor.equals("") == false) {
								field.setTextColor(Color
										.parseColor(priorityColor));
							}
						}

					} else if (field.getI_CODE() != null
							&& field.getI_CODE().equalsIgnoreCase("PER_COMPLETE")) {

						// The answer holds a TASK_PROGRESS code and the field shows that entry's
						// VALUE. If no code matches, the field stays empty.
						for (int i = 0; i < lookupValues.getLOV_VALUES()
								.getTASK_PROGRESS().size(); i++) {
							if (lookupValues.getLOV_VALUES()
									.getTASK_PROGRESS().get(i).getCODE()
									.equalsIgnoreCase(
											answers.get(item.getI_ID()))) {
								field.setText(lookupValues.getLOV_VALUES()
										.getTASK_PROGRESS().get(i).getVALUE());
								break;
							}
						}
					} else {
						field.setText(answers.get(item.getI_ID()));
						Logger.logError(
								this.getClass(),
								"****************" + answers.get(item.getI_ID()));

						if (item.getI_LOOKUPS() != null) {
							ArrayList<ITEM> itemsList = loadLookupItems(field,
									answers.get(item.getI_ID()));
							if (itemsList.size() > 0) {
								populateItemViews(field, itemsList);
							} else {
								// No lookup items matched, so every nested LinearLayout beside the
								// field is removed. i-- re-checks the same index because removal
								// shifts later children left. viewCount is not updated, but
								// getChildAt returns null past the end and null is never an
								// instanceof match.
								LinearLayout parentLayout = (LinearLayout) field
										.getParent();
								int viewCount = parentLayout.getChildCount();
								for (int i = 0; i < viewCount; i++) {
									View childView = parentLayout
											.getChildAt(i);
									if (childView instanceof LinearLayout) {
										parentLayout.removeViewAt(i);
										i--;
									}
								}
							}
						}
					}
				} else if (item.getI_DEFAULT_VALUE() != null) {
					String displayText = item.getI_DEFAULT_VALUE();
					// Default values may hold a token between hashes, e.g. "#CUR_DATE#". The
					// pattern has one group, so groupCount() is 1 and the loop runs once. Only the
					// first token is replaced: in "#A# to #B#" only A is handled.
					Pattern patternId = Pattern
							.compile("#(.*?)#");
					Matcher matcherId = patternId.matcher(displayText);
					// Checked before the token match: a default containing "javascript" is run as
					// a script, with "javascript:" stripped, and the result goes into the field
					// through EditTextSetCallback.
					if (displayText != null && displayText.isEmpty() == false
							&& displayText.contains("javascript")) {
						com.a.a.c aq = new com.a.a.c(
								context);
						aq.a(displayText.replace("javascript:", ""), new EditTextSetCallback(this, field), "executeScript");
					} else if (matcherId.find()) {
						String updateText = "";
						for (int i = 1; i <= matcherId.groupCount(); i++) {
							Logger.logError(
									this.getClass(),
									"==Default value for==="
											+ matcherId.group(1));
							if (matcherId.group(i)
									.equalsIgnoreCase("CUR_DATE")) {
								String currentDate = AppUtils.formatDate(Calendar.getInstance().getTime());
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#", currentDate);
								field.setText(updateText);
								displayText = updateText;
							} else if (matcherId.group(i).equalsIgnoreCase(
									"CUR_DATE_TIME")) {
								String currentDateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#",
										currentDateTime);
								field.setText(updateText);
								displayText = updateText;
							} else if (matcherId.group(i).equalsIgnoreCase("CUR_TIME")) {
								Calendar calendar = Calendar.getInstance();
								int hour = calendar.get(Calendar.HOUR_OF_DAY);
								int minute = calendar.get(Calendar.MINUTE);
								// Hour and minute are joined without padding, so 09:05 gives
								// "9:5".
								String currentTime = hour + ":" + minute;
								updateText = displayText.replace("#"
										+ matcherId.group(1) + "#",
										currentTime);
								field.setText(updateText);
								displayText = updateText;
							} else {
								// Any other token is read as a setting key. A null setting removes
								// the token, so "#X#" becomes "".
								String group = readSetting(matcherId.group(1));
								if (group != null) {
									if (matcherId.group(i).equalsIgnoreCase("USER_COUNTRY")) {
										USER_COUNTRIES countrySettings = (USER_COUNTRIES) ObjectStore
												.load(USER_COUNTRIES.class
														.getSimpleName(),
														context, null);
										for (int j = 0; j < countrySettings
												.getCOUNTRIES().size(); j++) {
											if (countrySettings.getCOUNTRIES()
													.get(j).getCODE()
													.equalsIgnoreCase(group)) {
												updateText = displayText
														.replace(
																"#"
																		+ matcherId
																				.group(i)
																		+ "#",
																countrySettings
																		.getCOUNTRIES()
																		.get(j)
																		.getNAME());
												field.setText(updateText);
												displayText = updateText;
												break;
											}
										}
									} else if (matcherId.group(i)
											.equalsIgnoreCase("REGION_ID")) {
										// Region names live under their country, so the country
										// setting picks the list to search.
										String countryId = readSetting("USER_COUNTRY");
										USER_COUNTRIES countrySettings = (USER_COUNTRIES) ObjectStore
												.load(USER_COUNTRIES.class
														.getSimpleName(),
														context, null);
										for (int k = 0; k < countrySettings
												.getCOUNTRIES().size(); k++) {
											if (countrySettings.getCOUNTRIES()
													.get(k).getCODE()
													.equalsIgnoreCase(countryId)) {
												for (int r = 0; r < countrySettings
														.getCOUNTRIES().get(k)
														.getREGIONS().size(); r++) {
													if (countrySettings.getCOUNTRIES().get(k).getREGIONS().get(r).getREGION_ID().equalsIgnoreCase(group)) {
														updateText = displayText.replace("#"+ matcherId.group(1) + "#", countrySettings.getCOUNTRIES().get(k).getREGIONS().get(r).getNAME());
														field.setText(updateText);
														displayText = updateText;
														break;
													}
												}
											}
										}
									} else if (matcherId.group(i).equalsIgnoreCase("COUNCIL_ID")) {
										// Councils are stored per country and region, and the file
										// suffix built from both selects which list to load.
										String selectedCouncilFileId = AppUtils.getCouncilFileSuffix(readSetting("USER_COUNTRY"), readSetting("REGION_ID"), "", context);
										COUNCILS councilSettings = (COUNCILS) ObjectStore
												.load(COUNCILS.class
														.getSimpleName(),
														context,
														selectedCouncilFileId);
										for (int z = 0; z < councilSettings
												.getCOUNCILS().size(); z++) {
											if (councilSettings.getCOUNCILS()
													.get(z).getCOUNCIL_ID()
													.equalsIgnoreCase(group) && group != null) {
												Logger.logError(
														this.getClass(),
														"######### default value ##########"
																+ group);
												updateText = displayText
														.replace(
																"#"
																		+ matcherId
																				.group(i)
																		+ "#",
																councilSettings
																		.getCOUNCILS()
																		.get(z)
																		.getCOUNCIL_NAME());
												field.setText(updateText);
												displayText = updateText;
												break;
											}
										}
									} else {
										Logger.logError(this.getClass(),"######### default value ##########" + group);
										updateText = displayText.replace("#" + matcherId.group(i) + "#", group);
										field.setText(updateText);
										displayText = updateText;
									}
								} else {
									updateText = displayText.replace("#"+ matcherId.group(i) + "#", "");
									field.setText(updateText);
									displayText = updateText;
								}
							}
						}
						// If the substituted text equals a lookup's answer code, the lookup's
						// label is shown instead. updateText stays "" when nothing was replaced.
						for (int t = 0; t < item.getI_LOOKUPS().size(); t++) {
							Logger.logError(this.getClass(), "####displayText####"+ updateText);
							if (item.getI_LOOKUPS().get(t).getI_LU_ANSWER_CODE()
									.equalsIgnoreCase(updateText)) {
								field.setText(item.getI_LOOKUPS().get(t).getI_LU_ANSWER());
							}
						}
					} else {
						if (item.getI_LOOKUPS() != null && item.getI_LOOKUPS().size() > 0) {
							// flag records whether any lookup code matched the default. With no
							// match the raw default is shown. If several match, the last one wins.
							int flag =0;
							for (int t = 0; t < item.getI_LOOKUPS().size(); t++) {
								Logger.logError(this.getClass(),"####displayText####" + item.getI_DEFAULT_VALUE());
								if (item.getI_LOOKUPS().get(t).getI_LU_ANSWER_CODE().equalsIgnoreCase(item.getI_DEFAULT_VALUE())) {
									field.setText(item.getI_LOOKUPS().get(t).getI_LU_ANSWER());
									flag = 1;
								}
							}
							if(flag == 0){
								field.setText(item.getI_DEFAULT_VALUE());
							}
						}else{
							field.setText(item.getI_DEFAULT_VALUE());
						}
						
					}
				} else {
					if (item.getI_PLACEHOLDER() != null) {
						field.setHint(item.getI_PLACEHOLDER());
					}

				}
			} else if (item.getI_TYPE().equalsIgnoreCase(
					ControlType.DISPLAY_LOCATION.getLabel()) == true) {

			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.DISPLAY_ONLY.getLabel())
					&& !item.getI_CODE().equalsIgnoreCase("LOC_TRACK_ENABLED")) {
				FieldTextView displayOnlyTextView = new FieldTextView(context);
				displayOnlyTextView = createDateField(item);
				EditText editText = new EditText(context);
				// getTextSize returns pixels while setTextSize takes sp, hence the conversion. The
				// throwaway EditText supplies the default padding and size, so display-only text
				// lines up with editable fields.
				displayOnlyTextView.setPadding(editText.getPaddingLeft(), 0, 0,
						0);
				editText.getTextSize();
				displayOnlyTextView.setTextSize(convertPixelsToSp(context,
						editText.getTextSize()));
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					displayOnlyTextView.setGravity(Gravity.LEFT);
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("Priority")) {
				layoutf.addView(createLookupSpinner2(item));
			} else if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXT_FIELD.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.READ_ONLY.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.TEXTAREA.getLabel())
							|| item.getI_TYPE().equalsIgnoreCase(
									ControlType.PASSWORD.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase(
									ControlType.NUMBER.getLabel()))) {
				// An unset or empty limit defaults to 2000 characters for text fields and 3750 for
				// text areas. Other types get no length filter.
				if (item.getI_MAX_CHAR_LENGTH() == null
						|| (item.getI_MAX_CHAR_LENGTH() != null && item
								.getI_MAX_CHAR_LENGTH().isEmpty())) {
					if (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXT_FIELD.getLabel())) {
						item.setI_MAX_CHAR_LENGTH("2000");
					} else if (item.getI_TYPE().equalsIgnoreCase(
							ControlType.TEXTAREA.getLabel())) {
						item.setI_MAX_CHAR_LENGTH("3750");
					}
				}
				CustomEditText field = createValidatedField(item);
				field.setPAGE_ID(item.getP_ID());
				if (item.getI_MAX_CHAR_LENGTH() != null
						&& item.getI_MAX_CHAR_LENGTH().isEmpty() == false) {
					// setFilters replaces any filters the field already had. parseInt throws on a
					// non-numeric limit.
					InputFilter[] FilterArray = new InputFilter[1];
					FilterArray[0] = new InputFilter.LengthFilter(
							Integer.parseInt(item.getI_MAX_CHAR_LENGTH()));
					field.setFilters(FilterArray);
				}
				if (item.getI_TYPE().equalsIgnoreCase(
						ControlType.TEXTAREA.getLabel())) {
					// The text area shows 4 lines and can show 5; longer text scrolls inside the
					// field.
					field.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
					field.setLines(4);
					field.setMinLines(4);
					field.setMaxLines(5);
					field.setVerticalScrollBarEnabled(true);
					field.setSingleLine(false);
					field.setScroller(new Scroller(context));
					field.setMovementMethod(new ScrollingMovementMethod());
				}
				if (twoElementView) {
					if (item.getI_CODE().equalsIgnoreCase("PROGRESS_UPDATE")) {
						Logger.logError(this.getClass(),
								"PER_COMPLETE ITEM RECIEVEDDDDDDDDDDDDDD");
						// Field weight 0.5 plus icon weight 0.1 keeps the right side at 0.6, the
						// same as other rows.
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								0, LinearLayout.LayoutParams.WRAP_CONTENT, .5f);
						Drawable drawable = context.getResources().getDrawable(R.drawable.progress_info);
						drawable.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
						field.setLayoutParams(params2);
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
						imageParams.gravity = Gravity.CENTER;
						ImageView downArrow = new ImageView(context);
						downArrow.setLayoutParams(imageParams);
						downArrow.setImageDrawable(drawable);
						// Taps on the icon go to this factory's onClick.
						downArrow.setOnClickListener(this);
						layoutf.addView(downArrow);
						
					} else if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
						field.addTextChangedListener(new ProductQuantityWatcher(this, field));
						field.setLayoutParams(new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
					} else {
						field.setLayoutParams(new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
						field.setGravity(Gravity.LEFT);
						layoutf.addView(field);
					}
				} else {
					if (item.getI_CODE().equalsIgnoreCase("PROD_QUANTITY")) {
						field.addTextChangedListener(new ProductQuantityWatcher2(this, field));
						layoutf.addView(field);
					} else {
						layoutf.addView(field);
					}
				}
			} else if (item.getI_TYPE() != null
					&& (item.getI_TYPE().equalsIgnoreCase(
							ControlType.DATE_PICKER.getLabel()) || item
							.getI_TYPE().equalsIgnoreCase("INCIDENT_DATE"))) {
				EditTextField displayOnlyTextView = new EditTextField(context);
				displayOnlyTextView = createTextField2(item);
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}

			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.LOCATION_PICKER.getLabel())) {
				layoutf.addView(createLocationField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("ASSETS")) {
				layoutf.addView(createSimpleField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.IMAGE_PICKER.getLabel())) {
				layoutf.addView(createImageGallery(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.HTML_TEXT.getLabel())) {
				layoutf.addView(createHtmlView(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.CHECKBOX.getLabel())) {
				layoutf.addView(createLookupField(item));
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase(
							ControlType.RADIOGROUP.getLabel())) {
				PageRadioGroup radioGroup = createCheckBoxGroup(item);
				layoutf.addView(radioGroup);
				Logger.logError(this.getClass(), "Def Value:" + item.getI_DEFAULT_VALUE());
				if (item.getI_LOOKUPS() != null) {
					for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
						RadioButton radioButton = new RadioButton(context);
						if (answers != null && answers.get(item.getI_ID()) != null) {
							radioButton.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
							// The button id is parsed from the lookup code id, which must be
							// numeric. A saved answer is matched against that id, while the tag
							// holds the answer code.
							radioButton.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
							radioButton.setTag(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE());
							radioGroup.addView(radioButton);
							
								// Only the button whose code id equals the saved answer is
								// checked. If none match, the group is left with no selection.
								if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID().equalsIgnoreCase(answers.get(item.getI_ID()))) {
									radioButton.setChecked(true);
								}
						} else {
							radioButton.setText(item.getI_LOOKUPS().get(i).getI_LU_ANSWER());
							radioButton.setId(Integer.parseInt(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID()));
							radioButton.setTag(item.getI_LOOKUPS().get(i).getI_LU_ANSWER_CODE());
							radioGroup.addView(radioButton);
						}
					}
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("FORM")) {
				FieldTextView displayOnlyTextView = createDateField(item);
				displayOnlyTextView.setPadding(15, 0, 0, 0);
				EditText editText = new EditText(context);
				editText.getTextSize();
				displayOnlyTextView.setTextSize(convertPixelsToSp(context,
						editText.getTextSize()));
				if (twoElementView) {
					displayOnlyTextView.setLayoutParams(new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
					displayOnlyTextView.setGravity(Gravity.LEFT);
					layoutf.addView(displayOnlyTextView);
				} else {
					layoutf.addView(displayOnlyTextView);
				}
			} else if (item.getI_TYPE() != null
					&& item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {
				layoutf.addView(createProductOrderField(item));
			}

		}
		return layoutf;
	}

	
	String countryCode;
	String regionCode;
	String councilValue;

    String[] choiceValues;
    String[] choiceLabels;
    String[] categoryNames;
	private String statusColor;
	private String priorityColor;

	LookupValues lookupValues;

	/**
	 * Only afterTextChanged forwards anything. The first two callbacks are final no-ops, so
	 * subclasses implement onTextValueChanged alone. The new value is read from the field, not
	 * from the Editable.
	 */
	public abstract class EditTextWatcher implements TextWatcher{
		private CustomEditText EditText;
		public EditTextWatcher(CustomEditText txtEdit){
			this.EditText =  txtEdit;
		}
        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                int count, int after) {
                // nothing
        }
        @Override
        public final void onTextChanged(CharSequence s, int start,
                int before, int count) {
                //nothing
        }
        @Override
        public final void afterTextChanged(Editable e) {
                String newValue = EditText.getText().toString();
                
                onTextValueChanged(EditText, newValue);
        }
        public abstract void onTextValueChanged(CustomEditText editText, String newValue);
	}
	
	/**
	 * Reacts only to touches on the right-hand compound drawable. getCompoundDrawables returns
	 * left, top, right, bottom, so index 2 is the right one. With no right drawable, every touch
	 * passes through.
	 */
	public abstract class DrawableTouchListener implements View.OnTouchListener{
		private  int touchSlop = 10;

		Drawable drawable;
		
		public DrawableTouchListener(TextView textView){
			 Drawable[] drawables = textView.getCompoundDrawables();
			 if(drawables != null && drawables.length == 4){
				 int drawablePos = 2;
				 drawable = drawables[drawablePos];
			 }
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is tested. Returning false lets every other touch reach the view's
            // normal handling.
            if(event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            	int x = (int)event.getX();
            	int y = (int)event.getY();
            	Rect bounds = drawable.getBounds();
                // The hit zone runs from twice the drawable's width left of the right edge to the
                // right padding edge, widened by touchSlop. Example: right 500, drawable width 40,
                // slop 10 and right padding 0 give x from 410 to 510.
                if ( x >= (v.getRight() - (bounds.width() * 2) - touchSlop)
                      && x <= (v.getRight() - v.getPaddingRight() + touchSlop)
                      && y >= (v.getPaddingTop() - touchSlop) 
                      && y <= (v.getHeight() - v.getPaddingBottom() + touchSlop)) {
                    return onDrawableTouched(event);
                }
            }
            return false;
		}
		
		public abstract boolean onDrawableTouched(MotionEvent event);
		
	}

	/**
	 * Refreshes app data off the main thread, showing a progress dialog meanwhile. It then
	 * restarts MainActivity with the task cleared, so the new language shows on every screen.
	 */
	class LanguageUpdateTask extends AsyncTask<Void, Void, Void>{
	       ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
		      progressDialog = ProgressDialog.show(context, "", textMessages.getSETTING_LANGUAGE_UPDATE_INFO());
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			AppRefresher.refresh(context);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// The dialog may already be dismissed or gone by now, so it is dismissed only while
			// showing.
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			Intent i = new Intent(context, MainActivity.class);
			// CLEAR_TASK together with NEW_TASK-free CLEAR_TOP drops the existing back stack, so
			// screens built before the refresh cannot be returned to.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(i);
		}

	}
}
