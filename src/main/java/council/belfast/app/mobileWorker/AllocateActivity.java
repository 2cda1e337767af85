/*
 * Lets a user pick an owner, and for a Task also a contributor, from a team list fetched from the
 * server, then sends an allocation for the record passed in the intent. onCreate reads the record
 * JSON and the TYPE extra, sets localized titles with built-in fallbacks, wires the toolbar
 * listeners and starts FetchOwnersTask. That task posts an encrypted iGetMWTeam request, parses
 * the reply into owners and fills the owner grid; for a Task it also fills the contributor grid
 * from the same user list. Search listeners attached in onResume narrow the lists through
 * filterUsers. AllocateOwnerTask posts the comment, owner and contributor, keyed by the record id
 * that matches the type, and shows the server's message in a result dialog that cannot be
 * cancelled.
 */
package council.belfast.app.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.config.AppConfig;
import council.belfast.app.database.DbQueries;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.pojos.OWNERS;
import council.belfast.app.mobileWorker.pojos.SYNC_POJO;
import council.belfast.app.mobileWorker.pojos.USERS;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.JsonParser;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.PrefStore;
import council.belfast.app.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The nested tasks, the helper methods and the listener classes constructed with this all share
 * the activity's fields, so the fields stay package-private or are reached through the outer
 * instance.
 */
public class AllocateActivity extends android.support.v7.app.AppCompatActivity {

    Toolbar toolbar;

    LinearLayout ownerImageContainer,contributorImageContainer;
    private SearchView ownerSearchView,contributorSearchView;
    EditText supervisorComments;
    /**
     * Stays null until FetchOwnersTask has parsed a reply; filterUsers checks for null and returns
     * no matches until then.
     */
    private OWNERS owners;
    /**
     * requestJson is the record handed over in the JSONOBJECT extra and stays null if that extra
     * cannot be parsed, because the parse error is swallowed in onCreate; ownerData keeps the raw
     * team reply that owners was parsed from.
     */
    private JSONObject requestJson,ownerData;
    private LinearLayout contributorLayout;

    TEXT_MESSAGES messages;
    ArrayList<String> selectedOwners = new ArrayList<String>();
    ArrayList<String> selectedContributors = new ArrayList<String>();
    /**
     * Decides both which sections are shown and which id key and type code sendAllocation sends.
     */
    String type ="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_owner_layout_new);
        messages = AppUtils.getTextMessages(this);
        Intent intent = getIntent();
        String jsonString = intent.getStringExtra("JSONOBJECT");
        type = intent.getStringExtra("TYPE");
        try {
            // requestJson must hold report_id for ServiceRequest or Case and task_id for any other
            // type, because sendAllocation reads that key.
            requestJson = new JSONObject(jsonString);
        } catch (Exception e) {
        }
        ownerImageContainer = (LinearLayout) findViewById(R.id.owner_img_container);
        ownerSearchView = (SearchView) findViewById(R.id.owner_search_view);
        ownerSearchView.setQueryHint(messages.getSEARCH());
        TextView ownerTitle = (TextView) findViewById(R.id.owner_title);
        TextView contributorTitle = (TextView) findViewById(R.id.contributor_title);
        TextView commentsTitle = (TextView) findViewById(R.id.comments_title);

        // Each title is replaced only by a non-empty message, so a missing translation leaves the
        // text from the layout in place.
        if(messages.getOWNER()!=null && !messages.getOWNER().isEmpty()){
            ownerTitle.setText(messages.getOWNER());
        }
        if(messages.getCONTRIBUTOR()!=null && !messages.getCONTRIBUTOR().isEmpty()){
            contributorTitle.setText(messages.getCONTRIBUTOR());
        }
        if(messages.getCOMMENTS()!=null && !messages.getCOMMENTS().isEmpty()){
            commentsTitle.setText(messages.getCOMMENTS());
        }

        contributorLayout = (LinearLayout) findViewById(R.id.contributor_layout_container);
        contributorImageContainer = (LinearLayout) findViewById(R.id.contributor_img_container);
        contributorSearchView = (SearchView) findViewById(R.id.contributor_search_view);
        contributorSearchView.setQueryHint(messages.getSEARCH());

        // Any type other than these two leaves the contributor section at whatever visibility the
        // layout declares.
        if (type.equalsIgnoreCase("Task")){
            contributorLayout.setVisibility(View.VISIBLE);
        }else if (type.equalsIgnoreCase("ServiceRequest")){
            contributorLayout.setVisibility(View.GONE);
        }

        supervisorComments = (EditText) findViewById(R.id.supervisor_comments);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setBackgroundColor(Color.BLACK);
        if(messages.getALLOCATE()!=null && !messages.getALLOCATE().isEmpty()){
            toolbar.setTitle(messages.getALLOCATE());
        }else{
            toolbar.setTitle("Allocate");
        }
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new AllocateFinishClickListener(this));
        toolbar.inflateMenu(R.menu.menu_assign_owner);
        toolbar.setOnMenuItemClickListener(new AllocateToolbarMenuListener(this));
        // Started last so that every container and search view has been looked up before
        // onPostExecute fills them.
        new FetchOwnersTask().execute();
    }

    /**
     * Null-safe check that at least one entry is in selectedOwners; an empty list counts as no
     * selection.
     */
    final boolean hasSelectedOwners() {
        return selectedOwners !=null && selectedOwners.size()!=0;
    }

    /**
     * Falls back to built-in English text when no SELECT_OWNER message is configured.
     */
    final void showSelectOwnerError() {
        String errorMsg = "Please select owner to allocate.";
        if(messages.getSELECT_OWNER()!=null && !messages.getSELECT_OWNER().isEmpty()){
            errorMsg = messages.getSELECT_OWNER();
        }
        new AlertDialog.Builder(this)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(errorMsg)
                .setPositiveButton(messages.getOK_BUTTON(), new AllocateDismissDialogListener(this)).show();
    }

    /**
     * Generic OK and Cancel dialog; the caller supplies both listeners and so decides what each
     * button does.
     */
    public void showChoiceDialog(String title,String message,DialogInterface.OnClickListener posListener,DialogInterface.OnClickListener negListener){
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), posListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(),negListener).show();
    }

    /**
     * setCancelable(false) forces the user to press OK, and that button passes the server's result
     * code to ResultDialogListener.
     */
    private void showResultDialog(String msg,final int result){
        new AlertDialog.Builder(this)
                .setTitle(messages.getCOMMON_MESSAGE())
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new ResultDialogListener(this, result)).show();
    }

    /**
     * Prefix match of the lower-cased query against the lower-cased name, user id and email. An
     * empty query matches every user with any non-null field. owners is null until
     * FetchOwnersTask has parsed a response; until then nothing matches.
     */
    public ArrayList<USERS> filterUsers(String query){
        // Example: the query "Jo" becomes "jo" and matches a user named "John Smith", but not
        // "Mary Jones", because each field is tested only with startsWith.
        query = query.toLowerCase();
        ArrayList<USERS> filteredUsers = new ArrayList<>();
        if (owners == null) {
            return filteredUsers;
        }
        for (USERS owner:owners.getUSERS()){
            if(((owner.getNAME()!=null && owner.getNAME().toLowerCase().startsWith(query)))||(owner.getUSER_ID()!=null && owner.getUSER_ID().toLowerCase().startsWith(query))||(owner.getEMAIL()!=null && owner.getEMAIL().toLowerCase().startsWith(query))){
                filteredUsers.add(owner);
            }
        }
        return filteredUsers;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any query left from an earlier visit. On the first resume no listener is attached
        // yet, so this reset reaches no listener.
        ownerSearchView.setQuery("",true);
        // A new listener instance replaces the previous one on every resume.
        ownerSearchView.setOnQueryTextListener(new OwnerSearchQueryListener(this));
        contributorSearchView.setQuery("", true);
        contributorSearchView.setOnQueryTextListener(new UserSearchListener(this));
    }

    /**
     * Rebuilds the grid from scratch: old children are removed first, so calling this repeatedly
     * with filtered lists never stacks duplicates.
     */
    void addOwnerViews(ArrayList<USERS> users,LinearLayout parentLayout){
        parentLayout.removeAllViews();
        for (int i=0;i<users.size();i++){
            final LinearLayout gridLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.grid_layout, null);
            TextView txtTitle = (TextView) gridLayout.findViewById(R.id.textTitleHomeListItem);
            TextView txtDistance = (TextView) gridLayout.findViewById(R.id.txt_distance);
            TextView txtLastUpdated = (TextView) gridLayout.findViewById(R.id.txt_last_updated);
            ImageView imageView = (ImageView) gridLayout.findViewById(R.id.imageHomeListItem);
            long userDistance = 0l;
            if(users.get(i).getDISTANCE()!=null)
                userDistance = Long.parseLong(users.get(i).getDISTANCE())/1000l;
            txtTitle.setText(users.get(i).getNAME());
            txtDistance.setVisibility(View.VISIBLE);
            txtDistance.setText(userDistance+"");

            if(users.get(i).getLAST_UPDATED()!=null && !users.get(i).getLAST_UPDATED().isEmpty()) {
                txtLastUpdated.setVisibility(View.VISIBLE);
                txtLastUpdated.setText(users.get(i).getLAST_UPDATED());
            } else
                txtLastUpdated.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // The tag carries the user's USER_ID and is the only link from the tapped image back
            // to the user.
            imageView.setTag(users.get(i).getUSER_ID());
            imageView.setOnClickListener(new ImageSelectClickListener(this));
            // A photo that is not a valid URL is never loaded, so the image keeps the drawable
            // from the layout.
            if(users.get(i).getPHOTO()!=null && URLUtil.isValidUrl(users.get(i).getPHOTO())) {
                com.squareup.picasso.Picasso.with(this)
                        .load(users.get(i).getPHOTO())
                        .placeholder(getResources().getDrawable(R.drawable.loading)) //this is optional the image to display while the url image is downloading
                        .error(getResources().getDrawable(R.drawable.ic_launcher)) //this is also optional if some error has occurred in downloading the image this image would be displayed
                        .transform(new RoundedTransform(MCSApplication.pageHeaderHeight,4))
                        .into(imageView);
            }
            parentLayout.addView(gridLayout);
        }
    }

    /**
     * Contributor variant of addOwnerViews: it uses the same item layout but packs name, truncated
     * distance and LAST_UPDATED into the title on three lines. Its image gets a different click
     * listener and is resized to a pageHeaderHeight square.
     */
    final void addContributorViews(ArrayList<USERS> users,LinearLayout parentLayout){
        parentLayout.removeAllViews();
        for (int i=0;i<users.size();i++){
            final LinearLayout gridLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.grid_layout, null);
            TextView txtTitle = (TextView) gridLayout.findViewById(R.id.textTitleHomeListItem);
            ImageView imageView = (ImageView) gridLayout.findViewById(R.id.imageHomeListItem);
            long userDistance = 0l;
            if(users.get(i).getDISTANCE()!=null)
                userDistance = Long.parseLong(users.get(i).getDISTANCE())/1000l;
            txtTitle.setText(users.get(i).getNAME()+"\n"+userDistance+"\n"+users.get(i).getLAST_UPDATED());
            imageView.setVisibility(View.VISIBLE);
            imageView.setTag(users.get(i).getUSER_ID());
            imageView.setOnClickListener(new ContributorSelectClickListener(this));
            if(users.get(i).getPHOTO()!=null && URLUtil.isValidUrl(users.get(i).getPHOTO())) {
                com.squareup.picasso.Picasso.with(this)
                        .load(users.get(i).getPHOTO())
                        .placeholder(getResources().getDrawable(R.drawable.loading)) //this is optional the image to display while the url image is downloading
                        .error(getResources().getDrawable(R.drawable.ic_launcher)) //this is also optional if some error has occurred in downloading the image this image would be displayed
                        .transform(new RoundedTransform(MCSApplication.pageHeaderHeight,4))
                        .centerInside()
                        .resize(MCSApplication.pageHeaderHeight,MCSApplication.pageHeaderHeight)
                        .into(imageView);
            }
            parentLayout.addView(gridLayout);
        }
    }

    /**
     * Loads the team. onPreExecute shows a progress dialog, fetchOwners runs off the UI thread,
     * and handleOwnersResult updates views and dismisses the dialog on the UI thread.
     */
    class FetchOwnersTask extends AsyncTask<String,Void,JSONObject> {

        ProgressDialog progressDialog;
        @Override
        protected JSONObject doInBackground(String... params) {
            return fetchOwners(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleOwnersResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Reads the wait text from MCSApplication.textMessages rather than from the activity's
            // messages field.
            progressDialog = ProgressDialog.show(AllocateActivity.this, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        protected void handleOwnersResult(JSONObject result) {
            try {
                // P_RESULT 0 means the server refused, and only P_MESSAGE is shown. Any other
                // reply, including one without P_RESULT, is parsed as the team list. A null reply
                // reaches the else branch and throws; the catch leaves owners unset and shows an
                // alert, and the dialog is still dismissed.
                if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 0){
                    new DialogHelper(AllocateActivity.this)
                            .showDialog(messages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), messages.getOK_BUTTON(), new OwnerDialogDismissListener(this));
                } else {
                    ownerData = result;
                    // After this assignment, filterUsers searches the same users that the grids
                    // display.
                    owners = (OWNERS) JsonParser.fromJson(ownerData.toString(), OWNERS.class);
                    // Contributors are chosen from the same team list as owners, and only for
                    // tasks.
                    if (type.equalsIgnoreCase("Task")) {
                        addContributorViews(owners.getUSERS(), contributorImageContainer);
                    }
                    addOwnerViews(owners.getUSERS(), ownerImageContainer);
                }
            } catch (Exception e){
                e.printStackTrace();
                new DialogHelper(AllocateActivity.this)
                        .showDialog(messages.getCOMMON_ALERT(), "Unable to load the team. Please try again.", messages.getOK_BUTTON(), new OwnerDialogDismissListener(this));
            }
            // Runs after either branch and after the catch, so the progress dialog never outlives
            // the load.
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Fills a SYNC_POJO with credentials, the location from HomeFragment and the iGetMWTeam
         * service name, serialises it with Gson, encrypts it and posts it. Any exception along the
         * way yields null.
         */
        protected JSONObject fetchOwners(String... params) {
            JSONObject jsonObject=null;
            WebServiceClient serviceClient = new WebServiceClient(AllocateActivity.this);
            try {
                SYNC_POJO sync_pojo = new SYNC_POJO();
                sync_pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(AllocateActivity.this));
                sync_pojo.setP_CLIENT_ID(AppUtils.getClientId(AllocateActivity.this));
                // A council id that is not numeric throws here; the catch turns that into a null
                // reply.
                sync_pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(AllocateActivity.this)));
                sync_pojo.setP_CUR_LAT(HomeFragment.latitude);
                sync_pojo.setP_CUR_LNG(HomeFragment.longitude);
                sync_pojo.setP_DEVICE_DETAIL(AppUtils.getDeviceDetail(AllocateActivity.this));
                sync_pojo.setP_USER_ID(AppUtils.getUserId(AllocateActivity.this));
                sync_pojo.setP_WS_NAME("iGetMWTeam");
                sync_pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(AllocateActivity.this));
                // P_APP_ID is sent only when appId is non-zero; with zero the field is left unset.
                if (AppConfig.appId!=0) {
                    sync_pojo.setP_APP_ID(AppConfig.appId);
                }
                Type type = new com.google.gson.reflect.TypeToken<SYNC_POJO>() {
                }.getType();
                String teamJson = new com.google.gson.Gson().toJson(sync_pojo, type);
                // Client keys must exist before encryptRequest, so they are synced first when none
                // are stored.
                if (!AppUtils.hasStoredKeys(AllocateActivity.this)) {
                    AppUtils.syncClientInfo(AllocateActivity.this);
                }
                String encryptedString = AppUtils.encryptRequest(AllocateActivity.this, teamJson);
                jsonObject = serviceClient.postForJson(encryptedString);
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Sends the allocation. Callers pass params as comments at index 0, owner at index 1 and
     * contributor at index 2; index 2 is read only for types other than ServiceRequest and Case.
     */
    class AllocateOwnerTask extends AsyncTask<String,Void,JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... params) {
            return sendAllocation(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResponse(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(AllocateActivity.this, "", MCSApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        protected void handleResponse(JSONObject result) {
            try {
                // Logs the raw reply, including null when the request failed.
                Logger.logError(getClass(),"Response:"+result);
                // A null or incomplete reply throws here, so an error alert appears instead of the
                // result dialog, and the progress dialog is still dismissed.
                showResultDialog(result.getString("P_MESSAGE"), result.getInt("P_RESULT"));
            } catch (Exception e){
                e.printStackTrace();
                new AlertDialog.Builder(AllocateActivity.this)
                        .setTitle(messages.getCOMMON_MESSAGE())
                        .setMessage("Unable to complete the allocation. Please try again.")
                        .setPositiveButton(messages.getOK_BUTTON(), new AllocateDismissDialogListener(AllocateActivity.this)).show();
            }
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Builds the request with org.json, unlike the Gson-built team request, and sends the
         * device details as JSON through getDeviceDetailsJson. It encrypts and posts the request
         * and returns null on any exception.
         */
        protected JSONObject sendAllocation(String... params) {
            JSONObject jsonObject=null;
            WebServiceClient serviceClient = new WebServiceClient(AllocateActivity.this);
            try {
                JSONObject request = new JSONObject();
                request.put("P_CLIENT_ID", AppUtils.getClientId(AllocateActivity.this));
                request.put("P_ACCESS_KEY", AppUtils.getAccessKey(AllocateActivity.this));
                request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(AllocateActivity.this)));
                request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AllocateActivity.this));
                request.put("P_WS_NAME", "iAllocateOwner");
                request.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(AllocateActivity.this));
                request.put("P_USER_ID", AppUtils.getUserId(AllocateActivity.this));
                if (AppConfig.appId!=0) {
                    request.put("P_APP_ID", AppConfig.appId);
                }
                request.put("P_OWNER", params[1]);
                request.put("P_COMMENTS", params[0]);
                // P_UPDATED_BY is the stored e-mail, while P_USER_ID is the stored user id.
                request.put("P_UPDATED_BY", PrefStore.getUserEmail(AllocateActivity.this));
                // ServiceRequest and Case are sent as serviceRequestType keyed by report_id. Every other
                // type goes as taskType keyed by task_id, with a contributor. requestJson must
                // hold the matching key.
                if (type.equalsIgnoreCase("ServiceRequest") || type.equalsIgnoreCase("Case")) {
                    request.put("P_TYPE",DbQueries.serviceRequestType);
                    request.put("P_TYPE_PK",requestJson.getString("report_id"));
                } else{
                    // A task call with fewer than three params throws
                    // ArrayIndexOutOfBoundsException here, and the catch returns null.
                    request.put("P_CONTRIBUTOR",params[2]);
                    request.put("P_TYPE",DbQueries.taskType);
                    request.put("P_TYPE_PK",requestJson.getString("task_id"));
                }
                if (!AppUtils.hasStoredKeys(AllocateActivity.this)) {
                    AppUtils.syncClientInfo(AllocateActivity.this);
                }
                String encryptedString = AppUtils.encryptRequest(AllocateActivity.this, request.toString());
                jsonObject = serviceClient.postForJson(encryptedString);
            }catch (Exception e){
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Draws the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same
     * size. Only a rounded rectangle inset by margin is painted, so the corners and border stay
     * transparent. Example: a 100 by 100 source with margin 4 is painted in the rectangle from 4
     * to 96 on each axis.
     */
    public class RoundedTransform implements com.squareup.picasso.Transformation {

        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset on each side
        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle its input; the
            // check avoids recycling the bitmap that is returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // The cache key leaves out radius and margin. Both call sites pass the same values, so
            // a single constant key stays consistent for now.
            return "rounded";
        }
    }
}
