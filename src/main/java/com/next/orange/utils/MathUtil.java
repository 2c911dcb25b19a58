package com.next.orange.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Exact arithmetic on price strings. Results have two decimals, rounded half up, e.g.
 * plusStr("25.0", "8.0") gives "33.00" and multipleStr("12.5", "2") gives "25.00".
 */
public class MathUtil {

    public static String multipleStr(String a, String b) {
        return format(new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())));
    }

    public static String plusStr(String a, String b) {
        return format(new BigDecimal(a.trim()).add(new BigDecimal(b.trim())));
    }

    /**
     * Sum of all the values; an empty list gives "0.00".
     */
    public static String plusStr(List<String> values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String value : values) {
            sum = sum.add(new BigDecimal(value.trim()));
        }
        return format(sum);
    }

    private static String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
