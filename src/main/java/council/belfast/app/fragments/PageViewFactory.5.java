package council.belfast.app.fragments;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.FieldTextView;
import council.belfast.app.ItemSpinner;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.BoundedDatePickerDialog;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_REGION;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PageViewFactory implements android.view.View.OnClickListener, AdapterView.OnItemSelectedListener { 

  /** A reference to the context we are created within. */
  Context context;
  TEXT_MESSAGES textMessages;
  private ClientParamsLoader formDataLoader;
  /** A listener we need to notify when something happens. */
  OnItemPickedListener listener;
  BoundedDatePickerDialog helper;
  private CLIENT client;
  COUNCILS council = null;
  private Map<String, String> answers = new HashMap<String, String>();
  public static Map<String,String> councilIdsByName = new HashMap<String,String>();
  boolean helpEnabled;
  LookupValues lookupValues;
  String currentValue = "";
  private String priorityColor;
  private String statusColor;
private int selectedIndex;
String defaultCategoryId = "";

  /** Interface for listeners who need to be notified when an item is picked. */
  public interface OnItemPickedListener { 

    /**
     * Called when an item was picked.
     * 
     * @param parent
     *          the parent AdapterView for this child view.
     * @param child
     *          the View that was clicked.
     * @param position
     *          the position of the view in the adapter
     * @param id
     *          the row ID of the item
     */
    void onItemPicked(AdapterView<?> parent, View child, int position, long id); 

  }

  /** Listener interface for when a button was pressed/clicked. */
  public interface ButtonClickListener { 
    void onButtonClicked(View button); 
  }
  private ItemSpinner createSpinner(ITEM ch) {
	  ItemSpinner spinner = new ItemSpinner(context);
	  spinner.setP_ID(ch.getP_ID());
	  spinner.setI_CODE(ch.getI_CODE());
	  spinner.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
    spinner.setI_NAME(ch.getI_NAME());
	  spinner.setI_ID(ch.getI_ID());
    spinner.setOnItemSelectedListener(this);
    if(lookupValues != null){
    	  // One slot more than the ON_OFF list, because index 0 holds the placeholder and entries
    	  // shift up by one. Two ON_OFF entries give a three-item array.
    	  String[] lookups = new String[lookupValues.getLOV_VALUES().getON_OFF().size()+1];
        String LOCATION_ENABLED = "";

        //Set the user's location tracking preference in the spinner otherwise leave as default
        for (int i = 0; i < lookupValues.getLOV_VALUES().getON_OFF().size(); i++) {
          // Codes are matched without regard to case, but the display VALUE is stored, since the
          // selection loop below compares against displayed strings. If several codes match, the
          // last one wins.
          if (client != null && client.getLOC_TRACK_ENABLED()!= null && client.getLOC_TRACK_ENABLED().equalsIgnoreCase(lookupValues.getLOV_VALUES().getON_OFF().get(i).getCODE())) {
            LOCATION_ENABLED = lookupValues.getLOV_VALUES().getON_OFF().get(i).getVALUE();
            Logger.logError(getClass(), "====default location track value:" + LOCATION_ENABLED);
          }
        }

        Logger.logError(getClass(), "--Place Holder for Spinner  hotspot---" + textMessages.getNULL_LOV());
        for (int i = 0; i < lookups.length; i++) {
          if (i == 0)
              if(ch.getI_PLACEHOLDER()!=null)
    	          lookups[i] = ch.getI_PLACEHOLDER();
              else
                  lookups[i] = textMessages.getNULL_LOV();
          else {
            lookups[i] = lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getVALUE();
            // These setters run for every entry, so the spinner ends up holding the values of the
            // last ON_OFF entry.
            spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getVALUE());
            spinner.setI_LU_ANSWER_CODE(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
            spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getON_OFF().get(i - 1).getCODE());
          }
          Logger.logError(getClass(), "===lookups[i]===" + lookups[i]);
        }
        if (lookups.length > 0) {
          ArrayAdapter<String> adapter = new LookupArrayAdapter(context, android.R.layout.simple_spinner_item, lookups);
          adapter.setDropDownViewResource(R.layout.spinner_textview);
          spinner.setAdapter(adapter);
          // Leaves the selection at the placeholder unless the stored value equals one of the
          // items exactly.
          for (int i = 0; i < lookups.length; i++) {
            if (!LOCATION_ENABLED.isEmpty() && LOCATION_ENABLED.equals(lookups[i])) {
              spinner.setSelection(i);
	        	    break;
	          }else{
	          spinner.setSelection(0);
	          }
	        }
	    	}
    }   
    return spinner;
  }
  private CustomEditText createTextField(ITEM ch) { 
    CustomEditText textView = new CustomEditText(context);
    textView.setI_ID(ch.getI_ID());
    textView.setI_CODE(ch.getI_CODE());
    textView.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
    textView.setI_NAME(ch.getI_NAME());
    // Not focusable, so a tap reaches the click listener instead of opening the keyboard.
    textView.setFocusable(false);
    textView.setI_TYPE(ch.getI_TYPE());
    textView.setI_PLACEHOLDER(ch.getI_PLACEHOLDER());
    textView.setI_KEYBOARD_TYPE(ch.getI_KEYBOARD_TYPE());
    textView.setI_PARENT_ITEM_ID(ch.getI_PARENT_ITEM_ID());
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setPAGE_ID(ch.getP_ID());
    textView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    textView.setSingleLine(true); // prevents adding new line characters

    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      // Color.parseColor throws IllegalArgumentException if themeColour is not a valid colour
      // string.
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, informationIcon, null);
      textView.setOnTouchListener(new HelpTextTouchListener(this,textView,ch,textView));
    }
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setOnClickListener(new TextFieldClickListener(this,textView));
    Logger.logError(getClass(), "======Selected list text size====="+textView.getTextSize());
    
    return textView;
  } 
  /**
   * Returns null when formId is null or the stored form has no forms or categories. Returns an
   * empty CATEGORY when categories exist but none has categoryId.
   */
  private CATEGORY loadCategory(String formId,String categoryId) {

    formDataLoader = new ClientParamsLoader(context);
	CATEGORY category = null;
    CATEGORY NULL_category = new CATEGORY();
  	if(formId!=null){
    	Logger.logError(getClass(), "======Parse form and get category=====================");
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	ROOT_COMPONENT Form = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), context, "_" + formId);
      if(Form != null){
    	  if(Form.getFORMS()!=null){
        if(Form.getFORMS().getCATEGORIES() != null){
        category =  NULL_category;
        for(int i=0;i<Form.getFORMS().getCATEGORIES().size();i++)
        	if(Form.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(categoryId)){
            category =  Form.getFORMS().getCATEGORIES().get(i);
            break;
          }
	      SharedPreferences.Editor editor = prefs.edit();
        // These values come from the answers map under upper-case keys ("CATEGORY_ID", "FORM_ID"),
        // not from the method parameters. commit() writes synchronously.
        editor.putString("category_id", answers.get("category_id".toUpperCase()));
        editor.putString("category_name", category.getC_NAME());
        editor.putString("form_id", answers.get("form_id".toUpperCase()));
        editor.commit();
      }}
    }}
    return category;
  }
  /**
   * Returns null when the stored user details are missing or unparseable, or lack the key;
   * getString throws for a missing key and the exception is swallowed.
   */
  private String readSetting(String key) {
    String value = null;
    String json = PrefStore.getUserDetails(context);
    Logger.logError(getClass(), "" + json);
    try {
      JSONTokener tokener = new JSONTokener(json);
      JSONObject finalResult = new JSONObject(tokener);
      value = finalResult.getString(key);
      
    } catch (Exception e) {
    }
    return value;
  }
  /**
   * Later setText calls override earlier ones, so the order of the blocks below decides what is
   * shown. A default value, ZIP_VERSION or STORE_VERSION replaces any answer text.
   */
  private FieldTextView createDateField(ITEM ch) {
	  FieldTextView date = new FieldTextView(context);
	  date.setTag(ch.getI_CODE());
	  date.setText(ch.getI_DATE_VAL());
	  date.setI_TYPE(ch.getI_TYPE());
	  date.setI_CODE(ch.getI_CODE());
	  date.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
	  date.setI_NAME(ch.getI_NAME());
	  date.setI_PLACEHOLDER(ch.getI_PLACEHOLDER());
	  date.setClickable(false);
      date.setFocusable(false);
      date.setI_KEYBOARD_TYPE(ch.getI_KEYBOARD_TYPE());
      date.setI_ID(ch.getI_ID());
      date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    if (ch.getI_TYPE().equalsIgnoreCase("FORM")) {
        if (answers != null) {
            if (answers.get("form_id".toUpperCase()) != null) {
                if (answers.get("category_id".toUpperCase()) != null) {
                    Logger.logError(getClass(), "====frrrr====" + answers.get("form_id".toUpperCase()));
                    CATEGORY category = loadCategory(answers.get("form_id".toUpperCase()), answers.get("category_id".toUpperCase()));
                    date.setText(category.getC_NAME());
                }
            }
        }
        date.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_select), null);
        date.setOnClickListener(new ButtonForwardClickListener(this));
    } 
    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      // This replaces the right drawable, so a FORM item with help text shows the info icon
      // instead of the arrow.
      date.setCompoundDrawablesWithIntrinsicBounds(null, null, informationIcon, null);
      date.setOnTouchListener(new HelpHintTouchListener2(this,date,ch));
    }
    if(date.getI_KEYBOARD_TYPE() != null && (date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_TYPE")||date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")||date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))){
	    if(answers != null && answers.get(date.getI_ID()) != null){
      date.setText(lookupLovValue(date.getI_KEYBOARD_TYPE(), answers.get(date.getI_ID())));
      }
      if(date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
    	  if(statusColor != null && !statusColor.equals("")){
    		  date.setTextColor(Color.parseColor(statusColor));
    	  }
      }  if(date.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_PRIORITY")){
    	  if(priorityColor != null && !priorityColor.equals("")){
    		  date.setTextColor(Color.parseColor(priorityColor));
    	  }	    	  
      }
    }else if(answers != null && answers.get(ch.getI_ID()) != null){
      if(ch.getI_CODE().equalsIgnoreCase("PLANNED_START") || ch.getI_CODE().equalsIgnoreCase("PLANNED_END")){
        date.setText(AppUtils.shortenDateTimeString(answers.get(ch.getI_ID())));
      } else {
        date.setText(answers.get(ch.getI_ID()));
      }
    }
    if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("USER_COUNTRY")){
    	USER_COUNTRIES countries = AppUtils.getUserCountries(context);
    	for(int j=0;j<countries.getCOUNTRIES().size();j++){
    		// Fills the shared static name-to-code map and disables the field, so the client's
    		// default country cannot be changed here.
    		if(client!=null&&!client.getDEF_COUNTRY_CODE().equals("")&&client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(j).getCODE())){
	    		date.setText(countries.getCOUNTRIES().get(j).getNAME());
            // councilIdsByName is static, so entries persist across all instances and are never
            // removed here.
            councilIdsByName.put(countries.getCOUNTRIES().get(j).getNAME(), countries.getCOUNTRIES().get(j).getCODE());

            date.setEnabled(false);
    		}
    	}
    }else if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("REGION_ID")){
    	USER_COUNTRIES countries = AppUtils.getUserCountries(context);
    	List<USER_REGION> region = new ArrayList<USER_REGION>();
    	// The region list stays empty when no country matches the default code, and then nothing
    	// is set.
    	for(int j=0;j<countries.getCOUNTRIES().size();j++){
    		if(client!=null&&!client.getDEF_COUNTRY_CODE().equals("")&&client.getDEF_COUNTRY_CODE().equalsIgnoreCase(countries.getCOUNTRIES().get(j).getCODE())){
    			region = countries.getCOUNTRIES().get(j).getREGIONS();
    			break;
    		}
    	}
    	for(int i=0;i<region.size();i++){
    		if(client!=null&&!client.getDEF_REGION_ID().equals("")&&client.getDEF_REGION_ID().equalsIgnoreCase(region.get(i).getREGION_ID())){
	    		date.setText(region.get(i).getNAME());
            councilIdsByName.put(region.get(i).getNAME(),region.get(i).getREGION_ID());

            date.setEnabled(false);
    		}
    	}
     }else if(ch.getI_CODE()!= null &&  ch.getI_CODE().equalsIgnoreCase("COUNCIL_ID")){
    	 String extraCode = AppUtils.getCouncilFileSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID(),context);
    	Logger.logError(getClass(), "extraCode----->"+extraCode);
	    council = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(), context,extraCode);
	    String selectedCouncil = getCouncilName(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID());
    	if(selectedCouncil != null && !selectedCouncil.equals("")){
    		date.setText(selectedCouncil);
	    	date.setEnabled(false);
	    }else{			
	        date.setHint(date.getI_PLACEHOLDER());
	    }
     }
     if (answers != null && answers.get(ch.getI_CODE()) != null && (ch.getI_CODE().equalsIgnoreCase("WEBSITE_URL")||ch.getI_CODE().equalsIgnoreCase("PHONE_NUMBER"))) {
    	 // The condition checks the answer under I_CODE, but the text is read from the answer
    	 // under I_ID.
    	 SpannableString s = new SpannableString(answers.get(ch.getI_ID()));
    	date.setText(s);
		if(ch.getI_CODE().equalsIgnoreCase("WEBSITE_URL")){
			Linkify.addLinks(date,Linkify.WEB_URLS);
		}
		if(ch.getI_CODE().equalsIgnoreCase("PHONE_NUMBER")){
			SpannableStringBuilder spannable = new SpannableStringBuilder();	
			spannable.append(answers.get(ch.getI_ID()));
			// The "tel:" scheme makes a tapped number open the dialler; LinkMovementMethod is
			// needed for any link span to react to taps.
			Linkify.addLinks(spannable, Patterns.PHONE, "tel:");
			date.setText(spannable);
			date.setMovementMethod(LinkMovementMethod.getInstance());
		}
		date.setMovementMethod(LinkMovementMethod.getInstance());
	}
      if(ch.getI_CODE().equalsIgnoreCase("ZIP_VERSION")){
    	   date.setText(client.getZIP_VERSION());
      	   // Padding is given in pixels, so its visible size varies with screen density.
      	   date.setPadding (18,0,0,0);
 
      }else if(ch.getI_CODE().equalsIgnoreCase("STORE_VERSION")){
    	   // Joins the two versions with a dot, so APP_VERSION "2.1" and ZIP_VERSION "5" show
    	   // "2.1.5".
    	   date.setText(client.getAPP_VERSION()+"."+client.getZIP_VERSION());
      }else if(ch.getI_DEFAULT_VALUE() != null&&!ch.getI_CODE().equals("PROD_TOTAL")){
    	  date.setText( ch.getI_DEFAULT_VALUE());
      }
      return date;
  }
  private PageRadioGroup createCheckBoxGroup(ITEM ch) {
	  PageRadioGroup ltable = new PageRadioGroup(context);
	  ltable.setPAGE_ID(ch.getP_ID());
	  // Full width and vertical, so options stack one per row.
	  ltable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	  ltable.setI_TYPE(ch.getI_TYPE());
	  ltable.setI_CODE(ch.getI_CODE());
	  ltable.setI_IS_REQUIRED(ch.getI_IS_REQUIRED());
	  ltable.setI_NAME(ch.getI_NAME());
	  ltable.setI_ID(ch.getI_ID());
	  ltable.setOrientation(LinearLayout.VERTICAL);
      ltable.setOnCheckedChangeListener(new RadioGroupCheckListener2(this,ltable));

      return ltable;
  }
  private CustomEditText createLookupField(ITEM ch) {
    CustomEditText textView = new CustomEditText(context);
    textView.setPAGE_ID(ch.getP_ID());
    if(ch.getI_PLACEHOLDER() != null)
    	textView.setHint(ch.getI_PLACEHOLDER());
    // TYPE_NULL keeps the soft keyboard from appearing; values are picked through the click
    // handler of this class.
    textView.setInputType(InputType.TYPE_NULL);
    textView.setI_CODE(ch.getI_CODE());
    textView.setI_NAME(ch.getI_NAME());
    textView.setI_ERR_MSG(ch.getI_ERR_MSG());
    textView.setI_TYPE(ch.getI_TYPE());
    textView.setI_DEFAULT_VALUE(ch.getI_DEFAULT_VALUE());
    textView.setI_LOOKUPS_LIST(ch.getI_LOOKUPS());
    textView.setI_ID(ch.getI_ID());
    textView.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    if(helpEnabled&&ch.getI_HELP_TEXT()!=null) {
      Drawable addImageIcon = context.getResources().getDrawable(R.drawable.addevidence);
      addImageIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      Drawable informationIcon = context.getResources().getDrawable(R.drawable.progress_info);
      informationIcon.setColorFilter(Color.parseColor(MCSApplication.themeColour),PorterDuff.Mode.SRC_ATOP);
      textView.setCompoundDrawablesWithIntrinsicBounds(addImageIcon, null, informationIcon, null);
      textView.setOnTouchListener(new HelpTextTouchListener2(this,textView,ch));
    }
    if(ch.getI_DEFAULT_VALUE()!= null){
	   // The default value is a colon-separated list of answer codes mapped to their display
	   // answers. With "A:C" and lookups A→Apple, C→Cherry, the text becomes "Apple,Cherry".
	   // Unknown codes are dropped, and a repeated code repeats its name.
	   String[] defaultvals = ch.getI_DEFAULT_VALUE().split(":");
	   StringBuffer defaultList = new StringBuffer();
	   for(int i=0;i<defaultvals.length;i++){
		   for(int j=0;j<ch.getI_LOOKUPS().size();j++){
			   	if(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE()!=null && defaultvals[i].equalsIgnoreCase(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER_CODE())){
			    	defaultList.append(ch.getI_LOOKUPS().get(j).getI_LU_ANSWER()+",");
			    }
		   }
	   }
	     if(defaultList.length() > 0){
		    // Removes the trailing comma left by the append loop above.
		    String modLov = defaultList.substring(0, defaultList.length()-1);
	        textView.setText(modLov);
	    }
    }
    // A stored answer replaces the default text; the answer under I_ID takes precedence over the
    // one under I_CODE.
    if(answers != null){
      if(answers.get(ch.getI_ID()) != null){
        textView.setText(answers.get(ch.getI_ID()));
      }else if(answers != null && answers.get(ch.getI_CODE()) != null)
        textView.setText(answers.get(ch.getI_CODE()));    
    }
    textView.setOnClickListener(this);   
    textView.setFocusable(false);
    
    return textView;
  } 
  /**
   * Reacts only to the right-hand compound drawable, which is where the help icon is placed in the
   * field builders above.
   */
  public abstract class DrawableTouchListener implements View.OnTouchListener {
      private int touchSlop = 10;
      Drawable drawable;

      /**
       * Captures the right drawable when constructed, so the compound drawables must be set before
       * this listener is created; a drawable set later is never seen.
       */
      public DrawableTouchListener(TextView textView) {
          Drawable[] drawables = textView.getCompoundDrawables();
          if (drawables != null && drawables.length == 4) {
              this.drawable = drawables[2];
          }
      }
      @Override
      public boolean onTouch(View v, MotionEvent event) {
          // Only ACTION_DOWN inside the icon area is consumed; every other event returns false so
          // normal touch handling continues.
          if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
              int x = (int) event.getX();
              int y = (int) event.getY();
              Rect bounds = drawable.getBounds();
              // The hit area spans twice the drawable width plus the slop, to make the small icon
              // easier to hit. With getRight() 500, width 40, paddingRight 10 and slop 10, x must
              // lie between 410 and 500.
              if (x >= (v.getRight() - bounds.width()*2) - touchSlop && x <= (v.getRight() - v.getPaddingRight()) + touchSlop
                      && y >= v.getPaddingTop() - touchSlop && y <= (v.getHeight() - v.getPaddingBottom()) + touchSlop) {
                  return onDrawableTouched(event);
              }
          }
          return false;
      }

    public abstract boolean onDrawableTouched(MotionEvent event);

}

public abstract class EditTextWatcher implements TextWatcher {

    private CustomEditText editText;


    public EditTextWatcher(CustomEditText editText) {
        this.editText = editText;

    }

    @Override
    public final void afterTextChanged(final Editable s) {
     // Reads the text from the field rather than from the Editable argument, and passes the field
     // along so one subclass can serve several fields.
     String textVal =   editText .getText().toString();
    	onTextValueChanged(editText,textVal);
    }

    /**
     * The before and on-change callbacks are final no-ops, so subclasses only see completed
     * changes.
     */
    @Override
    public final void beforeTextChanged(final CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, int start, int before, int count) {
    }

    public abstract void onTextValueChanged(CustomEditText editText,String text);

}
}
