// Stand-in for the request library's request queue: runs each request on its own thread.
package com.a.a;

import com.a.a.a.h;

public class m {
    public h a(h request) {
        new Thread(request).start();
        return request;
    }
}
