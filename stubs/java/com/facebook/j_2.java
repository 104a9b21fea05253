// Stand-in for the Facebook SDK's FacebookException.
package com.facebook;

public class j_2 extends RuntimeException {
    public j_2(String message) {
        super(message);
    }
}
