package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: any ad object, as its listeners receive it.
 */
public interface Ad {
}
