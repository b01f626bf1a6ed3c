/*
 * Two yes-or-no checks on a View: one for dropping, one for dragging.
 */
package listeners;

import android.view.View;

public interface DragCallback {
    boolean canDrop(View view);

    boolean canDrag(View view);
}
