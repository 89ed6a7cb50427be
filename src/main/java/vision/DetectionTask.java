/*
 * Builds the metadata for one detection request and hands the request to the detector's sink. run
 * stamps the fixed event type into the shared settings and resolves a model name. It then fills a
 * new DetectionMetadata from the detector's fields and a process-wide language list, stores it on
 * the DetectionConfig, and only then submits the config. The language list is built on the first
 * run of any task and reused afterwards.
 */
package vision;

import android.content.res.Resources;

import common.AppInfo;
import formatting.TagFormat;
import locales.ConfigurationLocales;
import locales.LocaleListHolder;

import java.util.Arrays;
import java.util.Locale;

public final class DetectionTask implements Runnable {

    public final BarcodeDetector detector;
    /**
     * Declared as ConfigSource but always a DetectionConfig, since the only constructor takes one;
     * run depends on that when it casts back.
     */
    public final ConfigSource helper;
    public final EventType event;
    public final String requestId;

    public DetectionTask(
            BarcodeDetector detector, DetectionConfig helper, String requestId){
        this.detector = detector;
        this.helper = helper;
        // Every task carries this same event, and each run writes it into settings, overwriting
        // what an earlier run stored.
        this.event = EventType.INPUT_IMAGE_CONSTRUCTION;
        this.requestId=requestId;
    }

    @Override
    public final void run() {
        BarcodeDetector detector = this.detector;
        ConfigSource helper = this.helper;
        EventType event = this.event;
        String requestId = this.requestId;
        DetectionConfig configImpl = (DetectionConfig) helper;
        DetectionSettings settings = configImpl.settings;
        // settings belongs to the DetectionConfig, so this value travels with the config to the
        // sink.
        settings.eventType=event;
        ModelInfo modelInfo = settings.modelInfo;
        // Stays NA when modelInfo is null or its modelName is null or empty; a modelName of ""
        // also yields NA.
        String resolvedName = "NA";
        if (modelInfo!=null) {
            int flags = InitFlags.flags;
            String modelName = modelInfo.modelName;


            String modelName2;
            if (!(modelName == null)) {
                if (!modelName.isEmpty()) {
                    modelName2=modelName;
                } else{
                    modelName2=resolvedName;
                }
            } else{
                modelName2=resolvedName;
            }

            resolvedName=modelName2;
        }




        DetectionMetadata metadata = new DetectionMetadata();
        metadata.packageName = detector.packageName;
        metadata.appId = detector.appId;

        LanguageList languages;
        // The device's language tags are collected once and shared by all detectors.
        synchronized (BarcodeDetector.class){
            // Only the first run in the process builds the list; later runs, from any detector,
            // reuse it as it was then.
            if(BarcodeDetector.cachedModules==null){
                LocaleListHolder localeList = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());

                Object[] cache = new Object[4];

                int flattenedIdx=0;
                for(int i=0; i<localeList.locales.size(); i++){
                    Locale item = localeList.locales.get(i);
                    TagFormat tagFormat = AppInfo.TAG_FORMAT;
                    String result = item.toLanguageTag();
                    // Throws NullPointerException if toLanguageTag returned null, so no null tag
                    // is stored.
                    result.getClass();

                    int reqCap = flattenedIdx+1;

                    int oldCapacity = cache.length;
                    if (oldCapacity < reqCap) {
                        // Grows by half plus one when full: from the initial 4 slots, the fifth
                        // tag makes 4 + 2 + 1 = 7 slots and the eighth makes 7 + 3 + 1 = 11.
                        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
                        if (newCapacity < reqCap) {
                            int j = Integer.highestOneBit(flattenedIdx); // pow 2
                            newCapacity = j + j;
                        }
                        // Past Integer.MAX_VALUE the sum wraps negative; clamping keeps
                        // Arrays.copyOf from getting a negative length.
                        if (newCapacity < 0) { // pow 2 overflow
                            newCapacity = Integer.MAX_VALUE;
                        }
                        cache = Arrays.copyOf(cache, newCapacity);
                    }
                    cache[flattenedIdx]=result;
                    flattenedIdx=reqCap;
                }

                ListMarker marker = Markers.DEFAULT;
                LanguageList set;
                // No locales gives the shared EMPTY list; otherwise the tag count is passed with
                // the array, which may have spare slots, e.g. 5 tags in 7 slots.
                switch (flattenedIdx){
                    case 0:
                        set=LanguageList.EMPTY;
                        break;
                    default:
                        set = new LanguageList(flattenedIdx, cache);
                }

                BarcodeDetector.cachedModules=set;
            }
            languages=BarcodeDetector.cachedModules;
        }
        metadata.languages = languages;

        metadata.trusted = Boolean.TRUE;
        metadata.modelName = resolvedName;
        metadata.requestId = requestId;
        // Uses the background id when loaderTask has finished, otherwise asks callbackHelper for
        // it on this thread.
        metadata.frameworkVersion = detector.loaderTask.isComplete()
                ? (String) detector.loaderTask.getResult()
                : detector.callbackHelper.getId();

        // Evaluates to 10: the mask only clears the sign bit, which 10 does not have.
        metadata.sdkVersion = Integer.valueOf(10).intValue() & 0x7fffffff;
        metadata.dynamiteVersion = detector.dynamiteVersion;

        // The metadata is attached before submit, so the sink receives the config with this
        // request's metadata in place.
        configImpl.metadata=metadata;
        detector.config.submit(helper);
    }
}
