/*
 * Static helpers shared across the app: they read settings from the default shared preferences,
 * cache server-supplied configuration objects on MCSApplication, and filter tabs, categories,
 * regions and items by the user's role. They also format dates and build encrypted web-service
 * requests. Every request goes through encryptRequest, which uses either the client key or the
 * stored keys depending on hasStoredKeys, so buildTabUrl and registerToken first run
 * syncClientInfo when no keys are stored. Downloaded zip data is decrypted with keys that
 * storeSecretKey, storeIvKey and extractKeys place in PrefStore, and extractZip writes each entry
 * under the app files directory. Cached objects are loaded lazily from ObjectStore and dropped by
 * clearCachedData, while resetAppData wipes user preferences and tables and then opens a login
 * screen.
 */
package council.belfast.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import council.belfast.app.LoginOptionsActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.UserLoginActivity;
import council.belfast.app.config.AppConfig;
import council.belfast.app.config.AppConstants;
import council.belfast.app.database.ActivityTable;
import council.belfast.app.database.AddressTable;
import council.belfast.app.database.AssetTable;
import council.belfast.app.database.CitizenTable;
import council.belfast.app.database.CommentTable;
import council.belfast.app.database.DbManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.database.MrEvidenceTable;
import council.belfast.app.database.FileTable;
import council.belfast.app.database.HistoryTable;
import council.belfast.app.database.LinkTable;
import council.belfast.app.database.LocationTrackTable;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.MrQuestionAnswerTable;
import council.belfast.app.database.MrReportTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.database.OutcomeTable;
import council.belfast.app.database.OwnerTable;
import council.belfast.app.database.QuestionAnswerTable;
import council.belfast.app.database.RelationshipTable;
import council.belfast.app.database.ReportOwnerTable;
import council.belfast.app.database.ReportTable;
import council.belfast.app.database.TapHistoryTable;
import council.belfast.app.database.TaskFormTable;
import council.belfast.app.database.TaskProgressTable;
import council.belfast.app.database.TaskTable;
import council.belfast.app.fragments.ClientParamsLoader;
import council.belfast.app.fragments.HomeFragment;
import council.belfast.app.mobileWorker.DataImporter;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.DEVICE_DETAIL;
import council.belfast.app.pojos.DraftReportData;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.REGION;
import council.belfast.app.pojos.REPORT_DATA;
import council.belfast.app.pojos.SERVER;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.pojos.SurveyFormsData;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.USER_COUNTRY;
import council.belfast.app.tabs.TAB_PARAM;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so its two fields are shared by every caller in the process.
 */
public class AppUtils {
	/**
	 * Baseline zip version for the last sync. syncClientZip sets it to 0 for a full pull or to the
	 * client's current version, and refreshes only when the reloaded client reports a higher one.
	 * syncClientInfo also overwrites it.
	 */
	public static int zipVersion;
	/**
	 * Symbols come from Locale.ROOT, so the decimal separator is always '.': 3.14159 formats as
	 * "3.1" even on a device set to a comma locale.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
    public static void hideKeyboard(Context context, View v) {
        // A null view has no window token to hide from, so the call does nothing.
        if(v!=null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    
    
    /**
     * Drops the first five and last three characters of the client's CL_KEY and reverses what is
     * left. For "ABCDEFGHIJKL" the middle is "FGHI", which is returned as "IHGF". The key needs at
     * least eight characters, or substring throws.
     */
    public static String deriveIv(Context context, CLIENT client){
    	String accessKey=client.getCL_KEY();
    	String temp1=accessKey.substring(5);
    	String temp2=temp1.substring(0,temp1.length()-3);
    	String IV=new StringBuffer(temp2).reverse().toString();
    	return IV;
    }
    /**
     * Encrypts a JSON request and wraps the hex cipher text in the envelope that the server
     * parses. Before any keys are stored, it uses the SkValue from PrefStore with the IV derived
     * from CL_KEY and sends CL_KEY as the access key. Once keys are stored, it uses the stored
     * value, the web-service IV and the public key saved by extractKeys. Every call increments the
     * shared AppConstants.requestSequence, so the same payload never gives the same output twice.
     */
    public static String encryptRequest(Context context,String jsonString){
    	
    	byte[] encrypted=null;
    	String sk_value=null;
    	String webserviceIv=null;
    	String accessKey=null;
    	if(!hasStoredKeys(context)){
    	
    	// In this branch the client is read from ObjectStore on every call rather than from the
    	// MCSApplication cache.
    	CLIENT client =(CLIENT)ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
    	accessKey=client.getCL_KEY();
    	 sk_value=PrefStore.getSkValue(context);
    	 webserviceIv=AppUtils.deriveIv(context,client);
    	 encrypted=AppUtils.encryptAes(sk_value,webserviceIv,jsonString);
    	}else{
    		sk_value=PrefStore.getStoredValue(context);
    		webserviceIv=PrefStore.getWebserviceIv(context);
    		encrypted=AppUtils.encryptAes(sk_value,webserviceIv,jsonString);
    		accessKey=PrefStore.getPublicKey(context);
    	}
    	// Hex is upper case, two characters per byte. AES/CBC output is at least 16 bytes, so the
    	// string has at least 32 characters and the split at position 19 below always fits.
    	String encyptedString=AppUtils.bytesToHex(encrypted);
    	String timestamp=System.currentTimeMillis()+"";
    	AppConstants.requestSequence++;
    	Logger.logError(AppUtils.class, "=====Sequence number======"+AppConstants.requestSequence);
    	// Interleave the timestamp, sequence number and access key into the hex cipher text.
    	String step1="FAED"+(timestamp+AppConstants.requestSequence).length()+"B1AF"+timestamp.substring(0,5)+AppConstants.requestSequence+timestamp.substring(5,timestamp.length());
    	// The access key is split after its seventh character and step1 is placed between the two
    	// halves with fixed markers, so the key must have at least seven characters.
    	String step2=accessKey.substring(0,7)+"D2F2"+step1+"C5D3"+accessKey.substring(7,accessKey.length());
    	// The envelope is the first 19 hex characters, a marker, step2, another marker and then
    	// the remaining hex. It is built only by concatenation, with nothing further encoded.
    	String enc=encyptedString.substring(0,19)+"C25A"+step2+"E801"+encyptedString.substring(19,encyptedString.length());
    	Logger.logError(AppUtils.class, "=====Time Stamp===="+timestamp);
    	Logger.logError(AppUtils.class, "======Step 1===="+step1);
    	return enc;
    }
    /**
     * True for both the LARGE and XLARGE screen-size buckets. NORMAL, SMALL and undefined sizes
     * all count as phones.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Rounds up rather than to the nearest value: 1.231 becomes ceil(123.1)/100 = 1.24, and -1.239
     * becomes ceil(-123.9)/100 = -1.23. Formatting with Locale.ROOT keeps a '.' separator, so
     * parseDouble can read the string back.
     */
    public static Double roundTo2Decimals(Double d) {
        String resultString = d == null ? "" : String.format(Locale.ROOT, "%.2f", Math.ceil(d * 100) / 100);
        return Double.parseDouble(resultString);
    }

    /**
     * Reads each entry fully into memory before handing it to saveExtractedFile. Directory entries
     * are read and then dropped, because saveExtractedFile creates parent folders itself. An
     * exception stops the walk and is only printed, so entries after the failing one are not
     * written. The stream is closed in every case.
     */
    public static void extractZip(Context context,ZipInputStream zipFile) {
            try{
                for (ZipEntry entry = null; (entry = zipFile.getNextEntry()) != null; ) {
                        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        // ZipInputStream returns -1 at the end of the current entry, not the end
                        // of the archive, so this loop collects exactly one entry.
                        while((len = zipFile.read(buffer)) !=-1)
                            outBuffer.write(buffer,0,len);
                        if(!entry.isDirectory()){
                        	saveExtractedFile(context,entry.getName(),outBuffer.toByteArray());
                        }
                }

            } catch(Exception e)

            {
                e.printStackTrace();

            } finally {
                try { 
                	zipFile.close();
                	} catch (IOException e) { 
                		e.printStackTrace();
                	}
            }
    }
    /**
     * Writes one extracted entry under the app files directory and keeps the entry's folder path,
     * so "content/en/a.json" lands in filesDir/content/en/a.json. Write errors are printed, and
     * the method still goes on to deleteTempZip.
     */
    public static void saveExtractedFile(Context context,String outBufferName,byte[] outBuffer){
        File extractedFile=new File(outBufferName);
        // create a directory and save the file in it.
        
        File baseDir=getAppFilesDir(context);
        // An entry name with no parent goes straight into the base directory.
        File fileDir=extractedFile.getParent()!=null?new File(baseDir, extractedFile.getParent()):baseDir;
        File saveFile=new File(fileDir,extractedFile.getName());
        // Canonical paths resolve ".." segments. A name such as "../shared_prefs/x.xml" therefore
        // resolves outside the files directory, and the entry is skipped before any folder is
        // created.
        if(!isInsideDir(baseDir,saveFile)){
            Logger.logError(AppUtils.class, "Skipping zip entry outside files dir: "+outBufferName);
            return;
        }
        if(fileDir!=null){
            if(!fileDir.exists())
                fileDir.mkdirs();
        }
        try {
            FileOutputStream out=new FileOutputStream(saveFile);
            out.write(outBuffer);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after every written entry, not once per archive. Once the file is gone, later calls
        // simply return false.
        deleteTempZip(context);
    }
    /**
     * Adds a trailing separator to the base path before comparing, so a sibling such as
     * ".../files2/a" does not pass merely because it starts with ".../files". An IOException while
     * resolving either path counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Removes the temp.zip that decryptAndExtractZip writes into the files directory. Returns
     * false when the file does not exist.
     */
    public  static boolean deleteTempZip(Context context){
        File f=new File(getAppFilesDir(context), "/temp.zip");
        return f.delete();

    }
    /**
     * Builds the suffix that selects per-country or per-region council files from ObjectStore.
     * REGION_WISE_DATA is taken from the USER_COUNTRIES entry whose CODE equals country_name
     * ignoring case, and stays "1" when nothing matches. A flag of "0" gives "_" plus the
     * lower-cased country, for example "_gb" for "GB". Any other flag gives a form like "_GB_12"
     * for region "12", and needs both values non-empty or the result is "". council_name is only
     * logged.
     */
    public static String getCouncilFileSuffix(String country_name, String region_name, String council_name,Context context) {
        Logger.logError(AppUtils.class, "Selected Region Name :"+region_name);
        Logger.logError(AppUtils.class, "Selected country name:"+country_name);
        Logger.logError(AppUtils.class, "Selected council name:"+council_name);
    	USER_COUNTRIES mUSER_COUNTRIES=AppUtils.getUserCountries(context);
    	String region_wise_data="1";
    	boolean isSameCode=false;
    	String suffix="";
    	// If several countries share a code, the last one's flag wins, because a non-matching
    	// entry keeps the previous value instead of resetting it.
    	for(int i=0;i<mUSER_COUNTRIES.getCOUNTRIES().size();i++){
    		isSameCode=mUSER_COUNTRIES.getCOUNTRIES().get(i).getCODE().equalsIgnoreCase(country_name);
    		region_wise_data=isSameCode?mUSER_COUNTRIES.getCOUNTRIES().get(i).getREGION_WISE_DATA() : region_wise_data;
    	}
        if(region_wise_data.equalsIgnoreCase("0")){
            if (country_name != null && !country_name.equals("") )
                suffix = "_" + country_name.toLowerCase();
        }else {
            if (country_name != null && !country_name.equals("") && region_name != null && !region_name.equals(""))
                suffix = "_" + country_name + "_" + region_name;
        }
        return suffix;
    }

    public static String getAccessKey(Context context) {
    	// Returns an empty string when no access key is stored. syncClientInfo and registerToken
    	// send this value as P_ACCESS_KEY.
    	return PreferenceManager.getDefaultSharedPreferences(context).getString("ACCESS_KEY", "");
    }

    private static String getSelectedCouncilCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_council_code", "");
    }

    /**
     * Reads the guest council from preferences and falls back to the client's DEF_COUNCIL_ID when
     * that is empty. Returns "" when neither is set or no client is stored.
     */
    private static String getGuestCouncilCode(Context context) {

        String councilid =  PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_council", "");
        if(councilid.isEmpty()) {
            CLIENT client = (CLIENT) ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
            if(client!=null && client.getDEF_COUNCIL_ID()!=null)
                councilid =client.getDEF_COUNCIL_ID();
        }
        return councilid;
    }

    /**
     * The value is stored as a string under a key containing spaces, and defaults to "10".
     */
    public static String getMessagesPerPage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("No of messages to be displayed", "10");
    }


    /**
     * A council chosen by the signed-in user takes precedence. The guest council is used only when
     * that preference is empty.
     */
    public static String getCouncilId(Context context) {
        String council_id = getSelectedCouncilCode(context);
        if (council_id.equals("")) {
            council_id = getGuestCouncilCode(context);
        }
        return council_id;
    }

    /**
     * Returns 48 when no client id has been stored.
     */
    public static int getClientId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("client_id", 48);
    }

    /**
     * Returns the registered user id when it is non-zero, otherwise the guest id. A result of 0
     * means neither exists, and logUsage and buildTabUrl rely on that meaning.
     */
    public static int getUserId(Context context) {
        int userId=0;
        if (PrefStore.getUserId(context) != 0) {
            userId = PrefStore.getUserId(context);
        } else {
            userId = PrefStore.getGuestUserId(context);
        }
        return userId;
    }
    /**
     * Defaults to "EN". syncClientZip lower-cases it to build the content path.
     */
    public static String getLanguageCode(Context context) {
        String lang_code = "EN";
        lang_code = PreferenceManager.getDefaultSharedPreferences(context).getString("Language_code", "EN");
        return lang_code;
    }
    public static int getAppVersionCode(Context cxt) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
        return prefs.getInt("pref_app_version_code", 0);
    }

    /**
     * commit writes synchronously, so the value is on disk by the time this returns.
     */
    public static void setAppVersionCode(Context cxt,int versionCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
        prefs.edit().putInt("pref_app_version_code", versionCode).commit();
    }
    /**
     * Only the role "COUNCIL", in any case, maps to "1". Every other role, including an empty one,
     * maps to "2".
     */
    public static String getUserRoleCode(Context context) {

        String rolecode;
        String role = PreferenceManager.getDefaultSharedPreferences(context).getString("User_Role", "");

        if (role.equalsIgnoreCase("COUNCIL")) {
            rolecode = "1";
        } else {
            rolecode = "2";
        }

        return rolecode;
    }

    public static String getUserRole(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("User_Role", "");
    }

    public static String getAccessRoleIds(Context context) {
        // Holds colon-separated role ids, the form hasAccess splits on, and is empty when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_access_role_ids", "");
    }

    /**
     * Defaults to "11" when unset. hasAccess gives the id "1" extra checks and compares every
     * other id only against the access levels.
     */
    public static String getUserRoleId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_user_role_id", "11");
    }
    /**
     * Pops once for each entry counted at the start. popBackStack is asynchronous, so the pops are
     * queued and run later rather than inside this loop.
     */
    public static void clearBackStack(android.support.v4.app.FragmentActivity context) {
        FragmentManager manager = context.getSupportFragmentManager();
        int backStackEntryCount = manager.getBackStackEntryCount();
        Logger.logError(AppUtils.class, "Back Stack size==" + backStackEntryCount);
        for (int i = 0; i < backStackEntryCount; i++) {
            manager.popBackStack();
        }
    }

    /**
     * Builds the device block sent with client-zip, sync and token requests. Any exception stops
     * the filling silently and the partly built object is returned. For example, with no cached
     * client the APP_VERSION step throws, and only the fields put before it remain. Unlike
     * getDeviceInfoJson, it also adds the coordinates held on HomeFragment and the language code.
     */
    public static JSONObject getDeviceDetailsJson(Context context) {

        JSONObject ob = new JSONObject();
        CLIENT client =  MCSApplication.currentClient;
        try {
            ob.put("BRAND", Build.MANUFACTURER);
            ob.put("DEVICE", "Android");
            ob.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            ob.put("MODEL", Build.MODEL);
            ob.put("SYSTEM_NAME", "Android OS");
            ob.put("IP_ADDR", getIpAddress());
            ob.put("USER_AGENT", System.getProperty("http.agent"));
            ob.put("APP_VERSION",client.getAPP_VERSION());
            // ZIP_VERSION is sent as a number, so a non-numeric value also stops the filling here.
            ob.put("ZIP_VERSION", Integer.parseInt( MCSApplication.currentClient.getZIP_VERSION()));
            ob.put("LATITUDE", HomeFragment.latitude);
            ob.put("LONGITUDE", HomeFragment.longitude);
            ob.put("LANG_CODE", getLanguageCode(context));
            Logger.logError(AppUtils.class, "Client APP VERSION:" + MCSApplication.currentClient.getAPP_VERSION());
            if (AppUtils.isTestMode(context))
                ob.put("TEST_MODE", 1);
            else
                ob.put("TEST_MODE", 0);

        } catch (Exception e) {

        }
        return ob;
    }

    /**
     * Sends the same fields as getDeviceDetailsJson without location and language, and is used by
     * buildTabUrl. Failures are swallowed in the same way and a partial object is returned.
     */
    public static JSONObject getDeviceInfoJson(final Context context) {

        JSONObject ob = new JSONObject();

        try {
            ob.put("BRAND", Build.MANUFACTURER);
            ob.put("DEVICE", "Android");
            ob.put("SYSTEM_VERSION", Build.VERSION.RELEASE);
            ob.put("MODEL", Build.MODEL);
            ob.put("SYSTEM_NAME", "Android OS");
            ob.put("IP_ADDR", getIpAddress());
            ob.put("USER_AGENT", System.getProperty("http.agent"));
            ob.put("APP_VERSION",  MCSApplication.currentClient.getAPP_VERSION());
            ob.put("ZIP_VERSION", Integer.parseInt( MCSApplication.currentClient.getZIP_VERSION()));

            if (AppUtils.isTestMode(context))
                ob.put("TEST_MODE", 1);
            else
                ob.put("TEST_MODE", 0);


        } catch (Exception e) {

        }
        return ob;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, skipping IPv6.
     * Returns null when there is none or the enumeration throws.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(AppUtils.class, "IP Address:" + ex.toString());
        }
        return null;
    }

    /**
     * Extraction, temp.zip, the content folder and the cache folder all hang off this directory,
     * so changing it moves all of them together.
     */
    public static File getAppFilesDir(Context context) {
    	return context.getFilesDir();
    }
    /** Forgets the tab the user had selected. */
    public static void clearUserSelectedData(Context context) {
        // Only the tab index is reset here; resetAppData clears the council, country and region
        // preferences.
        MCSApplication.selectedTabIndex = 0;
    }
    /**
     * Drops the in-memory copies so the get... loaders read them again from ObjectStore on next
     * use. It then deletes the .ser files in the fixed cache folder, except those whose names
     * contain "_" plus the current user id. For user 42, "REPORTS_42.ser" stays and
     * "COUNCILS_GB.ser" is deleted.
     */
    public static void clearCachedData(Context context) {
        File preFixFilePath=new File(AppUtils.getAppFilesDir(context) + "/0e2q4c479332c91228v4e053363903ycadg4c9e2");
        MCSApplication.textMessages =null;
        MCSApplication.currentClient =null;
        MCSApplication.clientParams =null;
        MCSApplication.lookupValues =null;
        MCSApplication.userCountries =null;
        MCSApplication.tabs = null;
        if(preFixFilePath!=null && preFixFilePath.exists()) {
            File[] files = preFixFilePath.listFiles();
                for (File file : files) {
                    // This is a substring test, so for user 4 a file named "X_42.ser" also
                    // contains "_4" and is kept.
                    if (file != null && file.exists() && file.getName().endsWith(".ser") && !file.getName().contains("_" + AppUtils.getUserId(context))) {
                        boolean isDeleted = file.delete();
                        Logger.logError(AppUtils.class, file.getName() + " is deleted " + isDeleted);
                    }
                }
        }
    }

    /**
     * A missing file is not an error; the log just records false.
     */
    public static void deleteFile(String filename){
        File file=new File(filename);
        boolean isDeleted=file.delete();
        Logger.logError(AppUtils.class, file.getName()+"is deleted"+isDeleted);
    }

    /**
     * Recovers a zip from an encrypted download and extracts it. First it stores the SkValue
     * picked from built-in material and decrypts the whole payload with that value and an empty IV
     * string. Then it reads a digit header inside the plain text to find an embedded IV block and
     * stores that IV. Finally it writes the plain text to temp.zip with the header and IV block
     * cut out and passes the file to extractZip. File errors throw IOException, and errors parsing
     * the header propagate as well.
     */
    public static void decryptAndExtractZip(byte[]encryptedBites,Context context)throws IOException{
        FileOutputStream fileOut = null;

        BufferedOutputStream bufferOut=null;

        // Write the decrypted data to temporary file.

        File file = new File(AppUtils.getAppFilesDir(context),"temp.zip");
        fileOut = new FileOutputStream(file);
        bufferOut = new BufferedOutputStream(fileOut);

        int count = 0;
        int chunkIndex = 0;
        String p_sk="04F22CAEAD1BA89FE46F8C7E13AD587E84A288C7210A6CFC3476CE52692422B3B627538CDB3369D70C6A02A7AF984A9DD3F3CA591AC62DF9289059F205A00E98643202902FF5306801E4B34B3B33863978098EF533C2D4856959A38C9229C8510419679C";
        String p_iv = "9CE3867CE9";
        // With isSecretKey true, the value goes into the SkValue slot, which the decryption two
        // steps below reads back, so this call must come first.
        storeSecretKey(p_sk,p_iv,context,true);
        ByteArrayOutputStream outBuffer=new ByteArrayOutputStream();
        Logger.logError(AppUtils.class, "===encryptedBites length==="+encryptedBites.length);
        // An empty IV string makes decryptAes use sixteen zero bytes. A failed decryption returns
        // null, and the next line then throws NullPointerException.
        byte[] test=decryptAes(PrefStore.getSkValue(context),"",encryptedBites);
        Logger.logError(AppUtils.class,"====decrypted string length====="+test.length);
        // Copies the headerLength bytes that start at headerOffset. Each character parsed below
        // must be a digit, or Integer.parseInt throws.
        outBuffer.write(test, AppConfig.headerOffset,AppConfig.headerLength);
        outBuffer.close();
        Logger.logError(AppUtils.class,"============="+new String(outBuffer.toString()));
        String tempString=new String(outBuffer.toString());
        // Header layout by character: position 0 is r1, position 1 is how many digits the IV
        // length has, position 2 is r2 (only logged), the following digits are ivLength, and the
        // last character is r3. For the header "3251674" this gives r1 3, two digits, r2 5,
        // ivLength 16 and r3 4.
        int r1=Integer.parseInt(tempString.charAt(0)+"");
        int noOfDigitsInIV=Integer.parseInt(tempString.charAt(1)+"");
        int r2=Integer.parseInt(tempString.charAt(2)+"");
        int ivLength=Integer.parseInt(tempString.substring(0+3,noOfDigitsInIV+3));
        int r3=Integer.parseInt(tempString.charAt(tempString.length()-1)+"");
        // The IV block starts r1*r3 bytes after the header ends, and the bytes in between belong
        // to the zip data. With r1 3 and r3 4, the gap is 12 bytes.
        int startIndexofIVString=(r1*r3)+AppConfig.headerOffset + AppConfig.headerLength;
        Logger.logError(AppUtils.class, "===r1==="+r1);
        Logger.logError(AppUtils.class, "===noOfDigitsInIV==="+noOfDigitsInIV);
        Logger.logError(AppUtils.class, "===r2==="+r2);
        Logger.logError(AppUtils.class, "===ivStringLength==="+ivLength);
        Logger.logError(AppUtils.class, "===r3==="+r3);
        Logger.logError(AppUtils.class, "===startIndexofIVString==="+(startIndexofIVString));
        ByteArrayOutputStream ivStrinBufferSream=new ByteArrayOutputStream();
        ivStrinBufferSream.write(test, startIndexofIVString, ivLength);
        ivStrinBufferSream.close();
        // The IV block is hex-encoded, and storeIvKey picks 32 characters from it into the IvValue
        // slot using the same seed as the secret value.
        storeIvKey(PrefStore.getSkValue(context),p_iv,bytesToHex(ivStrinBufferSream.toByteArray()),context,true);
        Logger.logError(AppUtils.class, "====decrypted bytes length===="+test.length);
        InputStream bi = new ByteArrayInputStream(test);
        byte buff[] = new byte[8 * 1024];
        // The plain text is re-read in 8 KB chunks. Only the first chunk is rewritten, so the
        // header and IV block must lie entirely inside it.
        while ((count = bi.read(buff)) != -1) {
            // The first chunk gets the zip signature back and loses the embedded header and IV block.
            if (++chunkIndex == 1) {
                bufferOut.write((byte) 80);
                bufferOut.write((byte) 75);
                bufferOut.write((byte) 3);
                bufferOut.write((byte) 4);
                // Example with headerOffset H, headerLength L, r1*r3 = 12 and ivLength 16. After
                // the four fixed bytes, the chunk keeps bytes 0 to H, then the 12 bytes from H+L,
                // then everything from H+L+28 to the end of the buffer.
                bufferOut.write(buff, 0, AppConfig.headerOffset);
                bufferOut.write(buff,(AppConfig.headerOffset+AppConfig.headerLength),(r1*r3));
                bufferOut.write(buff, startIndexofIVString+ivLength , buff.length - (startIndexofIVString+ivLength));
            } else {
                bufferOut.write(buff, 0, count);
            }
        }
        // Closing flushes the buffered stream, so temp.zip is complete before it is reopened for
        // extraction.
        bufferOut.close();
        AppUtils.extractZip(context, new ZipInputStream (new FileInputStream(new File(AppUtils.getAppFilesDir(context), "temp.zip"))));
    }
    /**
     * Decrypts with the stored value and web-service IV that extractKeys saved, then extracts from
     * memory without a temp file.
     */
    public static void extractEncryptedZip(byte[] bytes,Context context){
        byte[]enc=AppUtils.decryptAes(PrefStore.getStoredValue(context),PrefStore.getWebserviceIv(context),bytes);
        extractZip(context,new ZipInputStream(new ByteArrayInputStream(enc)));
    }

    /**
     * Puts the day first with dashes. The English locale keeps the digits ASCII whatever the
     * device locale is.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return sdf.format(date);
    }
    /**
     * Returns "" instead of throwing when formatting fails.
     */
    public static String formatDateTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String time="";
        try{
            time=sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Parses a zoned "dd-MM-yyyy HH:mm:ss ZZZZZ" value and writes it back in the device time zone
     * without seconds or zone. The hour therefore shifts when the source zone differs from the
     * device's. Returns "" for unparseable input.
     */
    public static String shortenDateTimeString(String datetime){

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ",Locale.ENGLISH);
        Date d;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String time="";
        try{
          d=sdf.parse(datetime);
          time=outputFormat.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Converts the "yyyy-MM-dd HH:mm:ss" form into day, abbreviated month, year, hours and
     * minutes. The output format has no Locale, so the month abbreviation follows the device
     * default. Returns "" on failure.
     */
    public static String reformatWithMonthName(String datetime){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        Date d;
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        String time="";
        try{
            d=sdf.parse(datetime);
            time=outputFormat.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns null when the text does not match "dd-MM-yyyy HH:mm", so callers must check for
     * null.
     */
    public static Date parseDateTime(String datetime){

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date d = null;
        try{
             d=sdf.parse(datetime);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return d;
    }
    /**
     * Appends the device time-zone offset in the same ZZZZZ form that shortenDateTimeString
     * parses. Returns "" when formatting throws.
     */
    public static String formatDateWithZone(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        String time="";
        try{
            time=sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
    /**
     * True only when main_flag is exactly "1" and sub_flag is either null or "1". So ("1", null)
     * and ("1", "1") pass, while ("1", "0"), ("0", anything) and (null, anything) fail. The &&
     * operators bind before ||, which gives two separate alternatives.
     */
    public static boolean isFlagEnabled(String main_flag,String sub_flag){
            return main_flag!=null && main_flag.equals("1") && sub_flag==null || main_flag!=null && main_flag.equals("1") && sub_flag!=null && sub_flag.equalsIgnoreCase("1");
    }
    /**
     * Turns an "HH:mm" string into today's time with seconds set to zero, plus the device zone
     * offset in force today. "14:30" becomes 14:30:00 with that offset. Anything after the minutes
     * is ignored, and a malformed value returns "".
     */
    public static String currentTimeString(String str){
        String utime="";
        try{
            Calendar calendar=Calendar.getInstance();
            String[] hourMinute=str.split(":");
            calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hourMinute[0]));
            calendar.set(Calendar.MINUTE,Integer.parseInt(hourMinute[1]));
            calendar.set(Calendar.SECOND,0);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss ZZZZZ");
            utime=sdf.format(calendar.getTime());

        }catch (Exception e){
            e.printStackTrace();
        }
        return utime;
    }
    /**
     * Adds the device zone to a zoneless "dd-MM-yyyy HH:mm:ss" value. The clock time is unchanged
     * because both formats use the default zone. Returns "" on failure.
     */
    public static String toDateTimeWithZone(String dateTime){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        Date d;

        String time="";
        try{
            d=simpleDateFormat.parse(dateTime);
            time=outputFormat.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Works like toDateTimeWithZone but for input without seconds; the output always ends its time
     * with ":00" seconds.
     */
    public static String toDateTimeNoSeconds(String str){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        Date d;
        String time="";
        try{
            d=simpleDateFormat.parse(str);
            time=outputFormat.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns the tabs this user may see, in their original order. A tab is considered only if its
     * COUNCIL_ID and CLIENT_ID are each null or equal, ignoring case, to the current council and
     * client; null means any. DEV tabs are shown only to the client's test user. Other tabs go
     * through hasAccess when ACCESS_LEVEL is set, and through APPLICABLE_FOR otherwise. A tab with
     * neither is hidden.
     */
    public static ArrayList<council.belfast.app.tabs.Tab> getVisibleTabs(Tabs tabs,Context v) {
        ArrayList<council.belfast.app.tabs.Tab> visible_tabs = new ArrayList<council.belfast.app.tabs.Tab>();
        CLIENT client=AppUtils.getClient(v);
        String u_fname = PrefStore.getUserFirstName(v);
        String u_lname = PrefStore.getUserLastName(v);
        String u_mobile_no = PrefStore.getUserMobileNo(v);
        String u_access_role_id = AppUtils.getUserRoleId(v);
        String u_role_ids = AppUtils.getAccessRoleIds(v);
        String u_role = AppUtils.getUserRole(v);
        String council_id = AppUtils.getCouncilId(v);
        // The client id is compared as text, so a tab CLIENT_ID of "48" matches the default client
        // id 48.
        String client_id = AppUtils.getClientId(v) + "";
        Logger.logError(AppUtils.class, "council_id:" + council_id);
        Logger.logError(AppUtils.class, "clientId:" + client_id);
        String TEST_FIRST_NAME = "";
        String TEST_LAST_NAME = "";
        String TEST_MOBILE_PATTERN = "";
        if (client != null) {
            TEST_FIRST_NAME = client.getTEST_FIRST_NAME();
            TEST_LAST_NAME = client.getTEST_LAST_NAME();
            TEST_MOBILE_PATTERN = client.getTEST_MOBILE_PATTERN();
        }
        for (int j = 0; j < tabs.getTABS().size(); j++) {

            String tab_status = tabs.getTABS().get(j).getTAB_STATUS();
            String applicable_for = tabs.getTABS().get(j).getAPPLICABLE_FOR();

            boolean isVisible_council = (tabs.getTABS().get(j).getCOUNCIL_ID() != null && !tabs.getTABS().get(j).getCOUNCIL_ID().equalsIgnoreCase(council_id)) ? false : true;
            boolean isVisible_client = (tabs.getTABS().get(j).getCLIENT_ID() != null && !tabs.getTABS().get(j).getCLIENT_ID().equalsIgnoreCase(client_id)) ? false : true;

            if (isVisible_council && isVisible_client) {


                // The test-user check matches isTestMode: first name, last name and mobile must
                // all equal the client's test values, ignoring case.
                if (tab_status != null && tab_status.equalsIgnoreCase("DEV")) {
                    if (tab_status != null && tab_status.equalsIgnoreCase("DEV")
                            && TEST_FIRST_NAME != null && TEST_FIRST_NAME.equalsIgnoreCase(u_fname)
                            && TEST_LAST_NAME != null && TEST_LAST_NAME.equalsIgnoreCase(u_lname)
                            && TEST_MOBILE_PATTERN != null && TEST_MOBILE_PATTERN.equalsIgnoreCase(u_mobile_no)) {

                        visible_tabs.add(tabs.getTABS().get(j));
                    }

                } else {
                    String tab_access_ids = tabs.getTABS().get(j).getACCESS_ROLES();
                    String tab_access_level = tabs.getTABS().get(j).getACCESS_LEVEL();
                    // When ACCESS_LEVEL is present it decides alone, and APPLICABLE_FOR is not
                    // consulted.
                    if (tab_access_level != null) {
                        if (hasAccess(u_access_role_id, tab_access_ids, u_role_ids, tab_access_level))
                            visible_tabs.add(tabs.getTABS().get(j));
                    } else if (applicable_for != null) {
                        // A COUNCIL user also gets CITIZEN tabs, and the last branch matches any
                        // other role by name. A "COUNCIL" user therefore sees "ALL", "CITIZEN" and
                        // "COUNCIL" tabs, while a "CITIZEN" user sees "ALL" and "CITIZEN" tabs.
                        if (applicable_for.equalsIgnoreCase("ALL") && (tab_status == null || !tab_status.equalsIgnoreCase("DEV"))) {
                            visible_tabs.add(tabs.getTABS().get(j));

                        } else if (applicable_for.equalsIgnoreCase("CITIZEN") && u_role.equalsIgnoreCase("COUNCIL") && (tab_status == null || !tab_status.equalsIgnoreCase("DEV"))) {
                            visible_tabs.add(tabs.getTABS().get(j));

                        } else if (applicable_for.equalsIgnoreCase(u_role) && (tab_status == null || !tab_status.equalsIgnoreCase("DEV"))) {
                            visible_tabs.add(tabs.getTABS().get(j));
                        }

                    }

                }

            }
        }
        return visible_tabs;
    }

    /**
     * Applies the same role rules as getVisibleTabs, without the council, client and DEV checks.
     * Order is preserved, and a category with neither an access level nor an applicable role is
     * dropped.
     */
    public static ArrayList<CATEGORY> filterCategories(ArrayList<CATEGORY> categories,Context v) {

        ArrayList<CATEGORY> allowed_categories = new ArrayList<CATEGORY>();

        String u_role_id = AppUtils.getUserRoleId(v);
        String u_role_ids = AppUtils.getAccessRoleIds(v);
        String u_role = AppUtils.getUserRole(v);
        Logger.logError(AppUtils.class, "userAccessLevel:" + u_role_id);
        Logger.logError(AppUtils.class, "userAccessRoles:" + u_role_ids);
        Logger.logError(AppUtils.class, "user_role:" + u_role);
        for (int i = 0; i < categories.size(); i++) {

            String cat_access_ids = categories.get(i).getC_ACCESS_ROLES();
            String cat_access_level = categories.get(i).getC_ACCESS_LEVEL();
            String applicable_role = categories.get(i).getC_APPLICABLE_FOR();

            if (cat_access_level != null) {
                if (hasAccess(u_role_id, cat_access_ids, u_role_ids, cat_access_level))
                    allowed_categories.add(categories.get(i));

            } else if (applicable_role != null) {

                if (applicable_role.equalsIgnoreCase("ALL")) {
                    allowed_categories.add(categories.get(i));

                } else if (applicable_role.equalsIgnoreCase("CITIZEN") && u_role.equalsIgnoreCase("COUNCIL")) {
                    allowed_categories.add(categories.get(i));

                } else if (applicable_role.equalsIgnoreCase(u_role)) {
                    allowed_categories.add(categories.get(i));

                }

            }

        }

        return allowed_categories;
    }

    /**
     * Uses the same rules as filterCategories, reading the R_ fields of each region.
     */
    public static ArrayList<REGION> filterRegions(List<REGION> regions,Context v) {
        ArrayList<REGION> allowed_regions = new ArrayList<REGION>();
        String u_role_id = AppUtils.getUserRoleId(v);
        String u_role_ids = AppUtils.getAccessRoleIds(v);
        String u_role = AppUtils.getUserRole(v);
        for (int i = 0; i < regions.size(); i++) {

            String region_access_ids = regions.get(i).getR_ACCESS_ROLES();
            String region_access_level = regions.get(i).getR_ACCESS_LEVEL();
            String applicable_role = regions.get(i).getR_APPLICABLE_FOR();

            if (region_access_level != null) {
                if (hasAccess(u_role_id, region_access_ids, u_role_ids, region_access_level))
                    allowed_regions.add(regions.get(i));

            } else if (applicable_role != null) {

                if (applicable_role.equalsIgnoreCase("ALL")) {
                    allowed_regions.add(regions.get(i));

                } else if (applicable_role.equalsIgnoreCase("CITIZEN") && u_role.equalsIgnoreCase("COUNCIL")) {
                    allowed_regions.add(regions.get(i));

                } else if (applicable_role.equalsIgnoreCase(u_role)) {
                    allowed_regions.add(regions.get(i));

                }
            }

        }
        return allowed_regions;
    }

    /**
     * Uses the same rules as filterCategories, reading the I_ fields of each item.
     */
    public static ArrayList<ITEM> filterItems(List<ITEM> items,Context v) {
        ArrayList<ITEM> allowed_items = new ArrayList<ITEM>();
        String u_role_id = AppUtils.getUserRoleId(v);
        String u_role_ids = AppUtils.getAccessRoleIds(v);
        String u_role = AppUtils.getUserRole(v);
        for (int i = 0; i < items.size(); i++) {

            String item_access_ids = items.get(i).getI_ACCESS_ROLES();
            String item_access_level = items.get(i).getI_ACCESS_LEVEL();
            String applicable_role = items.get(i).getI_APPLICABLE_FOR();

            if (item_access_level != null) {
                if (hasAccess(u_role_id, item_access_ids, u_role_ids, item_access_level))
                    allowed_items.add(items.get(i));

            } else if (applicable_role != null) {

                if (applicable_role.equalsIgnoreCase("ALL")) {
                    allowed_items.add(items.get(i));

                } else if (applicable_role.equalsIgnoreCase("CITIZEN") && u_role.equalsIgnoreCase("COUNCIL")) {
                    allowed_items.add(items.get(i));

                } else if (applicable_role.equalsIgnoreCase(u_role)) {
                    allowed_items.add(items.get(i));

                }
            }

        }
        return allowed_items;
    }

    /**
     * Grants access in two stages. First, the user's role id must appear, compared exactly, in the
     * colon-separated access level list. Second, if the role id is "1" and the item lists access
     * roles, at least one of the user's role ids must also appear there, ignoring case, and a user
     * with no role ids is refused. For level "1:11" and roles "5:9", role id "1" with user roles
     * "3:9" passes through "9". Role id "11" passes without any role check, and an empty level
     * always fails.
     */
    private static boolean hasAccess(String u_role_id, String tab_access_ids, String u_role_ids, String tab_access_level) {

        boolean isAccess = false;
        ArrayList<String> access_levels = new ArrayList<String>();

        // A level without ":" becomes a one-element list, so "11" admits only role id "11".
        if (tab_access_level != null && !tab_access_level.isEmpty() && tab_access_level.contains(":")) {
            access_levels = new ArrayList<String>(Arrays.asList(tab_access_level.split(":")));
        } else if (tab_access_level != null && !tab_access_level.isEmpty()) {
            access_levels.add(tab_access_level);
        }
        if (u_role_id != null && !u_role_id.isEmpty() && access_levels.size() > 0 && access_levels.contains(u_role_id)) {

            if (u_role_id.equalsIgnoreCase("1") && tab_access_ids != null && !tab_access_ids.isEmpty()) {

                if (u_role_ids != null && !u_role_ids.isEmpty()) {

                    ArrayList<String> roles = new ArrayList<String>();
                    ArrayList<String> usr_roles = new ArrayList<String>();
                    if (u_role_ids.contains(":")) {
                        roles = new ArrayList<String>(Arrays.asList(u_role_ids.split(":")));
                    } else {
                        roles.add(u_role_ids);
                    }
                    if (tab_access_ids.contains(":")) {
                        usr_roles = new ArrayList<String>(Arrays.asList(tab_access_ids.split(":")));
                    } else {
                        usr_roles.add(tab_access_ids);
                    }
                    for (int i = 0; i < roles.size(); i++) {
                        for (int j = 0; j < usr_roles.size(); j++) {
                            if (roles.get(i).equalsIgnoreCase(usr_roles.get(j))) {
                                isAccess = true;
                                return isAccess;
                            }
                        }
                    }

                }

            } else {
                isAccess = true;
            }
        }
        return isAccess;
    }

    /**
     * MCSApplication.textMessages must already be loaded, because it is read directly rather than
     * through getTextMessages. A non-empty server regex replaces the built-in pattern.
     * String.matches must cover the whole input, so an otherwise valid address followed by a space
     * fails.
     */
    public static boolean isValidEmail(String email) {
        boolean isValidEmail;
        Logger.logError(AppUtils.class, "Email Regex:" + MCSApplication.textMessages.getEMAIL_REGEX());
        String EMAIL_REGEX = MCSApplication.textMessages.getEMAIL_REGEX();
        String emailPattern;

        if (EMAIL_REGEX == null || EMAIL_REGEX != null && EMAIL_REGEX.isEmpty()) {

            emailPattern = "[a-zA-Z0-9._%-]+@[a-zA-Z0-9._%-]+\\.[a-zA-Z]{2,20}";

        } else
            emailPattern = EMAIL_REGEX;

        isValidEmail = email.matches(emailPattern);

        return isValidEmail;
    }

    /**
     * Loads from ObjectStore on first use and keeps the result on MCSApplication until
     * clearCachedData clears it. A null load leaves the field null, so the next call tries the
     * store again. The other get... loaders below follow the same pattern.
     */
    public static TEXT_MESSAGES getTextMessages(Context context){
        TEXT_MESSAGES ob=null;
        if(MCSApplication.textMessages==null){
            ob = (TEXT_MESSAGES) ObjectStore.load(TEXT_MESSAGES.class.getSimpleName(), context, null);
            MCSApplication.textMessages =ob;
        }else{
            ob= MCSApplication.textMessages;
        }
        return ob;
    }
    /**
     * isTestMode, logUsage and getVisibleTabs read the client through this cache. encryptRequest,
     * updateBaseUrl and syncClientInfo load it from the store directly.
     */
    public static CLIENT getClient(Context context){
        CLIENT ob;
        if(MCSApplication.currentClient==null){
            ob= (CLIENT) ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
            MCSApplication.currentClient =ob;
        }else{
            ob= MCSApplication.currentClient;
        }
        return ob;
    }
    public static CLIENT_PARAMS getClientParams(Context context){
        CLIENT_PARAMS ob;
        if(MCSApplication.clientParams ==null){
            ob= (CLIENT_PARAMS) ObjectStore.load(CLIENT_PARAMS.class.getSimpleName(), context, null);
            MCSApplication.clientParams =ob;
        }else{
            ob= MCSApplication.clientParams;
        }
        return ob;
    }
    public static LookupValues getLookupValues(Context context){
        LookupValues ob;
        if(MCSApplication.lookupValues ==null){
            ob= (LookupValues) ObjectStore.load(LookupValues.class.getSimpleName(), context, null);
            MCSApplication.lookupValues =ob;
        }else{
            ob= MCSApplication.lookupValues;
        }
        return ob;
    }
    public static Tabs getTabs(Context context){
        Tabs ob;
        if(MCSApplication.tabs ==null){
            ob= (Tabs) ObjectStore.load(Tabs.class.getSimpleName(), context, null);
            MCSApplication.tabs =ob;
        }else{
            ob= MCSApplication.tabs;
        }
        return ob;
    }
    public static USER_COUNTRIES getUserCountries(Context context){
        USER_COUNTRIES ob;
        if(MCSApplication.userCountries==null){
            ob= (USER_COUNTRIES) ObjectStore.load(USER_COUNTRIES.class.getSimpleName(), context, null);
            MCSApplication.userCountries =ob;
        }else{
            ob= MCSApplication.userCountries;
        }
        return ob;
    }
    /**
     * Finds the COUNCIL record for the current council id. A user id of 0 means a guest, so the
     * guest country and region preferences are used; otherwise the signed-in user's are used.
     * These select the COUNCILS file through getCouncilFileSuffix. Returns null when the file is
     * missing or no COUNCIL_ID matches exactly.
     */
    public static COUNCIL getCouncil(final Context context){
            String selected_country = "";
            String selected_region_id="";
            COUNCILS mCOUNCILS = null;
            COUNCIL mCOUNCIL = null;
            if (PrefStore.getUserId(context) == 0) {
                selected_country = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_country", "");
                selected_region_id = PreferenceManager.getDefaultSharedPreferences(context).getString("guest_user_region", "");
            } else {

                selected_country = PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", "");
                selected_region_id = PreferenceManager.getDefaultSharedPreferences(context).getString("user_region_id", "");
            }


            Logger.logError(AppUtils.class, "countrycode:" + selected_country);
            Logger.logError(AppUtils.class, "regionid:" + selected_region_id);

            // The region argument here is a region id, so the suffix is built from the id, for
            // example "_GB_12".
            String extraCode = AppUtils.getCouncilFileSuffix(selected_country, selected_region_id, "",context);
            Logger.logError(AppUtils.class, "extracode---->" + extraCode);

            mCOUNCILS = (COUNCILS) ObjectStore.load(COUNCILS.class.getSimpleName(), context, extraCode);

        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);

        Logger.logError(AppUtils.class, "coucil id------>"+AppUtils.getCouncilId(context));
        Logger.logError(AppUtils.class,"guest-->"+prefs.getString("guest_user_council",""));
        Logger.logError(AppUtils.class,"User council---->"+prefs.getString("user_selected_council_code",""));


            if (mCOUNCILS != null && mCOUNCILS.getCOUNCILS() != null)
                for (int j = 0; j < mCOUNCILS.getCOUNCILS().size(); j++) {
                    if (mCOUNCILS.getCOUNCILS().get(j).getCOUNCIL_ID().equals(AppUtils.getCouncilId(context))) {
                        mCOUNCIL = mCOUNCILS.getCOUNCILS().get(j);
                        Logger.logInfo(AppUtils.class, "Country found");
                        break;
                    }
                }
            return mCOUNCIL;

    }


    /**
     * Appends an encrypted parameter block to a tab's url. Each known parameter name is filled
     * from current app state, falling back to its DEFAULT_VALUE when that state is empty or zero.
     * Any other name is sent with its default, and P_ENC_TYPE is left out. An exception stops the
     * loop silently, yet the parameters filled so far are still encrypted and sent. A tab with no
     * parameters gets its url back unchanged, without using a sequence number.
     */
    public static String buildTabUrl(Tab tab,String url,Context context) {

    	Logger.logError(AppUtils.class, "Before construction url is------->"+url);
        List<TAB_PARAM> params = tab.getTAB_PARAMS();
        Iterator<TAB_PARAM> it = params.iterator();
        JSONObject params_json = new JSONObject();
        try {
            while (it != null && it.hasNext()) {
                TAB_PARAM param = it.next();
                if (param.getPARAM_NAME().equalsIgnoreCase("P_LANG_CODE")) {
                    if (!AppUtils.getLanguageCode(context).isEmpty())
                        params_json.put("P_LANG_CODE", AppUtils.getLanguageCode(context));
                    else
                        params_json.put("P_LANG_CODE", param.getDEFAULT_VALUE());
                } else if (param.getPARAM_NAME().equalsIgnoreCase( "P_COUNCIL_ID")) {
                    // The council id is sent as an integer, so a non-numeric id or default stops
                    // the loop through the catch.
                    if (!AppUtils.getCouncilId(context).isEmpty())
                        params_json.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(context)));
                    else
                        params_json.put("P_COUNCIL_ID", Integer.parseInt(param.getDEFAULT_VALUE()));
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_PASSWORD")) {
                    if (!PrefStore.getPassword(context).isEmpty())
                        params_json.put("P_PASSWORD", PrefStore.getPassword(context));
                    else
                        params_json.put("P_PASSWORD", param.getDEFAULT_VALUE());
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_USER_ID")) {
                    // getUserId already falls back to the guest id, so the default is used only
                    // when both ids are 0.
                    if (AppUtils.getUserId(context)!= 0)
                        params_json.put("P_USER_ID", AppUtils.getUserId(context));
                    else
                        params_json.put("P_USER_ID", Integer.parseInt(param.getDEFAULT_VALUE()));
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_ENC_TYPE")) {

                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_CLIENT_ID")) {
                    // getClientId defaults to 48, so this default is reached only when 0 has been
                    // stored.
                    if (AppUtils.getClientId(context) != 0)
                        params_json.put("P_CLIENT_ID", AppUtils.getClientId(context));
                    else
                        params_json.put("P_CLIENT_ID", Integer.parseInt(param.getDEFAULT_VALUE()));
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_LONGITUDE")) {
                    if (HomeFragment.longitude != null && !HomeFragment.longitude.isEmpty())
                        params_json.put("P_LONGITUDE", HomeFragment.longitude);
                    else
                        params_json.put("P_LONGITUDE", param.getDEFAULT_VALUE());
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_LATITUDE")) {
                    if (HomeFragment.latitude != null && !HomeFragment.latitude.isEmpty())
                        params_json.put("P_LATITUDE", HomeFragment.latitude);
                    else
                        params_json.put("P_LATITUDE", param.getDEFAULT_VALUE());
                } else if (param.getPARAM_NAME().equalsIgnoreCase("P_EMAIL")) {
                    if (!PrefStore.getUserEmail(context).isEmpty()) {
                        params_json.put("P_EMAIL", PrefStore.getUserEmail(context));
                    } else {
                        params_json.put("P_EMAIL", param.getDEFAULT_VALUE());
                    }
                } else {
                    params_json.put(param.getPARAM_NAME(), param.getDEFAULT_VALUE());
                }
                // put overwrites, so these two entries are rewritten on every pass. Because they
                // sit inside the loop, they appear only when the tab has at least one parameter.
                params_json.put("P_DEVICE_DETAIL", AppUtils.getDeviceInfoJson(context));
                params_json.put("P_WS_NAME","iWebView");
            }
        } catch (Exception e) {
        }
        // Ensures keys before encryptRequest runs, so the request uses the stored-key branch
        // whenever the sync stored keys.
        if(!AppUtils.hasStoredKeys(context))
            AppUtils.syncClientInfo(context);
        String enc = params.size() > 0 ? AppUtils.encryptRequest(context,params_json.toString()) : "";
        // The envelope is appended to the url as it is, with no separator added.
        return params.size() > 0 ? url + enc : url;
    }



    /**
     * Reloads the client from ObjectStore and sets MCSApplication.primaryServerHost to the HOST of
     * a server whose PRIMARY is "1". The loop does not stop at the first match, so with several
     * primary servers the last one wins; with none, the previous host stays.
     */
    public  static  void updateBaseUrl(Context context){
        CLIENT client =(CLIENT) ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
        List<SERVER> servers=client.getV6_SERVERS();
        Logger.logError(AppRefresher.class, "===Servers Size===="+client.getV6_SERVERS().size());
        if(servers!=null) {
            for (int i = 0; i < servers.size(); i++) {
                Logger.logError(AppRefresher.class, "********Server Name********" + servers.get(i).getNAME());
                if (servers.get(i).getPRIMARY().equals("1")) {
                    MCSApplication.primaryServerHost = servers.get(i).getHOST();
                    Logger.logError(AppRefresher.class, "BASE_URL:" + MCSApplication.primaryServerHost);
                }
            }
        }
    }

    /**
     * Uses the cached client rather than the store, and returns the first server marked PRIMARY
     * "1", or "" when none is marked.
     */
    public static String getPrimaryServerHost(Context context){
        CLIENT client = MCSApplication.currentClient;
        List<SERVER> servers=client.getV6_SERVERS();
        if(servers!=null) {
            for (int i = 0; i < servers.size(); i++) {
                if (servers.get(i).getPRIMARY().equals("1")) {
                    String url = servers.get(i).getHOST();
                    return servers.get(i).getHOST();
                }
            }
        }
        return "";
    }

    /**
     * A network that is still connecting counts as available, so a request may start before the
     * link can carry data.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    
    
    
    /**
     * Typed counterpart of getDeviceDetailsJson with the same fields. There is no try here, so a
     * missing cached client or a non-numeric ZIP_VERSION throws to the caller.
     */
    public static DEVICE_DETAIL getDeviceDetail(Context context){
    	DEVICE_DETAIL mDEVICE_DETAIL=new DEVICE_DETAIL();
    	mDEVICE_DETAIL.setAPP_VERSION(MCSApplication.currentClient.getAPP_VERSION());
    	mDEVICE_DETAIL.setBRAND(Build.MANUFACTURER);
    	mDEVICE_DETAIL.setDEVICE("Android");
    	mDEVICE_DETAIL.setIP_ADDRESS(getIpAddress());
    	mDEVICE_DETAIL.setMODEL(Build.MODEL);
    	mDEVICE_DETAIL.setSYSTEM_NAME("Android OS");
    	mDEVICE_DETAIL.setSYSTEM_VERSION(Build.VERSION.RELEASE);
    	mDEVICE_DETAIL.setUSER_AGENT(System.getProperty("http.agent"));
    	mDEVICE_DETAIL.setZIP_VERSION(Integer.parseInt(MCSApplication.currentClient.getZIP_VERSION()));
    	mDEVICE_DETAIL.setLATITUDE(HomeFragment.latitude);
    	mDEVICE_DETAIL.setLONGITUDE(HomeFragment.longitude);
    	mDEVICE_DETAIL.setLANG_CODE(AppUtils.getLanguageCode(context));
    	if (AppUtils.isTestMode(context))
    		mDEVICE_DETAIL.setTEST_MODE(1);
    	else
    		mDEVICE_DETAIL.setTEST_MODE(0);
        return mDEVICE_DETAIL;
    }


   /**
    * Asks the server for client content newer than a baseline, and refreshes the app when the
    * version goes up. pullFullZip sets the baseline to 0 so that everything is requested;
    * otherwise the baseline is the given client's ZIP_VERSION. Returns true only when
    * AppRefresher.refresh has run. Exceptions are printed, and the result stays false unless the
    * refresh has already happened.
    */
   public static boolean syncClientZip(CLIENT c,Context context,boolean pullFullZip){
       boolean isZipDownLoaded=false;
       WebServiceClient client=new WebServiceClient(context,null);
       JSONObject paramsJsonObject=new JSONObject();
       try{

           if(pullFullZip)
               zipVersion=0;
           else
               zipVersion=Integer.parseInt(c.getZIP_VERSION());
           Logger.logError(AppUtils.class, "Client APP VERSION:" + MCSApplication.currentClient.getAPP_VERSION());
           if(c.getAPP_VERSION()!=null){
               DecimalFormat df=new DecimalFormat("0.0");
               paramsJsonObject.put("P_APP_VERSION",Double.parseDouble(MCSApplication.currentClient.getAPP_VERSION()));
           }
           paramsJsonObject.put("P_DEVICE_DETAIL",AppUtils.getDeviceDetailsJson(context));
           paramsJsonObject.put("P_LANGUAGE_CODE",c.getCL_LANG_CODE());
           paramsJsonObject.put("P_CLIENT_ID",Integer.parseInt(c.getCLIENT_ID()));
           paramsJsonObject.put("P_ZIP_VERSION",zipVersion);
           paramsJsonObject.put("P_ACCESS_KEY", c.getACCESS_KEY());
           paramsJsonObject.put("P_WS_NAME","iGetClientZip");
           paramsJsonObject.put("P_DEVICE_NAME",AppUtils.getProfileDisplayName(context));
           String aid = Settings.Secure.getString(context.getContentResolver(),
                   android.provider.Settings.Secure.ANDROID_ID).toUpperCase();
           // ANDROID_ID is upper-cased before it is sent as P_UDID.
           paramsJsonObject.put("P_UDID",aid);
           if(AppConfig.appId!=0)
               paramsJsonObject.put("P_APP_ID", AppConfig.appId);

           // Encrypting before the key check means that, with no keys stored, this first copy uses
           // the client-key branch of encryptRequest.
           String jsonObjectEnc=encryptRequest(context,paramsJsonObject.toString());

           // The post flagged false runs only when no keys are stored. Encrypting again afterwards
           // lets the real request use the stored-key branch if that post stored keys.
           if( !AppUtils.hasStoredKeys(context)){
                client.postEncryptedRequest(context,jsonObjectEnc, false);
                jsonObjectEnc=AppUtils.encryptRequest(context,paramsJsonObject.toString());
           }
           // A positive result leads to reloading the client from the content folder, so its
           // ZIP_VERSION reflects whatever is now on disk.
           if (client.postEncryptedRequest(context,jsonObjectEnc, true) > 0) {
               ClientParamsLoader loader=new ClientParamsLoader(context);
               loader.setBasePath(AppUtils.getAppFilesDir(context) + "/" + AppConstants.contentFolder+ "/" + AppUtils.getLanguageCode(context).toLowerCase() + "/");
               c=loader.loadClient(AppUtils.getAppFilesDir(context) + "/" + AppConstants.contentFolder  + "/" + AppConstants.hashKeyI);
           }
           Logger.logInfo(AppUtils.class,"==ZipVersion After Sync= "+c.getZIP_VERSION());

           // A partial sync from version 5 that ends at version 6 compares 6 > 5 and refreshes,
           // while an unchanged 5 > 5 does not. With pullFullZip the baseline is 0, so any client
           // above version 0 takes the refresh branch.
           if (Integer.parseInt(c.getZIP_VERSION()) > zipVersion) {
               AppRefresher.refresh(context);
               isZipDownLoaded=true;
           }

       }catch (Exception e){
           e.printStackTrace();
       }

        return  isZipDownLoaded;
    }

    /**
     * Sends a client-zip request as a single post flagged false, the same first step syncClientZip
     * takes when no keys are stored. buildTabUrl and registerToken call it when hasStoredKeys is
     * false, just before they encrypt. Unlike syncClientZip, it takes the language and access key
     * from preferences and sends version 6 when the client has no APP_VERSION. All failures are
     * swallowed.
     */
    public static  void syncClientInfo(Context context) {
        WebServiceClient client = new WebServiceClient(context, null);
        JSONObject paramsJsonObject = new JSONObject();
        CLIENT c = (CLIENT) ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
        try {
            // Overwrites the shared baseline that syncClientZip also uses.
            zipVersion = Integer.parseInt(c.getZIP_VERSION());
            Logger.logError(AppUtils.class, "Client APP VERSION:" + MCSApplication.currentClient.getAPP_VERSION());
            if (c.getAPP_VERSION() != null) {
                paramsJsonObject.put("P_APP_VERSION", Double.parseDouble(MCSApplication.currentClient.getAPP_VERSION()));
            } else {
                paramsJsonObject.put("P_APP_VERSION", 6);
            }
            paramsJsonObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(context));
            paramsJsonObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
            paramsJsonObject.put("P_CLIENT_ID", Integer.parseInt(c.getCLIENT_ID()));
            paramsJsonObject.put("P_ZIP_VERSION", zipVersion);
            paramsJsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            paramsJsonObject.put("P_WS_NAME", "iGetClientZip");
            paramsJsonObject.put("P_DEVICE_NAME", AppUtils.getProfileDisplayName(context));
            String aid = Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID).toUpperCase();
            paramsJsonObject.put("P_UDID", aid);
            if (AppConfig.appId != 0)
                paramsJsonObject.put("P_APP_ID", AppConfig.appId);
            String jsonObjectEnc = encryptRequest(context, paramsJsonObject.toString());

            // The response is not examined here.
            client.postEncryptedRequest(context, jsonObjectEnc, false);


        } catch (Exception e) {

        }
    }
    /**
     * Uses the application's default preferences, so no caller context is needed. resetAppData
     * writes this key back to "0", the same value the getter returns when it is unset.
     */
    public static void setMwSyncId(String id){
        PreferenceManager.getDefaultSharedPreferences(MCSApplication.application).edit().putString("MW_SYNC_ID",id).commit();
    }
    public static String getMwSyncId(){
        return PreferenceManager.getDefaultSharedPreferences(MCSApplication.application).getString("MW_SYNC_ID", "0");
    }
    /**
     * Prefers the GPS fix and falls back to the network provider. When both are null, the previous
     * MCSApplication coordinates are kept. getLastKnownLocation throws SecurityException without
     * location permission, and nothing here catches it.
     */
    public static void updateLastLocation(Context context){
            LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            Location location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(location==null){
                location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if(location!=null){
                MCSApplication.lastLatitude=location.getLatitude()+"";
                MCSApplication.lastLongitude=location.getLongitude()+"";
            }
    }        


    /**
     * Returns "0" when no token has been saved.
     */
    public static String getItvTokenId(Context context){
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_itv_token_id","0");
    }        

    /**
     * Reads the display name of the device owner's profile contact, which is sent as
     * P_DEVICE_NAME. Returns "" when the profile has no row.
     */
    public static  String getProfileDisplayName(Context context){
        String[] PROJECTION = new String[] {
                ContactsContract.Profile.DISPLAY_NAME,
                ContactsContract.Profile.PHOTO_ID};
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(ContactsContract.Profile.CONTENT_URI, PROJECTION, null, null, null);
        String deviceName="";
        if (c.getCount() > 0) {
            c.moveToFirst();
            deviceName =c.getString(c.
                    getColumnIndex(ContactsContract.Profile.DISPLAY_NAME));
        }
        c.close();
        return deviceName;
    }

    public static void saveItvTokenId(String token,Context context){
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("pref_itv_token_id",token);
        editor.commit();
    }
    /**
     * Sends a token of type GCM to the server and stores the P_ITV_TOKEN_ID it returns through
     * saveItvTokenId. Keys are fetched first when none are stored, so the encryption below can use
     * them. Any failure, including a non-numeric APP_VERSION, is printed and nothing is saved.
     */
    public static void registerToken(Context context,String id) {
        try{
            JSONObject paramsJsonObject=new JSONObject();
            paramsJsonObject.put("P_CLIENT_ID",AppUtils.getClientId(context));
            paramsJsonObject.put("P_USER_ID",AppUtils.getUserId(context));
            paramsJsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            paramsJsonObject.put("P_TOKEN_ID", id);
            paramsJsonObject.put("P_TOKEN_TYPE", "GCM");
            paramsJsonObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(context));
            paramsJsonObject.put("P_APP_VERSION",Double.parseDouble(AppUtils.getClient(context).getAPP_VERSION()));
            paramsJsonObject.put("P_WS_NAME","iRegisterToken");
            if(AppConfig.appId!=0)
                paramsJsonObject.put("P_APP_ID",AppConfig.appId);
            if(!AppUtils.hasStoredKeys(context)) {
                AppUtils.syncClientInfo(context);
            }
            String jsonObjectEnc = AppUtils.encryptRequest(context,paramsJsonObject.toString());
            WebServiceClient client = new WebServiceClient(context,null);
            JSONObject jsonObject = client.postForJson(jsonObjectEnc);
            Logger.logError(AppUtils.class, "Register TOken REsponse:" + jsonObject);
            // Only a response containing P_ITV_TOKEN_ID changes the saved token; otherwise the
            // previous value, or "0", stays.
            if (jsonObject != null&&jsonObject.has("P_ITV_TOKEN_ID")) {
                AppUtils.saveItvTokenId(jsonObject.getString("P_ITV_TOKEN_ID"), context);
            }
          }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Decrypts AES/CBC/PKCS5 with a hex key; a 64-character key gives 32 bytes, which is AES-256.
     * A non-empty IV is hex and needs 32 characters for the 16 bytes CBC requires, while an empty
     * IV string selects sixteen zero bytes. Any failure, such as a wrong key or bad padding, is
     * printed and returns null.
     */
    public  static  byte[] decryptAes(String key_string, String iv_string,byte[] text) {
        byte[] byteResult=null;
        try {
           SecretKeySpec key = new SecretKeySpec(AppUtils.hexToBytes(key_string), "AES/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivspec = null;
            if (!iv_string.isEmpty()) {
                byte[] byteIV=AppUtils.hexToBytes(iv_string);
                ivspec = new IvParameterSpec(byteIV);
               }
            else {
                ivspec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
            cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
             byteResult = cipher.doFinal(text);
        }catch (Exception e){
            e.printStackTrace();
        }
        return byteResult;
    }

    /**
     * Mirrors decryptAes for encryption. The text is converted to bytes with the platform default
     * charset, and any failure returns null.
     */
    public  static byte[] encryptAes(String key_string, String iv_string,String text) {
        byte[] byteResult=null;
        try {
           SecretKeySpec key = new SecretKeySpec(AppUtils.hexToBytes(key_string), "AES/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivspec = null;
            if (!iv_string.isEmpty()) {
                byte[] byteIV=AppUtils.hexToBytes(iv_string);
                ivspec = new IvParameterSpec(byteIV);
               }
            else {
                ivspec = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
            cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
             byteResult = cipher.doFinal(text.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }

        return byteResult;
    }
    // Picks a 64 character secret key out of the given material at an offset derived from the seed string.
    public static void storeSecretKey(String secretKey,String tempReverse,Context context,boolean isSecretKey){
        SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The seed is reversed before summing, and positions are counted from 1 in the reversed
        // string. Every character adds to sum; positions 1, 4 to 6 and 10 onward also add to odd1,
        // and positions 2, 3 and 7 to 9 add to even.
        tempReverse=new StringBuffer(tempReverse).reverse().toString();
        double sum=0;
        double odd1=0;
        double even=0;
        for(int i=0;i<tempReverse.length();i++){
            double index=i+1;
            double asci1=tempReverse.charAt(i);
            sum=sum+asci1;
            if(index==1){
                odd1=odd1+asci1;
            }else if(index < 4){
                even=even+asci1;
            }else if(index < 7){
                odd1=odd1+asci1;
            }else if(index < 10){
                even=even+asci1;
            }else{
                odd1=odd1+asci1;
            }
        }
        // With seed "ABC", the reversed "CBA" has codes 67, 66 and 65, giving sum 198, odd1 67 and
        // even 131. Then q1 = 198 % 10 = 8, q2 = ceil(67 / 5) = 14, and the start is 8 + 14 - 1 =
        // 21, so characters 21 to 84 are taken. The material must reach start + 64 characters, or
        // substring throws.
        double q1=(sum%10);
        double q2=(Math.ceil(odd1/5));
        double secretKeystartIndex = q1+q2-1;
        String secretKeyExtracted=secretKey.substring((int)secretKeystartIndex,((int)secretKeystartIndex+64));
        // isSecretKey chooses the slot. true fills the SkValue read by decryptAndExtractZip and by
        // encryptRequest before keys exist; false fills the stored value read once hasStoredKeys
        // is true.
        if(!secretKeyExtracted.isEmpty() && isSecretKey) {
            PrefStore.setSkValue(context,secretKeyExtracted);
        }else if(!secretKeyExtracted.isEmpty()){
            PrefStore.setStoredValue(context,secretKeyExtracted);
        }

        Logger.logError(AppUtils.class, "===P_SK LENGTH===="+secretKeyExtracted.length());
    }
    // Picks a 32 character IV out of the given material at an offset derived from the seed string.
    public static void storeIvKey(String secretKey,String tempReverse,String ivKey,Context context,boolean isIvKey){
        SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(context).edit();
        tempReverse=new StringBuffer(tempReverse).reverse().toString();
        double sum=0;
        double oddSum=0;
        double evenSum=0;
        for(int i=0;i<tempReverse.length();i++){
            double index=i+1;
            double asci1=tempReverse.charAt(i);
            sum=sum+asci1;
            if(index==1){
                oddSum=oddSum+asci1;
            }else if(index < 4){
                evenSum=evenSum+asci1;
            }else if(index < 7){
                oddSum=oddSum+asci1;
            }else if(index < 10){
                evenSum=evenSum+asci1;
            }else{
                oddSum=oddSum+asci1;
            }
        }
        // Uses the same sums as storeSecretKey, but the offset is floor(evenSum / 5) - sum % 10 -
        // 1. For seed "ABC", evenSum 131 and sum 198 give 26 - 8 - 1 = 17, so characters 17 to 48
        // are taken. A negative offset or material shorter than offset + 32 makes substring throw.
        double tempFloorValue=Math.floor(evenSum/5);
        double tempQuotient=sum%10;
        double ivStringAsciCode = tempFloorValue-tempQuotient-1;
        String ivStringExtracted=ivKey.substring((int)ivStringAsciCode,((int)ivStringAsciCode+32));
        // isIvKey true fills the IvValue slot used by decryptAndExtractZip. false fills the
        // web-service IV that encryptRequest and extractEncryptedZip read once keys are stored.
        if(!ivStringExtracted.equals("") && isIvKey) {
            PrefStore.setIvValue(context,ivStringExtracted);
        }else if(!ivStringExtracted.equals("")) {
            PrefStore.setWebserviceIv(ivStringExtracted,context);
        }
        Logger.logError(AppUtils.class, "===P_IV Length===="+ivStringExtracted.length());
    }

    /**
     * Produces upper-case hex, two characters per byte. Masking with 0xFF stops sign extension, so
     * the byte -96 becomes 160 and prints as "A0".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArrays = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArrays[v >>> 4];
            hexChars[j * 2+ 1] = hexArrays[v & 0x0F];
        }
        return new String(hexChars);
    }
    /**
     * Character.digit accepts both cases, so "0fA0" gives {15, -96}. An odd-length string throws
     * on the missing second character of its last pair.
     */
    public static byte[] hexToBytes(String str) {
    	byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < str.length(); i += 2) {
                int first = Character.digit(str.charAt(i), 16);
                int second = Character.digit(str.charAt(i + 1), 16);
                int hex = (first << 4) + second;
                bytes[i / 2] = (byte) hex;
            }
        return bytes;

    }

    /**
     * Cuts three parts from the given string at fixed positions relative to
     * AppConfig.headerOffset, reversing each one. With H for headerOffset, the 64-character public
     * key starts at H + 1, the 200-character IV material at H + 186, and the 200-character private
     * material at H + 592. The private material goes into the stored value, the IV material into
     * the web-service IV, and the public key is saved as it is. Together these complete the set
     * that hasStoredKeys checks.
     */
    public  static  void extractKeys(String stringToExtract,Context context) {
        StringBuffer stringBuffer=new StringBuffer();
        String publicKey,ivKey,privateKey;
        int startIndexOfPublicKey = (AppConfig.headerOffset + 1);
        stringBuffer.append(stringToExtract.substring(startIndexOfPublicKey, startIndexOfPublicKey + 64));
        publicKey=stringBuffer.reverse().toString();
        Logger.logError(AppUtils.class, "###### PUBLIC KEY LENGTH#######" + publicKey.length());
        int startIndexOfIVKey = (AppConfig.headerOffset + publicKey.length() + 121 + 1);
        stringBuffer.delete(0,stringBuffer.length());
        stringBuffer.append(stringToExtract.substring(startIndexOfIVKey, startIndexOfIVKey + 200));
        ivKey = stringBuffer.reverse().toString();
        Logger.logError(AppUtils.class, "###### IV KEY LENGTH#######" + ivKey.length());
        int startIndexofPrivatKey=(AppConfig.headerOffset+publicKey.length()+121+206+ivKey.length()+1);
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append(stringToExtract.substring(startIndexofPrivatKey, startIndexofPrivatKey + 200));
        privateKey=stringBuffer.reverse().toString();
        Logger.logError(AppUtils.class, "###### PRIVATE KEY LENGTH#######" + privateKey.length());
        // This is the same seed literal as p_iv in decryptAndExtractZip, so both compute the same
        // offsets.
        storeSecretKey(privateKey,"9CE3867CE9", context,false);
        storeIvKey(PrefStore.getStoredValue(context), "9CE3867CE9", ivKey, context, false);
        PrefStore.setPublicKey(publicKey,context);

    }

    /**
     * False only when all three values are empty. Any single non-empty value counts as stored keys
     * and switches encryptRequest to its second branch.
     */
    public static boolean hasStoredKeys(Context context){
        return !(PrefStore.getWebserviceIv(context).isEmpty()&&PrefStore.getStoredValue(context).isEmpty()&&PrefStore.getPublicKey(context).isEmpty());
    }

    /**
     * Read from preferences, and 0 until something stores it.
     */
    public static int getStatusBarHeight(Context v){
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(v);
       return prefs.getInt("statusbarheight",0);
    }
    public static int getTabBarHeight(Context v){
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(v);
        return prefs.getInt("tabbarhieght",0);
    }

    /**
     * Parses text in the "EEE, dd MMM yyyy hh:mm:ss Z" form and returns day/month/year with a
     * 12-hour time and am/pm marker. Day and month names are read with the device default locale,
     * and any parse failure returns "".
     */
    public  static String formatHttpDate(String str){
        SimpleDateFormat httpDateFormat=new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z");
        SimpleDateFormat displayFormat=new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
        String formatedDate="";
        try{
           Date d =  httpDateFormat.parse(str);
           formatedDate = displayFormat.format(d);
        }catch (Exception e){

        }
        return formatedDate;
    }

    /**
     * Adds shared context columns to the caller's ContentValues, changing them in place, and
     * inserts a TapHistoryTable row. This happens only when the client has USAGE_COLLECTION "1", a
     * council id is set and a user or guest id exists. Always returns 0, whether or not a row was
     * written.
     */
    public static int logUsage(Context context,ContentValues contentValues) {
        CLIENT c=AppUtils.getClient(context);
        int user_id=PrefStore.getUserId(context);
        String council_id=AppUtils.getCouncilId(context);
        if(user_id==0)
            user_id=PrefStore.getGuestUserId(context);

        if(c!=null && c.getUSAGE_COLLECTION()!=null && c.getUSAGE_COLLECTION().equals("1") && !council_id.isEmpty() && user_id!=0){
            contentValues.put("council_id", council_id);
            contentValues.put("lang_code", AppUtils.getLanguageCode(context));
            contentValues.put("lattitude", HomeFragment.latitude);
            contentValues.put("longitude", HomeFragment.longitude);
            contentValues.put("user_id",user_id);
            contentValues.put("zip_version", MCSApplication.currentClient.getZIP_VERSION());
            if (AppUtils.isTestMode(context))
                contentValues.put("test_mode", 1);
            else
                contentValues.put("test_mode", 0);
            DbManager dbManager=DbManager.getInstance(context);
            dbManager.insertRecord(dbManager.getWritableDatabase(), TapHistoryTable.tableName, contentValues);
        }
        return 0;
    }
    public static void clearUsageLogs(Context context){
        DbManager dbManager=DbManager.getInstance(context);
        dbManager.deleteTapHistory(dbManager.getWritableDatabase(),(String[]) null);
    }
    /**
     * Like logUsage, but it only needs a user or guest id. It writes a LocationTrackTable row with
     * the public key, the current time in milliseconds and the saved token id, and always returns
     * 0.
     */
    public static int logAppUsage(Context context,ContentValues contentValues) {
        CLIENT c=AppUtils.getClient(context);
        int user_id=PrefStore.getUserId(context);
        String council_id=AppUtils.getCouncilId(context);
        if(user_id==0)
            user_id=PrefStore.getGuestUserId(context);

        Logger.logError(AppUtils.class, "Time: " + System.currentTimeMillis());

        if(user_id!=0){
            contentValues.put("app_pp_id", PrefStore.getPublicKey(context));
            contentValues.put("user_id",user_id);
            contentValues.put("date_time", System.currentTimeMillis());
            contentValues.put("itv_token_id", AppUtils.getItvTokenId(context));
            DbManager dbManager=DbManager.getInstance(context);
            dbManager.insertRecord(dbManager.getWritableDatabase(), LocationTrackTable.tableName, contentValues);
        }
        return 0;
    }

         /**
          * Rows come from DbManager.queryCurrentUserLocations, and the row count is logged.
          */
         public static Cursor getLocationRows(Context context) {
             DbManager dbManager = DbManager.getInstance(context);
             SQLiteDatabase database = dbManager.getReadableDatabase();
             Cursor cursor = dbManager.queryCurrentUserLocations(database);
             Logger.logInfo(DataImporter.class, "Location Tracking rows count===>" + cursor.getCount());
             database.close();
             return cursor;
         }

    public static Cursor getLastLocationRow(Context context) {
        DbManager dbManager = DbManager.getInstance(context);
        SQLiteDatabase database = dbManager.getReadableDatabase();
        Cursor cursor = dbManager.queryLastLocation(database);
        Logger.logInfo(DataImporter.class, "Location Tracking rows count===>" + cursor.getCount());
        database.close();
        return cursor;
    }

    /**
     * Turns each location row into a JSON object with upper-case keys such as LOC_ID. A zero id or
     * accuracy and null strings are left out. If reading a column throws, the row is still added
     * with the keys set so far. No rows gives an empty array.
     */
    public static JSONArray getLocationJsonArray(Context context) {
        JSONArray tasks = new JSONArray();
        Cursor cursor = getLocationRows(context);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject task = new JSONObject();
                try {
                    if (cursor.getInt(cursor.getColumnIndex("loc_id")) != 0)
                        task.put("loc_id".toUpperCase(), cursor.getInt(cursor.getColumnIndex("loc_id")));

                    if (cursor.getInt(cursor.getColumnIndex("accuracy")) != 0)
                        task.put("accuracy".toUpperCase(), cursor.getInt(cursor.getColumnIndex("accuracy")));

                    if (cursor.getString(cursor.getColumnIndex("date_time")) != null)
                        task.put("date_time".toUpperCase(), cursor.getString(cursor.getColumnIndex("date_time")));

                    if (cursor.getString(cursor.getColumnIndex("latitude")) != null)
                        task.put("latitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("latitude")));

                    if (cursor.getString(cursor.getColumnIndex("longitude")) != null)
                        task.put("longitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("longitude")));


                } catch (Exception e) {

                }
                tasks.put(task);
            }
        }
        return tasks;
    }

    public static void deleteLocationRows(Context context){
        DbManager dbManager=DbManager.getInstance(context);
        dbManager.deleteLocationRows(dbManager.getWritableDatabase(),(String[]) null);
    }

    /**
     * True when the user's first name, last name and mobile all equal the client's TEST_ values,
     * ignoring case; a null test value fails. With no stored client the test values are empty
     * strings, so only a user whose three fields are also empty matches. This decides TEST_MODE in
     * the device details and usage logs.
     */
    public static boolean isTestMode(Context context){
        CLIENT client=AppUtils.getClient(context);
        String u_fname=PrefStore.getUserFirstName(context);
        String u_lname=PrefStore.getUserLastName(context);
        String u_mobile_no=PrefStore.getUserMobileNo(context);
        String TEST_FIRST_NAME="";
        String TEST_LAST_NAME= "";
        String TEST_MOBILE_PATTERN= "";
        if(client!=null) {
            TEST_FIRST_NAME = client.getTEST_FIRST_NAME();
            TEST_LAST_NAME = client.getTEST_LAST_NAME();
            TEST_MOBILE_PATTERN = client.getTEST_MOBILE_PATTERN();
        }
        return (TEST_FIRST_NAME!=null && TEST_FIRST_NAME.equalsIgnoreCase(u_fname)
                && TEST_LAST_NAME!=null && TEST_LAST_NAME.equalsIgnoreCase(u_lname)
                && TEST_MOBILE_PATTERN!=null && TEST_MOBILE_PATTERN.equalsIgnoreCase(u_mobile_no));
    }

    /**
     * Stored as an int that defaults to 0. The setter parses its string and throws
     * NumberFormatException for non-numeric text.
     */
    public static int getReportsSyncId(){
        return PreferenceManager.getDefaultSharedPreferences(MCSApplication.application).getInt(AppConstants.reportsSyncIdPref, 0);
    }
    public static void setReportsSyncId(String syncId){
        PreferenceManager.getDefaultSharedPreferences(MCSApplication.application).edit().putInt(AppConstants.reportsSyncIdPref,Integer.parseInt(syncId)).commit();
    }
    /**
     * Removes the signed-in user's local data. It empties and deletes saved survey and draft
     * reports, clears session and selection preferences, and sets the user and guest ids to 0. It
     * then empties the report, task and related tables and opens the login screen. An exception
     * skips every remaining step and is only printed, and the method returns true in every case.
     */
    public static boolean resetAppData(final Context context){
        boolean isAppReset=true;
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
        try{
            SurveyFormsData userReports=(SurveyFormsData)ObjectStore.load(SurveyFormsData.class.getSimpleName(),context, "_"+AppUtils.getUserId(context));
            if(userReports!=null){
                userReports.getListofSavedSurveyformDetails().clear();
                ArrayList<ArrayList<REPORT_DATA>> reportsList=userReports.getmReportDataList();
                reportsList.clear();
                userReports.setmReportDataList(reportsList);
                userReports.setListofSavedSurveyformDetails(userReports.getListofSavedSurveyformDetails());
                // getUserId is read before setUserId(0) below, so the save suffix and the deleted
                // file paths still name this user.
                ObjectStore.save(userReports,context,"_"+AppUtils.getUserId(context));
            }
            String surveyFormFilePath=AppUtils.getAppFilesDir(context) + "/" + AppConstants.contentFolder  + "/" + SurveyFormsData.class.getSimpleName()+"_"+AppUtils.getUserId(context);
            Logger.logError(context.getClass(), "===survey form file path is===" + surveyFormFilePath);

            File file=new File(surveyFormFilePath);
            file.delete();
            String draftFormFilePath=AppUtils.getAppFilesDir(context) + "/" + AppConstants.contentFolder  + "/" + DraftReportData.class.getSimpleName()+"_"+AppUtils.getUserId(context);
            if(draftFormFilePath!=null){
                Logger.logError(context.getClass(), "===Draft form file path is===" + draftFormFilePath);
                File draftFile=new File(draftFormFilePath);
                if(draftFile.exists())
                draftFile.delete();
            }
            SharedPreferences.Editor editor=prefs.edit();
            editor.putString("password", "");
            editor.putString("user_selected_council_name", "");
            editor.putString("user_selected_council_code", "");
            editor.putString("user_region_id", "");
            editor.putString("user_selected_country_code", "");
            editor.putString("MW_SYNC_ID","0");
            editor.putBoolean("pref_is_reject_all_reports_selected", false);
            editor.putBoolean("pref_is_reject_all_tasks_selected", false);
            editor.putBoolean("pref_is_sync_required", false);
            editor.putBoolean("is_autoroute_selected",false);
            editor.putString("PREF_GCM_REG_ID","");
            editor.putString("6","");
            editor.putInt(AppConstants.reportsSyncIdPref, 0);
            editor.putBoolean("pref_is_checkin_done", false);
            editor.putString("pref_check_in_time", "");
            editor.putInt("pref_check_in_type", 0);
            editor.putInt("pref_checkin_type_pk", 0);
            editor.commit();

            PrefStore.setUserCity(context, "");
            PrefStore.setUserAddr1(context, "");
            PrefStore.setUserAddr2(context, "");
            PrefStore.setUserPostcode(context, "");
            // With both ids set to 0, getUserId returns 0 and getCouncil treats the next session
            // as a guest.
            PrefStore.setUserId(context,0);
            PrefStore.setGuestUserId(context,0);
            PrefStore.setUserDetails(context,"");
            PrefStore.setPassword(context,"");
            editor.commit();

            SQLiteDatabase db = DbManager.getInstance(context).getWritableDatabase();
            Logger.logError(DbManager.class,"===deleted Evidence row count===="+new EvidenceTable().deleteAll(db));
            Logger.logError(DbManager.class,"===deleted ReportTable row count===="+new ReportTable().deleteAll(db));
            Logger.logError(DbManager.class,"===deleted Citizen row count===="+new CitizenTable().deleteAll(db));
            Logger.logError(DbManager.class,"===deleted TaskTable row count===="+new TaskTable().deleteAll(db));
            Logger.logError(DbManager.class,"===deleted QuestionsAndAnswers row count===="+new QuestionAnswerTable().deleteAll(db));
            Logger.logError(DbManager.class,"===deleted deletedTaskProgress row count===="+new TaskProgressTable().deleteAll(db));
            // Notes go through deleteSynced, unlike every other table here, which uses deleteAll.
            Logger.logError(DbManager.class,"===deleted deletedNotes row count===="+new NoteTable().deleteSynced(db));

            new MrReportTable().deleteAll(db);
            new MrEvidenceTable().deleteAll(db);
            new MrNoteTable().deleteAll(db);
            new MrQuestionAnswerTable().deleteAll(db);
            new ActivityTable().deleteAll(db);
            new AddressTable().deleteAll(db);
            new AssetTable().deleteAll(db);
            new CommentTable().deleteAll(db);
            new FileTable().deleteAll(db);
            new HistoryTable().deleteAll(db);
            new LinkTable().deleteAll(db);
            new OutcomeTable().deleteAll(db);
            new OwnerTable().deleteAll(db);
            new RelationshipTable().deleteAll(db);
            new ReportOwnerTable().deleteAll(db);
            new TaskFormTable().deleteAll(db);

            // Opened only after every deletion above has run; an earlier exception skips it.
            openLoginScreen(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        return isAppReset;
    }


    /**
     * Checks the permission against this app's own package and is true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context,String p_name) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(p_name, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Returns 0 when there is no client or the value is empty; a non-numeric value throws
     * NumberFormatException.
     */
    public static int getAutoSyncEnabled(Context context){
        CLIENT client=AppUtils.getClient(context);
        int auto_sync_enabled=0;
        if(client!=null && client.getAUTO_SYNC_ENABLED()!=null && !client.getAUTO_SYNC_ENABLED().isEmpty())
            auto_sync_enabled=Integer.parseInt(client.getAUTO_SYNC_ENABLED());
        return auto_sync_enabled;
    }

    /**
     * Parsed as a long. Returns 0 when there is no client or the value is empty, and a non-numeric
     * value throws.
     */
    public  static  long getAutoSyncInterval(Context context){
        CLIENT client=AppUtils.getClient(context);
        long auto_sync_interval=0;
        if(client!=null && client.getAUTO_SYNC_INTERVAL()!=null && !client.getAUTO_SYNC_INTERVAL().isEmpty()) {
            auto_sync_interval = Long.parseLong(client.getAUTO_SYNC_INTERVAL());
        }
        return auto_sync_interval;
    }

    /**
     * When PlayServicesHelper.isAvailable is false, opens UserLoginActivity with the welcome
     * page's "LOGIN" sub-parameter as LOGIN_INFO, or null when there is none. That path needs
     * getClientParams to return an object, since getWELCOME_PAGE is called on it directly.
     * Otherwise it opens LoginOptionsActivity in a new, cleared task.
     */
    public static void openLoginScreen(Context context){
        if(!PlayServicesHelper.isAvailable(context)) {
            SUB_PARAM sub_param=null;
            ArrayList<SUB_PARAM> sub_params=(ArrayList<SUB_PARAM>)AppUtils.getClientParams(context).getWELCOME_PAGE().getSUB_PARAMS();
            for(int i=0;i<sub_params.size();i++){
                if(sub_params.get(i).getSP_CODE().equals("LOGIN")){
                    sub_param=sub_params.get(i);
                    Intent loginIntent = new Intent(context,UserLoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginIntent.putExtra("LOGIN_INFO",sub_param);
                    context.startActivity(loginIntent);
                    return;
                }
            }
            Intent loginIntent = new Intent(context,UserLoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginIntent.putExtra("LOGIN_INFO",sub_param);
            context.startActivity(loginIntent);

        }else{
            Intent intent = new Intent(context, LoginOptionsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
