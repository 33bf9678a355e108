package com.soldetor.weparc.customer.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.soldetor.weparc.customer.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // Sets mainHolder, which MainActivity passes to FragmentSwapper, from the view with id
        // main_holder.
        target.mainHolder = c_2.b(source, R.id.main_holder, "field 'mainHolder'", ViewGroup.class);
    }
}
