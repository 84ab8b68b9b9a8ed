/*
 * Presents scan results in one of four layouts, chosen by which constructor is called: a plain
 * two-button message, a single-threat card with an app icon, a scrollable list of results, and a
 * detailed threat description. Every constructor dims and centers the window and ends with
 * resizeDialogToScreen, which sets the width to nine-tenths of the display. The list form keeps
 * the caller's items list, and refreshVirusList prunes that same list in place and closes the
 * dialog once it is empty. The other three forms expose their buttons through leftButton and
 * rightButton for the caller to wire.
 */
package app.scan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.f_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ResultItem;

import app.dispatch.TypedTask;

import app.scan.ui.VirusAdapter;

import java.util.ArrayList;
import java.util.Locale;

public final class ScanResultDialog extends Dialog {
    public Activity activity;
    /**
     * Holds ResultItem objects, which are cast on read; the list constructor stores the caller's
     * own list, so removals in refreshVirusList are visible to the caller.
     */
    public ArrayList items;
    /**
     * Rebuilt on each refreshVirusList call with the entries that are about to be removed.
     */
    public ArrayList selectedItems;
    /**
     * Gates the uninstallFirst call at the end of refreshVirusList; this class only ever clears
     * it.
     */
    public boolean hasVisibleItems = false;

    public TextView appNameText;
    public TextView countText;
    public RecyclerView recyclerView;
    public VirusAdapter adapter;

    public RelativeLayout leftButton;
    public RelativeLayout rightButton;

    public ScanResultDialog(Context context, String title, String content, String leftButtonText, String rightButtonText) {
        super(context, R.style.dialog_style);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog_2button);
        this.setCancelable(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.45f;
        this.getWindow().setAttributes(params);

        // In this form appNameText points at the view with id webview, which cancel later hides.
        appNameText = (TextView) this.findViewById(R.id.webview);
        LinearLayout mv = (LinearLayout) this.findViewById(R.id.msg_view);

        TextView tv = (TextView) this.findViewById(R.id.left_button_text);
        TextView tv2 = (TextView) this.findViewById(R.id.right_button_text);
        tv.setText(leftButtonText);
        tv2.setText(rightButtonText);

        leftButton = (RelativeLayout) this.findViewById(R.id.left_button);
        rightButton = (RelativeLayout) this.findViewById(R.id.right_button);

        leftButton.setBackgroundResource(R.drawable.button_right_edge_sel);

        TextView text = (TextView) this.findViewById(R.id.text);
        text.setText(content);

        tv = (TextView) this.findViewById(R.id.title_text);
        tv.setText(title);

        ((ImageView)this.findViewById(R.id.icon)).setVisibility(View.GONE);

        resizeDialogToScreen();
    }

    public ScanResultDialog(Context context, String title, String name, String leftButtonText, String rightButtonText, Drawable icon, String header, String desc) {
        super(context, R.style.dialog_style);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog_2button_virus);
        this.setCancelable(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.45f;
        this.getWindow().setAttributes(params);

        LinearLayout mv = (LinearLayout) this.findViewById(R.id.msg_view);

        ((ImageView)this.findViewById(R.id.appicon)).setImageDrawable(icon);
        appNameText = (TextView) this.findViewById(R.id.text_appname);
        // The app name goes into appNameText, so cancel hides this row.
        appNameText.setText(title);

        TextView tv;
        tv = (TextView) this.findViewById(R.id.text_virusname);
        tv.setText(name);

        tv = (TextView) this.findViewById(R.id.text_virusname_desc);
        tv.setText(header);

        tv = (TextView) this.findViewById(R.id.text_virusdesc_desc);
        tv.setText(desc);

        tv = (TextView) this.findViewById(R.id.left_button_text);
        TextView tv2 = (TextView) this.findViewById(R.id.right_button_text);
        tv.setText(leftButtonText);
        tv2.setText(rightButtonText);

        leftButton = (RelativeLayout) this.findViewById(R.id.left_button);
        rightButton = (RelativeLayout) this.findViewById(R.id.right_button);

        rightButton.setBackgroundResource(R.drawable.button_right_edge_sel);

        resizeDialogToScreen();
    }

    public ScanResultDialog(Activity activity, ArrayList items) {
        super(activity, R.style.dialog_style);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog_antieaves_dropping_virus);
        this.setCancelable(true);
        // Unlike the other forms, a touch outside closes this one, and leftButton and rightButton
        // stay null.
        this.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.45f;
        getWindow().setAttributes(params);

        this.activity = activity;
        this.items = items;
        countText = (TextView) findViewById(R.id.virus_count);
        recyclerView = (RecyclerView) findViewById(R.id.rv_viruses);
        TextView btnHandle = (TextView) findViewById(R.id.button_handle);

        // Shows the starting size; refreshVirusList keeps the count in step afterwards.
        countText.setText(Integer.toString(items.size()));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        adapter = new VirusAdapter(items);
        recyclerView.addItemDecoration(new DividerDecoration(activity));
        // Both the adapter listener and the handle-button listener below are given this dialog.
        adapter.listener = new TypedTask(this, activity, 17);

        recyclerView.setAdapter(adapter);
        btnHandle.setOnClickListener(new f_2(this, 15));

        resizeDialogToScreen();
    }

    // Drops the collected items from the list and the adapter's icon cache, then updates the count.
    public void refreshVirusList() {
        // Returns early unless the list constructor was used, since only that one sets these three
        // fields.
        if (recyclerView == null || adapter == null || items == null) {
            return;
        }
        selectedItems = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            // Only type-2 entries are checked against installed packages; any other type keeps
            // installed false and is always removed. Example: a type-2 installed entry, a type-2
            // missing one and a type-1 entry leave only the first.
            boolean installed = false;
            ResultItem item = (ResultItem)items.get(i);
            if (item.type == 2) {
                installed = com.nostra13.universalimageloader.core.assist.deque.a_2.isPackageInstalled(activity, item.packageName);
                // For type 2 the flag mirrors the check; the step below then sets it true for
                // every entry chosen for removal.
                item.isDeleted = !installed;
            }
            if (!installed) {
                selectedItems.add(item);
                item.isDeleted = true;
            }
        }
        // With nothing to remove the flag is cleared, so uninstallFirst is skipped this round.
        if (selectedItems.size() == 0) {
            hasVisibleItems = false;
        }

        if (selectedItems != null) {
            for(Object obj : selectedItems) {
                String packageName  = ((ResultItem)obj).packageName;
                // Evicts the cached icons of removed packages; a package with no cached icon is
                // passed over.
                if (adapter.iconCache != null && adapter.iconCache.containsKey(packageName)) {
                    adapter.iconCache.remove(packageName);
                }
            }
            // removeAll matches by equals, so any entry equal to a removed one also goes.
            items.removeAll(selectedItems);
            if (items.size() == 0) {
                hasVisibleItems = false;
                try {
                    // Dialog.dismiss is called directly, inside its own catch, to close the dialog
                    // once the list is empty; the adapter and count are still refreshed below.
                    super.dismiss();
                } catch (Exception e) {
                }
            }
        }
        adapter.notifyDataSetChanged();
        String size = Integer.toString(items.size());
        countText.setText(size);

        if (hasVisibleItems && !adapter.empty) {
            adapter.uninstallFirst();
        }
    }

    public ScanResultDialog(Activity activity, Context context, int type, int appId, int virusLevel, boolean isRiskyType, String packageName, String title, String virusDirPath, String scanLabel, Drawable image, String virusName, String virusDesc) {
        super(activity, R.style.dialog_style);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.scan_result_desc_dialog);
        this.setCancelable(true);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.45f;
        this.getWindow().setAttributes(params);
        TextView dialogTitle = (TextView) this.findViewById(R.id.dialog_title);
        // This title shows only until the fixed scan_result_detail string replaces it further
        // down.
        dialogTitle.setText(title);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.scan_result_dialog_title_layout);
        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.uninstall_btn_linerLayout);
        ImageView virusIcon = (ImageView) this.findViewById(R.id.virus_icon);
        ImageView logoIcon = (ImageView) this.findViewById(R.id.nq_logo);
        ImageView virusImage = (ImageView) this.findViewById(R.id.virusimage);

        TextView appName = (TextView) this.findViewById(R.id.app_name_text);
        TextView categoryName = (TextView) this.findViewById(R.id.virus_category_text);
        TextView virusNameHead = (TextView) this.findViewById(R.id.virus_name_heading_text);
        TextView virusName1 = (TextView) this.findViewById(R.id.virus_name_text);
        TextView virusDesc2 = (TextView) this.findViewById(R.id.virus_desc_text2);
        virusDesc2.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView virusDescHead2 = (TextView) this.findViewById(R.id.virus_desc_heading_text);
        virusDescHead2.getPaint().setFakeBoldText(true);
        TextView uninstallText = (TextView) this.findViewById(R.id.uninstall_button_text);
        TextView virusDescFilePath1 = (TextView) this.findViewById(R.id.virus_desc_filepath_text);
        TextView virusDescFilePath2 = (TextView) this.findViewById(R.id.virus_desc_filepath_text2);

        Locale locale = Locale.getDefault();
        String countryName = locale.getCountry();
        String language = locale.getLanguage();

        // Arabic text gets right-to-left marks around the category label
        String virusCategoryText = scanLabel;
        // Only the language is checked, so an Arabic locale qualifies whatever its country.
        if (locale.getLanguage().equalsIgnoreCase("ar")) {
            virusCategoryText = "\u200F" + scanLabel + "\u200F";
        }
        categoryName.setText(virusCategoryText);

        // Types 30 through 39, or the risky flag, use the ff6d00 header, hide both virus-name rows
        // and show the risk badge. Otherwise the name heading comes from a string resource with
        // its brackets stripped, so "[Name]" becomes "Name:", on the d42f2f header.
        if (((type >= 30) && (type <= 39)) || isRiskyType) {
            titleLayout.setBackgroundResource(R.color.nq_ff6d00);
            virusName1.setVisibility(View.GONE);
            virusNameHead.setVisibility(View.GONE);
            virusImage.setImageResource(R.drawable.risk_badge_img);
        } else {
            String virusNameText = context.getResources().getString(R.string.realpro_virusname);
            virusNameText = virusNameText.replace("[", "");
            virusNameText = virusNameText.replace("]", ":");
            virusNameHead.setText(virusNameText);
            titleLayout.setBackgroundResource(R.color.nq_d42f2f);
        }

        dialogTitle.setText(context.getString(R.string.scan_result_detail));

        // Level 2 with appId 0, 1, 5 or 6 shows a package entry: its package name, the given
        // drawable or a fallback icon, and no file-path rows. Level 1 shows a file: a fixed label,
        // the path in the second path row, and the button text switched to delete. Any other
        // combination leaves these views as the layout defines them.
        if ((virusLevel == 2) && ((appId == 0) || (appId == 1) || (appId == 5) || (appId == 6))) {
            appName.setText(packageName);
            virusName1.setText(virusName);
            if (image != null) {
                virusIcon.setImageDrawable(image);
            } else {
                virusIcon.setImageResource(R.drawable.icon_check_list_virus_program);
            }
            virusDescFilePath1.setVisibility(View.GONE);
            virusDescFilePath2.setVisibility(View.GONE);
        } else if (virusLevel == 1) {
            appName.setText(context.getString(R.string.virus_file_text));
            virusName1.setText(virusName);
            virusIcon.setImageResource(R.drawable.icon_check_list_virus_file);
            virusDescFilePath1.setVisibility(View.VISIBLE);
            virusDescFilePath2.setVisibility(View.VISIBLE);
            virusDescFilePath2.setText(virusDirPath);
            uninstallText.setText(context.getString(R.string.more_label_delete));
        }

        // Newlines become <br/> before HTML parsing, which would otherwise fold them into spaces;
        // concatenating "\n" turns the result into a plain String with one trailing newline.
        // virusDesc must not be null.
        virusDesc2.setText(Html.fromHtml(virusDesc.replace("\n", "<br/>")) + "\n");
        // The buttons are looked up only after all text is filled; callers attach their handlers
        // to these fields.
        leftButton = (RelativeLayout) this.findViewById(R.id.left_button);
        rightButton = (RelativeLayout) this.findViewById(R.id.right_button);
        resizeDialogToScreen();
    }

    @Override
    public void cancel() {
        // After the standard cancel, appNameText is hidden and dropped; the null check makes a
        // second cancel, or a form that never set it, skip this step.
        super.cancel();
        if (appNameText != null) {
            appNameText.setVisibility(View.GONE);
            appNameText = null;
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the dismiss is discarded, and show below does the same, so no error
        // reaches the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public void resizeDialogToScreen() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The multiply runs before the divide in integer math; for example, 1080 gives 972 and
        // 1079 gives 971. The height follows the content.
        params.width = display.getWidth() * 9 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
