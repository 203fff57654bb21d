package com.dalviNo.baseClass;

/**
 * What every screen contract's View offers its presenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void setLoadingIndicator(boolean active);

    boolean isNetworkAvailable();

    void showToast(String message);
}
