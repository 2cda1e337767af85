/*
 * Enumerates form action types, each carrying a label string identical to its constant name,
 * including the mixed-case Previous, Submit and Finish.
 */
package council.belfast.app.forms;

public enum ActionType {
    NEXT("NEXT"),
    BACK("BACK"),
    LOGIN("LOGIN"),
    LOGOUT("LOGOUT"),
    REGISTER("REGISTER"),
    CANCEL("CANCEL"),
    MW_TASK_SAVE("MW_TASK_SAVE"),
    MW_CANCEL("MW_CANCEL"),
    UPDATE("UPDATE"),
    DONE("DONE"),
    AGREE("AGREE"),
    Previous("Previous"),
    Submit("Submit"),
    Finish("Finish");

    private String label;

    ActionType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
