/*
 * Array adapter over a string array whose rows use the given layout resource and the
 * pop_menu_selector background.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvenex.antivirus.R;

public final class PopMenuAdapter extends ArrayAdapter {
    public PopMenuAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        // Set on every call, so a recycled convertView always gets the selector back.
        view.setBackgroundResource(R.drawable.pop_menu_selector);
        return view;
    }
}
