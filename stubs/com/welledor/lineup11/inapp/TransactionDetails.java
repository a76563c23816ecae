/*
 * Stand-in for Google Play billing: the record of a purchase. The stand-in never completes one.
 */
package com.welledor.lineup11.inapp;

public class TransactionDetails {
}
