package com.ixvenex.antivirus.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.scan.ResultItem;

import app.junk.ui.DetectUiTask;
import app.scan.ui.ResultViewHolder;
import app.scan.ui.ScanResultAdapter;
import sdresult.OverlayHolder;
import ui.detail.ProgressRevealHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The SD-card scan's result: the threats found (extra scan_result_virus_arraylist, from this scan
 * or the stored history), a row each whose delete button deletes the file, or that none was found.
 * Extras call_type and from_sdcard tell who asked for the scan. Once no threat is left, the safe
 * page's shield collapses (DetectUiTask kind 10) and its safe fragment slides in (switchFragment).
 */
public class SdCardResultActivity extends BaseActivity {
    public int callType;
    public int fromSdcard;
    public ArrayList virusList = new ArrayList();
    public TextView resultText;
    public ArrayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdcard_result);
        Intent intent = getIntent();
        callType = intent.getIntExtra("call_type", 0);
        fromSdcard = intent.getIntExtra("from_sdcard", 0);
        Serializable found = intent.getSerializableExtra("scan_result_virus_arraylist");
        if (found instanceof List) {
            virusList.addAll((List) found);
        }
        ((TextView) findViewById(R.id.activity_name)).setText(R.string.sdcard_scan_page_title);
        resultText = (TextView) findViewById(R.id.result_text);
        adapter = new ArrayAdapter(this, 0, virusList) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                return bindRow(position, view, parent);
            }
        };
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        if (virusList.isEmpty()) {
            showSafe();
            return;
        }
        resultText.setText(getString(R.string.scan_find_threads_count, String.valueOf(virusList.size())));
    }

    /** A row of the result list (scan_result_list_item): the file, its threat and its path. */
    public View bindRow(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.scan_result_list_item, parent, false);
            ScanResultAdapter.bindViewHolder(view);
        }
        ResultViewHolder holder = (ResultViewHolder) view.getTag();
        ResultItem item = (ResultItem) virusList.get(position);
        holder.titleLayout.setVisibility(View.GONE);
        holder.appIcon.setImageResource(R.drawable.icon_check_list_virus_file);
        holder.virusImage.setImageResource(R.drawable.subscript_virus);
        holder.deleteImage.setImageResource(R.drawable.antivirus_delete);
        holder.appName.setText(item.fileName);
        holder.appType.setText(item.virusName);
        holder.descText.setText(item.fullPath);
        holder.deleteLayout.setOnClickListener(v -> delete(item));
        return view;
    }

    /** Deletes a found file as the result list deletes a type-1 item (a_2.deleteFile); a deleted or missing one leaves the list. */
    public void delete(ResultItem item) {
        if (item.type != 1) {
            return;
        }
        item.isDeleted = a_2.deleteFile(appContext, item.fullPath);
        if (!item.isDeleted && new File(item.fullPath).exists()) {
            return;
        }
        virusList.remove(item);
        adapter.notifyDataSetChanged();
        if (virusList.isEmpty()) {
            showSafe();
            return;
        }
        resultText.setText(getString(R.string.scan_find_threads_count, String.valueOf(virusList.size())));
    }

    /** The safe page plays its reveal (DetectUiTask kind 10), which ends in switching to its safe fragment. */
    public void showSafe() {
        resultText.setText(R.string.sdcard_safe_desc_novirus_remain);
        ProgressRevealHolder holder = new ProgressRevealHolder();
        holder.activity = this;
        holder.fragment = new ProgressRevealHolder();
        switchFragment(getSupportFragmentManager().beginTransaction(), holder, new OverlayHolder());
        getSupportFragmentManager().executePendingTransactions();
        // Posted once the holder's view is in, so that its progress area has been measured.
        findViewById(R.id.id_content).post(new DetectUiTask(holder, 10));
    }

    /** Shows fragment in the content area, with whatever animations the transaction carries. */
    public void switchFragment(FragmentTransaction transaction, ProgressRevealHolder fragment, OverlayHolder overlayHolder) {
        transaction.replace(R.id.id_content, fragment);
        transaction.commit();
    }
}
