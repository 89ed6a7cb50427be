/*
 * Holds per-detector state gathered once at construction and read by DetectionTask on each
 * request. That state is the app's package name and id, an id provider, the sink that receives
 * finished configs, two tasks started on the shared TaskScheduler, and an optional dynamite module
 * version. The static cachedModules holds device language tags shared by every detector.
 */
package vision;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import common.AppInfo;
import common.IdProvider;
import common.TaskScheduler;
import tasks.PendingTask;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class BarcodeDetector {

    /**
     * Keyed by module name; the constructor looks up moduleName here and passes the String value
     * to DynamiteModule.d.
     */
    public static final ModuleIdMap moduleIds;

    static {
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        moduleIds = new ModuleIdMap(entries);
    }

    /**
     * Null until the first DetectionTask.run fills it; DetectionTask reads and writes it only
     * while holding the BarcodeDetector.class lock.
     */
    public static LanguageList cachedModules;
    public final HashMap moduleCache = new HashMap();
    public final String packageName;
    public final String appId;
    public final IdProvider callbackHelper;
    public final DetectionSink config;
    public final String moduleName;
    public final PendingTask clientTask;
    public final PendingTask loaderTask;
    public final int dynamiteVersion;


    public BarcodeDetector(Context context, IdProvider callbackHelper, DetectionSinkImpl config, String moduleName) {
        new HashMap<>();
        this.packageName = context.getPackageName();
        this.appId = AppInfo.getAppId(context);
        this.callbackHelper = callbackHelper;
        this.config = config;
        ConfigInitializer.initialize();
        this.moduleName = moduleName;
        this.clientTask = TaskScheduler.getInstance().schedule(new ClientTask(this));
        TaskScheduler scheduler = TaskScheduler.getInstance();
        // Runs getId off the calling thread; DetectionTask takes the finished result, or calls
        // getId itself if the task is still running.
        Callable callable = callbackHelper::getId;
        this.loaderTask = scheduler.schedule(callable);
        ModuleIdMap moduleIdMap = moduleIds;
        // Version of the optional dynamite module backing this detector, or -1 if none is known.
        this.dynamiteVersion =
                (moduleIdMap.containsKey(moduleName)) ?
                        DynamiteModule.d(context, (String) moduleIdMap.get(moduleName), false) :
                        -1;
    }
}
