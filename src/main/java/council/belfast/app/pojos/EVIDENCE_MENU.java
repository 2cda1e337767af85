/*
 * Carries a VALUE string and a SUB_PARAMS list of SUB_PARAM elements, Serializable with
 * serialVersionUID 1.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EVIDENCE_MENU implements Serializable{
		private final static long serialVersionUID = 1L;
		private String VALUE;
		/**
		 * Unlike the Object lists in similar holders, this list accepts only SUB_PARAM entries. It
		 * starts empty, and the getter returns it live.
		 */
		private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

		public String getVALUE() {
			return VALUE;
		}
		public void setVALUE(String vALUE) {
			this.VALUE = vALUE;
		}
		public List<SUB_PARAM> getSUB_PARAMS() {
			return SUB_PARAMS;
		}
		public void setSUB_PARAMS(List<SUB_PARAM> sUBPARAMS) {
			this.SUB_PARAMS = sUBPARAMS;
		}

		
	}
