/*
 * Swaps the page in the content container of a ResultFragment when run, using an action code fixed
 * at construction. Actions 0 and 1 replace the content with a ProgressRevealHolder. Every other
 * action picks a result page, first from host.resultPage and then from the host activity's intent
 * and stored preferences. Each branch opens its own transaction on the host's fragment manager and
 * commits it. The preferences read here, result_user_hassetStatus and result_user_status, are the
 * ones ResultSafeAdFragment.consumeFirstPageQuota sets once its quota reaches zero.
 */
package ui.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import ui.detail.ProgressRevealHolder;
import kotlinx.coroutines.b0_2;

public final class ResultPageSwitcher implements Runnable
{
    /**
     * Branch selector read on every run: 0 and 1 lead to the progress page, while 2 and any other
     * value lead to the result page decision.
     */
    private final int action;
    private final ResultFragment host;

    public ResultPageSwitcher(ResultFragment host, int type)
    {
        action = type;
        this.host = host;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
            {
                Fragment hhhexFragment = new ProgressRevealHolder();
                Bundle args = new Bundle();
                // The new holder gets a bundle whose only entry is this boolean, set to true.
                args.putBoolean("from_virus_fragmet", true);
                hhhexFragment.setArguments(args);
                FragmentTransaction ft = host.getFragmentManager().beginTransaction();
                // replace removes whichever fragment occupies id_content, so after the commit the
                // progress page is the only one in that container.
                ft.replace(R.id.id_content, hhhexFragment);
                ft.commit();
                break;
            }
            case 1:
            {
                // Builds exactly the same transaction as action 0.
                Fragment hhhexFragment = new ProgressRevealHolder();
                Bundle args = new Bundle();
                args.putBoolean("from_virus_fragmet", true);
                hhhexFragment.setArguments(args);
                FragmentTransaction ft = host.getFragmentManager().beginTransaction();
                ft.replace(R.id.id_content, hhhexFragment);
                ft.commit();
                break;
            }
            case 2:
            {
                FragmentTransaction ft = host.getFragmentManager().beginTransaction();
                // A resultPage of 1 forces the safe page and 2 forces the first page; any other
                // value, such as 0, falls through to the intent and preference checks.
                int resultPage = host.resultPage;
                if (resultPage == 1)
                {
                    ResultFragment.showSafePage(ft);
                }
                else if (resultPage == 2)
                {
                    host.showFirstPage(ft);
                }
                else
                {
                    // Without an intent on the host activity no preference check runs, and the
                    // content becomes a fresh ResultSafeAdFragment.
                    if (host.resultActivity.intent != null)
                    {
                        // The checks run in order and stop at the first match. canUpdate false or
                        // s_2.I true gives the safe page, and an unset result_user_hassetStatus
                        // gives the first page; only a set flag reaches the status check.
                        boolean canUpdate = b0_2.A(host.resultActivity);
                        if (!canUpdate)
                            ResultFragment.showSafePage(ft);
                        else if (s_2.I(host.context))
                            ResultFragment.showSafePage(ft);
                        else if (!PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.result_user_hassetStatus, false))
                            host.showFirstPage(ft);
                        else
                        {
                            // result_user_status is read with -1 as its default, and both outcomes
                            // show the safe page; a value other than 1 is first written as 1.
                            // Example: a stored -1 becomes 1 and the safe page shows, and the next
                            // run reads 1 and shows it without writing.
                            if (PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.getInt(-1, NQSPFManager.EnumJallaRen.result_user_status) == 1)
                            {
                                ResultFragment.showSafePage(ft);
                            }
                            else
                            {
                                PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.putInt(1, NQSPFManager.EnumJallaRen.result_user_status);
                                ResultFragment.showSafePage(ft);
                            }
                        }
                    }
                    else
                        ft.replace(R.id.id_content, new ResultSafeAdFragment());
                }
                // showSafePage and showFirstPage are handed ft and do not commit it, so this
                // single commit applies whatever the chosen branch put into the transaction.
                ft.commit();
                break;
            }
            default:
            {
                // Any action other than 0, 1 or 2 makes the same decision as action 2, including
                // the write of result_user_status.
                FragmentTransaction ft = host.getFragmentManager().beginTransaction();
                int resultPage = host.resultPage;
                if (resultPage == 1)
                {
                    ResultFragment.showSafePage(ft);
                }
                else if (resultPage == 2)
                {
                    host.showFirstPage(ft);
                }
                else
                {
                    if (host.resultActivity.intent != null)
                    {
                        boolean canUpdate = b0_2.A(host.resultActivity);
                        if (!canUpdate)
                            ResultFragment.showSafePage(ft);
                        else if (s_2.I(host.context))
                            ResultFragment.showSafePage(ft);
                        else if (!PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.result_user_hassetStatus, false))
                            host.showFirstPage(ft);
                        else
                        {
                            if (PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.getInt(-1, NQSPFManager.EnumJallaRen.result_user_status) == 1)
                            {
                                ResultFragment.showSafePage(ft);
                            }
                            else
                            {
                                PreferenceStore.getInstance(host.resultActivity).jallarenPrefs.putInt(1, NQSPFManager.EnumJallaRen.result_user_status);
                                ResultFragment.showSafePage(ft);
                            }
                        }
                    }
                    else
                        ft.replace(R.id.id_content, new ResultSafeAdFragment());
                }
                ft.commit();
                break;
            }
        }
        return;
    }
}
