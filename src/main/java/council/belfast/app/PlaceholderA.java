/*
 * Declares an empty package-private class with no fields or methods.
 */
package council.belfast.app;

class PlaceholderA {
}
