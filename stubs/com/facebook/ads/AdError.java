// Stand-in for the Facebook Audience Network SDK (an ad service): only what the app calls.
package com.facebook.ads;

public class AdError {
}
