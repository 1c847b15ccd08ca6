package app.random;

import java.util.Random;

public class RandomUtil {
	static Random random = new Random();
	
	static public int randomUpTo(int limit) {
		int i = random.nextInt();
		if (i < 0) i = -i;
		i %= (limit + 1);
		return i;
	}
}
