package org.linphone.core;

/** Stand-in for linphone's (3.x API) call: only its State, which the talkback SDK extends. */
public interface LinphoneCall {
    class State {
        private final int value;
        private final String name;

        protected State(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int value() {
            return value;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
