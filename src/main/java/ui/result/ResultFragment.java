package ui.result;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.BroadcastMonitor;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.ui.ResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.scan.ui.ScanResultAdapter;
import listeners.PackageRemovalListener;

/**
 * The virus list of the result screen: the findings that the scan screen handed over
 * ("scan_result_virus_arraylist", viruses before risky apps), with a row per finding. Uninstalled
 * packages (BroadcastMonitor) and deleted files leave the list; once it is empty the page moves
 * on (ResultPageSwitcher).
 */
public class ResultFragment extends Fragment implements PackageRemovalListener {
    /** Set while the list is shown; BroadcastMonitor acts only then. */
    public static boolean isActive;
    /** Set when the screen comes back (e.g. from the system uninstaller): the next adapter change drops what is gone. */
    public static boolean refreshPending;

    public HashSet resultSet;
    public ArrayList resultList;
    public ScanResultAdapter adapter;
    /** 1 forces the safe page after the list, 2 the first page; otherwise the preferences decide. */
    public int resultPage;
    public ResultActivity resultActivity;
    public Context context;
    public BroadcastMonitor packageMonitor;
    public boolean switched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resultActivity = (ResultActivity) getActivity();
        context = resultActivity.getApplicationContext();
        View root = inflater.inflate(R.layout.scan_result_virus_fragment, container, false);
        ListView listView = (ListView) root.findViewById(R.id.result_list);

        Intent intent = resultActivity.getIntent();
        ArrayList items = (ArrayList) intent.getSerializableExtra("scan_result_virus_arraylist");
        if (items == null) {
            items = new ArrayList();
        }
        int virusCount = intent.getIntExtra("scan_result_virus_count", 0);
        int riskyCount = intent.getIntExtra("scan_result_risky_count", 0);
        resultList = new ArrayList(items);
        // The adapter puts the virus header at row 0 and the risky header at row virusCount, so
        // viruses go first; the sort is stable, so each group keeps its order.
        Collections.sort(resultList, (a, b) -> Integer.compare(((ResultItem) a).resultType == 0 ? 0 : 1,
                ((ResultItem) b).resultType == 0 ? 0 : 1));
        resultSet = new HashSet(resultList);
        adapter = new ScanResultAdapter(resultActivity, context, resultList, virusCount, riskyCount, this);
        listView.setAdapter(adapter);
        resultActivity.onCountChanged(resultList.size());

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        packageMonitor = new BroadcastMonitor(resultActivity, filter, this);
        ContextCompat.registerReceiver(resultActivity, packageMonitor, filter, ContextCompat.RECEIVER_EXPORTED);
        isActive = true;
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Back from the system uninstaller, say: what was removed meanwhile leaves the list.
        refreshPending = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isActive = false;
        if (packageMonitor != null) {
            try {
                resultActivity.unregisterReceiver(packageMonitor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            packageMonitor = null;
        }
    }

    /** After items left: reports the count and, once nothing is left, moves on (once). */
    public void refresh() {
        int count = adapter.getCount();
        resultActivity.onCountChanged(count);
        if (count == 0 && !switched && isAdded()) {
            switched = true;
            new Handler(Looper.getMainLooper()).post(new ResultPageSwitcher(this, 0));
        }
    }

    /** A file row was deleted from the list. */
    public void onItemDeleted() {
        adapter.notifyDataSetChanged();
        refresh();
    }

    /** The safe page with the battery and app figures of the scan. */
    public void showFirstPage(FragmentTransaction ft) {
        Intent intent = resultActivity.getIntent();
        Fragment fragment = new ResultSafeAdFragment();
        Bundle args = new Bundle();
        args.putString("current_Battery_Percent", intent.getStringExtra("current_Battery_Percent"));
        args.putString("running_App_Count", "" + intent.getIntExtra("running_App_Count", 3));
        fragment.setArguments(args);
        ft.replace(R.id.id_content, fragment);
    }

    public static void showSafePage(FragmentTransaction ft) {
        ft.replace(R.id.id_content, new ResultSafeAdFragment());
    }
}
