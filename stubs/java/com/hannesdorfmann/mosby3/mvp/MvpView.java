// Stand-in for Mosby 3 MVP's MvpView (com.hannesdorfmann.mosby3:mvp; its served build needs the old support library).
package com.hannesdorfmann.mosby3.mvp;

/** Marker for every view a presenter drives. */
public interface MvpView {
}
