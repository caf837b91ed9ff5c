// Stand-in for the Facebook Audience Network SDK's Ad: what every ad is, passed to listeners.
package com.facebook.ads;

public interface Ad {
}
