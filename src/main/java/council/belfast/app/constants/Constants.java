/*
 * Two fixed request codes, 1 and 2, kept distinct so each returned result maps to one kind of
 * start.
 */
package council.belfast.app.constants;

/**
 * Request codes with which the task-form screen starts TaskCreateActivity, one per kind of form.
 */
public class Constants {

    public static final int REQUEST_FORM = 1;
    public static final int REQUEST_CASE = 2;
}
