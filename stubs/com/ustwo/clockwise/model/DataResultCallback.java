// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
package com.ustwo.clockwise.model;

public interface DataResultCallback {
    void onResult(boolean isOk);
}
