/*
 * Binds MainActivity's container view. The constructor looks up main_holder in the inflated layout
 * and fails if it is missing. unbind clears both references so the activity and view are not held.
 */
package com.soldetor.weparc.customer.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldetor.weparc.customer.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mainHolder = Utils.findRequiredViewAsType(source, R.id.main_holder, "field 'mainHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        target.mainHolder = null;
        target = null;
    }
}
