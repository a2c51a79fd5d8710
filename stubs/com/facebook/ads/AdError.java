// Stand-in for the second ad service's ad error.
package com.facebook.ads;

public class AdError {
}
