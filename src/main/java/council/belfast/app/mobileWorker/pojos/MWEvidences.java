package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWEvidences {

	/**
	 * The field shares its name with the Evidence type, which Java allows. It starts as an empty
	 * list and is non-null until setEvidence(null).
	 */
	private List<Evidence> Evidence = new ArrayList<Evidence>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * @return the Evidence
	 */
	public List<Evidence> getEvidence() {
		return Evidence;
	}

	/**
	 * @param Evidence the Evidence to set
	 */
	public void setEvidence(List<Evidence> Evidence) {
		// The parameter hides the field, so this. is required. Without it, the field never
		// changes.
		this.Evidence = Evidence;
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
