/*
 * Keeps three lists in one shared object reached through getInstance, so callers that go through
 * it share the same data. Each list starts empty; getters hand out the live lists and setters swap
 * in new ones, so anyone still holding an old list no longer sees this object's contents.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SurveyFormsData implements Serializable {
    /**
     * Static, so it is left out when the object is serialized; only the three instance lists are
     * written.
     */
    private static SurveyFormsData SurveyFormsInstance;
    private ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, HashMap<String, String>>> imageUploadDetailsMap = new ArrayList<HashMap<String, HashMap<String, String>>>();
    private ArrayList<ArrayList<REPORT_DATA>> mReportDataList = new ArrayList<ArrayList<REPORT_DATA>>();

    public static SurveyFormsData getInstance() {
        // Created on the first call; later calls return that same object.
        if (SurveyFormsInstance == null) {
            SurveyFormsInstance = new SurveyFormsData();
        }
        return SurveyFormsInstance;
    }

    public ArrayList<ArrayList<REPORT_DATA>> getmReportDataList() {
        return mReportDataList;
    }

    public void setmReportDataList(ArrayList<ArrayList<REPORT_DATA>> mReportDataList) {
        this.mReportDataList = mReportDataList;
    }

    public ArrayList<HashMap<String, String>> getListofSavedSurveyformDetails() {
        return listofSavedSurveyformDetails;
    }

    public void setListofSavedSurveyformDetails(ArrayList<HashMap<String, String>> listofSavedSurveyformDetails) {
        this.listofSavedSurveyformDetails = listofSavedSurveyformDetails;
    }

    public ArrayList<HashMap<String, HashMap<String, String>>> getLisofImageUploadDetails() {
        return imageUploadDetailsMap;
    }

    public void setListofImageUploadDetails(ArrayList<HashMap<String, HashMap<String, String>>> imageUploadDetailsMap) {
        this.imageUploadDetailsMap = imageUploadDetailsMap;
    }
}
