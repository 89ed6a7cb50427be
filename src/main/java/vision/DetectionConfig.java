/*
 * Carries one request's settings plus a metadata slot that DetectionTask replaces before
 * submitting the config to the detector's sink.
 */
package vision;

public final class DetectionConfig implements ConfigSource {

    public DetectionMetadata metadata = new DetectionMetadata();
    public final DetectionSettings settings;

    public DetectionConfig(DetectionSettings settings) {
        this.settings = settings;
        ConfigInitializer.initialize();
    }
}
