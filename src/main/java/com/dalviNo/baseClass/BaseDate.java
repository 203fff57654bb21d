package com.dalviNo.baseClass;

import android.widget.TextView;

/**
 * Called back by BaseFragment.chooseDate with the picked day as "dd/MM/yyyy".
 */
public interface BaseDate {

    void onDateSelect(String sDay, TextView mTextView);
}
