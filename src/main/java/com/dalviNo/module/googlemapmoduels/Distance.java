package com.dalviNo.module.googlemapmoduels;

/**
 * A leg's distance as Google Directions gives it: the display text and the value in metres.
 */
public class Distance {
    public String text;
    public int value;

    public Distance(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
