// Stand-in for the Places SDK com.google.android.libraries.places.widget.model.AutocompleteActivityMode (the served 6.x lacks it).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
