package com.welledor.lineup11.download;

/**
 * Starts with a 5 s timeout and allows one retry; each retry stretches the timeout by the back-off
 * multiplier, and the retry after the last one throws RetryError.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private static final int MAX_RETRIES = 1;
    private static final float BACKOFF_MULT = 1f;

    private int mCurrentTimeoutMs = 5000;
    private int mCurrentRetryCount = 0;

    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    @Override
    public float getBackOffMultiplier() {
        return BACKOFF_MULT;
    }

    @Override
    public void retry() throws RetryError {
        mCurrentRetryCount++;
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * BACKOFF_MULT);
        if (mCurrentRetryCount > MAX_RETRIES) {
            throw new RetryError();
        }
    }
}
