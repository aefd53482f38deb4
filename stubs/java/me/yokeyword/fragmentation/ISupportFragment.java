package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for Fragmentation 1.x's ISupportFragment: a fragment the support stack can start, pop
 * and hand the back press to.
 */
public interface ISupportFragment {

    /**
     * The back press reaches the top fragment first; true consumes it, false lets the activity
     * pop the stack (or finish at the root).
     */
    boolean onBackPressedSupport();

    /**
     * Animations used when this fragment is started and popped; null for none.
     */
    FragmentAnimator onCreateFragmentAnimator();
}
