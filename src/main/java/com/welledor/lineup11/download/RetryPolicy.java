package com.welledor.lineup11.download;

/**
 * Used for tracking the number of attempts and their timeout during a download.
 */
public interface RetryPolicy {
    public int getCurrentTimeout();
    public int getCurrentRetryCount();
    public float getBackOffMultiplier();
    /**
     * Throwing RetryError is this interface's only way to report that retrying must stop.
     */
    void retry() throws RetryError;
}
