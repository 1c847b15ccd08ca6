/*
 * Returns pseudo-random ints from zero to a limit, inclusive, from one shared generator.
 */
package app.random;

import java.util.Random;

public class RandomUtil {
	static Random random = new Random();
	
	static public int randomUpTo(int limit) {
		int i = random.nextInt();
		i %= (limit + 1);
		if (i < 0) i = -i;
		return i;
	}
}
