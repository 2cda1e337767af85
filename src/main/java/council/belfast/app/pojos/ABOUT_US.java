package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * An entry of a page's ABOUTUS list; no member is read.
 */
public class ABOUT_US implements Serializable {

}
