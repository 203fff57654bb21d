package com.dalviNo.module.prebooking.model;

/**
 * Element type of TOListActivity.mList, which is never filled; no member is read.
 */
public class To {

}
