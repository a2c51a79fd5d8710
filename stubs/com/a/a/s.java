// Stand-in for the request library's error type.
package com.a.a;

public class s extends Exception {
    public s(String message) {
        super(message);
    }

    public s(Throwable cause) {
        super(cause);
    }
}
