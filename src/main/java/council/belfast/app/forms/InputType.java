/*
 * Lists input types whose labels, returned by getLabel, match each constant's name exactly.
 */
package council.belfast.app.forms;

public enum InputType {
    STRING("STRING"),
    EMAIL("EMAIL"),
    PASSWORD("PASSWORD"),
    PHONE("PHONE"),
    NUMBER("NUMBER"),
    DATE("DATE");

    private String label;

    InputType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
