/*
 * Wraps a FragmentManager and one container ViewGroup so callers can put a fragment into that
 * container with a single call. setFragment adds the fragment on top of whatever is already in the
 * container and records the change on the back stack. The transaction is skipped without error if
 * the manager, the fragment or the container is null.
 */
package app.ui.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwapper {

    private final FragmentManager manager;
    private final ViewGroup container;

    public FragmentSwapper(FragmentManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    /**
     * Replace removes the fragments already in the container, while add stacks the new one over
     * them. A null tag makes an unnamed back-stack entry. commit() schedules the change rather
     * than running it at once.
     */
    private void swapFragment(Fragment fragment, String tag, boolean addToStack, boolean replace) {
        if (manager != null && fragment != null && container != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (replace) fragmentTransaction.replace(container.getId(), fragment, tag);
            else fragmentTransaction.add(container.getId(), fragment, tag);
            if (addToStack) fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }
    }

    public void setFragment(Fragment fragment) {
        swapFragment(fragment, null, true, false);
    }
}
