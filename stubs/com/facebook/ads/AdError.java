// Stand-in for the facebook audience network SDK: the reason an ad did not load.
package com.facebook.ads;

public class AdError {
}
