/*
 * Callback that receives a Component with its fromState and toState.
 */
package listeners;

import component.Component;
import state.State;

public interface TransitionListener {
    void onTransition(Component object, State fromState, State toState);
}
