/*
 * Callbacks that DraggableView fires through changeState, once per change of state and only when a
 * listener is set.
 */
package com.briridex.mobile.helpers.views.draggable;

/**
 * Told by the draggable panel when its top view reaches a new state.
 */
public interface DraggableEventListener {

    void onMaximized();

    void onMinimized();

    void onClosedToLeft();

    void onClosedToRight();
}
