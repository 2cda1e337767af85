/*
 * Exposes its single LOV_VALUES object through a getter; the field has no initial value.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The lookups file of a language: {"LOV_VALUES":{…}}.
 */
public class LookupValues implements Serializable {

    private LOV_VALUES LOV_VALUES;

    public LOV_VALUES getLOV_VALUES() {
        return LOV_VALUES;
    }
}
