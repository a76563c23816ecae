package com.welledor.lineup11.download;

/**
 * Thrown by a RetryPolicy when no retry is left.
 */
public class RetryError extends Exception {
    public RetryError() {
        super("Maximum retry exceeded");
    }
}
