/*
 * Holds one java.util.Random in a private static field.
 */
package council.belfast.app.utils;

import java.util.Random;

public final class RandomHolder {

    private static final Random random = new Random();

}
