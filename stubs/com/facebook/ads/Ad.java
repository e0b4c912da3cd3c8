// Stand-in for the facebook audience network SDK, which no registry serves: an ad that was requested.
package com.facebook.ads;

public interface Ad {
}
