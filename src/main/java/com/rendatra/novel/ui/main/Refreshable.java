/*
 * Lets a caller ask a screen to reload its data.
 */
package com.rendatra.novel.ui.main;

public interface Refreshable {
    void refreshData();
}
