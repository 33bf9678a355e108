/*
 * Starts MainActivity through the manifest's launch intent and checks that exactly one WebFragment
 * sits in main_holder, also after a recreate. It also checks that FragmentSwapper adds nothing
 * when its manager, its container or its fragment is null. The static launch() is shared by the
 * other test classes as their way into the app.
 */
package com.soldetor.weparc.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.FragmentSwapper;

import com.soldetor.weparc.customer.R;
import com.soldetor.weparc.customer.activity.web.WebFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity as Android's launcher would. */
    public static ActivityController<MainActivity> launch() {
        // The launch intent comes from the package manager, so the manifest's launcher entry is
        // what gets exercised.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails right away if the manifest launches a different activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume until it is visible, so its
        // fragments are attached.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void startAddsOneWebFragmentToMainHolderAndNoneAfterRecreation() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // The mainHolder field must be the same view object that the layout inflated under
        // main_holder.
        assertSame(activity.findViewById(R.id.main_holder), activity.mainHolder);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof WebFragment);
        assertEquals(R.id.main_holder, fragments.get(0).getId());
        // The fragment is added with no tag and is found only by its container id.
        assertNull(fragments.get(0).getTag());

        controller.recreate();
        // The fragment manager restores the saved fragment itself, so a count of 1 shows the
        // recreated activity does not add another one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void fragmentSwapperDoesNothingWithoutManagerFragmentOrContainer() {
        MainActivity activity = launch().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Each of these three calls leaves out one of manager, container or fragment.
        new FragmentSwapper(null, activity.mainHolder).setFragment(WebFragment.newInstance("https://parking.example/"));
        new FragmentSwapper(manager, null).setFragment(WebFragment.newInstance("https://parking.example/"));
        new FragmentSwapper(manager, activity.mainHolder).setFragment(null);
        // Running pending transactions first makes any fragment those calls committed show up in
        // the count.
        manager.executePendingTransactions();
        assertEquals(1, manager.getFragments().size());
    }
}
