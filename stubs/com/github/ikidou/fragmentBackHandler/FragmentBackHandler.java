// Replacement for ikidou FragmentBackHandler (not served by any registry): a fragment that may take a back press.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    /** @return true when the fragment handled the back press */
    boolean onBackPressed();
}
