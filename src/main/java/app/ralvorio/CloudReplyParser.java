/*
 * Reads a cloud scan reply held as XML bytes and writes its results into UploadInfo items the
 * caller already holds. applyReply drives the work: parseReply finds the Reply element, and the
 * SClass, RClass and DClass lists are walked only to check task.running. Each Apk element then
 * goes through fillItem, loadSignature and classifyItem in that order. Afterwards Report, ScanInfo
 * and Apk-Wanted set reportUrl, scanId and needUpload. Cancellation throws
 * OperationCanceledException to the caller, and virusItems and wantedItems are rebuilt on each
 * call.
 */
package app.ralvorio;

import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.util.NQSPFManager.EnumCloudPassage;
import com.ixvenex.antivirus.util.PreferenceStore;

import app.dispatch.TypedTask;

import app.upload2.CloudScanner;
import app.upload2.UploadInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Applies one cloud scan reply to the caller's items. Each Apk element updates the matching item,
 * is saved through resultStore and is sorted into virusItems or wantedItems.
 */
public final class CloudReplyParser {

    /**
     * Raw reply bytes given to the constructor and parsed on every applyReply call.
     */
    public byte[] replyXml = null;

    /* 报告地址 */
    public String reportUrl = "";

    /* 扫描id */
    public String scanId = "";

    /* 是否需要上传 */
    public String needUpload = "";

    /* 上传应用信息 */
    public ArrayList items;

    /* 发现病毒的应用 */
    public ArrayList virusItems = null;

    /* 需要上传的应用 */
    public ArrayList wantedItems = null;

    /* 数据操作 */
    public TypedTask resultStore = null;

    /* 上下文 */
    public Context context = null;

    /* 任务 */
    public final CloudScanner task;

    /**
     * items is the list that each Apk id attribute indexes into; its UploadInfo objects are
     * changed in place.
     */
    public CloudReplyParser(CloudScanner cloudScanner, byte[] xml, Context context,
                            ArrayList items) {

        replyXml = xml;

        this.context = context;

        this.items = items;

        /* 访问cloudScanner内部变量 */
        this.task = cloudScanner;
    }

    public final void applyReply() throws OperationCanceledException {
        // Created once and reused by later calls; loadSignature saves every item through it.
        if (resultStore == null) {
            resultStore = new TypedTask(context);
        }

        // 先清除上次解析过的病毒应用和要上传的应用
        if (virusItems != null) {
            // After this reset a list stays null unless classifyItem adds to it, so null means
            // nothing matched.
            virusItems.clear();
            virusItems = null;
        }
        if (wantedItems != null) {
            wantedItems.clear();
            wantedItems = null;
        }

        /* 解析xml报告 */
        try {
            // Malformed bytes throw here. The final catch swallows parser, SAX and IO errors, so
            // the call returns with both lists null and the string fields unchanged.
            Element main = parseReply(replyXml);

            // 忽略系统线程数分级，仅检查任务是否已取消
            NodeList sClassList = main.getElementsByTagName("SClass");
            if (sClassList != null) {
                final int len = sClassList.getLength();

                for (int i = 0; i < len; i++) {
                    // Cancellation is checked once per listed element. The thrown exception is not
                    // one of the caught types, so it leaves applyReply.
                    if (!task.running) {
                        throw new OperationCanceledException();
                    }
                }
            }

            // 忽略手机品牌型号分级，仅检查任务是否已取消
            NodeList rClassList = main.getElementsByTagName("RClass");
            if (rClassList != null) {
                int len = rClassList.getLength();

                for (int i = 0; i < len; i++) {
                    if (!task.running) {
                        throw new OperationCanceledException();
                    }
                }
            }

            // 忽略手机运营商型号分级，仅检查任务是否已取消
            NodeList dClassList = main.getElementsByTagName("DClass");
            if (dClassList != null) {
                int len = dClassList.getLength();

                for (int i = 0; i < len; i++) {
                    if (!task.running) {
                        throw new OperationCanceledException();
                    }
                }
            }

            /* 检测结果标签 */
            NodeList apks = main.getElementsByTagName("Apk");
            if (apks != null) {
                PackageManager packageManager = context.getPackageManager();
                int len = apks.getLength();
                for (int i = 0; i < len; i++) {
                    if (!task.running) {
                        throw new OperationCanceledException();
                    }
                    // Each Apk element has its own try, so a bad id, an unknown package or a
                    // non-numeric security value only skips that element; later elements still
                    // run.
                    try {
                        Element element = (Element) apks.item(i);
                        UploadInfo info = fillItem(element);
                        loadSignature(packageManager, info);
                        // 恶意应用分类
                        classifyItem(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /* 报告地址 */
            Element report = (Element) main.getElementsByTagName("Report").item(0);
            if (report != null) {
                // Only the first Report element is read, and a missing url attribute yields an
                // empty string.
                reportUrl = report.getAttribute("url");
            }

            /* 扫描Id */
            Element scanInfo = (Element) main.getElementsByTagName("ScanInfo").item(0);
            if (scanInfo != null) {
                scanId = scanInfo.getAttribute("id");
                // The scan id is also persisted under scan_id in the cloud passage preferences.
                PreferenceStore.getInstance(context).cloudPassageLogPrefs.putString(
                        EnumCloudPassage.scan_id, scanId);
            }

            /* 应用是否需要上传 */
            Element apkWanted = (Element) main.getElementsByTagName("Apk-Wanted").item(0);
            if (apkWanted != null) {
                needUpload = apkWanted.getAttribute("isNeed");
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
        }
    }

    public final UploadInfo fillItem(Element element) throws PackageManager.NameNotFoundException {
        String uidStr = element.getAttribute("id");

        UploadInfo info = null;

        // The id attribute is an index into items: id "2" with five items picks items.get(2). An
        // id at or past the size leaves info null, and the next line throws. A non-numeric id
        // throws NumberFormatException, and a negative one fails in get. Each case ends in
        // applyReply's per-element catch.
        if (items != null && Integer.parseInt(uidStr) < items.size()) {
            info = (UploadInfo) items.get(Integer.parseInt(uidStr));
        }

        info.version = element.getAttribute("id");

        info.model = element.getAttribute("serverId"); // 服务器Id

        info.deviceId = element.getAttribute("pkgName"); // 包名

        info.uid = element.getAttribute("security"); // 威胁级别

        // The package is looked up by the pkgName now held in deviceId only when userId is empty.
        // That fills userId with the APK path, reportUrl with versionCode as text (e.g. 42 becomes
        // "42") and imei with versionName. An unknown package throws NameNotFoundException.
        if (TextUtils.isEmpty(info.userId)) {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    info.deviceId, PackageManager.GET_INSTRUMENTATION);

            info.userId = packageInfo.applicationInfo.sourceDir;

            info.reportUrl = packageInfo.versionCode + "";

            info.imei = packageInfo.versionName;
        }

        info.osVersion = element.getAttribute("rclass"); // 手机分级值

        String isResultStr = element.getAttribute("systemApp"); // 是否为系统应用
        Boolean.valueOf(isResultStr);

        info.imsi = element.getAttribute("dclass"); // 运营商分级

        info.remark = element.getAttribute("wanted"); // 服务器是否需要上传样本（1:需要）

        info.fileName = element.getAttribute("part");

        info.extra = element.getAttribute("virusName"); // 病毒名称

        final NodeList childNodes = element.getChildNodes();
        int len = childNodes.getLength();
        // Children are walked from last to first, so when several Reason elements exist, the first
        // one in document order is written last and wins.
        for (int j = len; j > 0; j--) {
            Node cNode = childNodes.item(j - 1);
            if (cNode.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String name = cNode.getNodeName();
            // 病毒描述
            if (name.equals("Reason")) {
                // Only the Reason element's first child node is read; an empty Reason leaves
                // packageName as it was.
                if (cNode.getChildNodes().item(0) != null) {
                    info.packageName = cNode.getChildNodes().item(0).getNodeValue();
                }
            }
        }
        return info;
    }

    public final void loadSignature(PackageManager packageManager, UploadInfo info) {

        final Context ctx = context;

        // Any exception here, including an unknown package, is printed and skips saveApkInfo. The
        // item still goes on to classifyItem.
        try {
            String pkgName = info.deviceId;

            // Re-reads version data when fillItem skipped its lookup because userId was already
            // set.
            if (TextUtils.isEmpty(info.imei)) {
                info.reportUrl = "" + packageManager.getPackageInfo(pkgName, 0).versionCode;
                info.imei = packageManager.getPackageInfo(pkgName, 0).versionName;
            }

            // The signature cache file is named after the package inside the app's files
            // directory.
            String sigPath = ctx.getFilesDir().getAbsolutePath() + "/" + pkgName;

            byte[] bytes = null;

            bytes = CloudScanner.readFile(sigPath);
            // A non-empty cached file is used as is. Otherwise the bytes are taken from the
            // installed APK, trying ".RSA" first and ".DSA" only when that returns null. They are
            // then written to the cache so the next call reads the file.
            if (bytes != null && bytes.length > 0) {
                info.payload = bytes;
            } else {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName,
                        PackageManager.GET_ACTIVITIES);

                bytes = s_2.v(appInfo.publicSourceDir, ".RSA");
                if (bytes == null)
                    bytes = s_2.v(appInfo.publicSourceDir, ".DSA");

                info.payload = bytes;

                CloudScanner.writeFile(sigPath, bytes);
            }

            // 保存info
            resultStore.saveApkInfo(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void classifyItem(UploadInfo info) {
        // Only a security level of exactly 10 marks a virus. A missing attribute gives an empty
        // string, and parseInt throws, so the element is then neither classified nor checked for
        // upload.
        boolean isVirus = info.uid != null && Integer.parseInt(info.uid) == 10;
        if (isVirus) {
            if (virusItems == null) {
                virusItems = new ArrayList();
            }
            virusItems.add(info);
        }

        // Only the string "1" queues the item for upload; "0" or a missing attribute does not. One
        // item can be in both lists.
        if (info.remark.toLowerCase().equals("1")) {
            if (wantedItems == null) {
                wantedItems = new ArrayList();
            }
            wantedItems.add(info);
        }
    }

    public static Element parseReply(byte[] xml) throws IOException, ParserConfigurationException, SAXException {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE声明，防止外部实体注入；不支持该特性的解析器忽略
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(new ByteArrayInputStream(xml));

        // Returns the first Reply element anywhere in the document, or null when there is none.
        return (Element) document.getElementsByTagName("Reply").item(0);
    }
}
