package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The CATEGORIES object of a FORM; no member is read.
 */
public class CATEGORIES implements Serializable {

}
