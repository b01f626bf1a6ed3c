/*
 * TalkBackSurface subclass built with a null argument; its protected constructor limits creation
 * to subclasses and package code.
 */
package com.torrezo.talkback.talk.view;

import com.talleno.talkback.visualintercom.TalkBackSurface;

public class TalkbackSurfaceView extends TalkBackSurface {

    protected TalkbackSurfaceView() {
        super(null);
    }
}
