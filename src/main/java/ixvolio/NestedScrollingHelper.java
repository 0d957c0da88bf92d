/*
 * Keeps nested scrolling state for one view. When enabled, startNestedScrollWithType walks up the
 * view's ancestors until one accepts, and stores that parent per input type. The dispatch methods
 * forward pre-scroll, scroll and fling events to the stored parent through ViewCompatHelper. They
 * also report how far the view moved in its window. stopNestedScrollWithType notifies the stored
 * parent and clears it. Callers therefore go start, dispatch, stop; a dispatch with no stored
 * parent returns false.
 */
package ixvolio;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollingHelper {

    public final View view;
    /**
     * Ancestor that accepted the current touch-type nested scroll, or null when none is active.
     */
    public ViewParent parentForTouch;
    public ViewParent parentForNonTouch;
    public boolean nestedScrollingEnabled;
    /**
     * Created on first use and reused, so values written into it are overwritten by the next
     * dispatch.
     */
    public int[] scratchArray;


    public NestedScrollingHelper(View v) {
        view = v;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Flings go only to the touch-type parent. The result is false when scrolling is disabled
        // or no parent is stored, otherwise the parent's answer.
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewCompatHelper.onNestedFling(parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewCompatHelper.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                    int[] offsetInWindow) {
        return dispatchNestedPreScrollWithType(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean dispatchNestedPreScrollWithType(int dx, int dy, int[] consumed, int[] offsetInWindow,
                                                    int type) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            // A zero delta never reaches the parent. offsetInWindow is zeroed instead, so callers
            // still read a defined offset.
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                // The window position before the parent acts is saved so the difference afterwards
                // is how far the parent moved this view. For example, y at 300 before and 280
                // after gives offsetInWindow[1] = -20.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // With no caller array, results go into the shared scratch array. The caller then
                // sees only the boolean result.
                if (consumed == null) {
                    consumed = getScratchArray();
                }

                // Reset so that a parent consuming nothing leaves zeros and the method returns
                // false.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewCompatHelper.onNestedPreScroll(parent, view, dx, dy, consumed, type);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                 int dyUnconsumed, int[] offsetInWindow, int type,
                                 int[] consumed) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScrollDefault(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, 0, null);
    }

    public boolean dispatchNestedScrollForType(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow, int type) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, null);
    }

    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                                 int dyUnconsumed, int[] offsetInWindow, int type,
                                                 int[] consumed) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            // Only the scratch array is reset below. A caller-supplied consumed array reaches the
            // parent with whatever values it already holds.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    consumed = getScratchArray();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewCompatHelper.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                        type, consumed);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                // True whenever a parent received the event, however much it consumed.
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    // Type 0 is touch input, type 1 is non-touch input.
    public final ViewParent getParentForType(int type) {
        // Any other type maps to no parent, so dispatch for it returns false and stop does
        // nothing.
        switch (type) {
            case 0:
                return parentForTouch;
            case 1:
                return parentForNonTouch;
            default:
                return null;
        }
    }

    public final int[] getScratchArray() {
        if (scratchArray == null) {
            scratchArray = new int[2];
        }
        return scratchArray;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentForType(0);
    }

    public boolean hasNestedScrollingParentForType(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // Whenever the flag was already true, ViewCompatUtils.stopNestedScroll runs on the view
        // before the new value is stored. This happens even if enabled is true again.
        if (this.nestedScrollingEnabled) {
            ViewCompatUtils.stopNestedScroll(view);
        }
        this.nestedScrollingEnabled = enabled;
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScrollWithType(axes, 0);
    }

    public boolean startNestedScrollWithType(int axes, int type) {
        // A parent already stored for this type returns true at once, without asking ancestors
        // again.
        if (hasNestedScrollingParentForType(type)) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent p = view.getParent();
            View child = view;
            // child tracks the ancestor directly below p on the path from the view. If p is not a
            // View, child stays the same for the next level.
            while (p != null) {
                if (ViewCompatHelper.onStartNestedScroll(p, child, view, axes, type)) {
                    // The first accepting ancestor is stored and then told it accepted; ancestors
                    // above it are not asked.
                    setParentForType(type, p);
                    ViewCompatHelper.onNestedScrollAccepted(p, child, view, axes, type);
                    return true;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        return false;
    }

    public final void setParentForType(int type, ViewParent parent) {
        // Types other than 0 and 1 are ignored and leave both fields unchanged.
        switch (type) {
            case 0:
                parentForTouch = parent;
                break;
            case 1:
                parentForNonTouch = parent;
                break;
        }
    }

    public void stopNestedScroll() {
        stopNestedScrollWithType(0);
    }

    public void stopNestedScrollWithType(int type) {
        final ViewParent parent = getParentForType(type);
        // With no stored parent nothing happens. Otherwise the parent is notified before the
        // reference is cleared.
        if (parent != null) {
            ViewCompatHelper.onStopNestedScroll(parent, view, type);
            setParentForType(type, null);
        }
    }

}
