package com.dalviNo.baseClass;

/**
 * Marker for the presenters of every screen contract.
 */
public interface BasePresenter {
}
