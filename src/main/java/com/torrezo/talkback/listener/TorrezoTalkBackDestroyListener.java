/*
 * Callback invoked on destroy that receives a TalkBackRequestCallback for string responses.
 */
package com.torrezo.talkback.listener;

import com.talleno.talkback.net.callback.TalkBackRequestCallback;

public interface TorrezoTalkBackDestroyListener {
    void onDestroy(TalkBackRequestCallback<String> onRequestCallback);
}
