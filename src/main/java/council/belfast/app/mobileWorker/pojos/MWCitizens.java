package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWCitizens {

	/**
	 * The field shares its name with the Citizen type. Java keeps type names and variable names
	 * apart, so both uses compile. The field starts as an empty list and is non-null until
	 * setCitizen(null).
	 */
	private List<Citizen> Citizen = new ArrayList<Citizen>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * @return the Citizen
	 */
	public List<Citizen> getCitizen() {
		return Citizen;
	}

	/**
	 * @param Citizen the Citizen to set
	 */
	public void setCitizen(List<Citizen> Citizen) {
		// The parameter hides the field, so this. is required. Without it, the assignment would
		// only reassign the parameter.
		this.Citizen = Citizen;
	}

	/**
	 * @return the additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * @param name
	 * @param value
	 */
	public void setAdditionalProperties(String name, Object value) {
		// Adds or overwrites one entry in the live map. Other entries are kept.
		this.additionalProperties.put(name, value);
	}
}
