/*
 * Multiplies doubles through BigDecimal to avoid binary rounding noise.
 */
package com.pritalia.app.tools;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for doubles (0.07 * 100 gives 7.0, not 7.000000000000001).
 */
public class DoubleUtil {

    public static Double mul(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.07 becomes exactly 0.07.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
