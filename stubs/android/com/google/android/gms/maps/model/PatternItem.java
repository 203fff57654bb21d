// Stand-in for Google Maps SDK com.google.android.gms.maps.model.PatternItem (not served here): one element of a polyline stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
}
