/*
 * Listens to Material slider changes and forwards the slider, its new value and the from-user flag
 * to one of five static ManageDroidFragment handlers, chosen by the index fixed at construction.
 * The case order differs from ManageDroidFragmentRouter: here bull 25 and bull 50 come first at 0
 * and 1, then single, double and treble. An index meant for one class therefore picks a different
 * segment in the other.
 */
package com.ralsara.double_top_darts_score_board.fragments.manage;

import com.google.android.material.slider.Slider;

public final class ManageDroidSliderListener
        implements Slider.OnChangeListener {

    public final int index;
    public final ManageDroidFragment fragment;

    public ManageDroidSliderListener(ManageDroidFragment manageDroidFragment, int i) {
        this.index = i;
        this.fragment = manageDroidFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        int i = this.index;
        ManageDroidFragment manageDroidFragment = this.fragment;
        switch (i) {
            case 0:
                ManageDroidFragment.onBull25SliderChanged(manageDroidFragment, slider, f, z);
                return;
            case 1:
                ManageDroidFragment.onBull50SliderChanged(manageDroidFragment, slider, f, z);
                return;
            case 2:
                ManageDroidFragment.onSingleSliderChanged(manageDroidFragment, slider, f, z);
                return;
            case 3:
                ManageDroidFragment.onDoubleSliderChanged(manageDroidFragment, slider, f, z);
                return;
            // Index 4 and any unmatched index fire the treble handler.
            default:
                ManageDroidFragment.onTrebleSliderChanged(manageDroidFragment, slider, f, z);
                return;
        }
    }
}
