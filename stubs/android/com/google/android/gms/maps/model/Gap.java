// Stand-in for Google Maps SDK com.google.android.gms.maps.model.Gap (not served here): a gap of a given length in a stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}
