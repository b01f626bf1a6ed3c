/*
 * Stand-in for iFlytek MSC's InitListener (no registry serves the iFlytek SDK): told the result
 * code once a recognizer has been set up.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
