// Stand-in for the closed vecore video engine: the timeline cannot be built in its present state.
package com.vecore.exception;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
