package council.belfast.app.mobileWorker.pojos;

/**
 * Plain holder for one history entry. All eight fields are Strings, created_on included, and are
 * null until set. No setter checks or converts its value.
 */
public class History {

	private String audit_id;
	/**
	 * type and type_pk are separate Strings. Nothing here ties one to the other or checks that
	 * both are set.
	 */
	private String type;
	private String type_pk;
	private String audit_group;
	private String content;
	private String created_by;
	private String created_on;
	private String colour_code;
	
	/**
	 * @return the audit_id
	 */
	public String getAudit_id() {
		return audit_id;
	}
	/**
	 * @param audit_id the audit_id to set
	 */
	public void setAudit_id(String audit_id) {
		this.audit_id = audit_id;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the type_pk
	 */
	public String getType_pk() {
		return type_pk;
	}
	/**
	 * @param type_pk the type_pk to set
	 */
	public void setType_pk(String type_pk) {
		this.type_pk = type_pk;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the created_by
	 */
	public String getCreated_by() {
		return created_by;
	}
	/**
	 * @param created_by the created_by to set
	 */
	public void setCreated_by(String created_by) {
		this.created_by = created_by;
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
	 * @return the audit_group
	 */
	public String getAudit_group() {
		return audit_group;
	}
	/**
	 * @param audit_group the audit_group to set
	 */
	public void setAudit_group(String audit_group) {
		this.audit_group = audit_group;
	}
	/**
	 * @return the colour_code
	 */
	public String getColour_code() {
		return colour_code;
	}
	/**
	 * @param colour_code the colour_code to set
	 */
	public void setColour_code(String colour_code) {
		this.colour_code = colour_code;
	}
}
