/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package council.belfast.app.pojos;

@SuppressWarnings("ALL")
public class LLPGAddressList {
}
