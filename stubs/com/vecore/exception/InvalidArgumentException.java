// Stand-in for the closed vecore video engine: a bad argument (e.g. a media file that is not there).
package com.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
