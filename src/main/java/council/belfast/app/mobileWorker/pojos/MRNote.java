package council.belfast.app.mobileWorker.pojos;

/**
 * Note attached to a report. report_id and user_id are ints while note_id is a String. An unset
 * int id therefore reads as 0, not null, and 0 cannot be told apart from an unset value.
 */
public class MRNote {

	private String note_id;
	/**
	 * MRReport holds report_id as a String, so matching a note to a report needs a conversion
	 * between the two types.
	 */
	private int report_id;
	private int user_id;
	private String note_title;
	private String note_matter;
	private String note_type;
	private String created_on;
	private String note_visibility;

	/**
	 * sync_status is free text here. This class fixes no set of accepted values.
	 */
	private String sync_status;
	
	/**
	 * @return the note_id
	 */
	public String getNote_id() {
		return note_id;
	}
	/**
	 * @param note_id the note_id to set
	 */
	public void setNote_id(String note_id) {
		this.note_id = note_id;
	}
	/**
	 * @return the report_id
	 */
	public int getReport_id() {
		return report_id;
	}
	/**
	 * @param report_id the report_id to set
	 */
	public void setReport_id(int report_id) {
		this.report_id = report_id;
	}
	/**
	 * @return the user_id
	 */
	public int getUser_id() {
		return user_id;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	/**
	 * @return the note_title
	 */
	public String getNote_title() {
		return note_title;
	}
	/**
	 * @param note_title the note_title to set
	 */
	public void setNote_title(String note_title) {
		this.note_title = note_title;
	}
	/**
	 * @return the note_matter
	 */
	public String getNote_matter() {
		return note_matter;
	}
	/**
	 * @param note_matter the note_matter to set
	 */
	public void setNote_matter(String note_matter) {
		this.note_matter = note_matter;
	}
	/**
	 * @return the note_type
	 */
	public String getNote_type() {
		return note_type;
	}
	/**
	 * @param note_type the note_type to set
	 */
	public void setNote_type(String note_type) {
		this.note_type = note_type;
	}
	/**
	 * @return the created_on
	 */
	public String getCreated_on() {
		return created_on;
	}
	/**
	 * @param created_on the created_on to set
	 */
	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}
	/**
	 * @return the note_visibility
	 */
	public String getNote_visibility() {
		return note_visibility;
	}
	/**
	 * @param note_visibility the note_visibility to set
	 */
	public void setNote_visibility(String note_visibility) {
		this.note_visibility = note_visibility;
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

}
