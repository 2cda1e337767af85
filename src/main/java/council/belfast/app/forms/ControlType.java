/*
 * Each control type carries a label equal to its own constant name. getLabel and name() therefore
 * return the same string for every constant, so either can be used to match a control type by its
 * text.
 */
package council.belfast.app.forms;

/**
 * Defining the different form control types
 */

public enum ControlType {

    SELECT_LIST("SELECT_LIST"),

    DISPLAY_ONLY("DISPLAY_ONLY"),

    DISPLAY_LOCATION("DISPLAY_LOCATION"),

    PASSWORD("PASSWORD"),

    NUMBER("NUMBER"),

    TEXT_FIELD("TEXT_FIELD"),

    READ_ONLY("READ_ONLY"),

    TEXTAREA("TEXTAREA"),

    DATE_PICKER("DATE_PICKER"),

    RADIOGROUP("RADIOGROUP"),

    HTML_TEXT("HTML_TEXT"),

    TOGGLE_SWITCH("TOGGLE_SWITCH"),

    IMAGE_PICKER("IMAGE_PICKER"),

    LOCATION_PICKER("LOCATION_PICKER"),

    CHECKBOX("CHECKBOX");
    ;

    private String label;

    ControlType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
