// Stand-in for Google Maps SDK com.google.android.gms.maps.model.Dot (not served here): a dot in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
