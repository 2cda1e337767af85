/*
 * Shows one task's details and its position on a Google map. onCreate reads TYPE, TYPE_PK and TAB
 * from the intent, loads the task row for TYPE_PK into the cursor field, and starts loading the
 * map asynchronously. onMapReady places the marker and only then calls buildDetails, so both read
 * the same cursor kept on its first row. The activity's lifecycle callbacks forward to the MapView
 * as that view requires.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.database.DbManager;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.DateUtils;
import council.belfast.app.utils.Logger;

public class ExpressWorkerDetailsActivity extends android.support.v4.app.FragmentActivity implements OnMapReadyCallback {
    private int type;
    /**
     * Key of the task to show; it becomes 0 when the intent lacks TYPE_PK.
     */
    private int typePk;
    private Tab tab;
    private TEXT_MESSAGES textMessages;
    /**
     * Moved to its first row in onCreate and read later by onMapReady and buildDetails; it stays
     * open for the activity's lifetime.
     */
    private Cursor cursor;
    private TextView titleView;
    private LinearLayout detailsLayout;

    GoogleMap map;
    private MapView mapView;
    String latitude, longitude;
    LatLng latLng = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_worker_details_layout);

        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE", 0);
        typePk = intent.getIntExtra("TYPE_PK", 0);
        tab = (Tab) intent.getSerializableExtra("TAB");

        titleView = (TextView) findViewById(R.id.titleVw);

        textMessages = MCSApplication.textMessages;
        cursor = queryTask(typePk);
        // A row must exist for typePk, because the title is read from it right away.
        cursor.moveToFirst();
        titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));


        detailsLayout = (LinearLayout) findViewById(R.id.details_layout);

        mapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMapAsync. The overrides below
        // forward resume, pause, save, destroy and low-memory to it.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);


    }


    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    /**
     * Builds the detail view from the cursor's current row. Only the due, status and priority rows
     * are attached to the table, followed by the subject and, when present, the description.
     */
    private void buildDetails() {

        TableLayout infoLayout = new TableLayout(this);
        TableRow row1 = new TableRow(this);
        TableRow row2 = new TableRow(this);
        TableRow row3 = new TableRow(this);
        TableRow row4 = new TableRow(this);
        TableRow row5 = new TableRow(this);
        TableRow row6 = new TableRow(this);
        TableRow row7 = new TableRow(this);

        TextView bricon1 = new TextView(this);
        TextView bricon2 = new TextView(this);
        TextView bricon3 = new TextView(this);

        TextView bricon4 = new TextView(this);

        bricon1.setText(Html.fromHtml("&#8226;"));
        bricon1.setTextSize(40);
        bricon2.setText(Html.fromHtml("&#8226;"));
        bricon2.setTextSize(40);

        bricon3.setText(Html.fromHtml("&#8226;"));
        bricon3.setTextSize(40);
        bricon4.setText(Html.fromHtml("&#8226;"));
        bricon4.setTextSize(40);

        bricon1.setTextColor(Color.BLACK);
        bricon2.setTextColor(Color.DKGRAY);
        bricon3.setTextColor(Color.BLUE);
        bricon4.setTextColor(Color.RED);

        TextView rowLbl1 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowLbl1.setTextSize(16);
        rowLbl1.setText("Task id");

        TextView rowVal1 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowVal1.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));

        rowVal1.setGravity(Gravity.LEFT);


        TextView rowLbl2 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowLbl2.setTextSize(16);
        rowLbl2.setTypeface(Typeface.DEFAULT_BOLD);

        // Server label when non-null and non-empty, otherwise the English fallback; the same
        // pattern repeats for status, priority and description.
        if (textMessages.getDUE() != null && !textMessages.getDUE().isEmpty()) {
            rowLbl2.setText(textMessages.getDUE());

        } else {
            rowLbl2.setText("Due");

        }

        TextView rowVal2 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        String scheduledEnd = cursor.getString(cursor.getColumnIndexOrThrow("scheduled_end"));
        // A null or empty scheduled_end shows the NONE text instead of a formatted SLA label.
        if (scheduledEnd != null && !scheduledEnd.isEmpty()) {
            rowVal2.setText(DateUtils.formatSlaLabel(scheduledEnd));
        } else {
            rowVal2.setText(textMessages.getNONE());
        }
        rowVal2.setGravity(Gravity.LEFT);


        LinearLayout priContainer1 = new LinearLayout(this);
        LinearLayout priContainer2 = new LinearLayout(this);
        LinearLayout priContainer3 = new LinearLayout(this);
        LinearLayout priContainer4 = new LinearLayout(this);

        priContainer1.setGravity(Gravity.CENTER_VERTICAL);
        priContainer1.addView(rowLbl1);
        row1.addView(priContainer1);
        row1.addView(rowVal1);

        priContainer2.setGravity(Gravity.CENTER_VERTICAL);
        priContainer2.addView(rowLbl2);
        row2.addView(priContainer2);
        row2.addView(rowVal2);

        TextView rowLbl3 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowLbl3.setTextSize(16);
        rowLbl3.setTypeface(Typeface.DEFAULT_BOLD);

        if (textMessages.getMW_STATUS_LABEL() != null && !textMessages.getMW_STATUS_LABEL().isEmpty()) {
            rowLbl3.setText(textMessages.getMW_STATUS_LABEL());

        } else {
            rowLbl3.setText("Status");

        }

        TextView rowVal3 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowVal3.setTextSize(16);
        rowVal3.setText(cursor.getString(cursor.getColumnIndexOrThrow("status_name")));

        rowVal3.setGravity(Gravity.LEFT);


        TextView rowLbl4 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowLbl4.setTextSize(16);
        rowLbl4.setTypeface(Typeface.DEFAULT_BOLD);

        if (textMessages.getPRIORITY() != null && !textMessages.getPRIORITY().isEmpty()) {
            rowLbl4.setText(textMessages.getPRIORITY());

        } else {
            rowLbl4.setText("Priority");

        }

        TextView rowVal4 = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);
        rowVal4.setTextSize(16);

        String priorityName = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));

        // Priority falls back in two steps: the priority_name column, then the NONE text, then the
        // literal "None".
        if (priorityName != null && !priorityName.isEmpty()) {
            rowVal4.setText(priorityName);
        } else {
            if (textMessages.getNONE() != null && !textMessages.getNONE().isEmpty()) {
                rowVal4.setText(textMessages.getNONE());
            } else {
                rowVal4.setText("None");
            }
        }
        rowVal4.setGravity(Gravity.LEFT);


        priContainer3.setGravity(Gravity.CENTER_VERTICAL);
        priContainer3.addView(rowLbl3);
        row3.addView(priContainer3);
        row3.addView(rowVal3);

        priContainer4.setGravity(Gravity.CENTER_VERTICAL);
        priContainer4.addView(rowLbl4);
        row4.addView(priContainer4);
        row4.addView(rowVal4);

        // The order of addView calls is the order the rows appear on screen.
        infoLayout.addView(row2);
        infoLayout.addView(row3);
        infoLayout.addView(row4);


        detailsLayout.addView(infoLayout);

        TextView subjectVw = (TextView) getLayoutInflater().inflate(
                R.layout.textview_layout, null);

        subjectVw.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")));

        subjectVw.setGravity(Gravity.LEFT);


        detailsLayout.addView(subjectVw);

        String description = cursor.getString(cursor.getColumnIndexOrThrow("task_description"));

        // The description label and value are only added when task_description is non-null and
        // non-empty.
        if (description != null && !description.isEmpty()) {

            TextView descLbl = (TextView) getLayoutInflater().inflate(
                    R.layout.textview_layout, null);
            if (textMessages.getDESCRIPTION() != null && !textMessages.getDESCRIPTION().isEmpty()) {
                descLbl.setTypeface(Typeface.DEFAULT_BOLD);
                descLbl.setText(textMessages.getDESCRIPTION());

            } else {
                descLbl.setText("Description");

            }

            descLbl.setGravity(Gravity.LEFT);


            TextView descVal = (TextView) getLayoutInflater().inflate(
                    R.layout.textview_layout, null);

            descVal.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_description")));

            descLbl.setGravity(Gravity.LEFT);
            descVal.setGravity(Gravity.LEFT);

            detailsLayout.addView(descLbl);
            detailsLayout.addView(descVal);
        }
    }

    /**
     * reportId is the task key. The database and cursor are left open here because the cursor is
     * read until the map is ready.
     */
    private Cursor queryTask(int reportId) {
        Cursor cursor;

        Logger.logError(getClass(), "SR Details Reporti ID:" + reportId);

        DbManager dbManager = DbManager.getInstance(this);
        SQLiteDatabase db = dbManager.getReadableDatabase();
        cursor = dbManager.queryTaskById(db, reportId);
        return cursor;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // setMyLocationEnabled throws SecurityException unless the app holds location permission.
        map.getUiSettings().setMyLocationButtonEnabled(true);

        map.setMyLocationEnabled(true);

        map.getUiSettings().setZoomControlsEnabled(true);

        Logger.logError(getClass(), "lat:" + cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
        Logger.logError(getClass(), "lng:" + cursor.getString(cursor.getColumnIndexOrThrow("longitude")));

        latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
        longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));

        // The listener gets this activity so it can react to changes in the device's own location
        // on the map.
        map.setOnMyLocationChangeListener(new ExpressWorkerDetailsLocationListener(this));


        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LatLng latLng = null;
        // When both coordinates are non-null, they are parsed with Double.parseDouble, which
        // throws on non-numeric text. The marker shows the address as its title and the task id as
        // its snippet.
        if (latitude != null && longitude != null) {
            latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

            map.addMarker(new MarkerOptions()
                    .position(latLng).title(cursor.getString(cursor.getColumnIndexOrThrow("address")))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
                    .snippet(cursor.getString(cursor.getColumnIndexOrThrow("task_id"))));
        }

        // Without a parsed position the camera is left where it is and no marker is drawn.
        if (latLng != null) {

            // Jumps to zoom 18 on the task, then animates out to zoom 12, so the view settles on a
            // wider area around it.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,18));

            map.animateCamera(CameraUpdateFactory.zoomTo(12));
        }
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));

        // Details are built only here, so they appear once the map is ready rather than during
        // onCreate.
        buildDetails();
    }


}
