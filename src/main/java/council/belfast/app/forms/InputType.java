package council.belfast.app.forms;

/**
 * Each label equals its constant's name, in upper case.
 */
public enum InputType {
    STRING("STRING"),
    EMAIL("EMAIL"),
    PASSWORD("PASSWORD"),
    PHONE("PHONE"),
    NUMBER("NUMBER"),
    DATE("DATE");

    private String label;

    InputType(String lable) {
        this.label = lable;
    }

    public String getLabel() {
        return label;
    }
}
