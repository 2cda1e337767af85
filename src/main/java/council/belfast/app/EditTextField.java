/*
 * A text-entry view that stores a form field's descriptive values as plain strings and hides the
 * soft keyboard when Back is released. Every getter returns exactly what its setter stored, with
 * no parsing or checks, so the I_ accessors are the whole contract for code that builds or
 * validates the field. Each constructor keeps its Context because onKeyPreIme needs one for
 * AppUtils.hideKeyboard.
 */
package council.belfast.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import council.belfast.app.utils.AppUtils;

public class EditTextField extends EditText {

    /**
     * Bounds stay strings exactly as set; nothing in this class parses or enforces them.
     */
    private String minVal;
    private String maxVal;
    private String keyboardType;
    private String validationType;
    private String fieldId;
    private String name;
    private boolean last;
    /**
     * Kept by every constructor so onKeyPreIme can hand it to AppUtils.hideKeyboard.
     */
    private Context context;
    private String errorMessage;
    private String type;
    private String dateValue;
    private String code;
    /**
     * A string, not a boolean; this class never interprets its value.
     */
    private String required;

    /**
     * The I_MIN_VAL and I_MAX_VAL accessors map to minVal and maxVal; accessor names here differ
     * from the field names throughout.
     */
    public String getI_MIN_VAL() {
        return minVal;
    }

    public void setI_MIN_VAL(String i_MIN_VAL) {
        this.minVal = i_MIN_VAL;
    }

    public String getI_MAX_VAL() {
        return maxVal;
    }

    public void setI_MAX_VAL(String i_MAX_VAL) {
        this.maxVal = i_MAX_VAL;
    }

    public String getI_VALIDATION_TYPE() {
        return validationType;
    }

    public void setI_VALIDATION_TYPE(String i_VALIDATION_TYPE) {
        this.validationType = i_VALIDATION_TYPE;
    }

    public String getI_KEYBOARD_TYPE() {
        return keyboardType;
    }

    public void setI_KEYBOARD_TYPE(String i_KEYBOARD_TYPE) {
        this.keyboardType = i_KEYBOARD_TYPE;
    }

    public String getI_ID() {
        return fieldId;
    }

    public void setI_ID(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getI_NAME() {
        return name;
    }

    public void setI_NAME(String name) {
        this.name = name;
    }


    public EditTextField(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The AttributeSet constructors let the view be built from XML attributes; all three call the
     * matching EditText constructor before storing the context.
     */
    public EditTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP hides the keyboard once per Back press instead of on both the
        // down and the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            AppUtils.hideKeyboard(context, this);
        }
        // Every key is passed on to the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    public String getI_ERR_MSG() {
        return errorMessage;
    }

    public void setI_ERR_MSG(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getI_TYPE() {
        return type;
    }

    public void setI_TYPE(String type) {
        this.type = type;
    }

    public String getI_DATE_VAL() {
        return dateValue;
    }

    public void setI_DATE_VAL(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getI_CODE() {
        return code;
    }

    public void setI_CODE(String code) {
        this.code = code;
    }

    public String getI_IS_REQUIRED() {
        return required;
    }

    public void setI_IS_REQUIRED(String required) {
        this.required = required;
    }

}
