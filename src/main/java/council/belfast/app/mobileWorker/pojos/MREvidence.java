package council.belfast.app.mobileWorker.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * Evidence record without a thumbnail URL but with an open map for extra named values. All named
 * fields are Strings and null until set.
 */
public class MREvidence {

	private String report_id;
	private String file_url;
	private String evidence_date;
	private String evidence_id;
	private String evidence_type;
	private String sync_status;
	private String file_name;
	private String mime_type;
	/**
	 * The map is created once here and no method replaces it, so getAdditionalProperties never
	 * returns null.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	
	/**
	 * @return the report_id
	 */
	public String getReport_id() {
		return report_id;
	}
	/**
	 * @param report_id the report_id to set
	 */
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
	/**
	 * @return the file_url
	 */
	public String getFile_url() {
		return file_url;
	}
	/**
	 * @param file_url the file_url to set
	 */
	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
	/**
	 * @return the additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map, not a copy, so changes made through it are kept on this object.
		return additionalProperties;
	}
	/**
	 * @param name
	 * @param value
	 */
	public void setAdditionalProperties(String name, Object value) {
		// Adds or overwrites one entry. A repeated name replaces the earlier value and all other
		// entries stay. HashMap also accepts a null name or value.
		this.additionalProperties.put(name, value);
	}
	/**
	 * @return the evidence_date
	 */
	public String getEvidence_date() {
		return evidence_date;
	}
	/**
	 * @param evidence_date the evidence_date to set
	 */
	public void setEvidence_date(String evidence_date) {
		this.evidence_date = evidence_date;
	}
	/**
	 * @return the evidence_id
	 */
	public String getEvidence_id() {
		return evidence_id;
	}
	/**
	 * @param evidence_id the evidence_id to set
	 */
	public void setEvidence_id(String evidence_id) {
		this.evidence_id = evidence_id;
	}
	/**
	 * @return the evidence_type
	 */
	public String getEvidence_type() {
		return evidence_type;
	}
	/**
	 * @param evidence_type the evidence_type to set
	 */
	public void setEvidence_type(String evidence_type) {
		this.evidence_type = evidence_type;
	}
	/**
	 * @return the sync_status
	 */
	public String getSync_status() {
		return sync_status;
	}
	/**
	 * @param sync_status the sync_status to set
	 */
	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}
	/**
	 * @return the file_name
	 */
	public String getFile_name() {
		return file_name;
	}
	/**
	 * @param file_name the file_name to set
	 */
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	/**
	 * @return the mime_type
	 */
	public String getMime_type() {
		return mime_type;
	}
	/**
	 * @param mime_type the mime_type to set
	 */
	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}
}
