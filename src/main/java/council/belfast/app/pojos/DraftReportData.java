/*
 * Keeps draft report state in one process-wide object reached through getInstance: a list of
 * string-keyed maps, a list of REPORT_DATA lists and a numeric id. Every caller gets the same
 * object, so changes made through a setter or a returned list are seen by all other callers.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DraftReportData implements Serializable {
	
	private static DraftReportData draftReportDataInstance;
	private ArrayList<HashMap<String, String>> listofreports=new ArrayList<HashMap<String,String>>();
	private ArrayList<ArrayList<REPORT_DATA>> mReportDataList=new ArrayList<ArrayList<REPORT_DATA>>();
	/**
	 * Starts at 0.0 until setUniqueId runs.
	 */
	private double uniqueId;
	
	private DraftReportData() {
		
	}
	/**
	 * Creates the instance on the first call. Each later call returns that stored object, never a
	 * fresh one.
	 */
	public static DraftReportData getInstance(){
		if (draftReportDataInstance == null) {
			draftReportDataInstance = new DraftReportData();
			return draftReportDataInstance;
			
		}else{
			return draftReportDataInstance;
		}
	}
	public ArrayList<HashMap<String, String>> getListofreports() {
		return listofreports;
	}
	public void setListofreports(ArrayList<HashMap<String, String>> listofreports) {
		this.listofreports = listofreports;
	}
	
	/**
	 * Swaps in the caller's list reference, and the previous list is simply dropped from this
	 * object.
	 */
	public void setReportDataArrayList(ArrayList<ArrayList<REPORT_DATA>> arrayList){
		this.mReportDataList = arrayList;
	}
	public ArrayList<ArrayList<REPORT_DATA>> getReportDataArrayList(){
		return this.mReportDataList;
	}
	public double getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(double uniqueId) {
		this.uniqueId = uniqueId;
	}

}
