/*
 * Gives the fragment library a FragmentAnimator whose forward enter and exit use the h_fragment
 * animations, and whose pop enter and pop exit both use swipe_no_anim.
 */
package com.tsy.welfarelib.ui.anim;

import android.os.Parcel;
import android.os.Parcelable;

import com.tsy.welfare.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SwipeBackAnimator extends FragmentAnimator {

    public SwipeBackAnimator() {
        enter = R.anim.h_fragment_enter;
        exit = R.anim.h_fragment_exit;
        popEnter = R.anim.swipe_no_anim;
        popExit = R.anim.swipe_no_anim;
    }

    /**
     * Restores the state that FragmentAnimator wrote. writeToParcel likewise defers wholly to the
     * superclass, so reading and writing stay in step.
     */
    protected SwipeBackAnimator(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<SwipeBackAnimator> CREATOR = new Parcelable.Creator<SwipeBackAnimator>() {
        @Override
        public SwipeBackAnimator createFromParcel(Parcel in) {
            return new SwipeBackAnimator(in);
        }

        @Override
        public SwipeBackAnimator[] newArray(int size) { return new SwipeBackAnimator[size]; }
    };

}
