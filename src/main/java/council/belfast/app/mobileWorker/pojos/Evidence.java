package council.belfast.app.mobileWorker.pojos;

/**
 * Plain holder for one evidence record. Every field is a String and stays null until its setter
 * runs, ids and dates included. Nothing here parses or checks a value, so callers convert and
 * validate. Unlike MREvidence, it has file_thumb_url and no additionalProperties map.
 */
public class Evidence {

	/**
	 * Field and accessor names keep the underscore form. Renaming either changes the property name
	 * that any name-based mapping of this class sees.
	 */
	private String report_id;
	private String file_url;
	private String file_thumb_url;
	private String evidence_date;
	private String evidence_id;
	private String evidence_type;
	private String sync_status;
	private String file_name;
	private String mime_type;
	/**
	 * @return the file_thumb_url
	 */
	public String getFile_thumb_url() {
		return file_thumb_url;
	}
	/**
	 * @param file_thumb_url the file_thumb_url to set
	 */
	public void setFile_thumb_url(String file_thumb_url) {
		this.file_thumb_url = file_thumb_url;
	}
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
