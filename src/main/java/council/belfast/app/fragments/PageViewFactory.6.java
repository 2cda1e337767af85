package council.belfast.app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import council.belfast.app.CustomEditText;
import council.belfast.app.EditTextField;
import council.belfast.app.ItemSpinner;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.forms.ControlType;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageViewFactory implements  View.OnClickListener,AdapterView.OnItemSelectedListener {
	
	
	boolean helpEnabled;
	Context context;
	TEXT_MESSAGES textMessages;
	
	String[] choiceValues, choiceLabels, categoryNames;
	private int selectedIndex;
	String countryCode, regionCode;
	OnItemPickedListener listener;
	LookupValues lookupValues;
	private Map<String, String> answers = new HashMap<>();
	
	String currentValue = "";
	private String backgroundColor;
	

	
	public static interface ButtonClickListener{
		void onButtonClicked(View v);
	}
	
	private CLIENT_PARAMS clientParams;
	
	private COUNCILS council = null;
	

	String councilValue;
	
	private EditTextField createTextField2(ITEM item){
		Logger.logError(getClass(), "My Edit Text: "+item.getI_DEFAULT_VALUE());
		EditTextField field = new EditTextField(context);
		
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setInputType(InputType.TYPE_NULL);
		field.setI_CODE(item.getI_CODE());
		field.setI_ERR_MSG(item.getI_ERR_MSG());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_DATE_VAL(item.getI_DATE_VAL());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_ID(item.getI_ID());
		field.setI_NAME(item.getI_NAME());
		field.setI_KEYBOARD_TYPE(item.getI_KEYBOARD_TYPE());
		field.setI_MIN_VAL(item.getI_MIN_VAL());
		field.setI_MAX_VAL(item.getI_MAX_VAL());
		field.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new HelpButtonTouchListener(this, field,  item));
			}
		}
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		
		if (answers!=null && answers.get(item.getI_ID())!=null){
			if(item.getI_CODE().equalsIgnoreCase("PLANNED_START")|| item.getI_CODE().equalsIgnoreCase("PLANNED_END")||
					item.getI_CODE().equalsIgnoreCase("SCHEDULED_START")|| item.getI_CODE().equalsIgnoreCase("SCHEDULED_END")||
				    item.getI_CODE().equalsIgnoreCase("ACTUAL_START")|| item.getI_CODE().equalsIgnoreCase("ACTUAL_END")){
				field.setText(AppUtils.shortenDateTimeString(answers.get(item.getI_ID())));
			}else{
				field.setText(answers.get(item.getI_ID()));
			}
		}else{
			if (item.getI_PLACEHOLDER()!=null)
				field.setHint(item.getI_PLACEHOLDER());
		}
		if (item.getI_DEFAULT_VALUE()!=null){
			String url = item.getI_DEFAULT_VALUE();
		    com.a.a.c o = new com.a.a.c(context);
		    if(url != null && !url.isEmpty() && url.contains("javascript")) {
	            Logger.logError(getClass(), "Def value:"+url);
	            o.a(url.replace("javascript:", ""), new TextSetCallback(this, field), "executeScript");
		    } else {
	        	field.setText(url);
		    }
		}
		field.setOnClickListener(new ConfirmClickListener(this, field));
		
		return field;
	}

	/**
	 * creates html component
	 */
	private WebView createHtmlView(ITEM item){
		WebView htmlView = new WebView(context);
		if (item.getI_DEFAULT_VALUE()!=null){
			String htmlText = item.getI_DEFAULT_VALUE();
			if(MCSApplication.customTabsBackground) {
			   String headStyleText = MCSApplication.headStyle;
			   htmlText = "<html>"+headStyleText+"<body>"+item.getI_DEFAULT_VALUE()+"</body></html>";
			   Logger.logError(getClass(),"#### HTML TEXT #####"+htmlText);
			}
			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.loadDataWithBaseURL("", htmlText, "text/html", "UTF-8", null);
			htmlView.setFocusable(false);
	        htmlView.setFocusableInTouchMode(false);
	        if(backgroundColor != null && !backgroundColor.isEmpty())	{
			   htmlView.setBackgroundColor(Color.parseColor(backgroundColor));
			} else {
			   htmlView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			}
		}
		return htmlView;
	}

	/**
	 * To create image gallery
	 */
	private LinearLayout createImageGallery(ITEM item){
		LinearLayout llOutside = new LinearLayout(context);
		llOutside.setOrientation(LinearLayout.VERTICAL);
		LinearLayout imageRoot = new LinearLayout(context);
		HorizontalScrollView hListView = new HorizontalScrollView(context);
		hListView.addView(imageRoot);
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		llOutside.addView(field);
		llOutside.addView(hListView);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		field.setLayoutParams(param);
		Drawable gal = context.getResources().getDrawable(R.drawable.addevidence);
		gal.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
		field.setCompoundDrawablesWithIntrinsicBounds(gal, null,null,null);
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_IS_PRIMARY(item.getI_IS_PRIMARY());
	
		if (this.answers != null){
			if (this.answers.get(field.getI_ID())!=null){
				String raw = answers.get(field.getI_ID());
				StringBuffer buffer = new StringBuffer();
				buffer.append(raw);
				if(raw!=null && !raw.equalsIgnoreCase("")){
					if(buffer.length()>0 && buffer.toString().endsWith("#")){
						buffer.delete(buffer.length()-1, buffer.length());	
					}
					String[] paths = buffer.toString().split("#");
					for (int i=0;i<paths.length;i++){
						Logger.logError(getClass(), "Image Path:"+paths[i]);
						Bitmap image = null;
						if(paths[i].endsWith(".mp4")||paths[i].endsWith(".3gp")){
							if(!paths[i].contains("http:")){
								image = ThumbnailUtils.createVideoThumbnail(paths[i], android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
							}
						}else{
                            ImageView targetImage = new ImageView(context);
                            targetImage.setTag(paths[i]);
                            targetImage.setOnClickListener(new ListenerForwardClick(this));
                            imageRoot.addView(targetImage);
						    String filePath = paths[i];
							if(filePath != null && filePath.contains("http:")) {
							    // remote images are shown through their server-side thumbnail
							    if(filePath.contains(".png")) {
							       filePath = filePath.replace(".png", "_THUMB.png");
							    }
							    if(filePath.contains(".jpeg")) {
									   filePath = filePath.replace(".jpeg", "_THUMB.jpeg");
								}
							    if(filePath.contains(".jpg")) {
								   filePath = filePath.replace(".jpg", "_THUMB.jpg");
							    }
							    com.d.a.x.a(context).a(filePath)
						        .a(context.getResources().getDrawable(R.drawable.loading))
						        .b(context.getResources().getDrawable(R.drawable.ic_launcher))
						        .a((int)context.getResources().getDimension(R.dimen.gallery_image_width), (int)context.getResources().getDimension(R.dimen.gallery_image_height))
						        .c()
						        .a(targetImage);
							}else{
								File file = new File(filePath);
							    if(file.exists()) {
							    	Bitmap temp = BitmapFactory.decodeFile(file.getAbsolutePath());
							        image = ThumbnailUtils.extractThumbnail(temp,(int)context.getResources().getDimension(R.dimen.gallery_image_width),(int)context.getResources().getDimension(R.dimen.gallery_image_height));
						         	}
							}
					     }
						System.gc();
						
						if(image!=null){
							ImageView iv = new ImageView(context);
							iv.setImageBitmap(image);
							RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.gallery_image_width),(int)context.getResources().getDimension(R.dimen.gallery_image_height));
							iv.setLayoutParams(param2);
							iv.setTag(paths[i]);
							iv.setPadding(5, 5, 5, 5);
							iv.setOnClickListener(new ClickForwardListener(this));
							imageRoot.addView(iv);
						}
					}
				}
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d2 = context.getResources().getDrawable(R.drawable.addevidence);
				if(clientParams.getAPPLY_BRAND_COLOUR()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE()!=null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE().equals("1")){
					d2.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				}else{
					d2.setColorFilter(null);
				}
				Drawable d3 = context.getResources().getDrawable(R.drawable.progress_info);
				d3.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds(d2, null, d3, null);
				field.setOnTouchListener(new HelpTooltipTouchListener(this, field,item));
			}
		}
		field.setFocusable(false);
		return llOutside;
	}

	
	/**
	 * creates location field
	 */
	private CustomEditText createLocationField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setPAGE_ID(item.getP_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		field.setI_LOC_UNIT(item.getI_LOC_UNIT());
		field.setI_MAP_COPYRIGHTS(item.getI_MAP_COPYRIGHTS());
		field.setI_MAP_OVERLAY(item.getI_MAP_OVERLAY());
		field.setI_MAP_OVERLAY_URL(item.getI_MAP_OVERLAY_URL());
		field.setI_LAYERS(item.getI_LAYERS());
		if (answers!=null){
			if (answers.get(field.getI_ID())!=null){
				field.setText(answers.get(field.getI_ID()));
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new LocationHelpTouchListener(this, field,item));
			}
		}
		
		return field;
	}

	/**
	 * creates simple text field
	 */
	private CustomEditText createSimpleField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		if (answers!=null){
			if (answers.get(field.getI_ID())!=null){
				field.setText(answers.get(field.getI_ID()));
			}
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new SimpleHelpTouchListener(this, field,item));
			}
		}
		return field;
	}
	
	private CustomEditText createProductOrderField(ITEM item){
		CustomEditText field = new CustomEditText(context);
		field.setPAGE_ID(item.getP_ID());
		field.setOnClickListener(this);
		field.setFocusable(false);
		field.setFocusableInTouchMode(false);
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if (item.getI_PLACEHOLDER()!=null)
			field.setHint(item.getI_PLACEHOLDER());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		field.setI_TYPE(item.getI_TYPE());
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		field.setI_NEARBY_CATEGORY(item.getI_NEARBY_CATEGORY());
		field.setI_NEARBY_COUNCIL(item.getI_NEARBY_COUNCIL());
		field.setI_NEARBY_REPORT(item.getI_NEARBY_REPORT());
		field.setI_LOC_RADIUS(item.getI_LOC_RADIUS());
		field.setI_LOC_UNIT(item.getI_LOC_UNIT());
		
		if(item.getI_TYPE()!=null && item.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")){
			Logger.logError(getClass(), "====PRODUCT_VIEW_ORDER=********=="+textMessages.getPRODUCT_VIEW_ORDER());
			field.setText(textMessages.getPRODUCT_VIEW_ORDER());
		}
		return field;
	}
	
	/**
	 * creates lookup spinner
	 */
	private ItemSpinner createLookupSpinner2(ITEM item){
		ItemSpinner spinner = new ItemSpinner(context);
		spinner.setI_CODE(item.getI_CODE());
		spinner.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		spinner.setI_NAME(item.getI_NAME());
		spinner.setI_ID(item.getI_ID());
		spinner.setP_ID(item.getP_ID());
		spinner.setOnItemSelectedListener(this);
		String[] options = new String[lookupValues.getLOV_VALUES().getPRIORITY().size()+1];
		for (int i=0;i<options.length;i++){
			if (i==0){
				if (item.getI_PLACEHOLDER()!=null)
					options[i]  = item.getI_PLACEHOLDER();
			}else{
				options[i] = lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE();
				spinner.setI_LU_ANSWER(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getVALUE());
				spinner.setI_LU_ANSWER_CODE( lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
				spinner.setI_LU_ANSWER_LOOKUP_CODE_ID(lookupValues.getLOV_VALUES().getPRIORITY().get(i-1).getCODE());
			}
		}
		if (options.length > 0){	
			ArrayAdapter dataAdapter = new LookupArrayAdapter(context, android.R.layout.simple_spinner_item, options);
			dataAdapter.setDropDownViewResource(R.layout.spinner_textview);
			spinner.setAdapter(dataAdapter);
			if(answers!=null && answers.get(item.getI_ID())!=null){
				spinner.setSelection(Integer.parseInt(answers.get(item.getI_ID())));
			}
		}
		return spinner;
	}
	
	/**
	 * creates validated component
	 */
	private CustomEditText createValidatedField(ITEM item){
		final CustomEditText field = new CustomEditText(context);
		field.setPAGE_ID(item.getP_ID());
		field.setI_REGEXP(item.getI_REGEXP());
		field.setI_VALIDATION_TYPE(item.getI_VALIDATION_TYPE());
		field.setI_ID(item.getI_ID());
		field.setI_CODE(item.getI_CODE());
		field.setI_NAME(item.getI_NAME());
		
		field.setI_IS_REQUIRED(item.getI_IS_REQUIRED());
		
		field.setI_MIN_VAL(item.getI_MIN_VAL());
		field.setI_MAX_VAL(item.getI_MAX_VAL());
		field.setI_ERR_MSG(item.getI_ERR_MSG());
		field.setI_DATE_VAL(item.getI_DATE_VAL());
		
		field.setI_TYPE(item.getI_TYPE());
		field.setI_MAX_CHAR_LENGTH(item.getI_MAX_CHAR_LENGTH());
		field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		field.setInputType(InputType.TYPE_CLASS_TEXT);
		
		if(item.getI_MAX_CHAR_LENGTH()!=null && !item.getI_MAX_CHAR_LENGTH().isEmpty()) {
		   field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.parseInt(item.getI_MAX_CHAR_LENGTH())) });
		   field.addTextChangedListener(new LengthTextWatcher(this, field, field));
		}
		if (helpEnabled){
			if (item.getI_HELP_TEXT()!=null){
				Drawable d = context.getResources().getDrawable(R.drawable.progress_info);
				d.setColorFilter(Color.parseColor(MCSApplication.themeColour), Mode.SRC_ATOP);
				field.setCompoundDrawablesWithIntrinsicBounds ( null, null, d, null );
				field.setOnTouchListener(new ValidatedHelpTouchListener(this, field,item,field));
			}
		}
		if (item.getI_DEFAULT_VALUE()!=null){
			String url = item.getI_DEFAULT_VALUE();
		    com.a.a.c o = new com.a.a.c(context);
		    if(url != null && !url.isEmpty() && url.contains("javascript")) {
	            Logger.logError(getClass(), "Def value:"+url);
	            o.a(url.replace("javascript:", ""), new ScriptResultCallback(this, field), "executeScript");
		    } else {
	           field.setText(resolveDefaults(item.getI_DEFAULT_VALUE()));
		    }
		}else{
			if(item.getI_PLACEHOLDER()!=null){
				field.setHint(item.getI_PLACEHOLDER());
			}
		}
		if(item.getI_KEYBOARD_TYPE()!=null){
			field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
		}
		else if(item.getI_TYPE().equalsIgnoreCase(ControlType.NUMBER.getLabel())){
			field.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		 if(item.getI_KEYBOARD_TYPE()!=null){
		    if(item.getI_CODE()!=null && item.getI_CODE().equalsIgnoreCase("AGE")){
			   field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()) | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			   field.addTextChangedListener(new AgeTextWatcher(this, field, field));
		    }
		    field.setInputType(getInputType(item.getI_KEYBOARD_TYPE()));
		}
	
		
		if(answers!=null && answers.get(item.getI_ID())!=null ){
			field.setText(answers.get(item.getI_ID()));
			
			ArrayList<ITEM> items = loadLookupItems((CustomEditText)field, answers.get(item.getI_ID()));
			if(items.size()>0){
			   populateItemViews(field, items);
		    }
			
		}
		if(item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())){
			if(answers!=null && answers.get(item.getI_ID())!=null)	{
		       field.setText(answers.get(item.getI_ID()));
			} else
			   if(item.getI_HELPT_TEXT()!=null){
		          field.setText(item.getI_HELPT_TEXT());
			   }
			field.setEnabled(false);
		}
		
		if(item.getI_TYPE().equalsIgnoreCase(ControlType.READ_ONLY.getLabel())){
			  if(item.getI_HELPT_TEXT()!=null){
		        field.setText(item.getI_HELPT_TEXT());
			  }
			  field.setEnabled(false);
		}
		
		Logger.logError(getClass(), "======dynamic lovs===="+item.getI_DEFAULT_VALUE());
		
		return field;
	}
	
}
