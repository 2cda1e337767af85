/*
 * Bundles the details of one evidence file as plain fields: question name, code, id, file name,
 * thumbnail URL, MIME type, file type, a primary marker and a report id, plus a boolean and two
 * path fields. Every member is a getter or setter with no checks, so any string field may be null.
 * Some fields are declared after the methods that use them, which Java allows for instance fields.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class EvidenceImagePaths implements Serializable {
	private String evidence_que_name;
	private String evidence_code;
	/**
	 * A mutable buffer rather than a String. The getter returns the stored buffer itself, so
	 * appending to what getImagePaths returns changes this object. It is separate from the single
	 * imagePath String declared further down.
	 */
	private StringBuffer imagePaths;
	/**
	 * A string rather than a boolean, and nothing here checks which values it may hold.
	 */
	private String is_primary;
	private String evidence_id;
	private String file_thumb_url;
	private String file_name;
	private String file_mime_type;

	private String file_type;
	private String file_type_pk;
	public String getEvidence_que_name() {
		return evidence_que_name;
	}
	public void setEvidence_que_name(String evidence_que_name) {
		this.evidence_que_name = evidence_que_name;
	}
	public String getEvidence_code() {
		return evidence_code;
	}
	public void setEvidence_code(String evidence_code) {
		this.evidence_code = evidence_code;
	}
	public StringBuffer getImagePaths() {
		return imagePaths;
	}
	public void setImagePaths(StringBuffer imagePaths) {
		this.imagePaths = imagePaths;
	}
	public String getIs_primary() {
		return is_primary;
	}
	public void setIs_primary(String is_primary) {
		this.is_primary = is_primary;
	}
	public String getEvidence_id() {
		return evidence_id;
	}
	public void setEvidence_id(String evidence_id) {
		this.evidence_id = evidence_id;
	}
	public String getFile_thumb_url() {
		return file_thumb_url;
	}
	public void setFile_thumb_url(String file_thumb_url) {
		this.file_thumb_url = file_thumb_url;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getFile_mime_type() {
		return file_mime_type;
	}
	public void setFile_mime_type(String file_mime_type) {
		this.file_mime_type = file_mime_type;
	}
	public String getFile_type() {
		return file_type;
	}
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}
	public String getFile_type_pk() {
		return file_type_pk;
	}
	public void setFile_type_pk(String file_type_pk) {
		this.file_type_pk = file_type_pk;
	}
	/**
	 * Defaults to false until setUseNewWSCall(true) is called.
	 */
	private boolean useNewWSCall;
	public boolean isUseNewWSCall() {
		return useNewWSCall;
	}
	public void setUseNewWSCall(boolean useNewWSCall) {
		this.useNewWSCall = useNewWSCall;
	}
	private String reportId ;
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}
	/**
	 * Reads imagePath, which is declared below together with evidenceType. It is independent of
	 * the imagePaths buffer, so setting one leaves the other unchanged.
	 */
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getEvidenceType() {
		return evidenceType;
	}
	public void setEvidenceType(String evidenceType) {
		this.evidenceType = evidenceType;
	}
	private String imagePath ;
	private String evidenceType;
}
