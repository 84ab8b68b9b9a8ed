/*
 * Backs an expandable list of junk files, where each group is a FileGroup holding JunkFileItem
 * entries and each child row is drawn according to the item's file type. APK and cache rows take
 * their labels and icons from iconCache. On a miss, an AppIconLoadTask is started and given the
 * row's views and the shared map. Group and child checkboxes are wired to listener objects that
 * receive this adapter. toggleGroupChecked flips a whole group, tells callback to refresh the junk
 * size, then redraws.
 */
package app.junk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.TaskDispatcher;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.junkfilemanager.ui.NqFileGroup$GroupCheckedType;

import app.junk.model.JunkFileItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class JunkFileExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Receives updateJunkSizeDisplay once a whole group's checked flags have changed, so the shown
     * total can follow the selection.
     */
    public final TaskDispatcher callback;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Each element is read as a FileGroup, and a group position indexes straight into this list.
     */
    public final ArrayList groups;
    /**
     * Keyed by an APK path or a cache item's packageName, holding Object arrays. APK entries are read
     * as label at index 0 and a Drawable or null at index 1; cache entries are read as a Drawable
     * at index 0. The map is handed to AppIconLoadTask on a miss.
     */
    public HashMap iconCache;

    public JunkFileExpandableAdapter(Context context, ArrayList groups,
            TaskDispatcher call) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.callback = call;
        // Starts empty, so the first showing of each APK path or package name starts an
        // AppIconLoadTask.
        this.iconCache = new HashMap();
    }

    /**
     * Toggle group of files if all selected, then set all unselected, if not all
     * selected, then set all checked. Show NONSELECT or UNCHECKED as no selected.
     * 
     * @param btn button for view display, need to set background resource
     * @param position position of the group
     */
    public final void toggleGroupChecked(View btn, int position) {

        NqFileGroup$GroupCheckedType ct = ((FileGroup) getGroup(position)).getCheckedType();
        Boolean isChanged = false; 
        if (ct == NqFileGroup$GroupCheckedType.NONSELECT
                || ct == NqFileGroup$GroupCheckedType.UNCHECKED){
            btn.setBackgroundResource(R.drawable.list_checkbox_on);
            isChanged = true;
        }else {
            btn.setBackgroundResource(R.drawable.list_checkbox_off);
            isChanged = false;
        }
        
		// A group whose items list is null is treated as empty, so only the button background and
		// the refresh below take effect.
		for (int i = 0; i <( null == ((FileGroup) getGroup(position)).items ? 0
				: ((FileGroup) getGroup(position)).items.size()); i++) {
			final JunkFileItem fi = (JunkFileItem) ((FileGroup) getGroup(position)).items
					.get(i);
			fi.checked = isChanged;
		}
        // The size callback runs after every flag is set so it sees the new selection;
        // notifyDataSetChanged then redraws each child checkbox.
        this.callback.updateJunkSizeDisplay();
        super.notifyDataSetChanged();
    }

    /**
     * Maps a file name to a display label by its extension; for example "Song.MP3" gives "mp3" and
     * the music label, while "notes" or "notes." give the generic file label.
     */
    public final String getFileTypeLabel(String name) {

        String fileType = null;
        if (name != null && name.length() > 0) {
            int dot = name.lastIndexOf('.');
            // The dot must exist and must not be the last character, otherwise no extension is
            // taken.
            if ((dot > -1) && (dot < (name.length() - 1))) {
                fileType = name.substring(dot + 1);
            }
        }
        if (fileType != null) {
            fileType = fileType.toLowerCase();
        }
        // Checks run in order and the first match wins; music needs an exact match, while later
        // groups test endsWith, so "tgz" is labelled an archive through "z" and "form" a video
        // through "rm".
        if (fileType == null) {
            return this.context.getString(R.string.file_extension_file);
        } else if (fileType.equals("mp3") || fileType.equals("wave")
                || fileType.equals("wav") || fileType.equals("aiff")
                || fileType.equals("au") || fileType.equals("midi")
                || fileType.equals("wma") || fileType.equals("realaudio")
                || fileType.equals("vqf") || fileType.equals("oggvorbis")
                || fileType.equals("aac") || fileType.equals("ape")) {
            return this.context.getString(R.string.file_extension_music);
        } else if (fileType.endsWith("rm") || fileType.endsWith("rmvb")
                || fileType.endsWith("wmv") || fileType.endsWith("avi")
                || fileType.endsWith("mp4") || fileType.endsWith("3gp")
                || fileType.endsWith("mkv")) {
            return this.context.getString(R.string.file_extension_vedio);
        } else if (fileType.endsWith("jpg") || fileType.endsWith("jpeg")
                || fileType.endsWith("gif") || fileType.endsWith("png")
                || fileType.endsWith("bmp") || fileType.endsWith("wbmp")) {
            return this.context.getString(R.string.file_extension_pictrue);
        } else if (fileType.endsWith("txt") || fileType.endsWith("doc")
                || fileType.endsWith("docx") || fileType.endsWith("xls")
                || fileType.endsWith("xlsx") || fileType.endsWith("pdf")
                || fileType.endsWith("ppt") || fileType.endsWith("pptx")) {
            return this.context.getString(R.string.file_extension_document);
        } else if (fileType.endsWith("rar") || fileType.endsWith("zip")
                || fileType.endsWith("tar") || fileType.endsWith("cab")
                || fileType.endsWith("uue") || fileType.endsWith("jar")
                || fileType.endsWith("iso") || fileType.endsWith("7-zip")
                || fileType.endsWith("ace") || fileType.endsWith("lzh")
                || fileType.endsWith("arj") || fileType.endsWith("gzip")
                || fileType.endsWith("bz2") || fileType.endsWith("z")) {
            return this.context.getString(R.string.file_extension_archive);
        } else {
            // Unknown types are shown by their lower-case extension
            return fileType;
        }
    }

    @Override
    public FileGroup getGroup(int arg0) {
        // Returns null when groups is null instead of indexing into it.
        return this.groups == null ? null : (FileGroup) this.groups.get(arg0);
    }

    @Override
    public Object getChild(int arg0, int arg1) {

        FileGroup group = getGroup(arg0);

        // Position arg1 indexes the group's items list directly.
        return group == null ? null : group.items.get(arg1);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // The child's position within its group serves as its id.
        return arg1;
    }

    @Override
    public View getChildView(int arg0, int arg1, boolean arg2, View arg3,
            ViewGroup arg4) {

        View view = null;
        ItemViewHolder holder = null;

        // A fresh row is inflated and its views are kept in an ItemViewHolder on the view's tag; a
        // recycled row reuses that holder.
        if (arg3 == null) {
            view = (View) inflater.inflate(R.layout.junk_file_list_item, null);
            holder = new ItemViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.titleText = (TextView) view.findViewById(R.id.name);
            holder.subtitleText = (TextView) view.findViewById(R.id.memory);
            holder.sizeText = (TextView) view.findViewById(R.id.type);
            holder.checkBox = (ImageButton) view.findViewById(R.id.check_box);
            holder.container = (LinearLayout) view
                    .findViewById(R.id.check_box_layout);
            view.setTag(holder);
        } else {
            view = arg3;
            holder = (ItemViewHolder) view.getTag();
        }
        // Cache rows hide the checkbox and the type line, so both are made visible again before a
        // recycled row is rebound for another type.
        holder.checkBox.setVisibility(View.VISIBLE);
        final JunkFileItem item = (JunkFileItem) getChild(arg0, arg1);
        NqFile$FileType itemType = item.type;

        holder.sizeText.setVisibility(View.VISIBLE);
        if (itemType == NqFile$FileType.APKFILE) {
            if (item.installed) {
                holder.sizeText.setText(R.string.apk_installed);
            } else {
                holder.sizeText.setText(R.string.apk_not_installed);
            }
            // APK rows key the cache by file path; a hit supplies the label, and the icon or, when
            // the cached icon is null, the generic APK icon.
            String key = item.path;
            if (this.iconCache != null && this.iconCache.containsKey(key)) {
                if (((Object[])this.iconCache.get(key))[1]==null) {
                    holder.icon.setBackgroundResource(R.drawable.mime_type_apk);
                }else {
                    holder.icon.setBackground((Drawable) ((Object[])this.iconCache.get(key))[1]);
                }
                holder.titleText.setText((String) ((Object[])this.iconCache.get(key))[0]);
            } else {
                // On a miss, the load task gets the icon and title views, the shared cache and the
                // item type, and runs with the key.
                new AppIconLoadTask(holder.icon, holder.titleText,this.context,
                        this.iconCache,itemType).execute(new String[]{key});

            }
            holder.subtitleText.setText(item.sizeText);
            if (item.checked) {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_on);
            } else {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_off);
            }
        } else if (itemType == NqFile$FileType.DOWNLOADFILE) {
            String name = item.name;
            holder.icon.setBackgroundResource(R.drawable.mime_type_default);
        	holder.titleText.setText(name);
            holder.subtitleText.setText(item.sizeText);
            // The type line shows the extension label from getFileTypeLabel rather than a size.
            String fileType = getFileTypeLabel(name);
            holder.sizeText.setText(fileType);
            if (item.checked) {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_on);
            } else {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_off);
            }

        } else if(itemType == NqFile$FileType.LARGEFILE){
            String name = item.name;
            holder.icon.setBackgroundResource(R.drawable.mime_type_default);
        	holder.titleText.setText(name);
            holder.subtitleText.setText(item.sizeText);
            String fileType = getFileTypeLabel(name);
            holder.sizeText.setText(fileType);
            if (item.checked) {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_on);
            } else {
                holder.checkBox
                        .setBackgroundResource(R.drawable.list_checkbox_off);
            }
        }else if (itemType == NqFile$FileType.CACHEFILE) {
            // Cache rows show no type line, and the checkbox is INVISIBLE rather than GONE, so it
            // still keeps its space.
            holder.sizeText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            // Cache icons are keyed by package name, so items of the same package share one cache
            // entry.
            String key = item.packageName;
            if (this.iconCache != null && this.iconCache != null&& this.iconCache.containsKey(key)) {
                holder.icon.setBackground((Drawable) ((Object[])this.iconCache.get(key))[0]);
            } else {
                new AppIconLoadTask(holder.icon, holder.titleText,this.context,
                        this.iconCache,itemType).execute(new String[]{key});
            }
            holder.titleText.setText(((JunkFileItem) item).title);

            holder.subtitleText.setText(item.sizeText);
        }
        // Listeners are rebuilt on every bind so a recycled row acts on its current item; the two
        // differ only in the last argument, 0 for the container and 1 for the checkbox.
        final CheckToggleListener cl1 = new CheckToggleListener(this, item, holder, 0);
        final CheckToggleListener cl2 = new CheckToggleListener(this, item, holder, 1);
        holder.container.setOnClickListener(cl1);
        holder.checkBox.setOnClickListener(cl2);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null items list counts as zero children.
        List items = getGroup(groupPosition).items;
        return items == null ? 0 : items.size();
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View groupView, ViewGroup parent) {

        // Group rows reuse the given view when there is one, but look up their child views on
        // every call, with no holder.
        View view = groupView == null ? (View) inflater.inflate(
                R.layout.junk_file_expandable_group, null) : groupView;

        TextView label = (TextView) view.findViewById(R.id.group_title);
        label.setText(getGroup(groupPosition).name);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arrow);
        // The arrow follows the expanded state passed in by the list.
        if (isExpanded) {
            arrowView.setBackgroundResource(R.drawable.list_icon_on_default);
        } else {
            arrowView.setBackgroundResource(R.drawable.list_icon_down_default);
        }
        TextView totalText = (TextView) view.findViewById(R.id.group_total);
        // The total is the group's getTotalSize, formatted by JunkFileItem.formatSize.
        totalText.setText(JunkFileItem.formatSize(getGroup(groupPosition)
                .getTotalSize()));

        ImageButton btn = (ImageButton) view.findViewById(R.id.check_box);
        LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.check_box_layout);

        NqFileGroup$GroupCheckedType ct = ((FileGroup) getGroup(groupPosition)).getCheckedType();
        // Only SELECTED shows the checked box; NONSELECT and every other type show it unchecked.
        if (ct == NqFileGroup$GroupCheckedType.SELECTED) {
            btn.setBackgroundResource(R.drawable.list_checkbox_on);
        } else if (ct == NqFileGroup$GroupCheckedType.NONSELECT) {
            btn.setBackgroundResource(R.drawable.list_checkbox_off);
        } else {
            btn.setBackgroundResource(R.drawable.list_checkbox_off);
        }

        // The button gets PositionClickListener, and the surrounding layout gets ButtonClickListener,
        // which is also given btn.
        final PositionClickListener cl1 = new PositionClickListener(this, groupPosition);
        final ButtonClickListener cl2 = new ButtonClickListener(this, btn, groupPosition);
        btn.setOnClickListener(cl1);
        layout.setOnClickListener(cl2);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are group or child positions, reported as stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child row accepts selection.
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only forwards to the base class.
        super.notifyDataSetChanged();
    }
}
