// Small working replacement for Fast Android Networking's DownloadListener: not the original
// library; only the members this app calls. Called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
