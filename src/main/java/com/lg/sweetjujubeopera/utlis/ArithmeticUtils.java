package com.lg.sweetjujubeopera.utlis;

import java.math.BigDecimal;

public class ArithmeticUtils {

    /**
     * v1 * v2 rounded half-up to scale decimals, as a plain string: ("0.25", "100", 0) gives "25".
     */
    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
