/*
 * Main screen: inflates the holder layout, binds its container view through ButterKnife, then
 * shows the web fragment for the parking site inside that container on first launch.
 */
package com.soldetor.weparc.customer.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.ui.fragment.FragmentSwapper;

import com.soldetor.weparc.customer.R;
import com.soldetor.weparc.customer.activity.web.WebFragment;

public class MainActivity extends AppCompatActivity {

    FragmentSwapper fragmentSwapper;

    ViewGroup mainHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_holder);
        // Must run before the FragmentSwapper is built, because binding is what fills mainHolder,
        // and a null container makes every swap a no-op.
        ButterKnife.bind(this);

        fragmentSwapper = new FragmentSwapper(getSupportFragmentManager(), mainHolder);
        // On recreation the FragmentManager restores the existing fragment itself, so adding again
        // here would stack a second WebFragment.
        if (savedInstanceState == null) fragmentSwapper.setFragment(WebFragment.newInstance("https://parking.example/"));
    }
}
