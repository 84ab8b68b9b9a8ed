/*
 * ListView adapter for scan results, holding a working copy of the items, the virus and risky
 * counts, and the shared state its listeners and tasks read. getView fills a row per item,
 * attaches mode 0 and mode 1 ResultItemClickListeners, and starts an AppIconLoadTask once per
 * package when an icon is missing. Deletion runs from the click listeners, which record the
 * selected view, position and key, through animateRemoval and DeleteAnimationListener, which use
 * the deleting flag to allow one removal at a time. notifyDataSetChanged prunes items that are
 * gone, recounts viruses and risks, and schedules a DetectUiTask.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.TypedTask;
import app.junk.ui.DetectUiTask;
import app.scan.dialog.ScanResultDialog;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.util.MainThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.result.ResultFragment;

public final class ScanResultAdapter extends BaseAdapter {
  /**
   * Working copy of the constructor's list; rows are removed from it, not from the caller's list.
   */
  public final ArrayList items;

  public final Context context;

  public final LayoutInflater inflater;

  /**
   * Items hidden by notifyDataSetChanged; they stay here and are removed from items again on each
   * later refreshPending pass.
   */
  public final ArrayList hiddenItems;

  /**
   * Count of items with resultType 1 to 6, rebuilt on each notifyDataSetChanged; getView puts the
   * risky header at position virusCount.
   */
  public int riskyCount;

  public final PackageManager packageManager;

  /**
   * Set true at construction; AppIconLoadTask and mode 1 clicks check it before touching views or
   * the fragment.
   */
  public boolean attached;

  /**
   * Maps package name to its AppIconLoadTask, so each package's icon load starts at most once and
   * a failed load is not retried.
   */
  public HashMap iconCache;

  public final ResultFragment listener;

  public final Activity activity;

  /**
   * True from the start to the end of a delete animation; clicks and new animations are ignored
   * meanwhile.
   */
  public boolean deleting;

  /**
   * selectedView, selectedPosition and selectedPackage hold the last row chosen by a click, and
   * position -1 means none; notifyDataSetChanged skips removeMissingItems while a selection
   * exists.
   */
  public View selectedView;

  public int selectedPosition;

  public String selectedPackage;

  /**
   * Count of items with resultType 0, rebuilt on each notifyDataSetChanged; getView shows the
   * virus header at position 0 and the risky header at this position.
   */
  public int virusCount;

  /**
   * Current detail dialog, null before the first row click; mode 0 checks isShowing before it
   * builds a new one.
   */
  public ScanResultDialog dialog;

  /**
   * Icon of the last clicked item, passed to its dialog.
   */
  public Drawable icon;

  public ScanResultAdapter(
      FragmentActivity activity,
      Context context,
      ArrayList items,
      int virusCount,
      int riskyCount,
      ResultFragment listener) {
    this.items = new ArrayList();
    this.deleting = false;
    this.selectedView = null;
    this.selectedPosition = -1;
    this.selectedPackage = "";
    this.hiddenItems = new ArrayList();
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    this.inflater = layoutInflater;
    this.items.addAll(items);
    this.context = context;
    this.activity = activity;
    this.listener = listener;
    this.packageManager = context.getPackageManager();
    this.attached = true;
    this.iconCache = new HashMap();
    this.virusCount = virusCount;
    this.riskyCount = riskyCount;
  }

  /**
   * Starts the slide-out for the row at position if its item is still marked deleted. A type 1
   * item whose file still exists with its recorded size is un-marked first, so a failed file
   * delete is not animated. The animation is skipped while another removal runs, and
   * DeleteAnimationListener does the actual removal when it ends.
   */
  public static void animateRemoval(int position, View view, ScanResultAdapter adapter) {
    ResultItem item = (ResultItem) adapter.items.get(position);
    if (item.type == 1
        && new File(item.fullPath).exists()
        && item.fileSize == new File(item.fullPath).length()) {
      item.isDeleted = false;
    }
    if (item.isDeleted) {
      DeleteAnimationListener animationListener =
          new DeleteAnimationListener(position, view, adapter);
      view.getId();
      // Slides the row out to the left before it is removed.
      TranslateAnimation translateAnimation =
          new TranslateAnimation(1, 0.0F, 1, -1.0F, 1, 0.0F, 1, 0.0F);
      translateAnimation.setAnimationListener(animationListener);
      // Type 1 is RELATIVE_TO_SELF, so X moves by one full row width while Y stays put; the slide
      // lasts 600 ms.
      translateAnimation.setDuration(600L);
      if (!adapter.deleting) {
        view.startAnimation(translateAnimation);
      }
    }
  }

  /**
   * Creates a ResultViewHolder for a freshly inflated row, caches its child views and stores the
   * holder as the view's tag, which getView and DeleteAnimationListener read back; removed starts
   * false so the view may be recycled.
   */
  public static void bindViewHolder(View view) {
    ResultViewHolder holder = new ResultViewHolder();
    holder.appIcon = (ImageView) view.findViewById(R.id.appicon);
    holder.virusImage = (ImageView) view.findViewById(R.id.virusimage);
    holder.deleteImage = (ImageView) view.findViewById(R.id.delete);
    holder.appName = (TextView) view.findViewById(R.id.appname);
    holder.appType = (TextView) view.findViewById(R.id.apptype);
    holder.descText = (TextView) view.findViewById(R.id.virus_desc_text);
    holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_ll);
    holder.titleText = (TextView) view.findViewById(R.id.title);
    holder.titleLayout = view.findViewById(R.id.title_layout);
    holder.removed = false;
    view.setTag(holder);
  }

  /**
   * Recomputes isDeleted for every item and drops those that fail the check. For type 2, isDeleted
   * is the negation of a_2.isPackageInstalled. A type 1 item is kept only when its file exists with exactly
   * fileSize bytes. Items of any other type are always removed.
   */
  public final void removeMissingItems() {
    ArrayList itemsToRemove = new ArrayList();
    for (int i = 0; i < this.items.size(); i++) {
      ResultItem item = (ResultItem) this.items.get(i);
      int type = item.type;
      boolean existsFlag = false;
      if (type == 2) {
        boolean exists = a_2.isPackageInstalled(this.context, item.packageName);
        existsFlag = exists;
        item.isDeleted = !existsFlag;
      } else if (type == 1) {
        File file = new File(item.fullPath);
        if (file.exists() && item.fileSize == file.length()) {
          existsFlag = true;
          item.isDeleted = false;
        }
      }
      if (!existsFlag) {
        itemsToRemove.add(item);
        item.isDeleted = true;
      }
    }
    // Removal happens after the loop, so indices stay valid while iterating.
    ArrayList managedList = this.items;
    if (managedList != null) {
      managedList.removeAll(itemsToRemove);
    }
  }

  @Override
  public final synchronized int getCount() {
    return this.items.size();
  }

  @Override
  public final synchronized Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final synchronized long getItemId(int position) {
    return (long) position;
  }

  /**
   * Binds one row. A recycled view is reused unless its holder is marked removed, in which case a
   * new one is inflated so the slid-out row is not reused.
   */
  @Override
  public final View getView(int position, View view, ViewGroup viewGroup) {
    ResultItem item = (ResultItem) this.items.get(position);
    String description = item.desc;
    LayoutInflater inflater = this.inflater;
    if (view == null) {
      view = inflater.inflate(R.layout.scan_result_list_item, null);
      bindViewHolder(view);
    } else {
      ResultViewHolder holder = (ResultViewHolder) view.getTag();
      if (holder.removed) {
        view = inflater.inflate(R.layout.scan_result_list_item, viewGroup, false);
        bindViewHolder(view);
      }
    }
    ResultViewHolder holder = (ResultViewHolder) view.getTag();
    holder.deleteImage.setImageResource(R.drawable.antivirus_delete);
    View itemView = view.findViewById(R.id.scanresult_list_item);
    // Each bind attaches new listeners that capture this position and item.
    itemView.setOnClickListener(new ResultItemClickListener(this, view, position, item));
    // When a selection exists and this row is at the selected position, selectedView is moved to
    // this recycled view.
    if (this.selectedView != null) {
      int selectedPosition = this.selectedPosition;
      if (selectedPosition != -1 && position == selectedPosition) {
        this.selectedView = view;
      }
    }
    holder.deleteLayout.setOnClickListener(new ResultItemClickListener(this, item, view, position));
    int itemType = item.type;
    int type = this.virusCount;
    Context context = this.context;
    if (itemType == 2) {
      holder.appName.setText(item.programName);
      // A missing desc, or the literal text "null", is replaced with the universal virus
      // description and written back to the item.
      if (TextUtils.isEmpty(item.desc) || item.desc.equalsIgnoreCase("null")) {
        item.desc = context.getString(R.string.virus_desc_universal_virus_text);
      }
      // Without a virus name the cloud security description is shown instead of desc.
      if (TextUtils.isEmpty(item.virusName)) {
        holder.descText.setText(item.cloudsecurityDesc);
      } else {
        // For example, "&bull; Sends SMS" is shown as "Sends SMS".
        holder.descText.setText(item.desc.replace("&bull; ", ""));
      }
      String packageName = item.packageName;
      // The package name goes into the ImageView tag and into the TypedTask callback.
      holder.appIcon.setTag(packageName);
      Drawable icon = item.icon;
      if (icon != null) {
        holder.appIcon.setImageDrawable(item.icon);
      } else {
        holder.appIcon.setImageResource(R.drawable.icon_check_list_virus_program);
        ImageView imageView = holder.appIcon;
        String packageName2 = item.packageName;
        TypedTask callback = new TypedTask(this, packageName, 15);
        HashMap iconCache = this.iconCache;
        // The task is cached by package before it finishes, so a rebind or a second row for the
        // same package starts no new load and shows the icon only once item.icon is set and the
        // row is bound again.
        if (iconCache != null
            && !iconCache.containsKey(packageName2)) {
          AppIconLoadTask iconLoadTask = new AppIconLoadTask(this, imageView, callback);
          iconLoadTask.execute(new ResultItem[] {item});
          this.iconCache.put(packageName2, iconLoadTask);
        }
      }
    } else if (itemType == 1) {
      holder.appIcon.setImageResource(R.drawable.icon_check_list_virus_file);
      holder.appName.setText(context.getString(R.string.virus_file_text));
      if (TextUtils.isEmpty(item.desc) || item.desc.equalsIgnoreCase("null")) {
        item.desc = context.getString(R.string.virus_desc_universal_virus_text);
      }
      if (TextUtils.isEmpty(item.virusName)) {
        holder.descText.setText(item.cloudsecurityDesc);
      } else {
        holder.descText.setText(item.desc.replace("&bull; ", ""));
      }
    }
    // resultType 0 gets the virus badge, and any other value gets the risk badge.
    if (item.resultType == 0) {
      holder.virusImage.setVisibility(View.VISIBLE);
      holder.virusImage.setImageResource(R.drawable.subscript_virus);
    } else {
      holder.virusImage.setVisibility(View.VISIBLE);
      holder.virusImage.setImageResource(R.drawable.risk_badge_img);
    }
    // Headers: row 0 shows the virus count when there are viruses, and row virusCount shows the
    // risky count; e.g. with 3 viruses and 2 risks the risky header is on row 3, and with no
    // viruses it falls on row 0.
    if (type != 0 && position == 0) {
      holder.titleText.setText(context.getString(R.string.scan_virus_count, Integer.toString(type)));
      holder.titleLayout.setVisibility(View.VISIBLE);
    } else {
      int riskCount = this.riskyCount;
      if (riskCount != 0 && position == type) {
        holder.titleText.setText(context.getString(R.string.scan_risky_count, Integer.toString(riskCount)));
        holder.titleLayout.setVisibility(View.VISIBLE);
      } else {
        holder.titleLayout.setVisibility(View.GONE);
      }
    }
    holder.appType.setText(item.category);
    view.setTag(holder);
    return view;
  }

  @Override
  public final synchronized void notifyDataSetChanged() {
    // Each call posts a DetectUiTask to run 500 ms later.
    MainThread.postDelayed(new DetectUiTask(this, 8), 500L);
    // A file item (type 1) is hidden when its file is missing, any other item when a_2.isPackageInstalled is false.
    // hiddenItems is never cleared here, so it grows across calls.
    if (ResultFragment.refreshPending) {
      // Drops entries whose package or file is no longer present.
      Iterator iterator = this.items.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          break;
        }
        ResultItem item = (ResultItem) iterator.next();
        // Type 1 items pass this check at once; other items must still be installed.
        boolean fileOrInstalled = item.type == 1 || a_2.isPackageInstalled(this.context, item.packageName);
        if (fileOrInstalled) {
          // An installed package is un-marked and kept.
          if (item.type != 1) {
            item.isDeleted = false;
            continue;
          }
          String fullPath = item.fullPath;
          boolean fileExists = false;
          try {
            File file = new File(fullPath);
            if (file.exists()) {
              fileExists = true;
            } else {
              fileExists = false;
            }
          } catch (Exception exception) {
            fileExists = false;
          }
          if (fileExists) {
            continue;
          }
        }
        this.hiddenItems.add(item);
      }
      this.items.removeAll(this.hiddenItems);
    } else {
      View selectedView = this.selectedView;
      // While a clicked selection is recorded, items are not pruned here; otherwise missing ones
      // are removed.
      if (selectedView == null || this.selectedPosition == -1) {
        removeMissingItems();
      }
    }
    // Counts are rebuilt from the remaining items: resultType 0 is a virus, 1 to 6 a risk,
    // anything else neither; e.g. types {0, 0, 3, 7} give 2 viruses and 1 risk.
    this.virusCount = 0;
    this.riskyCount = 0;
    for (int i = 0; i < this.items.size(); i++) {
      ResultItem item = (ResultItem) this.items.get(i);
      int resultType = item.resultType;
      if (resultType == 0) {
        this.virusCount++;
      } else if (resultType >= 1 && resultType <= 6) {
        this.riskyCount++;
      }
    }
    // The base call comes last, so views redraw with the pruned list and the new counts.
    super.notifyDataSetChanged();
  }
}
