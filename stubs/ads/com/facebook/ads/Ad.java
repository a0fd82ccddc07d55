// Stand-in for Facebook Audience Network's common ad type.
package com.facebook.ads;

public interface Ad {
}
