package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation 1.x's ISupportActivity: the activity hosting a support fragment stack.
 */
public interface ISupportActivity {

    /**
     * Called when no fragment consumed the back press: pops the stack, or leaves at the root.
     */
    void onBackPressedSupport();
}
