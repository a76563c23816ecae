/*
 * Receives a download's progress, its completion or its failure, each call keyed by that
 * download's int id.
 */
package com.welledor.lineup11.download;

public interface DownloadStatusListener{

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);

}
