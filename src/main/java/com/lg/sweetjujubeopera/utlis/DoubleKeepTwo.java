package com.lg.sweetjujubeopera.utlis;

import java.math.BigDecimal;

public class DoubleKeepTwo {

    /**
     * The value rounded half-up to two decimals, as a plain string, e.g. 0.254 gives "0.25".
     */
    public static String calculateProfit(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
