package com.xgr.easypay;

/** Test code alone sets the billing stand-in to answer paid. */
public class PaidSwitch {
    public static void set(boolean paid) {
        EasyPay.paid = paid;
    }
}
