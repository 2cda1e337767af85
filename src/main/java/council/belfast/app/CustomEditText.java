/*
 * An EditText that also carries a form field's configuration as plain string and list fields, each
 * exposed through a getter and setter pair named after the field's configuration key. It adds no
 * drawing or input behaviour of its own. Form-building code sets these values, and code such as
 * validateFields in AnonymousRegistrationActivity reads I_CODE, I_IS_REQUIRED, I_PLACEHOLDER and
 * I_NAME back to decide which fields are missing. Values are stored exactly as given, so numbers
 * and flags stay strings that callers must parse.
 */
package council.belfast.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import council.belfast.app.pojos.I_LAYER;
import council.belfast.app.pojos.I_LOOKUP;
import council.belfast.app.pojos.I_LOOKUPS;

import java.util.ArrayList;
import java.util.List;

public class CustomEditText extends EditText {

    /**
     * Held in its own field, apart from the View tag set by setTag; getI_SET_TAG never reads
     * View.getTag.
     */
    private String setTag;
    private String maxCharLength;
    private String parentItemId;
    private String mapOverlayUrl;
    private String mapCopyrights;
    private String locUnit;
    private String locRadius;
    private String nearbyCategory;
    private String nearbyCouncil;
    private String nearbyReport;
    /**
     * Starts as an empty list, while lookupsList starts null. setI_LAYERS replaces the list
     * reference and getI_LAYERS returns the stored list itself, so callers that modify it change
     * this field.
     */
    private  List<I_LAYER> layers = new ArrayList<I_LAYER>();
    private String mapOverlay;
    /**
     * Kept as text, like minVal and maxCharLength; any numeric check has to parse them first.
     */
    private String maxVal;
    private String errMsg;
    private String dateVal;
    /**
     * code is matched ignoring case against field codes such as USER_COUNTRY during validation,
     * and name is what the missing-field dialog lists.
     */
    private String id, code, name;
    /**
     * Validation reads this with Integer.parseInt, so it must be an integer string when the field
     * is checked; there only 1 marks the field required.
     */
    private String isRequired;
    private I_LOOKUPS lookups;
    private String minVal;
    private String keyboardType;
    private String regexp;
    private String isPrimary;
    private String type;
    private String defaultValue;
    private String countryCode;
    /**
     * Held separately from the lookups object set by setI_LOOKUPS; neither setter updates the
     * other.
     */
    private List<I_LOOKUP> lookupsList;
    private String pageId;
    /**
     * Validation treats text equal to this placeholder the same as empty text.
     */
    private String placeholder;
    private String validationType;

    public String getI_SET_TAG() {
        return setTag;
    }

    public void setI_SET_TAG(String mTAG) {
       this.setTag = mTAG;
    }
    public String getPAGE_ID() {
        return pageId;
    }

    public void setPAGE_ID(String mPageId) {
        this.pageId = mPageId;
    }
    public String getI_MAX_CHAR_LENGTH() {
        return maxCharLength;
    }

    public void setI_MAX_CHAR_LENGTH(String mMaxCharLength) {
        this.maxCharLength = mMaxCharLength;
    }
    public String getI_PARENT_ITEM_ID() {
        return parentItemId;
    }

    public void setI_PARENT_ITEM_ID(String mParentItemId) {
        this.parentItemId = mParentItemId;
    }
    public String getI_MAP_OVERLAY() {
        return mapOverlay;
    }

    public void setI_MAP_OVERLAY(String mMapOverlay) {
        this.mapOverlay = mMapOverlay;
    }
    public String getI_MAP_OVERLAY_URL() {
        return mapOverlayUrl;
    }

    public void setI_MAP_OVERLAY_URL(String mMapOverlayUrl) {
        this.mapOverlayUrl = mMapOverlayUrl;
    }
    public String getI_MAP_COPYRIGHTS() {
        return mapCopyrights;
    }

    public void setI_MAP_COPYRIGHTS(String mMapRightsResrved) {
        this.mapCopyrights = mMapRightsResrved;
    }
    public List<I_LAYER> getI_LAYERS() {
        return layers;
    }

    public void setI_LAYERS(List<I_LAYER> mLayer) {
        this.layers = mLayer;
    }
    public String getI_LOC_UNIT() {
        return locUnit;
    }

    public void setI_LOC_UNIT(String mLocationDist) {
        this.locUnit = mLocationDist;
    }
    public String getI_LOC_RADIUS() {
        return locRadius;
    }

    public void setI_LOC_RADIUS(String mLocationRad) {
        this.locRadius = mLocationRad;
    }
    public String getI_NEARBY_CATEGORY() {
        return nearbyCategory;
    }

    public void setI_NEARBY_CATEGORY(String mNearbyCategory) {
        this.nearbyCategory = mNearbyCategory;
    }
    public String getI_NEARBY_COUNCIL() {
        return nearbyCouncil;
    }

    public void setI_NEARBY_COUNCIL(String mNearbyCouncil) {
        this.nearbyCouncil = mNearbyCouncil;
    }
    public String getI_NEARBY_REPORT() {
        return nearbyReport;
    }

    public void setI_NEARBY_REPORT(String mNearbyReports) {
        this.nearbyReport = mNearbyReports;
    }
    public String getI_VALIDATION_TYPE() {
        return validationType;
    }

    public void setI_VALIDATION_TYPE(String mValidationType) {
        this.validationType = mValidationType;
    }
    public String getI_KEYBOARD_TYPE() {
        return keyboardType;
    }

    public void setI_KEYBOARD_TYPE(String mDynaKeyboardType) {
        this.keyboardType = mDynaKeyboardType;
    }
    public String getI_IS_PRIMARY() {
        return isPrimary;
    }

    public void setI_IS_PRIMARY(String mIsPrimary) {
        this.isPrimary = mIsPrimary;
    }
    public String getI_REGEXP() {
        return regexp;
    }

    public void setI_REGEXP(String mRegExp) {
        this.regexp = mRegExp;
    }
    public String getI_DEFAULT_VALUE() {
        return defaultValue;
    }

    public void setI_DEFAULT_VALUE(String mDefaultValue) {
        this.defaultValue = mDefaultValue;
    }
    public String getI_COUNTRY_CODE() {
        return countryCode;
    }

    public void setI_COUNTRY_CODE(String mCountryCode) {
        this.countryCode = mCountryCode;
    }
    public String getI_PLACEHOLDER() {
        return placeholder;
    }

    public void setI_PLACEHOLDER(String mPlaceholder) {
        this.placeholder = mPlaceholder;
    }
    public List<I_LOOKUP> getI_LOOKUPS_LIST() {
        return lookupsList;
    }

    public void setI_LOOKUPS_LIST(List<I_LOOKUP> mLookUpsList) {
        this.lookupsList = mLookUpsList;
    }
    public String getI_TYPE() {
        return type;
    }

    public void setI_TYPE(String mType) {
        this.type = mType;
    }
    public String getI_ID() {
        return id;
    }

    public void setI_ID(String ID) {
        this.id = ID;
    }

    public String getI_CODE() {
        return code;
    }

    public void setI_CODE(String CODE) {
        this.code = CODE;
    }

    public String getI_NAME() {
        return name;
    }

    public void setI_NAME(String name) {
        this.name = name;
    }

    public String getI_IS_REQUIRED() {
        return isRequired;
    }

    public void setI_IS_REQUIRED(String IS_REQUIRED) {
        this.isRequired = IS_REQUIRED;
    }

    public I_LOOKUPS getI_LOOKUPS() {
        return lookups;
    }

    public void setI_LOOKUPS(I_LOOKUPS LOOKUPS) {
        this.lookups = LOOKUPS;
    }

    public String getI_MIN_VAL() {
        return minVal;
    }

    public void setI_MIN_VAL(String MIN_VAL) {
        this.minVal = MIN_VAL;
    }

    public String getI_MAX_VAL() {
        return maxVal;
    }

    public void setI_MAX_VAL(String MAX_VAL) {
        this.maxVal = MAX_VAL;
    }

    public String getI_ERR_MSG() {
        return errMsg;
    }

    public void setI_ERR_MSG(String ERR_MSG) {
        this.errMsg = ERR_MSG;
    }

    public String getI_DATE_VAL() {
        return dateVal;
    }

    public void setI_DATE_VAL(String DATE_VAL) {
        this.dateVal = DATE_VAL;
    }


    /**
     * The three constructors mirror EditText's: one for views created in code, one for views
     * inflated from XML, and one for XML with a default style attribute. None sets any of the
     * fields above, so they keep their defaults until the setters run.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
