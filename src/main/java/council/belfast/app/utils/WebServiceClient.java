/*
 * Sends requests to the server host from AppUtils.getPrimaryServerHost as multipart POSTs to one
 * fixed endpoint path, and turns the replies into strings, JSON objects, stored sync data or key
 * material. Each request method builds its own DefaultHttpClient and maps the HTTP status through
 * statusMessageFor. On success it strips AppConfig.prefixLength+1 bytes from both ends of the body
 * and AES-decrypts the rest with values read from PrefStore. The two sync methods also split the
 * reply into a sync-id record and an encrypted zip, which goes to AppUtils.extractEncryptedZip.
 * uploadEvidenceFile sends a file with its metadata encrypted into a header, and reports each
 * result to the fragment or ResultListener given at construction, numbered by the shared
 * responseCount that resetCounter zeroes; compressImage and calculateInSampleSize shrink and
 * rotate photos before upload.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.AppConfig;
import council.belfast.app.fragments.CategoryReportFragment;
import council.belfast.app.fragments.DraftReportsFragment;
import council.belfast.app.fragments.MobileWorkerListFragment;
import council.belfast.app.mobileWorker.MobileWorkerSync;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.EvidenceImagePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds the Context used for preferences and decryption and the optional receivers of upload
 * results; responseCount persists across uploadEvidenceFile calls on the same instance.
 */
public class WebServiceClient {
    Context context;
    Fragment fragment;
    HttpClient httpClient=null;
    /**
     * Running count of upload results delivered to receivers; each delivery pre-increments it, so
     * the first result is reported as position 1 until resetCounter sets it back to 0.
     */
    int responseCount;
    /**
     * Set only by the MobileWorkerSync constructor; uploadEvidenceFile notifies it only when it is
     * a MobileWorkerSync.
     */
    ResultListener resultListener;
    /**
     * Leaves fragment and resultListener null, so uploadEvidenceFile delivers its results to no
     * receiver.
     */
    public WebServiceClient(Context context) {
        this.context = context;
    }

    /**
     * uploadEvidenceFile reports to this fragment only when it is a CategoryReportFragment,
     * MobileWorkerListFragment or DraftReportsFragment.
     */
    public WebServiceClient(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        responseCount=0;
    }

    /**
     * Stores the sync object as the ResultListener, which then receives upload results and
     * failures.
     */
    public WebServiceClient(Context context, MobileWorkerSync syncFragment, boolean isProgress) {
        this.context = context;
        this.resultListener = syncFragment;
        responseCount=0;
    }

    /**
     * Posts the JSON string and processes a framed sync reply. It returns "success", the status
     * text from statusMessageFor, the SERVER_ISSUE text when parsing or decryption fails, or null
     * if execute itself throws an IOException. On success with a body it saves the returned sync
     * id through saveSyncId and, when a zip payload follows, stamps the last-updated date and
     * extracts the zip.
     */
    public String syncData(String jsonString){
        BasicHttpParams basicHttpParams = new BasicHttpParams();

        List<NameValuePair> data=new ArrayList<NameValuePair>();
        HttpClient httpClient =  new DefaultHttpClient(basicHttpParams);
        String baseUrl= AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), "URL + WEBSERVICE:"+baseUrl+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        HttpPost httpPost=new HttpPost(baseUrl+"l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        data.add(new BasicNameValuePair("l0pg23b7492ce0d12y82e0536533v9",jsonString));

        String response=null;
        try {

            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The whole request string goes in one multipart part whose name the server reads; the
            // part holds the string's default-charset bytes with an empty MIME type and file name.
            multipartEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",new ByteArrayBody(jsonString.getBytes(),"",""));
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse=httpClient.execute(httpPost);
            Logger.logError(getClass(),"Status Line "+String.valueOf(httpResponse.getStatusLine()));
            HttpEntity httpEntity = httpResponse.getEntity();
            // The status text is computed before the body is read, so a non-2xx reply returns its
            // message without touching the body.
            response= statusMessageFor(httpResponse);
            Logger.logError(getClass(),"response check:"+response);
            if (response.equalsIgnoreCase("success")) {
                byte[] responseByteArray= EntityUtils.toByteArray(httpEntity);
                Logger.logError(getClass(),"byteArray Length"+responseByteArray.length);
                SharedPreferences settings;
                // An empty 2xx body clears PREF_MW_SYNC_RES and skips sync id and zip handling.
                if(responseByteArray.length == 0){
                    settings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("PREF_MW_SYNC_RES", "");
                    editor.commit();
                } else {

                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    // Drops prefixLength+1 bytes at each end of the body. With a prefixLength of
                    // 15 and a 100-byte body, bytes 16 through 83 (68 bytes) are kept. A body
                    // shorter than twice that makes write throw, and the generic catch turns this
                    // into SERVER_ISSUE.
                    outStream.write(responseByteArray,AppConfig.prefixLength+1,responseByteArray.length-((AppConfig.prefixLength+1)*2));
                    outStream.close();


                    Logger.logError(getClass(), "====after removing===="+outStream.toByteArray().length);
                    // All slicing below works on this hex string, so every byte offset counts as
                    // two characters.
                    String serverRespnse = AppUtils.bytesToHex(outStream.toByteArray());
                    Logger.logError(getClass(), "###RESPONSE###" + serverRespnse);

                    //Getting sync ID from Response
                    Pattern MY_PATTERN = Pattern.compile("F3C1(.*?)D9DE");
                    Matcher m = MY_PATTERN.matcher(serverRespnse);
                    // If no marker is found, group throws IllegalStateException and SERVER_ISSUE
                    // is returned; the pattern is uppercase, so it only matches uppercase hex
                    // text.
                    m.find();
                    String syncIDPrefix = "F3C1" + m.group(1) + "D9DE";
                    String syncId = m.group(1);
                    int syncIdLenght = syncIDPrefix.length();
                    // The digits between the markers are parsed as the decimal byte count of the
                    // record that follows, and slicing starts at the marker's length, so the
                    // marker must open the string. For "F3C1" + "12" + "D9DE", the marker is 10
                    // characters, the record spans characters 10 to 34 (12 bytes), and the zip
                    // starts after another prefixLength+1 bytes. Non-decimal digits make parseInt
                    // throw and yield SERVER_ISSUE.
                    int jsonResponsePrefixStart = syncIdLenght + Integer.parseInt(syncId) * 2;
                    int jsonReponsePrefixEnd = jsonResponsePrefixStart + (AppConfig.prefixLength+1) * 2;

                    String jsonResponseIV = serverRespnse.substring(syncIdLenght, jsonResponsePrefixStart);
                    String  jsonResponseSync = serverRespnse.substring(jsonReponsePrefixEnd, serverRespnse.length());

                    // The record segment is AES-decrypted with the stored value and web-service IV
                    // and must parse as JSON carrying P_RET_SYNC_ID; a missing key throws and
                    // yields SERVER_ISSUE.
                    String responseString = new String(AppUtils.decryptAes(PrefStore.getStoredValue(context), PrefStore.getWebserviceIv(context), AppUtils.hexToBytes(jsonResponseIV)));
                    Logger.logError(getClass(), "##### Return Sync ID  #####" + responseString);
                    JSONTokener jsonTokener=new JSONTokener(responseString);
                    JSONObject jsonObject=new JSONObject(jsonTokener);
                    Logger.logError(getClass(),"REs=======>"+jsonObject.getString("P_RET_SYNC_ID"));
                    saveSyncId(jsonObject.getString("P_RET_SYNC_ID")); // Saving sync Id locally for later use
                    // For serialized data
                    Logger.logError(getClass(), "===Actual Zip Content Length===" + jsonResponseSync.length());
                    byte[] encZip = AppUtils.hexToBytes(jsonResponseSync);
                    // The date is stamped only when a zip payload is present, and before the
                    // extraction runs.
                    if (encZip.length > 0) {
                        settings = PreferenceManager.getDefaultSharedPreferences(context);
                        Date date = Calendar.getInstance().getTime();
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("pref_mw_sync_last_upated_date", AppUtils.formatDateTime(date));
                        Logger.logError(getClass(), "====mw data updated date====" + settings.getString("pref_mw_sync_last_upated_date", "===date not found"));
                        editor.commit();
                        AppUtils.extractEncryptedZip(encZip, context);

                    }
                }





            }
        } catch (ClientProtocolException e) {
            // These two catches keep response as it stood: null if execute threw, otherwise the
            // status text already computed.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // A failed regex match lands here; only this catch and the generic one replace the
            // result with SERVER_ISSUE.
            response = AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_ISSUE();
        }catch(Exception e)
        {
            e.printStackTrace();
            response = AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_ISSUE();
        }
        return response;
    }

    /**
     * Uses the same request and reply framing as syncData. The returned sync id goes to
     * AppUtils.setReportsSyncId instead of saveSyncId, and an empty 2xx body changes no stored
     * preference.
     */
    public String syncDataWithLog(String jsonString){
        BasicHttpParams basicHttpParams = new BasicHttpParams();

        List<NameValuePair> data=new ArrayList<NameValuePair>();
        HttpClient httpClient =  new DefaultHttpClient(basicHttpParams);
        String baseUrl= AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), "URL + WEBSERVICE:"+baseUrl+ "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        HttpPost httpPost=new HttpPost(baseUrl+"l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        data.add(new BasicNameValuePair("l0pg23b7492ce0d12y82e0536533v9",jsonString));

        String response=null;
        try {

            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            multipartEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",new ByteArrayBody(jsonString.getBytes(),"",""));
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse=httpClient.execute(httpPost);
            Logger.logError(getClass(),"Status Line "+String.valueOf(httpResponse.getStatusLine()));
            HttpEntity httpEntity = httpResponse.getEntity();
            response= statusMessageFor(httpResponse);
            Logger.logError(getClass(),"res: "+response);
            if (response.equalsIgnoreCase("success")) {
                byte[] responseByteArray= EntityUtils.toByteArray(httpEntity);
                Logger.logError(getClass(),"byteArray Length"+responseByteArray.length);
                SharedPreferences settings;
                if(responseByteArray.length != 0){
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    outStream.write(responseByteArray,AppConfig.prefixLength+1,responseByteArray.length-((AppConfig.prefixLength+1)*2));
                    outStream.close();

                    Logger.logError(getClass(), "====after removing===="+outStream.toByteArray().length);
                    String serverRespnse = AppUtils.bytesToHex(outStream.toByteArray());
                    Logger.logError(getClass(), "###RESPONSE###" + serverRespnse);

                    //Getting sync ID from Response
                    Pattern MY_PATTERN = Pattern.compile("F3C1(.*?)D9DE");
                    Matcher m = MY_PATTERN.matcher(serverRespnse);
                    m.find();
                    String syncIDPrefix = "F3C1" + m.group(1) + "D9DE";
                    String syncId = m.group(1);
                    int syncIdLenght = syncIDPrefix.length();
                    int jsonResponsePrefixStart = syncIdLenght + Integer.parseInt(syncId) * 2;
                    int jsonReponsePrefixEnd = jsonResponsePrefixStart + (AppConfig.prefixLength+1) * 2;

                    String jsonResponseIV = serverRespnse.substring(syncIdLenght, jsonResponsePrefixStart);
                    String  jsonResponseSync = serverRespnse.substring(jsonReponsePrefixEnd, serverRespnse.length());

                    String responseString = new String(AppUtils.decryptAes(PrefStore.getStoredValue(context), PrefStore.getWebserviceIv(context), AppUtils.hexToBytes(jsonResponseIV)));
                    Logger.logError(getClass(), "##### Return Sync ID  #####" + responseString);
                    JSONTokener jsonTokener=new JSONTokener(responseString);
                    JSONObject jsonObject=new JSONObject(jsonTokener);
                    Logger.logError(getClass(),"REs=======>"+response);
                    AppUtils.setReportsSyncId(jsonObject.getString("P_RET_SYNC_ID"));
                    // For serialized data
                    Logger.logError(getClass(), "===Actual Zip Content Length===" + jsonResponseSync.length());
                    byte[] encZip = AppUtils.hexToBytes(jsonResponseSync);
                    if (encZip.length > 0) {
                        settings = PreferenceManager.getDefaultSharedPreferences(context);
                        Date date = Calendar.getInstance().getTime();
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("pref_mw_sync_last_upated_date", AppUtils.formatDateTime(date));
                        Logger.logError(getClass(), "====mw data updated date====" + settings.getString("pref_mw_sync_last_upated_date", "===date not found"));
                        editor.commit();
                        AppUtils.extractEncryptedZip(encZip, context);

                    }


                }




            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            response = AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_ISSUE();
        }catch(Exception e)
        {
            e.printStackTrace();
            response = AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_ISSUE();
        }
        return response;
    }

    /**
     * Stores the mobile-worker sync id via AppUtils.setMwSyncId; only syncData calls it.
     */
    private void saveSyncId(String syncId) {
        AppUtils.setMwSyncId(syncId);
    }

    /**
     * Posts the request and returns the reply body's length when the status is 2xx and the body is
     * non-empty, otherwise 0, including when execute or reading the body throws. With isZip the
     * raw body, without prefix stripping, goes to AppUtils.decryptAndExtractZip. Without it, the
     * body is decrypted with the SK value and an IV derived from the stored CLIENT, and the hex of
     * the result is passed to AppUtils.extractKeys.
     */
    public int postEncryptedRequest(Context context, String jsonString,boolean isZip) {
        int responseLength=0;
        String status = "";
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        String baseUrl = AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), "BASE_URL:" + baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
        HttpPost httpPost = new HttpPost(baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

        try {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            multipartEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(jsonString.getBytes(), "", ""));
            httpPost.setEntity(multipartEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            Logger.logError(getClass(), "Status Line " + String.valueOf(httpResponse.getStatusLine()));

            HttpEntity httpEntity = httpResponse.getEntity();
            status = this.statusMessageFor(httpResponse);
            // The context parameter shadows the field, so the CLIENT load and key lookups below
            // use the caller's context, while the zip branch passes this.context.
            byte[] responseByteArray = EntityUtils.toByteArray(httpEntity);
            Logger.logError(getClass(), "byteArray Length" + responseByteArray.length);
            Logger.logError(getClass(), "byteArray :" + responseByteArray.toString());

            // The length is only reported when the response was processed
            if(isZip){
                if((responseByteArray.length>0) && (status.equalsIgnoreCase("success"))){
                    // Set before processing, so a body that then fails to decrypt or extract still
                    // reports its length.
                    responseLength=responseByteArray.length;
                    AppUtils.decryptAndExtractZip(responseByteArray, this.context);
                }
            }
            else {
                if((responseByteArray.length>0) && (status.equalsIgnoreCase("success"))){
                    responseLength=responseByteArray.length;

                    // Loads the stored CLIENT to derive the per-user IV for this decryption.
                    CLIENT storedClient = (CLIENT) ObjectStore.load(CLIENT.class.getSimpleName(), context, null);
                    String userkey = AppUtils.deriveIv(context, storedClient);

                    byte[] decKeys = AppUtils.decryptAes(PrefStore.getSkValue(context), userkey, responseByteArray);
                    Logger.logError(getClass(), "=====decrypted length======="+decKeys.length);

                    // Extracting Keys from given response
                    AppUtils.extractKeys(AppUtils.bytesToHex(decKeys), context);
                }

            }


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseLength;
    }

    /**
     * Returns the decrypted reply parsed as JSON for a 2xx non-empty body; otherwise it returns an
     * object with P_MESSAGE set to the status text and P_RESULT 0. It returns null when any step
     * throws, or when decryption yields an empty string.
     */
    public JSONObject postForJson(String jsonString) {
        JSONObject jsonObject = null;
        String baseUrl = AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), " MainActivity.BASE_URL+webService :::::::::" + baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
        HttpPost httpPost = new HttpPost(baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        try {

            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            multipartEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(jsonString.getBytes(), "", ""));
            httpPost.setEntity(multipartEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            Logger.logError(getClass(), "Status Line " + String.valueOf(httpResponse.getStatusLine()));
            Logger.logError(getClass(), "Status Code: " + httpResponse.getStatusLine().getStatusCode());
            String response = statusMessageFor(httpResponse);

            HttpEntity httpEntity = httpResponse.getEntity();
            byte[] afterDecryption = EntityUtils.toByteArray(httpEntity);

            Logger.logError(getClass(), "======original length========" + afterDecryption.length);

            // An empty 2xx body also takes the else branch, giving P_MESSAGE "success" with
            // P_RESULT 0.
            if (response.equalsIgnoreCase("success") && afterDecryption != null && afterDecryption.length > 0) {


                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                outStream.write(afterDecryption, AppConfig.prefixLength + 1, afterDecryption.length - ((AppConfig.prefixLength + 1) * 2));
                outStream.close();

                Logger.logError(getClass(), "====decrypted====" + outStream.toByteArray().length);
                Logger.logError(getClass(), "====decrypted====" + new String(outStream.toByteArray()));
                Logger.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(outStream.toByteArray()));

                // Same prefix stripping and decryption as the sync replies, but the whole
                // remaining body is decrypted as one JSON document.
                byte[] decrypted = AppUtils.decryptAes(PrefStore.getStoredValue(context), PrefStore.getWebserviceIv(context), outStream.toByteArray());

                String jString = new String(decrypted);

                String result = new String(decrypted, "UTF-8");

                Logger.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + result.length());

                // jString is decoded with the platform default charset and is what gets parsed;
                // result uses UTF-8 and is only logged.
                if (jString != null && !jString.isEmpty()) {
                    JSONTokener jsonTokener = new JSONTokener(jString);
                    jsonObject = new JSONObject(jsonTokener);
                    Logger.logError(getClass(), "#######WEB SERVICE NAME#######" + jsonObject);
                }
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("P_MESSAGE", response);
                jsonObject.put("P_RESULT", 0);


            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Returns the decrypted reply text for a 2xx non-empty body, an empty string for a 2xx empty
     * body, and the status text from statusMessageFor for any other status. If any step throws, it
     * returns an empty string.
     */
    public String postForString(String jsonString) {
        String responseBody = "";
        String status = "";
        String baseUrl = AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), " MainActivity.BASE_URL+webService :::::::::" + baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
        HttpPost httpPost = new HttpPost(baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

        try {

            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            multipartEntity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(jsonString.getBytes(), "", ""));
            httpPost.setEntity(multipartEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            Logger.logError(getClass(), "Status Line " + String.valueOf(httpResponse.getStatusLine()));

            HttpEntity httpEntity = httpResponse.getEntity();
            byte[] encData = EntityUtils.toByteArray(httpEntity);
            Logger.logError(getClass(), "======original length========" + encData.length);
            // status doubles as the result: it starts as the status text and, on success, is
            // replaced by the decrypted body.
            status = this.statusMessageFor(httpResponse);
            if (status.equalsIgnoreCase("success")) {
                if (encData.length > 0) {

                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    outStream.write(encData,AppConfig.prefixLength+1,encData.length-((AppConfig.prefixLength+1)*2));
                    outStream.close();

                    Logger.logError(getClass(), "====decrypted====" + outStream.toByteArray().length);
                    Logger.logError(getClass(), "====decrypted====" + new String(outStream.toByteArray()));
                    Logger.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(outStream.toByteArray()));

                    byte[] decData = AppUtils.decryptAes(PrefStore.getStoredValue(context), PrefStore.getWebserviceIv(context), outStream.toByteArray());
                    String des = new String(decData);
                    status = new String(decData, "UTF-8");

                    Logger.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + status.length());
                    Logger.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + status);

                } else {
                    status = "";
                }
            }

            // Assigned only after every step succeeds; an exception leaves the initial empty
            // string.
            responseBody = status;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Uploads one evidence file with its metadata encrypted into a request header, then reports
     * the outcome to the configured fragment or listener. A returned P_RET_ID is appended to
     * evidenceList followed by a colon, so uploads returning ids 101 and 102 leave "101:102:".
     */
    public void uploadEvidenceFile(String imagePath, StringBuffer evidenceList, int id, String type, EvidenceImagePaths evidenceImagePaths, String latitude, String longitude, String imagefromEditReportFlag) {
        String baseUrl = AppUtils.getPrimaryServerHost(MCSApplication.appContext);
        Logger.logError(getClass(), "BASE_URL:" + baseUrl);
        HttpClient httpClient = null;
        try {
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            httpClient = new DefaultHttpClient(basicHttpParams);
            HttpPost httpPost = new HttpPost(baseUrl + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");


            JSONObject jsonObject = new JSONObject();
            if (imagePath.endsWith(".mp4")) {
                jsonObject.put("P_FILE_NAME", "video.mp4");

                jsonObject.put("P_MIME_TYPE", "video/mp4");

            } else if (imagePath.endsWith(".3gp")) {
                jsonObject.put("P_FILE_NAME", "video.3gp");

                jsonObject.put("P_MIME_TYPE", "video/3gp");

            } else {
                jsonObject.put("P_FILE_NAME", "sample.png");

                jsonObject.put("P_MIME_TYPE", "image/*");

            }

            // The newer call sends the file type key and type as integers plus the user email;
            // parseInt throws on non-numeric values, which ends in onResult(null). The older call
            // sends the numeric id and the type as a string.
            if (evidenceImagePaths != null && evidenceImagePaths.isUseNewWSCall()) {

                jsonObject.put("P_WS_NAME", "iUploadFl");

                jsonObject.put("P_TYPE_PK", Integer.parseInt(evidenceImagePaths.getFile_type_pk()));
                jsonObject.put("P_USER", PrefStore.getUserEmail(context));
                jsonObject.put("P_TYPE", Integer.parseInt(type));
            } else {

                jsonObject.put("P_WS_NAME", "iUploadFile");
                jsonObject.put("P_ID", id);
                jsonObject.put("P_TYPE", type);
            }

            jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
            jsonObject.put("P_DEVICE_DETAIL", AppUtils.getDeviceDetailsJson(context));
            jsonObject.put("P_USER_TYPE", Integer.parseInt(AppUtils.getUserRoleCode(context)));
            jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(context));
            if (AppConfig.appId != 0) {
                jsonObject.put("P_APP_ID", AppConfig.appId);

            }

            // Client info is synchronised first when no keys are stored, so it runs before
            // encryptRequest builds the header below.
            if (!AppUtils.hasStoredKeys(context)) {
                AppUtils.syncClientInfo(context);
            }
            // The metadata travels encrypted in this header, leaving the multipart body for the
            // file alone.
            httpPost.addHeader("l0pg23b7492ce0d12y82e0536533v9", AppUtils.encryptRequest(context, jsonObject.toString()));


            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            HttpResponse httpResponse = null;
            // Videos and TASK_SIGN files are sent exactly as read from disk; other images are
            // resized and re-encoded as JPEG by compressImage.
            if (jsonObject.getString("P_MIME_TYPE").equalsIgnoreCase("video/mp4") || jsonObject.getString("P_MIME_TYPE").equalsIgnoreCase("video/3gp")) {
                byte[] bytes = readFileBytes(new File(imagePath));
                // An empty file sends no request and leaves httpResponse null; the status read
                // below then throws, so receivers get onResult(null).
                if (bytes.length > 0) {
                    Logger.logError(getClass(), "===VIdeo file length---" + bytes.length);
                    multipartEntity.addPart("file", new ByteArrayBody(bytes, jsonObject.getString("P_MIME_TYPE"), jsonObject.getString("P_FILE_NAME")));

                    httpPost.setEntity(multipartEntity);
                    httpResponse = httpClient.execute(httpPost);
                }

            } else {
                if (type.equalsIgnoreCase("TASK_SIGN")) {
                    byte[] bytes = readFileBytes(new File(imagePath));

                    if (bytes.length > 0) {
                        multipartEntity.addPart("file", new ByteArrayBody(bytes, jsonObject.getString("P_MIME_TYPE"), jsonObject.getString("P_FILE_NAME")));

                        httpPost.setEntity(multipartEntity);

                        httpResponse = httpClient.execute(httpPost);
                    }

                } else {
                    byte[] bytes = compressImage(imagePath);

                    if (bytes.length > 0) {
                        multipartEntity.addPart("file", new ByteArrayBody(bytes, jsonObject.getString("P_MIME_TYPE"), jsonObject.getString("P_FILE_NAME")));

                        httpPost.setEntity(multipartEntity);

                        httpResponse = httpClient.execute(httpPost);
                    }

                }
            }

            Logger.logError(getClass(), "Status Line " + String.valueOf(httpResponse.getStatusLine()));

            HttpEntity httpEntity = httpResponse.getEntity();
            JSONObject reposneJsonString = null;
            String response = statusMessageFor(httpResponse);
            // A non-2xx status seeds the result with P_MESSAGE, but the body is still unwrapped
            // and decrypted, and a non-empty decrypted body replaces that object.
            if (!response.equalsIgnoreCase("success")) {
                reposneJsonString = new JSONObject();
                reposneJsonString.put("P_MESSAGE", response);

            }


            byte[] responseBytes = EntityUtils.toByteArray(httpEntity);
            Logger.logError(getClass(), "====response from server==========" + responseBytes);
            Logger.logError(getClass(), "====response from server==========" + responseBytes.length);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Same prefix stripping and decryption as the other replies; a body shorter than both
            // prefixes throws and ends in onResult(null).
            outStream.write(responseBytes, AppConfig.prefixLength + 1, responseBytes.length - ((AppConfig.prefixLength + 1) * 2));
            outStream.close();

            Logger.logError(getClass(), "====decrypted====" + outStream.toByteArray().length);
            Logger.logError(getClass(), "====decrypted====" + new String(outStream.toByteArray()));
            Logger.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(responseBytes));

            byte[] decrypted = AppUtils.decryptAes(PrefStore.getStoredValue(context), PrefStore.getWebserviceIv(context), outStream.toByteArray());

            String responseString = new String(decrypted);
            Logger.logError(getClass(), "====decrypted====" + responseString);


            if (responseString != null && !responseString.equals("")) {
                JSONTokener jsonTokener = new JSONTokener(responseString);
                reposneJsonString = new JSONObject(jsonTokener);
            }


            Logger.logInfo(getClass(), "===reposneJsonString==" + reposneJsonString);
            // If the status was 2xx and the decrypted text was empty, reposneJsonString is still
            // null here, so has throws into the failure path.
            if (reposneJsonString.has("P_RET_ID")) {
                evidenceList.append(reposneJsonString.getString("P_RET_ID"));
                evidenceList.append(":");
            }

            //Deleting signature file once uploaded
            if (type != null) {
                // Signature files are removed only after a reply was parsed; a failed upload keeps
                // the file.
                if (type.equalsIgnoreCase("TASK_SIGN")) {
                    AppUtils.deleteFile(imagePath);
                }
            }

            // Each matching receiver gets the parsed reply with the pre-incremented counter, so
            // successive uploads on one instance report positions 1, 2, 3 until resetCounter.
            if (fragment != null && fragment instanceof CategoryReportFragment) {
                Logger.logError(getClass(), "Image path :" + imagePath);
                File file = new File(imagePath);

                Logger.logError(getClass(), "Is fiel exisis: " + file.exists());
                ((CategoryReportFragment) fragment).onResultIndexed(reposneJsonString, ++responseCount);
            }

            if (fragment != null && fragment instanceof MobileWorkerListFragment) {
                ((MobileWorkerListFragment) fragment).onResultIndexed(reposneJsonString, ++responseCount);
            }

            if (fragment != null && fragment instanceof DraftReportsFragment) {
                ((DraftReportsFragment) fragment).onResultIndexed(reposneJsonString, ++responseCount);
            }

            if (resultListener != null && resultListener instanceof MobileWorkerSync) {
                resultListener.onResultIndexed(reposneJsonString, ++responseCount);
            }


        } catch (Exception e) {
            // Any failure, including a missing or unparseable reply, sends onResult(null) to each
            // matching receiver instead of an indexed result.
            e.printStackTrace();

            if (fragment != null && fragment instanceof CategoryReportFragment) {
                ((CategoryReportFragment) fragment).onResult(null);
            }

            if (fragment != null && fragment instanceof MobileWorkerListFragment) {
                ((MobileWorkerListFragment) fragment).onResult(null);
            }

            if (fragment != null && fragment instanceof DraftReportsFragment) {
                ((DraftReportsFragment) fragment).onResult(null);
            }

            if (resultListener != null && resultListener instanceof MobileWorkerSync) {
                resultListener.onResult(null);
            }


        } finally {
            try {
                // Shutdown runs on every path; its exceptions are swallowed, which also covers a
                // client that was never created.
                httpClient.getConnectionManager().shutdown();
            } catch (Exception actEx) {
            }
        }

    }


    /**
     * Maps the status code to the text callers compare with "success". Any 2xx code, such as 204,
     * gives "success"; 504 gives the SERVER_NOT_REACHABLE text; everything else, such as 404 or
     * 500, gives the SERVER_ISSUE text.
     */
    public static String statusMessageFor(HttpResponse httpResponse) {
        int status = httpResponse.getStatusLine().getStatusCode();
        if (status >= 200 && status <= 299) {
            return "success";
        } else if (status == 504) {
            return AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_NOT_REACHABLE();
        } else
            return AppUtils.getTextMessages(MCSApplication.appContext).getSERVER_ISSUE();
    }

    /**
     * Reads the file into an array sized from file.length(). A missing file gives length 0 and an
     * empty array, and a read error returns the zero-filled array of the full size.
     */
    private static byte[] readFileBytes(File file) {

        byte[] b = new byte[(int) file.length()];

        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(b);
            fileInputStream.close();

            for (int i = 0; i < b.length; i++) {
                System.out.print((char) b[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;


    }


    /**
     * Decodes the image at the given path, scales it to fit the client's maximum width and height,
     * applies EXIF rotation and returns JPEG bytes.
     */
    public byte[] compressImage(String imageUri) {

        String filePath = imageUri;
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight, which size the target before any
        // pixels are loaded.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        // The 812 by 612 limits are used unless the client params supply both a non-empty
        // MAX_HEIGHT and MAX_WIDTH; a non-numeric value makes parseFloat throw out of this method.
        CLIENT_PARAMS clientParams = AppUtils.getClientParams(context);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float maxHeight = 812.0f;
        float maxWidth = 612.0f;
        if (clientParams.getMAX_HEIGHT() != null && clientParams.getMAX_HEIGHT().getVALUE() != null) {
            if (clientParams.getMAX_WIDTH() != null && clientParams.getMAX_WIDTH().getVALUE() != null) {
                if (!clientParams.getMAX_HEIGHT().getVALUE().isEmpty() && !clientParams.getMAX_WIDTH().getVALUE().isEmpty()) {
                    maxHeight = Float.parseFloat(clientParams.getMAX_HEIGHT().getVALUE());
                    maxWidth = Float.parseFloat(clientParams.getMAX_WIDTH().getVALUE());
                }
            }
        }


        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // Only images larger than the box are resized, by fixing the limiting side and scaling the
        // other. For a 2448 by 1224 image and the default box, imgRatio 2 exceeds maxRatio of
        // about 0.75, so the scale is 612/2448 = 0.25 and the target is 612 by 306.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
        options.inDither = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer handed to the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // Ratios map the decoded bitmap's reported size onto the target, and scaling is done about
        // the target's centre with the bitmap drawn centred, so it fills the target. A 612 by 306
        // decode into a 612 by 306 target gives ratios of 1.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // A missing tag reads as 0, which matches no branch and leaves the identity matrix, so
            // the bitmap is copied unrotated.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree rotation swaps width and height in the returned bitmap.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        // Output is always JPEG at quality 100, whatever the source format.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        return outStream.toByteArray();
    }

    /**
     * Picks the decoder sample factor: the smaller of the rounded height and width ratios when the
     * image exceeds the request, then raised until the sampled pixel count is at most twice the
     * requested area. For a 2448 by 1224 image and a 612 by 306 request, both ratios are 4. Then
     * 2,996,352 / 16 = 187,272 pixels is under the 374,544 cap, so 4 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // An image within the request starts at 1 and is still pushed up here if its pixel count
        // exceeds the cap.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Starts the next batch of upload results at position 1.
     */
    public void resetCounter() {
        responseCount = 0;
    }

    /**
     * Receives upload outcomes: onResult(null) signals a failed upload, and onResultIndexed a
     * parsed reply with its running position.
     */
    public interface ResultListener {
        void onResult(JSONObject responseObject);

        void onResultIndexed(JSONObject responseObject, int position);
    }

}
