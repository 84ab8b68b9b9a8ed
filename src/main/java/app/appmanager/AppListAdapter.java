/*
 * Feeds the app manager's expandable list. Each AppGroup in groups becomes a header, and each
 * AppEntry in a group becomes a row with icon, name, optional size text and an uninstall button.
 * Rows are recycled through a ViewHolder kept in the view tag. Group and child ids are plain
 * positions, so they are not stable.
 */
package app.appmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvenex.antivirus.R;

import java.util.ArrayList;

import app.lifecycle.ClickActionListener;

public final class AppListAdapter extends BaseExpandableListAdapter {
    public final Context context;

    public final LayoutInflater inflater;
    
    /**
     * Every getter casts its contents to AppGroup, and the list index is the group position; the
     * adapter itself never adds to it.
     */
    public final ArrayList groups = new ArrayList();

    public AppListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final Object getChild(int gPos, int cPos) {
        AppGroup group = (AppGroup) getGroup(gPos);
        // Returns null only when getGroup does; an out-of-range cPos throws from the list.
        return group == null ? null : ((AppEntry) group.children.get(cPos));
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Positions double as ids, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row does the findViewById lookups; a recycled row gets its holder back from
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.pkglist_item, null);

            holder = new ViewHolder();
            holder.uninstallButton = view.findViewById(R.id.btn_uninstall);
            holder.iconView = view.findViewById(R.id.icon);
            holder.nameView = view.findViewById(R.id.name);
            holder.cacheView = view.findViewById(R.id.cache);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AppGroup group = (AppGroup) getGroup(groupPosition);
        AppEntry appEntry = (AppEntry) group.children.get(childPosition);
        // Sizes are collected only below Android O, so from O on the size view is hidden. Below O
        // the text is shown only once a positive size has arrived.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.cacheView.setVisibility(View.GONE);
        } else if (appEntry.cacheSize > 0) {
            // Fills the size_info string with the formatted byte count. Until the observer writes
            // a positive size, the else branch shows empty text.
            holder.cacheView.setText(context.getString(R.string.size_info,
                    Formatter.formatFileSize(context, appEntry.cacheSize)));
        } else {
            // Clearing the text keeps a recycled row from showing another app's size.
            holder.cacheView.setText("");
        }
        holder.nameView.setText(appEntry.label);
        final Drawable drawable = appEntry.icon;
        if (drawable == null) {
            // Covers entries whose icon failed to load in AppEntry.
            holder.iconView.setImageResource(R.drawable.mime_type_apk);
        } else {
            holder.iconView.setImageDrawable(drawable);
        }
        // System apps get no uninstall button. Other rows set it VISIBLE again, because a recycled
        // view may come from a hidden system row.
        if ((appEntry.appInfo.flags & ApplicationInfo.FLAG_SYSTEM) ==
                ApplicationInfo.FLAG_SYSTEM) {
            holder.uninstallButton.setVisibility(View.GONE);
        } else {
            holder.uninstallButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind so the click acts on the entry currently
            // shown in this row.
            holder.uninstallButton.setOnClickListener(new ClickActionListener(9, this, appEntry));
        }
        // A focusable button inside a list row takes focus and stops the row's own clicks, so
        // focus is turned off after each bind.
        holder.uninstallButton.setFocusable(false);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        int size = 0;
        AppGroup group = (AppGroup) getGroup(groupPosition);

        if (group.children != null) {
            size = group.children.size();
        }
        return size;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups == null ? null : this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean expand, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.pkg_expandable_list_group, parent, false);
        }
        TextView title = view.findViewById(R.id.tv_group_title);
        ImageView arrow = view.findViewById(R.id.arrow);

        // The arrow background tracks the expanded state on every bind, since header views are
        // reused too.
        if(expand){
            arrow.setBackgroundResource(R.drawable.list_icon_on_default);
        }else{
            arrow.setBackgroundResource(R.drawable.list_icon_down_default);
        }
        // Uses AppGroup.toString, so the header shows the title followed by the child count.
        title.setText(getGroup(groupPosition).toString());
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
