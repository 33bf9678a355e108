package app.ui.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.m;

public class FragmentSwapper {

    private final h manager;
    private final ViewGroup container;

    public FragmentSwapper(h manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    /**
     * Does nothing if the manager, fragment or container is null. The container's id marks where
     * the fragment is placed.
     */
    private void swapFragment(Fragment fragment, String tag, boolean addToStack, boolean replace) {
        if (manager != null && fragment != null && container != null) {
            m fragmentTransaction = manager.a();
            if (replace) fragmentTransaction.b(container.getId(), fragment, tag);
            else fragmentTransaction.a(container.getId(), fragment, tag);
            fragmentTransaction.a();
        }
    }

    /**
     * Always takes the non-replacing branch and passes no tag.
     */
    public void setFragment(Fragment fragment) {
        swapFragment(fragment, null, true, false);
    }
}
