// Stand-in for the conference SDK host (not rebuilt): the engine's cross-process delegates.
package com.belrozo.videobox.ptapp.delegate;

/** One process here: there is nothing to delegate. */
public class PTAppDelegation {
    private static final PTAppDelegation INSTANCE = new PTAppDelegation();

    public static PTAppDelegation getInstance() {
        return INSTANCE;
    }

    public void initDelegations() {
    }
}
