// Stand-in for the facebook audience network SDK: the reason an ad did not load. This stand-in never fails.
package com.facebook.ads;

public class AdError {
}
