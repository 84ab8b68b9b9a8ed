package ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.sdcard.SdCardResultActivity;

/**
 * The "all clear" page shown once every finding was dealt with (argument from_virus_fragmet when
 * it follows the virus list): the shield and its label over the progress area, and room for an ad.
 * On the SD-card result page, activity is that page and fragment the page that follows once the
 * shield has collapsed (DetectUiTask kind 10).
 */
public class ProgressRevealHolder extends Fragment {
    public View iconView;
    public View labelView;
    public View progressLayout;
    public View progressView;
    public View loadingView;
    public ViewGroup adContainer;
    public boolean fromVirusList;
    public SdCardResultActivity activity;
    public ProgressRevealHolder fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appscan_result_safe_full_fragment, container, false);
        iconView = root.findViewById(R.id.shield);
        labelView = root.findViewById(R.id.txt_safe_label);
        progressLayout = root.findViewById(R.id.safe_mainview);
        progressView = root.findViewById(R.id.progress);
        loadingView = root.findViewById(R.id.loading_text);
        adContainer = (ViewGroup) root.findViewById(R.id.ad_container);
        fromVirusList = getArguments() != null && getArguments().getBoolean("from_virus_fragmet");
        return root;
    }
}
