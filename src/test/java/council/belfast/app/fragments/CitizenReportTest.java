/*
 * Exercises the citizen-report forms end to end from the home screen a guest reaches. The jobs
 * covered are choosing a category, filling items page by page, attaching each kind of evidence,
 * picking an asset, building a product cart, finding a bin day, saving and submitting drafts, and
 * adding notes. Before each test the WebService starts on port 8085 and MediaProvider is
 * registered, and assertions read what the server recorded under user 9001. The helpers act as a
 * person would, finding views by text or item code on the fragment in realtabcontent, while idle,
 * alert and waitFor pump the main looper until background replies arrive.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import council.belfast.app.AppStart;
import council.belfast.app.MainActivity;
import council.belfast.app.ParamButton;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.mobileWorker.TaskCreateActivity;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.utils.ObjectStore;
import server.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The citizen-report jobs, each started from the home screen a guest reaches, against the server
 * stand-in in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class CitizenReportTest {

    /** The phone's media store: the file behind each content uri a gallery or recorder hands back. */
    public static class MediaProvider extends AppStart.ProfileProvider {
        /**
         * The map is static so a test can fill it before the framework creates the provider
         * instance. It is keyed by the full uri string.
         */
        static final Map<String, String> files = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            // Each query returns one row of three values, the last being the file path mapped to
            // the uri (null for an unmapped uri), so the projection must have three columns.
            row.addRow(new Object[] {1, 0, files.get(uri.toString())});
            return row;
        }
    }

    WebService server = new WebService();
    FragmentActivity main;

    @Before
    public void homeAsGuest() throws Exception {
        server.start(8085);
        // Gallery and recorder uris handed back to the form are resolved through MediaProvider to
        // files the test wrote.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The home screen reached as a guest must be a FragmentActivity, because the helpers read
        // its support fragment manager.
        main = (FragmentActivity) AppStart.guest();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- what a person does ----

    static void tap(AdapterView<?> list, String text) {
        // Unlike AppStart.tap, this fails with an AssertionError that lists the list's texts when
        // no row matches. The item id passed is the position, not the adapter's id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppStart.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + AppStart.texts(list));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View screen() {
        // Read on every call, because the fragment in realtabcontent changes as the person
        // navigates.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
    }

    ListView list() {
        // Works only while the current fragment is a ListFragment; otherwise the cast throws.
        return ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)).getListView();
    }

    /** Taps the home tab, category or draft of that name. */
    void open(String name) {
        // Uses AppStart.tap, so any list or grid in the whole window counts, and the test fails
        // when nothing shows the name.
        assertTrue(name, AppStart.tap(main, name));
    }

    /** The form item of that code, or the button of that text, on the screen. */
    static View find(View view, String name) {
        try {
            // Form items answer getI_CODE. Other views throw NoSuchMethodException, and only then
            // is ParamButton text compared, so an item with a different code is never checked as a
            // button. The search is depth-first, the first match wins, and the result is null when
            // nothing matches.
            if (name.equals(view.getClass().getMethod("getI_CODE").invoke(view))) return view;
        } catch (ReflectiveOperationException e) {
            if (view instanceof ParamButton && name.contentEquals(((ParamButton) view).getText())) return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    void click(String name) {
        // find returns null for an absent name, so click and type then throw a
        // NullPointerException instead of failing with a message.
        find(screen(), name).performClick();
        idle();
    }

    void type(String code, String text) {
        ((TextView) find(screen(), code)).setText(text);
    }

    /** Taps the row of that text in the list dialog on top. */
    static void choose(String text) {
        // The dialog on top must hold an adapter view with id R.id.listview, or the cast and tap
        // fail.
        tap((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listview), text);
    }

    static void press(int id) {
        // Used for the evidence dialog's options (take photo, gallery, video, audio), which are
        // views of the latest dialog rather than of the form.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Runs the looper until an alert other than a progress dialog shows; its message. */
    static String alert() throws InterruptedException {
        // Waits up to 200 rounds of 50 ms, about ten seconds. ProgressDialog extends AlertDialog
        // and shows during sends, so it is skipped. An alert still showing is returned again, so
        // callers dismiss each one with ok() before waiting for the next.
        for (int i = 0; i < 200; i++) {
            idle();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null && alert.isShowing() && !(alert instanceof ProgressDialog)) {
                return shadowOf(alert).getMessage().toString();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alert");
    }

    static void ok() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // getButton returns null for a button the alert never set, so the neutral button is
        // pressed when there is no positive one.
        alert.getButton(alert.getButton(AlertDialog.BUTTON_POSITIVE) != null ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
    }

    /** Swipes a row of the list away to the right. */
    static void swipe(ListView list, int row) {
        // The row number is an adapter position; subtracting the first visible position turns it
        // into a child index, so the row must be laid out on screen.
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        int[] at = new int[2];
        child.getLocationOnScreen(at);
        // The touch runs along the row's vertical middle and starts 5 px inside its left edge.
        float y = at[1] + child.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, at[0] + 5, y, 0));
        // Four moves, 20 ms apart, each a fifth of the list width further right. For a width of
        // 500 they land 105, 205, 305 and 405 px right of the row's left edge, and the lift at 100
        // ms lands 495 px right of it.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * step, MotionEvent.ACTION_MOVE, at[0] + 5 + step * list.getWidth() / 5f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, at[0] + list.getWidth() - 5, y, 0));
        // Advancing the clock two seconds runs the callbacks the swipe posted with delays, before
        // the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A picture file as a camera or gallery leaves it. */
    static File picture(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 PNG is written, so code that decodes the file as an image succeeds.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The intent the form fired for that option of the evidence dialog. */
    Intent evidence(int option) {
        click("PHOTOS");
        press(option);
        // Returns the request the chosen option fired, which removes it from the queue. The result
        // is null, and the call throws, if the option started nothing.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    void handBack(Intent request, Intent result) {
        // The request intent identifies which startActivityForResult is answered, so the result
        // reaches the handler for that option.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    void takePhoto() throws Exception {
        Intent camera = evidence(R.id.alertTakePhoto);
        // The camera request names its output uri; the picture is written at that path and no data
        // intent is returned, the way a camera app that saves to EXTRA_OUTPUT answers.
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        handBack(camera, null);
    }

    /** The thumbnails in the strip under the evidence field. */
    int thumbnails() {
        // The strip is looked up next to the PHOTOS item: the first HorizontalScrollView among its
        // siblings. The count is that strip's first child's child count, and -1 when there is no
        // strip.
        ViewGroup field = (ViewGroup) find(screen(), "PHOTOS").getParent();
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof HorizontalScrollView) {
                return ((ViewGroup) ((HorizontalScrollView) field.getChildAt(i)).getChildAt(0)).getChildCount();
            }
        }
        return -1;
    }

    /**
     * Fills every required item on page one of the Pothole form. SIZE opens a list dialog, and
     * DANGER is a group whose first radio button is checked; the server later holds "302" and
     * "Yes" for these two answers.
     */
    void fillPotholeDetails() {
        type("DESCRIPTION", "Deep hole by the bus stop");
        type("DEPTH", "12");
        type("EMAIL", "aoife@example.org");
        click("SIZE");
        choose("Medium");
        ((RadioButton) ((ViewGroup) find(screen(), "DANGER")).getChildAt(0)).setChecked(true);
    }

    /** The answer the server holds for that question. */
    static JsonObject answer(JsonObject report, String questionId) {
        // REPORT_DATA is scanned in order and question IDs are compared as strings. The result is
        // null when the question has no entry.
        for (int i = 0; i < report.getAsJsonArray("REPORT_DATA").size(); i++) {
            JsonObject qa = report.getAsJsonArray("REPORT_DATA").get(i).getAsJsonObject();
            if (qa.getAsJsonObject("QUESTION").get("ID").getAsString().equals(questionId)) return qa.getAsJsonObject("ANSWER");
        }
        return null;
    }

    // ---- jobs ----

    @Test
    public void categoryChosenFilledPageByPageAndSubmittedWithAPhoto() throws Exception {
        open("Report a problem");
        open("Pothole");
        fillPotholeDetails();
        click("Next");
        // Next moves the pager to page 1 only because every page-one item passed validation.
        assertEquals(1, ((ViewPager) screen()).getCurrentItem());
        takePhoto();
        assertEquals(1, thumbnails());
        click("Submit");

        assertEquals("Thank you. Your report has been received; its reference is 1001.", alert());
        JsonObject report = server.reports.of(9001).get(0);
        assertEquals(3001, report.get("CATEGORY_ID").getAsInt());
        assertEquals("Deep hole by the bus stop", answer(report, "30011").get("VALUE").getAsString());
        assertEquals("302", answer(report, "30014").get("ID").getAsString());
        assertEquals("Yes", answer(report, "30015").get("VALUE").getAsString());
        // The photo answer holds the id the server gave the uploaded file, not the file itself.
        assertEquals("EVI1", answer(report, "30022").get("VALUE").getAsString());
        assertEquals("[\"EVI1\"]", report.get("EVIDENCE").toString());
        ok();
        // Pressing OK on the thank-you alert finishes the activity that holds the form.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabOpensTheFormItNamesWhichTakesEachKindOfEvidence() throws Exception {
        open("Report graffiti");
        type("DESCRIPTION", "Tags on the bridge");
        File dcim = new File(main.getExternalFilesDir(null), "DCIM");
        // A canceled recorder result adds no evidence: only the three results returned with
        // RESULT_OK below reach the server.
        shadowOf(main).receiveResult(evidence(R.id.alertRecordAudio), Activity.RESULT_CANCELED, null);
        idle();

        Intent gallery = evidence(R.id.alertPickFromGallery);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // The gallery hands back a content uri, and MediaProvider maps that uri to the picture
        // file written in DCIM.
        MediaProvider.files.put("content://media/external/images/media/7", picture(dcim + "/bridge.png").getPath());
        handBack(gallery, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent video = evidence(R.id.alertRecordVideo);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        Uri clip = video.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(clip.getPath()).getParentFile().mkdirs();
        Files.write(new File(clip.getPath()).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        handBack(video, new Intent().setData(clip));

        Intent recorder = evidence(R.id.alertRecordAudio);
        assertEquals("android.provider.MediaStore.RECORD_SOUND", recorder.getAction());
        File sound = new File(dcim, "voice.3gp");
        Files.write(sound.toPath(), new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p'});
        MediaProvider.files.put("content://media/external/audio/media/3", sound.getPath());
        handBack(recorder, new Intent().setData(Uri.parse("content://media/external/audio/media/3")));

        // Three items are attached, but the strip shows two thumbnails.
        assertEquals(2, thumbnails());
        click("Submit");
        alert();
        JsonObject report = server.reports.of(9001).get(0);
        assertEquals(3002, report.get("CATEGORY_ID").getAsInt());
        assertEquals(3, report.getAsJsonArray("EVIDENCE").size());
        // Each upload records its mime type; they are sorted so the check does not depend on
        // upload order.
        assertEquals("[image/*, video/3gp, video/mp4]", server.reports.uploads.values().stream().map(u -> u.get("P_MIME_TYPE").getAsString()).sorted().toList().toString());
    }

    @Test
    public void assetIsPickedByCategoryForTheReport() throws Exception {
        open("Report a problem");
        open("Pothole");
        fillPotholeDetails();
        click("Next");
        click("ASSET");
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric does not start the requested activity itself, so the picker is built from
        // the same request, and its result is handed back through handBack.
        Activity picker = Robolectric.buildActivity(AddAssetActivity.class, request).setup().get();
        picker.findViewById(R.id.activity_name_et).performClick();
        choose("Street lighting");
        picker.findViewById(R.id.outcome_result_et).performClick();
        choose("Lamp post 17, Donegall Square");
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(picker.isFinishing());
        handBack(request, shadowOf(picker).getResultIntent());

        assertEquals("Lamp post 17, Donegall Square", ((TextView) find(screen(), "ASSET")).getText().toString());
        click("Submit");
        alert();
        JsonObject asset = answer(server.reports.of(9001).get(0), "30023").getAsJsonObject("ASSET_DATA");
        // Asset id 4101 and its sub-category name come from the server's asset data for the chosen
        // lamp post.
        assertEquals(4101, asset.get("ASSET_ID").getAsInt());
        assertEquals("Lamp posts", asset.get("SUB_CATEGORY_NAME").getAsString());
    }

    /** On the cart: adds that many of a product through the product search form. */
    void addToCart(String category, String product, String quantity) {
        addToCart(category, null, product, quantity);
    }

    /**
     * btn_add opens the product search form on the cart. The sub-category step is optional, and
     * Add puts the line into the cart.
     */
    void addToCart(String category, String subCategory, String product, String quantity) {
        screen().findViewById(R.id.btn_add).performClick();
        idle();
        click("PROD_CATEGORY");
        choose(category);
        if (subCategory != null) {
            click("PROD_SUB_CATEGORY");
            choose(subCategory);
        }
        click("PROD_PRODUCT");
        choose(product);
        type("PROD_QUANTITY", quantity);
        click("Add");
    }

    @Test
    public void productOrderIsMadeInTheCartAndSentWithTheReport() throws Exception {
        open("Report a problem");
        open("Order a bin");
        click("BIN_ORDER");
        assertTrue(AppStart.texts(screen()).toString(), AppStart.texts(screen()).contains("Your cart is empty. Tap + to add a product."));
        addToCart("Bins", "Black bin 240 litres", "2");
        List<String> cart = AppStart.texts(screen());
        // A total of GBP51.0 for quantity 2 means 25.50 per bin. With a single line, the grand
        // total equals that line.
        assertTrue(cart.toString(), cart.containsAll(List.of("Black bin 240 litres", "QTY: 2", "Grand Total : GBP51.0")));
        screen().findViewById(R.id.btn_back).performClick();
        idle();
        click("Submit");
        alert();
        JsonObject order = answer(server.reports.of(9001).get(0), "30041").getAsJsonObject("VALUE").getAsJsonObject("Orders");
        assertEquals(51.0, order.get("Total").getAsDouble(), 0);
        assertEquals(501, order.getAsJsonArray("Order").get(0).getAsJsonObject().get("product_id").getAsInt());
        ProductsDrafts carts = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), main, "_9001");
        // Once the report is sent, its cart is removed from the drafts stored with the "_9001"
        // suffix.
        assertFalse(carts.getListOfProducts().containsKey("3003_BIN_ORDER"));
    }

    @Test
    public void cartTotalFollowsItsLines() throws Exception {
        open("Report a problem");
        open("Order a bin");
        click("BIN_ORDER");
        addToCart("Bins", "Black bin 240 litres", "2");
        addToCart("Bins", "Food caddies", "Kitchen caddy 7 litres", "3");
        // 3 caddies at 3.75 give 11.25, and 51.0 plus 11.25 gives the grand total of 62.25.
        assertTrue(AppStart.texts(screen()).containsAll(List.of("SUB TOTAL: GBP51.0", "SUB TOTAL: GBP11.25", "Grand Total : GBP62.25")));

        // Swiping row 0 removes the bin line, so the grand total falls to the caddy subtotal of
        // 11.25.
        swipe(list(), 0);
        List<String> cart = AppStart.texts(screen());
        assertFalse(cart.toString(), cart.contains("Black bin 240 litres"));
        assertTrue(cart.toString(), cart.contains("Grand Total : GBP11.25"));
    }

    @Test
    public void binDayIsFoundForAPostcode() throws Exception {
        open("Find my bin day");
        type("POSTCODE", "BT1 5GS");
        type("HOUSE", "1");
        click("Find");
        // Finding runs in the background, so the test waits until the fragment in realtabcontent
        // becomes FindBinDayFragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof FindBinDayFragment);
        List<String> shown = AppStart.texts(screen());
        assertTrue(shown.toString(), shown.containsAll(List.of("Find my bin day", "Black bin", "General waste", "Blue bin")));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Tuesday ")));
    }

    void back() {
        main.onBackPressed();
        idle();
    }

    void openDrafts() {
        // Back leaves the current form for the previous screen, where "My drafts" is tapped.
        back();
        open("My drafts");
    }

    void saveGraffitiDraft(String description) {
        open("Graffiti");
        type("DESCRIPTION", description);
        click("Save for later");
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms and returns quietly on timeout, so the assertions after
        // it are what fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void draftsAreSavedListedDeletedAndSubmittedTogether() throws Exception {
        open("Report a problem");
        saveGraffitiDraft("Deleted draft");
        saveGraffitiDraft("First draft");
        open("Graffiti");
        type("DESCRIPTION", "Second draft");
        takePhoto();
        click("Save for later");
        openDrafts();
        ListView drafts = list();
        // Three drafts were saved, and the swipe below removes the first one listed.
        assertEquals(3, drafts.getAdapter().getCount());

        swipe(drafts, 0);
        assertEquals("Delete this draft?", alert());
        ok();
        // The delete is confirmed by OK, so the adapter count drops only after the alert.
        assertEquals(2, drafts.getAdapter().getCount());

        assertEquals(View.VISIBLE, screen().findViewById(R.id.btn_submit_all).getVisibility());
        screen().findViewById(R.id.btn_submit_all).performClick();
        // The first alert asks for confirmation. After OK the drafts are sent in the background,
        // so the test waits until the server holds both reports.
        alert();
        ok();
        waitFor(() -> server.reports.of(9001).size() == 2);
        assertEquals("First draft", answer(server.reports.of(9001).get(0), "30031").get("VALUE").getAsString());
        JsonObject report = server.reports.of(9001).get(1);
        assertEquals("Second draft", answer(report, "30031").get("VALUE").getAsString());
        assertEquals("EVI1", answer(report, "30032").get("VALUE").getAsString());
    }

    @Test
    public void draftEditedAndResubmittedKeepsItsPhotoAndIsMarkedSent() throws Exception {
        open("Report a problem");
        open("Graffiti");
        type("DESCRIPTION", "Paint on the wall");
        takePhoto();
        click("Save for later");
        openDrafts();
        open("Graffiti");
        assertEquals("Paint on the wall", ((TextView) find(screen(), "DESCRIPTION")).getText().toString());
        type("DESCRIPTION", "Paint on the wall and the door");
        click("Submit");
        alert();

        JsonObject report = server.reports.of(9001).get(0);
        assertEquals("Paint on the wall and the door", answer(report, "30031").get("VALUE").getAsString());
        assertEquals("EVI1", answer(report, "30032").get("VALUE").getAsString());
        ok();
        // A fresh MainActivity reads the drafts again, and opening the sent draft now shows the
        // already-submitted alert instead of the form.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDrafts();
        open("Graffiti");
        assertEquals("Report Already Submitted", alert());
    }

    @Test
    public void draftsThatFailToSendStayOpen() throws Exception {
        open("Report a problem");
        saveGraffitiDraft("Paint on the bins");
        openDrafts();
        // With the server stopped, the submit-all confirmation is followed by the failure alert,
        // and the draft stays in the list with its text.
        server.stop();
        screen().findViewById(R.id.btn_submit_all).performClick();
        alert();
        ok();
        assertEquals("Your report could not be sent. Please try again.", alert());
        ok();
        open("Graffiti");
        assertEquals("Paint on the bins", ((TextView) find(screen(), "DESCRIPTION")).getText().toString());
        server = new WebService();
        // A running server is left behind, because stopServer stops the current field after the
        // test.
        server.start(8085);
    }

    /** Presses the button and answers the alert it brings; the alert's message. */
    String refused(String button) throws InterruptedException {
        // Clicks, waits for the refusing alert, dismisses it, and returns its message for
        // comparison.
        click(button);
        String message = alert();
        ok();
        return message;
    }

    @Test
    public void aPageWithAWrongValueIsNotLeft() throws Exception {
        open("Report a problem");
        open("Pothole");
        type("DEPTH", "12");
        type("EMAIL", "aoife@example.org");
        // The refusal lists every missing item, numbered in form order, after "Please enter".
        assertEquals("Please enter \n1. Describe the problem\n2. Size\n3. Is it a danger to traffic?", refused("Next"));
        fillPotholeDetails();
        type("DEPTH", "");
        assertEquals("Please enter \n1. Depth in cm", refused("Next"));
        type("DEPTH", "99");
        assertEquals("The depth must be between 1 and 50 cm.", refused("Next"));
        type("DEPTH", "12");
        type("EMAIL", "aoife@example");
        assertEquals("Please enter a valid e-mail address.", refused("Next"));
        assertEquals(0, ((ViewPager) screen()).getCurrentItem());
        type("EMAIL", "aoife@example.org");
        ((ViewPager) screen()).setCurrentItem(1, false);
        assertEquals(1, ((ViewPager) screen()).getCurrentItem());

        back();
        open("Graffiti");
        type("DESCRIPTION", "Tags");
        assertEquals("Please enter \n1. Photos", refused("Submit"));
        back();
        open("Order a bin");
        assertEquals("Please enter \n1. Your order", refused("Submit"));
        // None of the refused submits reached the server.
        assertTrue(server.reports.byUser.isEmpty());
    }

    @Test
    public void failedUploadLeavesTheReportReadyToSendAgain() throws Exception {
        open("Report graffiti");
        type("DESCRIPTION", "Tags on the bridge");
        takePhoto();
        server.stop();
        click("Submit");
        // The failed upload re-enables Submit, so the test waits for that before sending again.
        View submit = find(screen(), "Submit");
        waitFor(submit::isEnabled);
        assertTrue(submit.isEnabled());

        server = new WebService();
        server.start(8085);
        click("Submit");
        // A new WebService numbers afresh, so the resent report gets reference 1001 and its photo
        // id EVI1.
        assertEquals("Thank you. Your report has been received; its reference is 1001.", alert());
        assertEquals("EVI1", answer(server.reports.of(9001).get(0), "30032").get("VALUE").getAsString());
    }

    void writeNote(View screen, String title, String text) {
        ((TextView) screen.findViewById(R.id.note_title_edtTxt)).setText(title);
        ((TextView) screen.findViewById(R.id.note_desc_edtTxt)).setText(text);
        screen.findViewById(R.id.addNoteBtn).performClick();
    }

    static Cursor rows(Activity activity, String sql) {
        return DbManager.getInstance(activity).getReadableDatabase().rawQuery(sql, null);
    }

    @Test
    public void noteOnAReportOfMyReportsGoesToTheServer() throws Exception {
        // The report the server holds has an empty NOTES array, so the note sent from the app can
        // be appended and read back.
        JsonObject report = new JsonObject();
        report.addProperty("REPORT_ID", 1001);
        report.add("NOTES", new JsonArray());
        server.reports.of(9001).add(report);
        // As the report's note list opens it (ReportListFragment.showReportDetail).
        AddNoteFragment note = (AddNoteFragment) Fragment.instantiate(main, AddNoteFragment.class.getName());
        note.setIds(1001, 0, "My_Reports_Note_List_Type");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, note).addToBackStack(null).commit();
        idle();

        writeNote(screen(), "Still there", "The hole is bigger today.");
        // The note goes to the server, which stores it as PUBLIC, and a local MR_Note row for
        // report 1001 keeps the note id.
        assertEquals("Your note has been added.", alert());
        JsonObject sent = report.getAsJsonArray("NOTES").get(0).getAsJsonObject();
        assertEquals("The hole is bigger today.", sent.get("NOTE_MATTER").getAsString());
        assertEquals("PUBLIC", sent.get("NOTE_VISIBILITY").getAsString());
        Cursor stored = rows(main, "SELECT note_id FROM MR_Note WHERE report_id = 1001");
        assertTrue(stored.moveToFirst());
        assertEquals(100101, stored.getInt(0));
    }

    @Test
    public void noteOnAServiceRequestIsKeptForTheNextSync() throws Exception {
        // As a service request's menu opens it (DetailsFragmentActivity, MW_SM_SR_ADD_NOTE).
        Intent intent = new Intent(main, TaskCreateActivity.class)
                .putExtra("TYPE_OF_FORM", 3).putExtra("CATEGORY_TYPE", 101).putExtra("TASK_ID", 77);
        // TaskCreateActivity is built directly with form type 3, category 101 and task 77, the
        // extras a service request's menu supplies.
        Activity screen = Robolectric.buildActivity(TaskCreateActivity.class, intent).setup().get();

        writeNote(screen.getWindow().getDecorView(), "Gate locked", "Could not reach the bins.");
        assertEquals("Your note has been added.", alert());
        Cursor stored = rows(screen, "SELECT note_title, sync_status FROM Note WHERE report_id = 77");
        assertTrue(stored.moveToFirst());
        assertEquals("Gate locked", stored.getString(0));
        // Sync status "1" and the pref_is_sync_required flag mark the note as waiting for the next
        // sync; nothing is sent now.
        assertEquals("1", stored.getString(1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("pref_is_sync_required", false));
    }
}
