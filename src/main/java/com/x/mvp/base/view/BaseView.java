package com.x.mvp.base.view;

/**
 * Marker for the views a presenter attaches to (activities and fragments of this library).
 */
public interface BaseView {
}
