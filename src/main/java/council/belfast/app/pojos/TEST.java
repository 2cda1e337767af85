package council.belfast.app.pojos;

/**
 * An empty object, sent as the P_DATA {} of a request.
 */
public class TEST {

}
