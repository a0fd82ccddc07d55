// Stand-in for Facebook Audience Network's load error.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
