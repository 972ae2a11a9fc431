package pelnero.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

public class MathUtil {
    /**
     * Draws a base in [min, max - exclude.length); while it is excluded, steps up, then down, at
     * most exclude.length times, and returns -1 if it still lands on an excluded value. The range
     * must be positive or nextInt throws.
     */
    public static int nextIntInRangeButExclude(Random random, int min, int max, Integer... exclude) {
        HashSet<Integer> excludeSet = new HashSet<>(Arrays.asList(exclude));
        int range = max - min - exclude.length;
        int originNumToCompute = random.nextInt(range) + min;

        int genNum = originNumToCompute;
        int max_iteration = 0;

        while (excludeSet.contains(genNum) && max_iteration < excludeSet.size()) {
            genNum++;
            max_iteration++;
        }

        if (excludeSet.contains(genNum)) {
            genNum = originNumToCompute;
            max_iteration = 0;
            while (excludeSet.contains(genNum) && max_iteration < excludeSet.size()) {
                genNum--;
                max_iteration++;
            }
        }

        if (excludeSet.contains(genNum)) {
            genNum = -1;
        }
        return genNum;
    }
}
