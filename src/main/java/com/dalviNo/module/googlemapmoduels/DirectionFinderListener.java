/*
 * Callbacks for when a direction search starts and when its routes arrive.
 */
package com.dalviNo.module.googlemapmoduels;

import java.util.List;

public interface DirectionFinderListener {
    void onDirectionFinderStart();
    void onDirectionFinderSuccess(List<Route> route);
}
