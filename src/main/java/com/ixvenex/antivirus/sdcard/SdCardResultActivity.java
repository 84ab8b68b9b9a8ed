package com.ixvenex.antivirus.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.scan.VirusItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The SD-card scan's result: the threats found (extra scan_result_virus_arraylist, from this scan
 * or the stored history), each file with its threat name, or that none was found. Extras call_type
 * and from_sdcard tell who asked for the scan.
 */
public class SdCardResultActivity extends BaseActivity {
    public int callType;
    public int fromSdcard;
    public ArrayList virusList = new ArrayList();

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
        TextView resultText = (TextView) findViewById(R.id.result_text);
        ListView listView = (ListView) findViewById(R.id.listview);
        if (virusList.isEmpty()) {
            resultText.setText(R.string.sdcard_safe_desc_novirus_remain);
            return;
        }
        resultText.setText(getString(R.string.scan_find_threads_count, String.valueOf(virusList.size())));
        ArrayList<String> rows = new ArrayList<>();
        for (Object entry : virusList) {
            VirusItem item = (VirusItem) entry;
            String file = item.fullPath != null ? item.fullPath : item.fileName;
            rows.add(file + "\n" + getString(R.string.realpro_virusname) + " " + item.virusName);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
