package com.talleno.talkback.visualintercom;

import android.content.Context;
import android.util.AttributeSet;

import org.linphone.mediastream.video.display.GL2JNIView;

public class TalkBackSurface extends GL2JNIView {
    /**
     * Simple constructor to use when creating a TalkBackSurface from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public TalkBackSurface(Context context) {
        super(context);
    }

    /**
     * Android uses this two-argument constructor when the view is inflated from a layout file.
     */
    public TalkBackSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
