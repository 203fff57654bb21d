package com.dalviNo.module.googlemapmoduels;

/**
 * A leg's duration as Google Directions gives it: the display text and the value in seconds.
 */
public class Duration {
    public String text;
    public int value;

    public Duration(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
