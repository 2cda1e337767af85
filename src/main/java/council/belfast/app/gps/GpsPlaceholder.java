/*
 * Declares an empty package-private class with no fields or methods.
 */
package council.belfast.app.gps;

class GpsPlaceholder {
}
