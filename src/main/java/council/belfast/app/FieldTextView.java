/*
 * A text view that holds a form field's descriptive values, including a price unit, as plain
 * strings through getter and setter pairs, with no logic beyond storing and returning them.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.TextView;

public class FieldTextView extends TextView {

    /**
     * Only stored; nothing here copies it into the view's hint or text.
     */
    private String placeholder;
    private String name;
    /**
     * Kept as a string; this class does not interpret it.
     */
    private String required;
    private String type;
    private String code;
    private String errorMessage;
    private String dateValue;
    private String keyboardType;
    private String fieldId;
    /**
     * Exposed as Prod_Price_Unit, the one accessor pair not named with the I_ prefix.
     */
    private String priceUnit;

    /**
     * Only the Context constructor exists, so the view is created in code; inflating it from
     * layout XML would need an AttributeSet constructor.
     */
    public FieldTextView(Context context) {
        super(context);
    }

    public String getI_ID() {
        return fieldId;
    }

    public void setI_ID(String i_ID) {
        this.fieldId = i_ID;
    }

    public String getProd_Price_Unit() {
        return priceUnit;
    }

    public void setProd_Price_Unit(String prod_Price_Unit) {
        this.priceUnit = prod_Price_Unit;
    }

    public String getI_CODE() {
        return code;
    }

    public void setI_CODE(String code) {
        this.code = code;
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

    public String getI_KEYBOARD_TYPE() {
        return keyboardType;
    }

    public void setI_KEYBOARD_TYPE(String keyboardType) {
        this.keyboardType = keyboardType;
    }

    public String getI_PLACEHOLDER() {
        return placeholder;
    }

    public void setI_PLACEHOLDER(String i_PLACEHOLDER) {
        this.placeholder = i_PLACEHOLDER;
    }

    public String getI_NAME() {
        return name;
    }

    public void setI_NAME(String i_NAME) {
        this.name = i_NAME;
    }

    public String getI_IS_REQUIRED() {
        return required;
    }

    public void setI_IS_REQUIRED(String i_IS_REQUIRED) {
        this.required = i_IS_REQUIRED;
    }

}
