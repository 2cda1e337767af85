/*
 * Holds one item's settings as strings, together with a list of I_LOOKUP entries, a list of
 * I_LAYER entries and a map of extra named values. Each field is reached through a plain getter
 * and setter that never validates or converts, so numeric- or flag-like fields arrive and leave as
 * text and any parsing falls to callers. The lists and the map start empty, and their getters
 * return the stored objects themselves, so a caller editing a returned list edits this item.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No field is transient, so Java serialization writes both lists and the map with their contents.
 * The list element types shown implement Serializable, but any value put into additionalProperties
 * must also be Serializable, or writing the item throws NotSerializableException.
 */
@SuppressWarnings("ALL")
public class ITEM implements Serializable
{

    /**
     * Created empty so that getI_LOOKUPS returns an empty list rather than null on a fresh item;
     * it becomes null only if setI_LOOKUPS is given null.
     */
    private List<I_LOOKUP> I_LOOKUPS = new ArrayList<>();
    /**
     * Same rule as the lookup list: starts empty and is null only after setI_LAYERS(null).
     */
    private List<I_LAYER> I_LAYERS = new ArrayList<>();
    private String P_ID;
    private String I_ID;
    /**
     * Both parent references are bare strings, and no method here looks up the item or lookup they
     * name, so linking entries together is left to whoever reads these values.
     */
    private String I_PARENT_LOOKUP_CODE_ID;
    private String I_PARENT_ITEM_ID;
    private String I_MAX_CHAR_LENGTH;
    private String I_CODE;
    private String I_NAME;
    private String I_TYPE;
    private String I_HELP_TEXT;
    private String I_DEFAULT_VALUE;
    /**
     * Kept as text rather than boolean, so a null (never set) value and any other string are both
     * possible; callers must decide how to read them.
     */
    private String I_IS_REQUIRED;
    private String I_PLACEHOLDER;
    private String I_KEYBOARD_TYPE;
    private String I_APPLICABLE_FOR;
    private String I_VALIDATION_TYPE;
    /**
     * The bounds, sizes and radius fields are strings, so they must be parsed before being
     * compared: as text, "10".compareTo("9") is negative because '1' sorts before '9'. Parsing
     * with Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    private String I_MIN_VAL;
    private String I_MAX_VAL;
    private String I_ERR_MSG;
    private String I_DATE_VAL;
    private String I_WIDTH;
    private String I_HEIGHT;
    private String I_DESCRIPTION;
    private String I_MAP_OVERLAY;
    private String I_MAP_OVERLAY_URL;
    private String I_MAP_COPYRIGHTS;
    /**
     * Holds the raw expression text; nothing in this class compiles or checks it.
     */
    private String I_REGEXP;
    private String I_IS_PRIMARY;
    private String I_NEARBY_CATEGORY;
    private String I_NEARBY_REPORT;
    private String I_ACCESS_LEVEL;
    private String I_ACCESS_ROLES;
    private String I_LOC_RADIUS;
    private String I_LOC_UNIT;
    private String I_NEARBY_COUNCIL;
    /**
     * A HashMap, so null names and values are accepted and a repeated name replaces the earlier
     * value; both setAdditionalProperties overloads act on whichever map is currently stored here.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getP_ID()
    {
        return P_ID;
    }

    public void setP_ID(String value)
    {
        this.P_ID = value;
    }

    public String getI_MAX_CHAR_LENGTH()
    {
        return I_MAX_CHAR_LENGTH;
    }

    public void setI_MAX_CHAR_LENGTH(String value)
    {
        this.I_MAX_CHAR_LENGTH = value;
    }

    public String getI_PARENT_ITEM_ID()
    {
        return I_PARENT_ITEM_ID;
    }

    public void setI_PARENT_ITEM_ID(String value)
    {
        this.I_PARENT_ITEM_ID = value;
    }

    public String getI_MAP_OVERLAY()
    {
        return I_MAP_OVERLAY;
    }

    public void setI_MAP_OVERLAY(String value)
    {
        this.I_MAP_OVERLAY = value;
    }

    public String getI_MAP_OVERLAY_URL()
    {
        return I_MAP_OVERLAY_URL;
    }

    public void setI_MAP_OVERLAY_URL(String value)
    {
        this.I_MAP_OVERLAY_URL = value;
    }

    public String getI_MAP_COPYRIGHTS()
    {
        return I_MAP_COPYRIGHTS;
    }

    public void setI_MAP_COPYRIGHTS(String value)
    {
        this.I_MAP_COPYRIGHTS = value;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this item
     * directly.
     */
    public List<I_LAYER> getI_LAYERS()
    {
        return I_LAYERS;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits made through that
     * reference show up here.
     */
    public void setI_LAYERS(List<I_LAYER> layers)
    {
        this.I_LAYERS = layers;
    }

    public String getI_ACCESS_ROLES()
    {
        return I_ACCESS_ROLES;
    }

    public void setI_ACCESS_ROLES(String value)
    {
        this.I_ACCESS_ROLES = value;
    }

    public String getI_ACCESS_LEVEL()
    {
        return I_ACCESS_LEVEL;
    }

    public void setI_ACCESS_LEVEL(String value)
    {
        this.I_ACCESS_LEVEL = value;
    }

    public String getI_LOC_UNIT()
    {
        return I_LOC_UNIT;
    }

    public void setI_LOC_UNIT(String value)
    {
        this.I_LOC_UNIT = value;
    }

    public String getI_LOC_RADIUS()
    {
        return I_LOC_RADIUS;
    }

    public void setI_LOC_RADIUS(String value)
    {
        this.I_LOC_RADIUS = value;
    }

    public String getI_NEARBY_CATEGORY()
    {
        return I_NEARBY_CATEGORY;
    }

    public void setI_NEARBY_CATEGORY(String value)
    {
        this.I_NEARBY_CATEGORY = value;
    }

    public String getI_NEARBY_COUNCIL()
    {
        return I_NEARBY_COUNCIL;
    }

    public void setI_NEARBY_COUNCIL(String value)
    {
        this.I_NEARBY_COUNCIL = value;
    }

    public String getI_NEARBY_REPORT()
    {
        return I_NEARBY_REPORT;
    }

    public void setI_NEARBY_REPORT(String value)
    {
        this.I_NEARBY_REPORT = value;
    }

    public String getI_IS_PRIMARY()
    {
        return I_IS_PRIMARY;
    }

    public void setI_IS_PRIMARY(String value)
    {
        this.I_IS_PRIMARY = value;
    }

    /**
     * Reads the same I_HELP_TEXT field as getI_HELPT_TEXT, so a value written through either
     * setter is returned by both getters.
     */
    public String getI_HELP_TEXT()
    {
        return I_HELP_TEXT;
    }

    public void setI_HELP_TEXT(String value)
    {
        this.I_HELP_TEXT = value;
    }

    public String getI_REGEXP()
    {
        return I_REGEXP;
    }

    public void setI_REGEXP(String value)
    {
        this.I_REGEXP = value;
    }

    public String getI_ID()
    {
        return I_ID;
    }

    public void setI_ID(String value)
    {
        this.I_ID = value;
    }

    /**
     * A second accessor pair over I_HELP_TEXT; there is no separate field behind this name.
     */
    public String getI_HELPT_TEXT()
    {
        return I_HELP_TEXT;
    }

    public void setI_HELPT_TEXT(String value)
    {
        this.I_HELP_TEXT = value;
    }

    public String getI_DEFAULT_VALUE()
    {
        return I_DEFAULT_VALUE;
    }

    public void setI_DEFAULT_VALUE(String value)
    {
        this.I_DEFAULT_VALUE = value;
    }

    public String getI_CODE()
    {
        return I_CODE;
    }

    public void setI_CODE(String value)
    {
        this.I_CODE = value;
    }

    public String getI_NAME()
    {
        return I_NAME;
    }

    public void setI_NAME(String value)
    {
        this.I_NAME = value;
    }

    public String getI_TYPE()
    {
        return I_TYPE;
    }

    public void setI_TYPE(String value)
    {
        this.I_TYPE = value;
    }

    public String getI_IS_REQUIRED()
    {
        return I_IS_REQUIRED;
    }

    public void setI_IS_REQUIRED(String value)
    {
        this.I_IS_REQUIRED = value;
    }

    public String getI_PLACEHOLDER()
    {
        return I_PLACEHOLDER;
    }

    public void setI_PLACEHOLDER(String value)
    {
        this.I_PLACEHOLDER = value;
    }

    public String getI_KEYBOARD_TYPE()
    {
        return I_KEYBOARD_TYPE;
    }

    public void setI_KEYBOARD_TYPE(String value)
    {
        this.I_KEYBOARD_TYPE = value;
    }

    public String getI_APPLICABLE_FOR()
    {
        return I_APPLICABLE_FOR;
    }

    public void setI_APPLICABLE_FOR(String value)
    {
        this.I_APPLICABLE_FOR = value;
    }

    public String getI_VALIDATION_TYPE()
    {
        return I_VALIDATION_TYPE;
    }

    public void setI_VALIDATION_TYPE(String value)
    {
        this.I_VALIDATION_TYPE = value;
    }

    public String getI_MIN_VAL()
    {
        return I_MIN_VAL;
    }

    public void setI_MIN_VAL(String value)
    {
        this.I_MIN_VAL = value;
    }

    public String getI_MAX_VAL()
    {
        return I_MAX_VAL;
    }

    public void setI_MAX_VAL(String value)
    {
        this.I_MAX_VAL = value;
    }

    public String getI_ERR_MSG()
    {
        return I_ERR_MSG;
    }

    public void setI_ERR_MSG(String value)
    {
        this.I_ERR_MSG = value;
    }

    public String getI_DATE_VAL()
    {
        return I_DATE_VAL;
    }

    public List<I_LOOKUP> getI_LOOKUPS()
    {
        return I_LOOKUPS;
    }

    public void setI_LOOKUPS(List<I_LOOKUP> lookups)
    {
        this.I_LOOKUPS = lookups;
    }

    public void setI_DATE_VAL(String value)
    {
        this.I_DATE_VAL = value;
    }

    public String getI_PARENT_LOOKUP_CODE_ID()
    {
        return I_PARENT_LOOKUP_CODE_ID;
    }

    public void setI_PARENT_LOOKUP_CODE_ID(String value)
    {
        this.I_PARENT_LOOKUP_CODE_ID = value;
    }

    public String getI_WIDTH()
    {
        return I_WIDTH;
    }

    public void setI_WIDTH(String value)
    {
        this.I_WIDTH = value;
    }

    public String getI_HEIGHT()
    {
        return I_HEIGHT;
    }

    public void setI_HEIGHT(String value)
    {
        this.I_HEIGHT = value;
    }

    public String getI_DESCRIPTION()
    {
        return I_DESCRIPTION;
    }

    public void setI_DESCRIPTION(String value)
    {
        this.I_DESCRIPTION = value;
    }

    /**
     * Replaces the whole map, dropping every entry of the old one from this item. The two-argument
     * overload then writes into the new map, and if null was passed here it throws
     * NullPointerException.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties)
    {
        this.additionalProperties = additionalProperties;
    }

    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    /**
     * Writes into the currently stored map; for example ("a", 1) followed by ("a", 2) leaves a
     * single entry a→2.
     */
    public void setAdditionalProperties(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

}
