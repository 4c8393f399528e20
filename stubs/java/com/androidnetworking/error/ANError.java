// Small working replacement for Fast Android Networking's ANError: not the original library; only
// the members this app calls. Why a request failed.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
