package checker;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.jallaren.db.DbUtils;
import com.jallaren.db.sqlite.Selector;
import com.jallaren.db.sqlite.WhereBuilder;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.resultdb.VirusResultItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import virusdb.VirusDbConfig;

/**
 * The app's stored scan results and file bookkeeping.
 */
public final class PackageChecker {

    /** Tells the media store that the file is gone. */
    public static void onFileDeleted(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private PackageChecker() {
    }

    /**
     * The stored verdicts that still apply: packages that are still installed and files that still
     * exist, each once, as ResultItems.
     */
    public static ArrayList loadResults(Context context) {
        ArrayList results = new ArrayList();
        List rows;
        try {
            rows = DbUtils.create(new VirusDbConfig(context)).findAll(Selector.from(VirusResultItem.class));
        } catch (Exception e) {
            e.printStackTrace();
            return results;
        }
        for (Object o : rows) {
            VirusResultItem row = (VirusResultItem) o;
            if (row.isDeleted()) {
                continue;
            }
            boolean present;
            if (row.getType() == 2) {
                present = row.getPackageName() != null && isInstalled(context, row.getPackageName());
            } else {
                present = row.getFullPath() != null && new File(row.getFullPath()).exists();
            }
            if (!present) {
                continue;
            }
            ResultItem item = new ResultItem(row.getPackageName(), row.getFullPath(), row.getVirusName(),
                    row.getCategory(), row.getDescription(), row.getDesc(), row.getCloudsecurityDesc(),
                    row.isDeleted(), row.getType(), row.getResultType(), row.isNativeEngineVirus(),
                    row.getClassify() == null ? "" : row.getClassify(), row.getProgramName(), row.getFilesize());
            if (!results.contains(item)) {
                results.add(item);
            }
        }
        return results;
    }

    /** The stored verdicts that still apply (see loadResults). */
    public static ArrayList getVirusList(Context context) {
        return loadResults(context);
    }

    /** Whether a virus verdict (result type 0) is stored for the package. */
    public static boolean isVirusPackage(Context context, String packageName) {
        return hasRow(context, WhereBuilder.b().and("packageName", "=", packageName).and("resultType", "=", 0));
    }

    /** Whether any verdict is stored for the package, installed or not. */
    public static boolean isFlagged(Context context, String packageName) {
        return hasRow(context, WhereBuilder.b().and("packageName", "=", packageName));
    }

    /** Drops the stored verdicts of a package that a later scan found clean. */
    public static void clearPackage(Context context, String packageName) {
        try {
            DbUtils.create(new VirusDbConfig(context)).delete(VirusResultItem.class,
                    WhereBuilder.b().and("packageName", "=", packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Own check rather than a_2.isPackageInstalled: a_2 calls this class (onFileDeleted).
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean hasRow(Context context, WhereBuilder where) {
        try {
            return !DbUtils.create(new VirusDbConfig(context)).findAll(Selector.from(VirusResultItem.class).where(where)).isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
