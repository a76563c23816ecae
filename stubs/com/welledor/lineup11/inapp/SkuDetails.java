/*
 * Stand-in for Google Play billing: a product's store listing. The stand-in knows no listing, so
 * none is ever made.
 */
package com.welledor.lineup11.inapp;

public class SkuDetails {
    private final String priceText;

    public SkuDetails(String priceText) {
        this.priceText = priceText;
    }

    public String getPriceText() {
        return priceText;
    }
}
