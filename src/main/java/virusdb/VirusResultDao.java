/*
 * Copies a scan ResultItem field by field into a VirusResultItem and saves it through DbUtils in
 * virus_result.db. Each call opens the database from a new VirusDbConfig built on the given
 * context. The private constructor keeps the class a static helper.
 */
package virusdb;

import android.content.Context;

import com.jallaren.db.DbUtils;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.resultdb.VirusResultItem;

/** Writes scan verdicts into the VirusResult table. */
public final class VirusResultDao {

    private VirusResultDao() {
    }

    /** Stores the item as a new VirusResult row. */
    public static void insert(Context context, ResultItem item) {
        VirusResultItem row = new VirusResultItem();
        // classify is stored as its toString text; a null classify stays null instead of throwing.
        row.setClassify(item.classify == null ? null : item.classify.toString());
        row.setCategory(item.category);
        row.setDescription(item.description);
        row.setType(item.type);
        row.setProgramName(item.programName);
        row.setPackageName(item.packageName);
        row.setFullPath(item.fullPath);
        row.setVirusName(item.virusName);
        row.setDesc(item.desc);
        row.setFilesize(item.fileSize);
        row.setNativeEngineVirus(item.isNativeEngineVirus);
        row.setResultType(item.resultType);
        row.setCloudsecurityDesc(item.cloudsecurityDesc);
        row.setDeleted(item.isDeleted);
        // The config is built per call, so callers need no open handle of their own.
        DbUtils.create(new VirusDbConfig(context)).save(row);
    }
}
