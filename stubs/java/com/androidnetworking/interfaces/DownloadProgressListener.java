// Small working replacement for Fast Android Networking's DownloadProgressListener: not the
// original library; only the members this app calls. Called on the main thread; totalBytes is -1
// when the server does not send the length.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
