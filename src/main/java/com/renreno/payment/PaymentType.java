/*
 * Lists the three payment providers a purchase can go through.
 */
package com.renreno.payment;

public enum PaymentType {
    GOOGLE, PAYSERA, XSOLLA
}
