/*
 * Draws random ints from one Random shared by all calls; limitInt(5) returns 0 to 4.
 */
package com.norvirio.library.common.utils;

import java.util.Random;

public final class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * [0, bound) 之间的随机整数；bound 必须大于 0
     */
    public static int limitInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
