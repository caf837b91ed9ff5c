// Stand-in for the Facebook Audience Network SDK's AdSize: the banner size the code asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
