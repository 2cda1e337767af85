/*
 * Drives the street-problem form end to end under Robolectric, using the same taps, dialogs and
 * key events a user would produce. openTheForm unpacks the bundled content, loads the stored form
 * and writes the chosen category and form id to the default shared preferences. It then places a
 * CategoryReportFragment whose root view is the ViewPager of form pages. Tests reach each widget
 * by its code through find, a depth-first walk from that pager, and the helpers keep one rhythm:
 * tap, idle the main looper so the opened dialog is shown, then act on ShadowDialog's latest
 * dialog. Only the first test saves, and it reads the draft back through ObjectStore to check
 * every answer's ID and value.
 */
package council.belfast.app.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import council.belfast.app.CustomEditText;
import council.belfast.app.MainActivity;
import council.belfast.app.EditTextField;
import council.belfast.app.ItemSpinner;
import council.belfast.app.PageRadioGroup;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.config.AppConstants;
import council.belfast.app.gps.MCSMapActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The street-problem form (F_ID 6) drawn by the builder on the report screen a form tab opens. */
@RunWith(RobolectricTestRunner.class)
public class FormFieldFragmentTest {

    /**
     * The Robolectric application context, used alike for the assets, the preferences and the
     * object store.
     */
    final Context context = RuntimeEnvironment.getApplication();
    FragmentActivity host;
    /**
     * Both are set anew by openTheForm before each test; lookups start from pager, so only widgets
     * inside the form pages are found.
     */
    ViewPager pager;

    /** Content unpacked as the splash does; the screen created and shown as the tab dispatch does. */
    @Before
    public void openTheForm() throws Exception {
        AppUtils.decryptAndExtractZip(context.getAssets().open(AppConstants.assetZipPath).readAllBytes(), context);
        // The form is read back by the class's simple name with the suffix _6, the same id written
        // as form_id below; every test uses only its first category.
        ROOT_COMPONENT form = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), context, "_6");
        CATEGORY category = form.getFORMS().getCATEGORIES().get(0);
        // commit writes synchronously, so the category id, its name and the form id are stored
        // before MainActivity and the screen are created.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("category_id", category.getC_ID())
                .putString("category_name", category.getC_NAME()).putString("form_id", "6").commit();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // fragment transaction below has a live host.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryReportFragment screen = new CategoryReportFragment();
        screen.setCategory(category);
        screen.setTabColors("#FFFFFF", "#1E6AA8");
        screen.setDraftValues(null);
        // The transaction commits asynchronously; idle() runs it so that getView() returns the
        // built pager rather than null.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, screen).addToBackStack(null).commit();
        idle();
        pager = (ViewPager) screen.getView();
    }

    @Test
    public void fieldsFilledThroughTheirPickersAreCollected() {
        // Page one is made fully valid, with three text fields and three list picks; Next then
        // moves the pager from item 0 to item 1.
        fillFirstPage("Paint on the wall", "3", "ann@example.org");
        pick("PROBLEM_TYPE", "Graffiti");
        pick("AREA", "Street");
        pick("AREA_PART", "Road");
        field("NEXT").performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());

        // Country, region and council are picked in that order because each list is narrowed by
        // its parent, as changingAParentClearsItsChildAndNarrowsItsChoices shows.
        pick("USER_COUNTRY", "United Kingdom");
        pick("REGION_ID", "Northern Ireland");
        pick("COUNCIL_ID", "North Coast Council");
        field("LOCATION").performClick();
        // Only the launch of MCSMapActivity for a result is checked; no location result is fed
        // back.
        assertEquals(MCSMapActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Calendar seen = Calendar.getInstance();
        // Two days back lies before today, the latest allowed day, so the picked date is kept and
        // expected verbatim in the saved answer.
        seen.add(Calendar.DAY_OF_YEAR, -2);
        pickDate(seen);
        field("TIME_SEEN").performClick();
        idle();
        // The tap on TIME_SEEN opened this TimePickerDialog; 14 and 5, confirmed with the positive
        // button, become the 14:05:00 that the saved answer starts with.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 5);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        field("CALL_BACK").performClick();
        idle();
        // CALL_BACK opens one dialog holding both a DatePicker and a TimePicker, confirmed by
        // okBtn; DatePicker months count from 0, so the month argument 0 is stored as 01.
        Dialog dateTime = ShadowDialog.getLatestDialog();
        ((DatePicker) dateTime.findViewById(R.id.datePicker1)).updateDate(2030, 0, 20);
        ((TimePicker) dateTime.findViewById(R.id.timePicker1)).setHour(9);
        ((TimePicker) dateTime.findViewById(R.id.timePicker1)).setMinute(30);
        dateTime.findViewById(R.id.okBtn).performClick();
        field("AFFECTED").performClick();
        idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.choice_list);
        // Rows 0 and 2 are checked and button1 confirms them; the saved answer joins their IDs
        // with a colon and their values with a comma, giving 401:403 and Bins,Signs.
        choices.setItemChecked(0, true);
        choices.setItemChecked(2, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        ((RadioButton) ((PageRadioGroup) field("DANGEROUS")).getChildAt(0)).performClick();
        idle();
        text("DANGER").setText("Broken glass");
        ((ItemSpinner) field("PRIORITY")).setSelection(3);
        idle();
        field("SAVE").performClick();
        idle();

        // Drafts are stored under the user's id; the first saved draft is a list of REPORT_DATA,
        // one entry per answered question.
        DraftReportData drafts = (DraftReportData) ObjectStore.load(DraftReportData.class.getSimpleName(), context, "_" + AppUtils.getUserId(context));
        Map<String, String> answers = new HashMap<>();
        for (REPORT_DATA answer : drafts.getReportDataArrayList().get(0)) {
            // Answers are keyed by question text and held as ID|value; free-text fields carry an
            // empty ID, so their expected strings begin with |.
            answers.put(answer.getQUESTION().getVALUE(), answer.getANSWER().getID() + "|" + answer.getANSWER().getValue());
        }
        assertEquals("|Paint on the wall", answers.get("Description"));
        assertEquals("|3", answers.get("How many"));
        assertEquals("|ann@example.org", answers.get("E-mail"));
        assertEquals("102|Graffiti", answers.get("Type of problem"));
        assertEquals("222|Road", answers.get("Which part"));
        // Only the council's value is pinned; its ID is left open.
        assertTrue(answers.get("Council").endsWith("|North Coast Council"));
        assertEquals("|" + AppUtils.formatDate(seen.getTime()), answers.get("Date you saw it"));
        // startsWith is used because only the leading time is fixed; the first argument prints the
        // actual answer if the check fails.
        assertTrue(answers.get("Time you saw it"), answers.get("Time you saw it").startsWith("|14:05:00"));
        assertTrue(answers.get("Best time to call you"), answers.get("Best time to call you").startsWith("|20-01-2030 09:30:00"));
        assertEquals("401:403|Bins,Signs", answers.get("What is affected"));
        assertEquals("301|Yes", answers.get("Is it dangerous?"));
        assertEquals("|Broken glass", answers.get("What is the danger?"));
        assertEquals("3|High", answers.get("How urgent"));
    }

    @Test
    public void requiredFieldsLeftEmptyStopThePageAndAreNamed() {
        fillFirstPage("", "", "ann@example.org");
        pick("PROBLEM_TYPE", "Litter");
        pick("AREA", "Park");
        // The e-mail is valid, so only the two empty required fields are listed after the lead-in,
        // numbered from 1.
        assertEquals("Please enter \n1. Description\n2. How many", nextRefused());
    }

    @Test
    public void aNumberOutOfRangeStopsThePageWithItsMessage() {
        // 51 is one past the upper bound the message names.
        fillFirstPage("Bins", "51", "ann@example.org");
        assertEquals("Please enter a number from 1 to 50.", nextRefused());
    }

    @Test
    public void aMalformedEmailStopsThePageWithItsMessage() {
        // The address has no dot after the @, so it fails the e-mail check.
        fillFirstPage("Bins", "2", "ann@example");
        assertEquals("Please enter a valid e-mail address.", nextRefused());
    }

    @Test
    public void aDateAfterTheLatestAllowedDayIsTakenBackToIt() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow is one day past the latest allowed day, so the field is expected to hold
        // today's date instead of the picked one.
        pickDate(tomorrow);
        assertEquals(AppUtils.formatDate(Calendar.getInstance().getTime()), text("DATE_SEEN").getText().toString());
        // The field is expected not to consume a released back key.
        assertFalse(field("DATE_SEEN").dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void changingAParentClearsItsChildAndNarrowsItsChoices() {
        pick("AREA", "Park");
        pick("AREA_PART", "Playground");
        pick("AREA", "Street");
        // After Park and Playground, changing AREA to Street empties AREA_PART; reopening it then
        // lists two parts, Pavement first.
        assertEquals("", text("AREA_PART").getText().toString());
        field("AREA_PART").performClick();
        idle();
        ListView parts = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, parts.getAdapter().getCount());
        assertEquals("Pavement", parts.getAdapter().getItem(0));

        // pick throws when a row is missing, so these picks are themselves the checks: after the
        // country is switched, the new region and council must be offered.
        pick("USER_COUNTRY", "United Kingdom");
        pick("REGION_ID", "Scotland");
        pick("USER_COUNTRY", "Ireland");
        pick("REGION_ID", "Leinster");
        pick("COUNCIL_ID", "East Coast Council");
    }

    @Test
    public void defaultsComeFromTheDateTokenAndFromTheScript() {
        // REPORTED_ON defaults to today's date in AppUtils.formatDate form, and REFERENCE defaults
        // to SP- followed by the current year.
        assertEquals(AppUtils.formatDate(Calendar.getInstance().getTime()), text("REPORTED_ON").getText().toString());
        assertEquals("SP-" + Calendar.getInstance().get(Calendar.YEAR), text("REFERENCE").getText().toString());
    }

    @Test
    public void swipingForwardFromAValidPageMovesOn() {
        fillFirstPage("Bins", "2", "ann@example.org");
        pick("PROBLEM_TYPE", "Litter");
        pick("AREA", "Park");
        // setCurrentItem stands in for a swipe; because page one is valid, the pager is expected
        // to stay on item 1.
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including dialog shows and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; nothing is checked until Next is tapped.
     */
    void fillFirstPage(String description, String quantity, String email) {
        text("DESCRIPTION").setText(description);
        text("QUANTITY").setText(quantity);
        text("EMAIL").setText(email);
    }

    /** Taps Next; the page must stay, and the message shown is returned. */
    String nextRefused() {
        field("NEXT").performClick();
        idle();
        // A refused page keeps the pager on item 0 and shows an alert, whose message is returned
        // for the caller's assertion.
        assertEquals(0, pager.getCurrentItem());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        return shadowOf(alert).getMessage().toString();
    }

    void pickDate(Calendar date) {
        field("DATE_SEEN").performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePicker both count months from 0, so the fields pass across without
        // conversion.
        picker.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the field and picks the row showing the text in the list dialog it opens. */
    void pick(String code, String shown) {
        field(code).performClick();
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shown.equals(list.getAdapter().getItem(i))) {
                // The row view comes from the adapter and the row id equals its position, as a
                // real tap on row i would give.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // Failing here means the text was not among the offered rows, for instance after a parent
        // narrowed the list.
        throw new AssertionError(shown + " is not offered for " + code);
    }

    TextView text(String code) {
        return (TextView) field(code);
    }

    View field(String code) {
        return find(pager, code);
    }

    static View find(View view, String code) {
        // Only the form's widget types carry a code: the edit fields, spinner and radio group give
        // an item code, and ParamButton gives a button code. Every other view has none and is only
        // searched through.
        String own = view instanceof CustomEditText ? ((CustomEditText) view).getI_CODE()
                : view instanceof EditTextField ? ((EditTextField) view).getI_CODE()
                : view instanceof ItemSpinner ? ((ItemSpinner) view).getI_CODE()
                : view instanceof PageRadioGroup ? ((PageRadioGroup) view).getI_CODE()
                : view instanceof ParamButton ? ((ParamButton) view).getB_CODE() : null;
        if (code.equals(own)) {
            return view;
        }
        // The search runs depth-first over children in order and the first match wins. If no view
        // has the code, null comes back, and field() and text() pass that null on.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
