// Stand-in for the request library's response holder: the success and error listener interfaces.
package com.a.a;

public class n {

    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(s error);
    }
}
